/*
 * Builds the home screen from view binding: the layout holds a drawer whose first child is the app
 * bar, and a navigation view whose header carries the menu entries. Each entry either swaps the
 * fragment in the placeholder through tampilkan, which also closes the drawer, or starts another
 * screen, a share chooser or a view intent. The first fragment is placed only on a fresh start.
 * Permission results are passed down by hand to the shown fragment and its children.
 */
package com.landenia.bwi.barcodescanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.landenia.bwi.barcodescanner.databinding.ActivityNewHomeBinding;
import com.landenia.bwi.barcodescanner.databinding.AppBarMainBinding;
import com.landenia.bwi.barcodescanner.databinding.DrawerLayoutMainBinding;
import com.landenia.bwi.barcodescanner.globalactivity.AppsActivity;
import com.landenia.bwi.barcodescanner.pdfscanner.PdfHomeFragment;
import com.landenia.bwi.barcodescanner.qrscanner.QrMainFragment;

import java.util.Objects;

/**
 * The start of the newer version: a drawer beside app_bar_main, whose placeholder shows
 * QrMainFragment (QR and barcodes) or PdfHomeFragment (PDF scanner).
 */
public class NewHomeActivity extends AppCompatActivity {

    ActivityNewHomeBinding binding;
    AppBarMainBinding appBar;
    DrawerLayoutMainBinding drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // requireNonNull throws if the theme gives this activity no action bar; the bar from
        // app_bar_main takes its place on screen.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // app_bar_main is the drawer's first child, drawer_layout_main the navigation's header.
        appBar = AppBarMainBinding.bind(binding.drawerLayout.getChildAt(0));
        // Index 0 is the header inflated into the navigation view, and the menu entries bound
        // below live in it.
        drawer = DrawerLayoutMainBinding.bind(binding.navigationView.getHeaderView(0));

        appBar.menuDrawer.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        drawer.menuCode.setOnClickListener(v -> tampilkan(new QrMainFragment()));
        drawer.menuPdf.setOnClickListener(v -> tampilkan(new PdfHomeFragment()));
        drawer.menuApps.setOnClickListener(v -> startActivity(new Intent(this, AppsActivity.class)));
        drawer.menuHelp.setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        drawer.menuShare.setOnClickListener(v -> {
            // The same text as HomeActivity's action_share.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcode To Excel");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Barcode To Excel - Simple Barcode Scanner. Easy to use, export to excel.\nGet it on Google Play.\nhttps://play.google.com/store/apps/details?id=com.landenia.bwi.barcodescanner");
            // createChooser makes the system show its app picker each time rather than going
            // straight to a remembered default.
            startActivity(Intent.createChooser(sharingIntent, "Share"));
        });
        drawer.menuRate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.landenia.bwi.barcodescanner"))));

        // On recreation the fragment manager restores the fragment that was in the placeholder, so
        // placing a new one here would replace the restored one and drop its state; only a fresh
        // start gets the QR fragment.
        if (savedInstanceState == null) {
            tampilkan(new QrMainFragment());
        }
    }

    /**
     * Each call builds a new fragment even when the same kind is already shown, and replace drops
     * the old one with its state; commit runs the swap later on the main thread, while the drawer
     * starts closing at once.
     */
    private void tampilkan(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.placeholder, fragment).commit();
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The fragments ask for permissions through this activity, so the result is handed on to the
     * fragment shown and to the tab fragments inside it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.placeholder);
        if (shown != null) {
            shown.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only one level of children is reached, and every child gets each result whatever
            // request it came from, so the request code is what lets a receiver tell its own
            // results apart.
            for (Fragment child : shown.getChildFragmentManager().getFragments()) {
                child.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
