/*
 * Shows a form that either creates a new document record or edits the name and duplicate flag of
 * an existing one, depending on whether the id intent extra is empty. onCreate reads the id, nama
 * and duplikat extras, fills the name field and checkbox, and wires the buttons. OK checks that
 * the name is not empty, then inserts or updates a TNewFile row through DatabaseManager on the
 * main thread. A successful insert marks the new file as active in the static Session fields and
 * opens QrDataActivity; a successful update just closes the screen. An adaptive banner is built
 * once, after the first layout pass of its container.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CheckBox;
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
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TNewFile;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrCreateDocumentActivity extends AppCompatActivity {

    /**
     * Values from the starting intent; duplikat uses the string "1" for allowed and anything else
     * for not allowed.
     */
    String id, nama, duplikat;

    EditText textNama;
    CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_create_document);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Lifts StrictMode's thread checks on the main thread, where the OK handler below does its
        // database work.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The caller must supply id and duplikat, since both are dereferenced without null checks;
        // an empty id means create mode and any other value means edit mode.
        id = getIntent().getStringExtra("id");
        nama = getIntent().getStringExtra("nama");
        duplikat = getIntent().getStringExtra("duplikat");
        if(id.equalsIgnoreCase("")){
            ((TextView)findViewById(R.id.textJudul)).setText("Create Document");
        } else {
            ((TextView)findViewById(R.id.textJudul)).setText("Edit Document");
        }
        findViewById(R.id.btnBack).setOnClickListener(v -> {
            finish();
        });

        textNama = findViewById(R.id.textNama);
        checkbox = findViewById(R.id.checkbox);
        textNama.setText(nama);
        // Only the exact string "1" checks the box, and on OK the box is written back as "1" or
        // "0".
        checkbox.setChecked(duplikat.equals("1"));

        findViewById(R.id.btnOk).setOnClickListener(v -> {
            int error=0;
            String _nama=textNama.getText().toString();
            String _duplikat = (checkbox.isChecked()) ? "1" : "0";
            if(error==0){
                // Only a truly empty name is rejected; a name made only of spaces passes.
                if(_nama.equals("")){
                    error=1;
                    Toast.makeText(this, "Insert name", Toast.LENGTH_SHORT).show();
                    textNama.requestFocus();
                }
            }
            if(error==0){
                //Tidak ada error
                DatabaseManager dbmanager = new DatabaseManager(this);
                // Insert mode lets the database assign the ID; edit mode rewrites NAMA and
                // DUPLIKAT of the row whose ID equals the extra.
                if(id.equalsIgnoreCase("")){
                    //Create baru
                    long newid = dbmanager.insertRowGetID(TNewFile.TABLE,
                            new String[]{TNewFile.NAMA, TNewFile.DUPLIKAT},
                            new String[]{_nama,_duplikat});
                    // The result of insertRowGetID is used as the new row's id, so any value below
                    // zero counts as failure.
                    if(newid>-1){
                        Toast.makeText(QrCreateDocumentActivity.this, "Success create document", Toast.LENGTH_SHORT).show();
                        // Session keeps the id as a string, so for example row 12 is stored as
                        // "12", before QrDataActivity is started with an empty cari extra.
                        Session.idfileaktif = String.valueOf(newid);
                        Session.fileaktif = _nama;
                        Session.allowduplicate = _duplikat;
                        Session.autoscan = "1";
                        startActivity(new Intent(this, QrDataActivity.class)
                            .putExtra("cari", "")
                        );
                        finish();
                    } else {
                        Toast.makeText(QrCreateDocumentActivity.this, "Failed to create document", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Update file
                    if (dbmanager.updateRow(TNewFile.TABLE,
                            new String[]{TNewFile.NAMA, TNewFile.DUPLIKAT},
                            new String[]{_nama, _duplikat},
                            TNewFile.ID + "=" + DatabaseUtils.sqlEscapeString(id))) {
                        // Reached when updateRow reports success for the clause ID='<id>';
                        // sqlEscapeString wraps the id in quotes and doubles any quote inside it,
                        // so 5 becomes '5'.
                        Toast.makeText(QrCreateDocumentActivity.this, "Success!!!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(QrCreateDocumentActivity.this, "Ooops!!! Some things wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after either branch whatever its outcome; it is not reached when the name
                // is empty, because no manager is created then.
                dbmanager.close();
            }
        });
        //Cancel Button
        findViewById(R.id.btnCancel).setOnClickListener(v -> finish());
        initBanner();
    }
    FrameLayout adContainerView;
    AdView adView;
    // Determine the screen width (less decorations) to use for the ad width.
    public AdSize getAdSize() {
        // Only set on API 30 and above; older devices keep the display width from DisplayMetrics.
        WindowMetrics windowMetrics = null;
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the SDK version is 30 or higher, get the width from the current window metrics.
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
        }

        // Converts pixels to dp with truncation, e.g. 1080 px at density 2.75 gives 392.7, which
        // becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Ensures the banner is built once, even though the global layout listener fires on every
     * layout pass.
     */
    final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    private void initBanner() {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {});

        // Prepare the AdView container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Load the AdView from a ViewTreeObserver to track when the height of the adContainerView is available.
        adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        () -> {
                            // Check to see if initializing this AdView is attempted for the
                            // first time. If so, this check guarantees that this block of code
                            // is only executed once.
                            if (!initialLayoutComplete.getAndSet(true)) {
                                loadBanner();
                            }
                        });

        // The banner is loaded even for pro users; only whether the container is made visible
        // depends on Session.isPro.
        if(!Session.isPro){
            adContainerView.setVisibility(View.VISIBLE);
        }
    }
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // The size is worked out once, when the banner is built, so later changes to the window
        // width do not resize it.
        adView.setAdSize(getAdSize());

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adContainerView.removeAllViews();
        // Clearing the container first leaves this AdView as its only child.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
