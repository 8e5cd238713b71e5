/*
 * Runs the app's home screen: a user can create or open a named list of barcodes ("file"), scan
 * codes into the active list, look a code up across all lists, quick-scan without saving, or
 * decode a barcode from a picked image. Scans start through the ZXing IntentIntegrator, and
 * onActivityResult chooses what to do with the result from the MODE field set just before the
 * scan. The active file id, its name and its duplicate rule, plus the sound, delay and total
 * settings loaded in onCreate, live in static Session fields that other screens share. onCreate
 * also seeds missing settings rows, loads an ad banner and queries subscription purchases, which
 * decide whether the banner stays visible.
 */
package com.landenia.bwi.barcodescanner;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TBarkode;
import com.landenia.bwi.barcodescanner.database.TFile;
import com.landenia.bwi.barcodescanner.database.TFileDuplicate;
import com.landenia.bwi.barcodescanner.database.TSetting;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.fungsi.InputOutputFile;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.globalactivity.AppsActivity;
import com.landenia.bwi.barcodescanner.globalactivity.TentangActivity;
import com.landenia.bwi.barcodescanner.konfigurasi.ListSound;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.landenia.bwi.barcodescanner.qrscanner.QrPosActivity;
import com.landenia.bwi.barcodescanner.util.IabHelper;
import com.landenia.bwi.barcodescanner.util.IabResult;
import com.landenia.bwi.barcodescanner.util.Inventory;
import com.landenia.bwi.barcodescanner.util.Purchase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Single activity that owns the scan loop: each scan result is handled in onActivityResult, which
 * can start the next scan, so a new file keeps scanning until the user backs out of the scanner.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Scan modes stored in MODE before a scan starts. onActivityResult reads MODE to pick one
     * branch: MODE_INSERT saves to the active file, MODE_CARI searches every file, and anything
     * else, including the initial 0, opens the quick-scan screen.
     */
    final int MODE_INSERT = 1;
    final int MODE_CARI = 2;
    final int MODE_SCAN = 3;
    int MODE = 0;

    // Tombol Buat File Baru dan Buka File Yang Ada
    AdView adView;
    /**
     * Image buttons that create a new file or open an existing one. Their listeners are attached
     * in onCreate.
     */
    ImageView btnCreate, btnOpen;

    BottomNavigationView navigation;
    /**
     * Bottom navigation handler. The home item does nothing, because this screen is home. Search
     * and scan set MODE and start the scanner. The image item opens a picker. An id not handled
     * here returns false, so the item is not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    return true;
                case R.id.navigation_search:
                    MODE = MODE_CARI;
                    // Clearing the active file id means later scans in search or quick-scan mode
                    // are not tied to a file that was opened earlier.
                    Session.setIdfileaktif("");
                    new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                    return true;
                case R.id.navigation_scan:
                    MODE = MODE_SCAN;
                    Session.setIdfileaktif("");
                    new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                    return true;
                // Picking an image does not set MODE. The image result comes back with request
                // code 210 and is handled before the MODE checks.
                case R.id.navigation_image:
                    pickImage();
                    return true;
            }
            return false;
        }

    };

    // IN APP BILLING
    private String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Billing helper created in onCreate. onActivityResult also needs it, so that purchase results
     * with RC_REQUEST are passed to it.
     */
    private IabHelper mHelper;
    /**
     * Subscription product ids. onProButtonClicked pairs SKU_BL with the "Monthly" option and
     * SKU_TH with the "Yearly" option.
     */
    private String SKU_BL = "sub_bulanan";
    private String SKU_TH = "sub_th";
    /**
     * Request code for the purchase flow. It differs from 210, the image picker, so
     * onActivityResult can tell the two results apart.
     */
    private int RC_REQUEST = 117;
    /**
     * Whether the owned subscription found by the inventory query, or bought in this session,
     * renews automatically. Together with Session.isPro it decides which periods the upgrade
     * dialog offers.
     */
    boolean mAutoRenewEnabled = false;
    /**
     * Id of the auto-renewing subscription the user currently has, or "" when none renews. A
     * non-empty value that differs from the new choice is passed to the purchase flow as the
     * subscription to replace.
     */
    String mProSku = "";
    /**
     * Id the user picked in the subscription dialog. It is reset to "" after each purchase launch,
     * so a dialog closed without a tap falls back to mFirstChoiceSku.
     */
    String mPilihPeriodeProSku = "";
    /**
     * Ids behind dialog rows 0 and 1 for the dialog currently shown. mSecondChoiceSku is "" when
     * only one row is offered.
     */
    String mFirstChoiceSku = "";
    String mSecondChoiceSku = "";

    /**
     * Builds the UI and wires both buttons, then loads four settings into Session (inserting
     * defaults for missing rows) and starts the ad and billing setup. After that it handles an
     * image shared into the app and asks for the storage permission. It may also show a rating
     * dialog and a one-time feature hint. The settings reads happen before any scan can start, so
     * the Session values are ready when onActivityResult first runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_home);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting home here runs the listener's home branch, which only returns true. The nav
        // bar therefore starts highlighted on home without starting a scan.
        navigation.setSelectedItemId(R.id.navigation_home);

        btnCreate = findViewById(R.id.btnCreate);
        btnOpen = findViewById(R.id.btnOpen);

        // The create button opens a name dialog with a checkbox for allowing duplicates. OK either
        // creates a new file or reuses one with the same name, makes it the active file, and
        // starts scanning in MODE_INSERT.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog fileDialog = new Dialog(HomeActivity.this);
                fileDialog.setContentView(R.layout.dialog_create_file);
                fileDialog.setTitle("File Name");

                final Button cancelButton = fileDialog.findViewById(R.id.btnCancel);
                final Button okButton = fileDialog.findViewById(R.id.btnOk);
                final EditText textNama = fileDialog.findViewById(R.id.textNama);
                final CheckBox checkbox = fileDialog.findViewById(R.id.checkbox);

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View okView) {
                        // The checkbox becomes the string "1" when duplicates are allowed and "0"
                        // when not. The same strings are stored in the duplicate table and in
                        // Session.
                        String namaFile = textNama.getText().toString();
                        String allowDuplicate = "0";

                        if (checkbox.isChecked()) {
                            allowDuplicate = "1";
                        }

                        // An empty name keeps the dialog open and returns focus to the field, so
                        // nothing is written to the database.
                        if (namaFile.equals("")) {
                            Toast.makeText(HomeActivity.this, "Insert File Name", Toast.LENGTH_SHORT).show();
                            textNama.requestFocus();
                        } else {
                            MODE = MODE_INSERT;

                            DatabaseManager databaseManager = new DatabaseManager(HomeActivity.this);
                            // Looks up a file with the same name. Single quotes in the name are
                            // doubled so the text stays one SQL string literal; for example O'Neil
                            // becomes 'O''Neil'.
                            ArrayList<Object> dataFile = databaseManager.ambilBaris(
                                    TFile.getTABLE(),
                                    TFile.getROWS(),
                                    TFile.getNAMA() + "='" + namaFile.replace("'", "''") + "'"
                            );

                            if (dataFile.isEmpty()) {
                                // Inserts only the name column and takes the new row id from the
                                // insert. The code treats any id above -1 as a stored row.
                                long id = databaseManager.insertRowGetID(
                                        TFile.getTABLE(),
                                        new String[]{
                                                TFile.getNAMA(),
                                        },
                                        new String[]{
                                                namaFile,
                                        }
                                );

                                if (id > -1) {
                                    // Reads the new row back by id, so the id and name stored in
                                    // Session come from the table rather than from the dialog
                                    // text.
                                    ArrayList<Object> file = databaseManager.ambilBaris(
                                            TFile.getTABLE(),
                                            TFile.getROWS(),
                                            TFile.getID() + "='" + id + "'"
                                    );

                                    if (!file.isEmpty()) {
                                        // Masukkan setting allow duplicate
                                        ArrayList<Object> fileDuplicate = databaseManager.ambilBaris(
                                                TFileDuplicate.getTABLE(),
                                                TFileDuplicate.getROWS(),
                                                TFileDuplicate.getFILE() + "='" + file.get(TFile.getIndexId()).toString() + "'"
                                        );

                                        // Each file has at most one duplicate-rule row. A missing
                                        // row is inserted and an existing row, for example one
                                        // left behind under the same id, is overwritten with the
                                        // new choice.
                                        if (fileDuplicate.isEmpty()) {
                                            databaseManager.insertRow(
                                                    TFileDuplicate.getTABLE(),
                                                    new String[]{
                                                            TFileDuplicate.getFILE(),
                                                            TFileDuplicate.getDUPLIKAT()
                                                    },
                                                    new String[]{
                                                            file.get(TFile.getIndexId()).toString(),
                                                            allowDuplicate
                                                    }
                                            );
                                        } else {
                                            databaseManager.updateRow(
                                                    TFileDuplicate.getTABLE(),
                                                    new String[]{
                                                            TFileDuplicate.getDUPLIKAT()
                                                    },
                                                    new String[]{
                                                            allowDuplicate
                                                    },
                                                    TFileDuplicate.getFILE() + "='" + file.get(TFile.getIndexId()).toString() + "'"
                                            );
                                        }

                                        // The database is closed before the scanner starts. Each
                                        // result handler in onActivityResult opens its own
                                        // DatabaseManager.
                                        databaseManager.close();
                                        Session.setIdfileaktif(file.get(TFile.getIndexId()).toString());
                                        Session.setFileaktif(file.get(TFile.getIndexNama()).toString());
                                        Session.setAllowduplicate(allowDuplicate);
                                        // Starts the first scan for the new file. MODE was set to
                                        // MODE_INSERT above, so its result is saved into this
                                        // file.
                                        new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                                        fileDialog.dismiss();
                                    }
                                }
                            } else {
                                // The existing file keeps its own duplicate rule; no row counts as "0", as in OpenFileActivity.
                                ArrayList<Object> resultDuplikat = databaseManager.ambilBaris(TFileDuplicate.getTABLE(), TFileDuplicate.getROWS(),
                                        TFileDuplicate.getFILE() + "=?", new String[]{dataFile.get(TFile.getIndexId()).toString()});
                                Session.setAllowduplicate(resultDuplikat.isEmpty() ? "0" : resultDuplikat.get(TFileDuplicate.getIndexDuplikat()).toString());
                                databaseManager.close();
                                Session.setIdfileaktif(dataFile.get(TFile.getIndexId()).toString());
                                Session.setFileaktif(dataFile.get(TFile.getIndexNama()).toString());

                                new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                                fileDialog.dismiss();
                            }
                        }
                    }
                });

                // Cancel only closes the dialog. MODE and the Session file fields keep their
                // earlier values.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View cancelView) {
                        fileDialog.dismiss();
                    }
                });

                fileDialog.show();
            }
        });
        // Opening an existing file is handled by OpenFileActivity. This screen only starts it.
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, OpenFileActivity.class));
            }
        });

        // Each of the four settings (success sound, fail sound, delay, show total) follows one
        // pattern: if the row is missing, insert a default and use it; otherwise copy the stored
        // value into Session.
        DatabaseManager dm = new DatabaseManager(this);
        ArrayList<Object> setting = dm.ambilBaris(
                TSetting.getTABLE(),
                TSetting.getROWS(),
                TSetting.getID() + "='SOUND SUKSES'"
        );

        if (setting == null || setting.isEmpty()) {
            dm.insertRow(
                    TSetting.getTABLE(),
                    new String[]{
                            TSetting.getID(),
                            TSetting.getNILAI()
                    },
                    new String[]{
                            "SOUND SUKSES",
                            "SUCCESS 1"
                    }
            );
            // Default success sound name. onActivityResult looks it up through ListSound and skips
            // playback when the name is "NONE".
            Session.SOUND_SUCCESS = "SUCCESS 1";
        } else {
            Session.SOUND_SUCCESS = setting.get(TSetting.getIndexNilai()).toString();
        }

        setting = dm.ambilBaris(
                TSetting.getTABLE(),
                TSetting.getROWS(),
                TSetting.getID() + "='SOUND GAGAL'"
        );

        if (setting == null || setting.isEmpty()) {
            dm.insertRow(
                    TSetting.getTABLE(),
                    new String[]{
                            TSetting.getID(),
                            TSetting.getNILAI()
                    },
                    new String[]{
                            "SOUND GAGAL",
                            "FAIL 1"
                    }
            );
            Session.SOUND_FAIL = "FAIL 1";
        } else {
            Session.SOUND_FAIL = setting.get(TSetting.getIndexNilai()).toString();
        }

        setting = dm.ambilBaris(
                TSetting.getTABLE(),
                TSetting.getROWS(),
                TSetting.getID() + "='DELAY'"
        );

        // DELAY is a number of seconds to wait before the next scan starts. The default 0 restarts
        // the scanner at once.
        if (setting == null || setting.isEmpty()) {
            dm.insertRow(
                    TSetting.getTABLE(),
                    new String[]{
                            TSetting.getID(),
                            TSetting.getNILAI()
                    },
                    new String[]{
                            "DELAY",
                            "0"
                    }
            );
            Session.DELAY = 0;
        } else {
            // A stored value that is not an integer, such as "2s", makes parseInt throw, and the
            // delay falls back to 0.
            try{
                Session.DELAY = Integer.parseInt(setting.get(TSetting.getIndexNilai()).toString());
            } catch(Exception e) {
                Session.DELAY = 0;
            }
        }

        // SHOW TOTAL is parsed the same way as DELAY, with 0 used when the row is new or cannot be
        // parsed. This file only loads it into Session.
        setting = dm.ambilBaris(
                TSetting.getTABLE(),
                TSetting.getROWS(),
                TSetting.getID() + "='SHOW TOTAL'"
        );

        if (setting == null || setting.isEmpty()) {
            dm.insertRow(
                    TSetting.getTABLE(),
                    new String[]{
                            TSetting.getID(),
                            TSetting.getNILAI()
                    },
                    new String[]{
                            "SHOW TOTAL",
                            "0"
                    }
            );
            Session.SHOW_TOTAL = 0;
        } else {
            try{
                Session.SHOW_TOTAL = Integer.parseInt(setting.get(TSetting.getIndexNilai()).toString());
            } catch(Exception e) {
                Session.SHOW_TOTAL = 0;
            }
        }

        // Closes the settings connection before the ad and billing setup. The POS check further
        // down opens a new one.
        dm.close();

        // The ad banner is loaded even for subscribers. It starts out visible and the inventory
        // callback hides it once a subscription purchase is found.
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // INISIALISASI IN APP BILLING
        mHelper = new IabHelper(this, PUBLIC_KEY);
        mHelper.enableDebugLogging(true, "BILLING");
        // Setup runs asynchronously. The inventory query can only start after setup succeeds, so
        // it is nested in the setup callback, and a failed setup leaves isPro and the ad banner
        // unchanged.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    return;
                }

                // The callbacks check the helper field again before using it, so they do nothing
                // if the field has been cleared by the time they run.
                if (mHelper == null) {
                    return;
                }

                try {
                    // Queries owned purchases. Only one async helper operation can run at a time;
                    // if another is in progress the call throws, and the exception is only
                    // printed.
                    mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                            if (mHelper == null) {
                                return;
                            }

                            if (result.isFailure()) {
                                return;
                            }

                            // Looks up the purchase for each subscription id. Either may be null
                            // when that subscription is not owned.
                            Purchase purPBL = inventory.getPurchase(SKU_BL);
                            Purchase purPTH = inventory.getPurchase(SKU_TH);

                            // The monthly subscription is checked first, so if both auto-renew,
                            // mProSku becomes SKU_BL. If neither renews, mProSku is "", and the
                            // upgrade dialog later offers both periods.
                            if(purPBL != null && purPBL.isAutoRenewing()) {
                                mProSku = SKU_BL;
                                mAutoRenewEnabled = true;
                            } else if(purPTH != null && purPTH.isAutoRenewing()) {
                                mProSku = SKU_TH;
                                mAutoRenewEnabled = true;
                            } else {
                                mProSku = "";
                                mAutoRenewEnabled = false;
                            }

                            // Pro status depends on ownership and the payload check, not on
                            // auto-renew. A purchase that still exists but no longer renews gives
                            // isPro true with mProSku "". The dialog then uses the reactivation
                            // title.
                            Session.isPro = (purPBL != null && verifyDeveloperPayload(purPBL)) || (purPTH != null && verifyDeveloperPayload(purPTH));
                            if(Session.isPro) {
                                adView.setVisibility(View.GONE);
                            } else {
                                adView.setVisibility(View.VISIBLE);
                            }


                        }
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }


            }
        });

        // When the app is opened through a view intent whose MIME type starts with "image/", the
        // image is decoded right away and its code goes to the quick-scan screen.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                scanImage(intent.getData());
            }
        }

        // Asks for storage write permission at launch. pickImage asks again through the same
        // method before opening the picker.
        mintaIzin();

        // The rating prompt appears only when Waktu's getTahunOnly returns "01". The prompt is not
        // cancelable, and its only button opens the app's store page.
        String tahun = new Waktu().getTahunOnly();
        if(tahun.equalsIgnoreCase("01")) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(HomeActivity.this);
            alertbox.setIcon(android.R.drawable.ic_dialog_alert);
            alertbox.setTitle("Rate Us");
            alertbox.setMessage("Support us by rating and reviewing this app");
            alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.landenia.bwi.barcodescanner");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            alertbox.setCancelable(false);
            alertbox.create().show();

        }

        // The "POS" settings row records that the feature hint was shown. When the row is missing,
        // it is inserted and the showcase hint is shown, so later launches skip this block.
        DatabaseManager dataBaseManager = new DatabaseManager(HomeActivity.this);
        ArrayList<Object> filePOS = dataBaseManager.ambilBaris(
                TSetting.getTABLE(),
                TSetting.getROWS(),
                TSetting.getID() + "='POS'"
        );

        if(filePOS == null || filePOS.isEmpty()) {
            dataBaseManager.insertRow(
                    TSetting.getTABLE(),
                    new String[]{
                            TSetting.getID(),
                            TSetting.getNILAI()
                    },
                    new String[]{
                            "POS",
                            "OK"
                    }
            );

            // Points the user at the view with id btnPos. ShowcaseView's singleShot(30) stores
            // that shot id 30 was shown, which blocks the hint again even if the POS row were
            // removed.
            new ShowcaseView.Builder(this)
                    .setTarget(new ViewTarget(R.id.btnPos, this))
                    .setContentTitle("New Feature")
                    .setContentText("Simple Point of Sale (POS)")
                    .singleShot(30)
                    .hideOnTouchOutside()
                    .build();
        }

        dataBaseManager.close();

    }

    /**
     * Click handler referenced by name from the layout. It opens the QR POS screen.
     */
    public void alat(View view) {
        startActivity(new Intent(HomeActivity.this, QrPosActivity.class));
    }

    /**
     * Click handler referenced by name from the layout. It opens the settings screen. Settings
     * read in onCreate are not reloaded when it returns.
     */
    public void setting(View view) {
        startActivity(new Intent(HomeActivity.this, SettingActivity.class));
    }

    /**
     * Builds the overflow menu from menu_main each time it is called. The listener is set right
     * after show(), before the user can tap anything.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(HomeActivity.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_about:
                        startActivity(new Intent(HomeActivity.this, TentangActivity.class));
                        return true;
                    case R.id.action_share:
                        // Shares a fixed plain-text description of the app through the system
                        // chooser.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Barcode To Excel");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Barcode To Excel - Simple Barcode Scanner. Easy to use, export to excel.\nGet it on Google Play.\nhttps://play.google.com/store/apps/details?id=com.landenia.bwi.barcodescanner");
                        startActivity(Intent.createChooser(sharingIntent, "Share"));
                        return true;

                    case R.id.action_help:
                        startActivity(new Intent(HomeActivity.this, HelpActivity.class));
                        return true;

                    case R.id.action_apps:
                        startActivity(new Intent(HomeActivity.this, AppsActivity.class));
                        return true;

                    // Opens the subscription dialog, which returns early if the billing helper
                    // reports that subscriptions are not supported.
                    case R.id.action_pro:
                        onProButtonClicked();
                        return true;

                }
                // Every click is reported as handled, including ids with no case.
                return true;
            }
        });
    }

    /**
     * Coming back from any screen or the scanner selects home again. The home branch of the
     * listener does nothing, so this only resets the highlight.
     */
    @Override
    protected void onStart() {
        super.onStart();
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * Back moves the whole task to the background instead of finishing this activity, so its
     * state, including MODE and the billing helper, stays alive.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Sorts activity results three ways: request code 210 is the image picker, scan results are
     * handled according to MODE, and every result is then offered to the billing helper.
     * IntentIntegrator.parseActivityResult returns null for request codes other than its own, so
     * purchase results skip the scan branches and reach the helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == 210) {
            if (intent != null && !intent.equals("")) {
                Uri uri = intent.getData();

                System.out.println("URI " + uri.toString());
                scanImage(uri);
            }
        } else {
            // A null result means this was not a scan request. A non-null result with null
            // contents means the user left the scanner without a code, which shows "Failed Scan
            // Code".
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {

                if (MODE == MODE_INSERT) {
                    if (result.getContents() != null) {
                        // Insert mode saves the code into the active file. Whether a repeat code
                        // is refused depends on the duplicate rule held in Session.
                        String kode = result.getContents();
                        DatabaseManager dataBaseManager = new DatabaseManager(HomeActivity.this);
                        // Looks the code up only within the active file, so the same code in
                        // another file does not count as a duplicate. The query runs even when
                        // duplicates are allowed, but its result is used only when they are not.
                        ArrayList<Object> dataKode = dataBaseManager.ambilBaris(
                                TBarkode.getTABLE(),
                                TBarkode.getROWS(),
                                TBarkode.getKODE() + "='" + kode.replace("'", "''") + "' AND " + TBarkode.getFILE() + "='" + Session.getIdfileaktif() + "'"
                        );

                        // sukses decides the path below: true shows a toast and rescans, false
                        // shows a blocking dialog and rescans after OK. Session.getSukses holds
                        // the message for both.
                        boolean sukses = true;
                        // With the rule "1", every scan is inserted with the current date and
                        // time, so one code can appear many times in a file.
                        if(Session.getAllowduplicate().equals("1")) {
                            if(dataBaseManager.insertRow(
                                    TBarkode.getTABLE(),
                                    new String[]{
                                            TBarkode.getTANGGAL(),
                                            TBarkode.getKODE(),
                                            TBarkode.getFILE()
                                    },
                                    new String[]{
                                            new Waktu().getTanggalJam(),
                                            kode,
                                            Session.getIdfileaktif()
                                    }
                            )) {
                                Session.setSukses("Success Add Code\n" + kode);
                            } else {
                                Session.setSukses("Failed Add Code\n" + kode);
                                sukses = false;
                            }
                        } else {
                            // With the rule "0", an existing row for this code and file is
                            // reported as "Code Already Exists" and counts as a failure, so the
                            // alert and fail sound follow.
                            if (dataKode.isEmpty()) {
                                if(dataBaseManager.insertRow(
                                        TBarkode.getTABLE(),
                                        new String[]{
                                                TBarkode.getTANGGAL(),
                                                TBarkode.getKODE(),
                                                TBarkode.getFILE()
                                        },
                                        new String[]{
                                                new Waktu().getTanggalJam(),
                                                kode,
                                                Session.getIdfileaktif()
                                        }
                                )) {
                                    Session.setSukses("Success Add Code\n" + kode);
                                } else {
                                    Session.setSukses("Failed Add Code\n" + kode);
                                    sukses = false;
                                }
                            } else {
                                Session.setSukses("Code Already Exists\n" + kode);
                                sukses = false;
                            }
                        }

                        // Closed before any rescan, toast or dialog, so the next scan opens a
                        // fresh connection.
                        dataBaseManager.close();

                        if(sukses) {

                            // Restarts the scanner. Zero or a negative delay restarts it at once,
                            // and a positive delay posts it to the main thread; for example, DELAY
                            // 3 waits 3 × 1000 = 3000 ms. overridePendingTransition(0, 0) removes
                            // the transition animation between scans.
                            if(Session.DELAY <= 0) {
                                new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                                HomeActivity.this.overridePendingTransition(0, 0);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                                        HomeActivity.this.overridePendingTransition(0, 0);
                                    }
                                }, Session.DELAY * 1000);

                            }

                            // The toast shows the message before it is cleared, so an old message
                            // cannot leak into the next scan's dialog.
                            Toast.makeText(HomeActivity.this, Session.getSukses(), Toast.LENGTH_SHORT).show();
                            Session.setSukses("");
                            // "NONE" turns the sound off. Any other name is mapped by ListSound to
                            // a resource, and a return of -1 means no match, so nothing is played.
                            if(!Session.SOUND_SUCCESS.equals("NONE")) {
                                if(new ListSound().getSukses(Session.SOUND_SUCCESS) != -1) {
                                    MediaPlayer mp = MediaPlayer.create(HomeActivity.this, new ListSound().getSukses(Session.SOUND_SUCCESS));
                                    // Each sound gets its own MediaPlayer, which releases itself
                                    // when playback ends. Quick scans therefore do not leave
                                    // players open.
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                }
                            }
                        } else {
                            // On failure the scanner is not restarted until OK is pressed. The
                            // dialog cannot be cancelled, so the loop continues only through that
                            // button.
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(HomeActivity.this);
                            alertbox.setIcon(android.R.drawable.ic_dialog_alert);
                            alertbox.setTitle("Failed");
                            alertbox.setMessage(Session.getSukses());
                            alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same restart rule as the success path, with the delay
                                    // counted from the moment OK is pressed.
                                    if(Session.DELAY <= 0) {
                                        new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                                        HomeActivity.this.overridePendingTransition(0, 0);
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                new IntentIntegrator(HomeActivity.this).setOrientationLocked(false).setCaptureActivity(ScanBarcodeActivity.class).initiateScan();
                                                HomeActivity.this.overridePendingTransition(0, 0);
                                            }
                                        }, Session.DELAY * 1000);
                                    }

                                    dialog.dismiss();
                                }
                            });
                            alertbox.setCancelable(false);
                            alertbox.create().show();
                            // The fail sound plays while the dialog is showing. It uses
                            // ListSound's fail list, with the same "NONE" and -1 checks.
                            if(!Session.SOUND_FAIL.equals("NONE")) {
                                if(new ListSound().getGagal(Session.SOUND_FAIL) != -1) {
                                    MediaPlayer mp = MediaPlayer.create(HomeActivity.this, new ListSound().getGagal(Session.SOUND_FAIL));
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                }
                            }
                        }

                    } else {
                        Toast.makeText(HomeActivity.this, "Failed Scan Code", Toast.LENGTH_SHORT).show();
                    }
                } else if (MODE == MODE_CARI) {
                    if (result.getContents() != null) {
                        String kode = result.getContents();
                        DatabaseManager dataBaseManager = new DatabaseManager(HomeActivity.this);
                        // Search mode looks for the code in every file. The results are only
                        // checked for emptiness, and SearchActivity receives the code itself.
                        ArrayList<ArrayList<Object>> dataKode = dataBaseManager.ambilSemuaBaris(
                                TBarkode.getTABLE(),
                                TBarkode.getROWS(),
                                TBarkode.getKODE() + "='" + kode.replace("'", "''") + "'",
                                null,
                                null
                        );
                        // When nothing matches, a toast is shown and the search screen is not
                        // opened.
                        if (dataKode.isEmpty()) {
                            Toast.makeText(HomeActivity.this, "Not found", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent searchIntent = new Intent(HomeActivity.this, SearchActivity.class);
                            searchIntent.putExtra("kode", kode);
                            startActivity(searchIntent);
                        }
                        dataBaseManager.close();
                    } else {
                        Toast.makeText(HomeActivity.this, "Failed Scan Code", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Quick-scan mode, and any scan started while MODE is still 0, passes the code
                    // to QuickScanActivity without writing to the database.
                    if (result.getContents() != null) {
                        String kode = result.getContents();
                        Intent quickScanIntent = new Intent(HomeActivity.this, QuickScanActivity.class);
                        quickScanIntent.putExtra("kode", kode);
                        startActivity(quickScanIntent);
                    } else {
                        Toast.makeText(HomeActivity.this, "Failed Scan Code", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }

        // Every result, including picker and scan results, is offered to the billing helper first.
        // Only results it does not handle reach the superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult matches on it.
     */
    static final int WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Returns true only when write access to external storage is already granted. Otherwise it may
     * start the system prompt and returns false right away, because the answer arrives later in
     * onRequestPermissionsResult.
     */
    private boolean mintaIzin() {
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The prompt is requested only when Android says no rationale should be shown, which
            // is the case on a first request and after "don't ask again". When a rationale is due,
            // nothing is requested and false is returned.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * When the storage request is denied, or the result array is empty because the request was
     * interrupted, a non-cancelable dialog sends the user to this app's system settings page.
     * Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(HomeActivity.this);
                    alertbox.setIcon(android.R.drawable.ic_dialog_alert);
                    alertbox.setTitle("Warning");
                    alertbox.setMessage("Allow the app to access external storage.\nCheck all permissions");
                    alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.landenia.bwi.barcodescanner")));
                            dialog.dismiss();
                        }
                    });
                    alertbox.setCancelable(false);
                    alertbox.create().show();
                }
                return;
        }
    }

    private void convertFileToDatabase() {
        // Convert File Lama (.msapp) ke Database
        File folder = new File(GeneralFunction.getLokasiData());

        if (!folder.exists()) {
            folder.mkdirs();
        }

        DatabaseManager dataBaseManager = new DatabaseManager(HomeActivity.this);

        File listFile[] = folder.listFiles();

        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (!file.isDirectory()) {
                    if (file.getName().endsWith(".msapp")) {
                        String namaFile = file.getName().replace(".msapp", "");

                        ArrayList<Object> dataFile = dataBaseManager.ambilBaris(
                                TFile.getTABLE(),
                                TFile.getROWS(),
                                TFile.getNAMA() + "=?", new String[]{namaFile}
                        );

                        if (dataFile.isEmpty()) {
                            boolean sukses = dataBaseManager.insertRow(
                                    TFile.getTABLE(),
                                    new String[]{
                                            TFile.getNAMA(),
                                            TFileDuplicate.getDUPLIKAT(),
                                    },
                                    new String[]{
                                            namaFile,
                                            "0",
                                    }
                            );

                            if (sukses) {
                                dataFile = dataBaseManager.ambilBaris(
                                        TFile.getTABLE(),
                                        TFile.getROWS(),
                                        TFile.getNAMA() + "=?", new String[]{namaFile}
                                );

                                String idfile = dataFile.get(TFile.getIndexId()).toString();
                                String data = new InputOutputFile().readFile(namaFile + ".msapp");
                                String[] dataKode = data.split(",");
                                if (dataKode == null) {
                                    return;
                                } else {
                                    for (int i = 0; i < dataKode.length; i++) {
                                        if (!dataKode[i].equals("")) {
                                            String kode = dataKode[i];

                                            ArrayList<Object> dataBarkode = dataBaseManager.ambilBaris(
                                                    TBarkode.getTABLE(),
                                                    TBarkode.getROWS(),
                                                    TBarkode.getKODE() + "=? AND " + TBarkode.getFILE() + "=?", new String[]{kode, idfile}
                                            );

                                            if (dataBarkode.isEmpty()) {
                                                dataBaseManager.insertRow(
                                                        TBarkode.getTABLE(),
                                                        new String[]{
                                                                TBarkode.getTANGGAL(),
                                                                TBarkode.getKODE(),
                                                                TBarkode.getFILE()
                                                        },
                                                        new String[]{
                                                                new Waktu().getTanggalJam(),
                                                                kode,
                                                                idfile
                                                        }
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            String idfile = dataFile.get(TFile.getIndexId()).toString();
                            String data = new InputOutputFile().readFile(namaFile + ".msapp");
                            String[] dataKode = data.split(",");
                            for (int i = 0; i < dataKode.length; i++) {
                                if (!dataKode[i].equals("")) {
                                    String kode = dataKode[i];

                                    ArrayList<Object> dataBarkode = dataBaseManager.ambilBaris(
                                            TBarkode.getTABLE(),
                                            TBarkode.getROWS(),
                                            TBarkode.getKODE() + "=? AND " + TBarkode.getFILE() + "=?", new String[]{kode, idfile}
                                    );

                                    if (dataBarkode.isEmpty()) {
                                        dataBaseManager.insertRow(
                                                TBarkode.getTABLE(),
                                                new String[]{
                                                        TBarkode.getTANGGAL(),
                                                        TBarkode.getKODE(),
                                                        TBarkode.getFILE()
                                                },
                                                new String[]{
                                                        new Waktu().getTanggalJam(),
                                                        kode,
                                                        idfile
                                                }
                                        );
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        dataBaseManager.close();
    }

    /**
     * Opens a system chooser for any openable image. The result returns with request code 210.
     * Without storage permission it shows a toast and stops; the permission check may also start
     * the prompt.
     */
    private void pickImage() {
        if (!mintaIzin()) {
            Toast.makeText(HomeActivity.this, "Allow the app to access external storage", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the chooser to sources that can return
        // a stream, which scanImage then reads through the content resolver.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select Image"), 210);
    }

    /**
     * Decodes the image at the URI, reads a barcode from it, and opens the quick-scan screen with
     * the decoded text. Any exception, such as a URI that cannot be opened, shows "Failed Scan
     * Code" instead.
     */
    private void scanImage(Uri uri) {
        try {
            // The image is read through its URI, so content URIs from the gallery or another app work as file URIs do.
            InputStream inputStream = getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode as an image. The null bitmap
            // then throws in scanQRImage and the catch below shows the toast.
            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
            // The stream is closed once the bitmap is decoded, before the slower barcode decoding
            // starts.
            inputStream.close();
            // scanQRImage returns null when no code is found. That null is passed on as the "kode"
            // extra without a check.
            String qrCodeText = scanQRImage(bitmap);
            Intent intent = new Intent(HomeActivity.this, QuickScanActivity.class);
            intent.putExtra("kode", qrCodeText);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(HomeActivity.this, "Failed Scan Code", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts the bitmap to a luminance source and tries every format MultiFormatReader supports.
     * It returns the decoded text, or null when decoding throws, for example when no code is
     * found.
     */
    private static String scanQRImage(Bitmap bMap) {
        String contents = null;
        // Holds one int per pixel. A 4000 × 3000 photo needs 12,000,000 ints, about 48 MB, so
        // large images cost a lot of memory at this step.
        int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
        // Copies the whole bitmap row by row, using the bitmap width as the row stride, so each
        // row starts at index y × width.
        bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into grey levels, which is the input format the
        // ZXing readers expect.
        LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
        // HybridBinarizer chooses black and white using local thresholds, which handles uneven
        // lighting better than a single global cut-off.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        try {
            // decode throws when no barcode is found or the code cannot be read. The empty catch
            // turns each such case into a null return.
            Result result = reader.decode(bitmap);
            contents = result.getText();
        } catch (Exception e) {
        }
        return contents;
    }

    // IN APP BILLING
    public void onProButtonClicked() {
        // Builds the subscription dialog from the current state. Subscribers whose plan renews are
        // offered only the other period, so they can switch, and everyone else can pick monthly or
        // yearly.
        if (!mHelper.subscriptionsSupported()) {
            Toast.makeText(this, "Subscriptions not supported on your device yet. Sorry!", Toast.LENGTH_SHORT).show();
            return;
        }

        final CharSequence[] options;

        // For example, a subscriber on SKU_BL with auto-renew sees only "Yearly", with row 0
        // mapped to SKU_TH. On SKU_TH they see only "Monthly", mapped to SKU_BL.
        if(Session.isPro && mAutoRenewEnabled) {
            options = new CharSequence[1];
            if(mProSku.equals(SKU_BL)) {
                options[0] = "Yearly";
                mFirstChoiceSku = SKU_TH;
            } else {
                options[0] = "Monthly";
                mFirstChoiceSku = SKU_BL;
            }
            mSecondChoiceSku = "";
        } else {
            // Non-subscribers, and subscribers whose plan does not renew, get both rows: row 0 is
            // SKU_BL and row 1 is SKU_TH.
            options = new CharSequence[2];
            options[0] = "Monthly";
            options[1] = "Yearly";

            mFirstChoiceSku = SKU_BL;
            mSecondChoiceSku = SKU_TH;
        }

        // The title follows the same state: not pro asks for a period, pro without auto-renew asks
        // to reactivate, and pro with auto-renew asks to change.
        String dialogTitle;
        if(!Session.isPro) {
            dialogTitle = "Select your subscription period";
        } else if(!mAutoRenewEnabled) {
            dialogTitle = "To reactivate your subscription, select your subscription period";
        } else {
            dialogTitle = "To change your subscription, select your new subscription period";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        // Row 0 is shown as checked, but this listener runs only when a row is tapped.
        // mPilihPeriodeProSku can therefore still be "" when Continue is pressed.
        builder.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0) {
                    mPilihPeriodeProSku = mFirstChoiceSku;
                } else if(which == 1) {
                    mPilihPeriodeProSku = mSecondChoiceSku;
                }
            }
        });
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a tap, the preselected row 0 is used, which is mFirstChoiceSku.
                if(mPilihPeriodeProSku.equalsIgnoreCase("")) {
                    mPilihPeriodeProSku = mFirstChoiceSku;
                }

                // The current plan is sent as the one to replace only when it exists and differs
                // from the new choice. For example, being on SKU_BL and picking SKU_TH passes the
                // list [SKU_BL]; picking the plan already held passes null.
                List<String> upgradeSkus = null;
                if(!mProSku.equalsIgnoreCase("") && !mProSku.equals(mPilihPeriodeProSku)) {
                    upgradeSkus = new ArrayList<String>();
                    upgradeSkus.add(mProSku);
                }

                try {
                    // Starts the purchase for the chosen id as a subscription ("subs"), with
                    // request code RC_REQUEST. Its result comes back through onActivityResult to
                    // mHelper.handleActivityResult, which then calls the listener below.
                    mHelper.launchPurchaseFlow(
                            HomeActivity.this,
                            mPilihPeriodeProSku,
                            "subs",
                            upgradeSkus,
                            RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
                                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                                    // The listener ignores the purchase when the helper field is
                                    // cleared, the purchase failed or was cancelled, or the
                                    // payload check fails.
                                    if (mHelper == null) {
                                        return;
                                    }

                                    if(result.isFailure()) {
                                        return;
                                    }

                                    if(!verifyDeveloperPayload(purchase)) {
                                        return;
                                    }

                                    // Only the two known subscription ids turn on pro status. They
                                    // also update the auto-renew flag and current plan used by the
                                    // next dialog, and the banner is hidden.
                                    if(purchase.getSku().equals(SKU_BL) || purchase.getSku().equals(SKU_TH)) {
                                        Toast.makeText(HomeActivity.this, "Thank you for subscribing!", Toast.LENGTH_SHORT).show();
                                        Session.isPro = true;
                                        mAutoRenewEnabled = purchase.isAutoRenewing();
                                        mProSku = purchase.getSku();
                                        if(Session.isPro) {
                                            adView.setVisibility(View.GONE);
                                        } else {
                                            adView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }, ""
                    );
                } catch(IabHelper.IabAsyncInProgressException e) {
                    // Only one async helper operation can run at a time; for example, the
                    // inventory query from onCreate may still be running.
                    Toast.makeText(HomeActivity.this, "Error launching purchase flow. Another async operation in progress.", Toast.LENGTH_SHORT).show();
                }

                // Clears the choice fields after every launch attempt, successful or not, so the
                // next dialog rebuilds them and does not reuse an old pick.
                mPilihPeriodeProSku = "";
                mFirstChoiceSku = "";
                mSecondChoiceSku = "";
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * Returns a file-system path for an image URI from the media store's DATA column. Below API 19
     * it queries the URI directly; from API 19 it treats the URI as a document and looks the image
     * up by its numeric id.
     */
    public String getImagePath(Uri uri) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Cursor cursor = null;
        // On API levels below 19, picker URIs are media-store URIs, so the DATA column can be read
        // from them without translation.
        if (currentapiVersion < 19) {
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = HomeActivity.this.getContentResolver().query(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Reads the first row, since a URI for one image gives at most one row.
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            try {
                String wholeID = DocumentsContract.getDocumentId(uri);
                // Keeps the part after the last colon of the document id. For example, "image:42"
                // gives "42", which is the media-store _ID to look up.
                String id = wholeID.substring(wholeID.lastIndexOf(":") + 1);
                String sel = MediaStore.Images.Media._ID + " = ? ";
                cursor = HomeActivity.this.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        sel,
                        new String[]{id},
                        null
                );
                // Queries the external images table for that _ID. Passing null as the projection
                // returns all columns, including DATA.
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

}
