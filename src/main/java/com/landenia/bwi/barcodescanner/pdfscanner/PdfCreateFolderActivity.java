/*
 * Creates a new named document folder under the PdfScanner directory, or renames an existing one,
 * depending on whether the caller passed an empty path extra. A successful create opens
 * PdfFolderViewActivity on the new folder, while a successful rename just closes this screen. A
 * banner is loaded once after the first layout pass, and its container is revealed one second
 * later unless Session.isPro is set.
 */
package com.landenia.bwi.barcodescanner.pdfscanner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class PdfCreateFolderActivity extends AppCompatActivity {
    String nama;
    String path;
    EditText textNama;
    FrameLayout adContainerView;
    AdView adView;
    /**
     * Flipped by the first layout callback so loadBanner runs once, even though the listener stays
     * registered and fires on every layout pass.
     */
    final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_create_folder);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Lets the synchronous mkdirs and renameTo calls in the OK handler run on the main thread
        // without StrictMode objecting.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        nama = getIntent().getStringExtra("nama");
        path = getIntent().getStringExtra("path");
        // An empty path means create mode; any other value is the folder to rename, and nama
        // pre-fills the name box.
        if (path.equalsIgnoreCase("")) {
            ((TextView) findViewById(R.id.textJudul)).setText("Create Document");
        }
        else {
            ((TextView) findViewById(R.id.textJudul)).setText("Edit Document");
        }
        findViewById(R.id.btnBack).setOnClickListener(v->{
            finish();
        });
        textNama = findViewById(R.id.textNama);
        textNama.setText(nama);
        findViewById(R.id.btnOk).setOnClickListener(v->{
            String newName = textNama.getText().toString();
            // Only an empty string is rejected; the text is otherwise used exactly as typed,
            // spaces included.
            if (newName.equals("")){
                Toast.makeText(this, "Insert name", Toast.LENGTH_SHORT).show();
                textNama.requestFocus();
            }
            else {
                if (path.equalsIgnoreCase("")) {
                    File file = new File(GeneralFunction.getLokasiData()+"/"+ "PdfScanner" +"/" + newName);
                    // An existing entry with that name is reported rather than reused.
                    if (!file.exists()) {
                        if (file.mkdirs()) {
                            Toast.makeText(this, "Success create document", Toast.LENGTH_SHORT).show();
                            // The new folder's path is passed on so the page view lists and stores
                            // its pages there; finish drops this screen from the back stack.
                            startActivity(new Intent(this, PdfFolderViewActivity.class)
                                    .putExtra("nama", newName)
                                    .putExtra("path", file.getPath()));
                            finish();
                        }
                        else {
                            Toast.makeText(this, "Failed to create document", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(this, "Document already exist", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    File source = new File(path);
                    // The new name always goes directly under PdfScanner, whatever directory path
                    // pointed to; a false return from renameTo shows the error toast.
                    File dest = new File(GeneralFunction.getLokasiData()+"/"+ "PdfScanner" +"/" + newName);
                    if (source.renameTo(dest)) {
                        Toast.makeText(this, "Success change name!!!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        Toast.makeText(this, "Ooops!!! Some things wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(v->{
            finish();
        });
        initBanner();
    }
    private void initBanner() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {});
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    // Ensure you call it only once.
                    if (!initialLayoutComplete.getAndSet(true)) {
                        loadBanner();
                    }
                });

        // The no-argument Handler binds to the main looper because onCreate runs there; for pro
        // sessions the container keeps the visibility the layout gives it.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!Session.isPro) {
                adContainerView.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }
    /**
     * Replaces whatever the container holds with a fresh AdView sized by getAdSize.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setAdSize(getAdSize());

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    public AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float density = outMetrics.density;

        int adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to density-independent units with truncation: 1080 px at density 2.75
        // gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // From Android 11 the current window bounds are used, so a split-screen window gets a
        // banner as wide as itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adWidth = (int) (getWindowManager().getCurrentWindowMetrics().getBounds().width() / density);
        }

        // The anchored adaptive size takes the width in dp and picks a height for the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
