/*
 * Serves as the home screen of a barcode collector. From here the user creates or reopens a named
 * file and scans codes into it, or scans one code to search across all files. State travels
 * through Session: the active file id, name and duplicate flag are set before a scan starts, and
 * onActivityResult reads them to store each code. The MODE field records whether the pending scan
 * inserts or searches. After each stored code a new scan starts at once, so scanning repeats until
 * the scanner returns no contents. Storage permission is requested at start-up, and refusal leads
 * to a dialog that opens the app settings.
 */
package com.landenia.bwi.barcodescanner;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TBarkode;
import com.landenia.bwi.barcodescanner.database.TFile;
import com.landenia.bwi.barcodescanner.database.TFileDuplicate;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.fungsi.InputOutputFile;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.globalactivity.AppsActivity;
import com.landenia.bwi.barcodescanner.globalactivity.TentangActivity;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ImageView btnCreate, btnOpen, btnSearch, btnOtherApps, btnShare, btnAbout;

    /**
     * Values for MODE: MODE_INSERT for scans that add codes to the active file, MODE_CARI for
     * scans that look a code up. MODE starts at 0, and onActivityResult treats 0 like MODE_CARI
     * because it tests only for MODE_INSERT.
     */
    final int MODE_INSERT = 1, MODE_CARI = 2;
    int MODE = 0;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    static final int WRITE_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnCreate = findViewById(R.id.btnCreate);
        btnOpen = findViewById(R.id.btnOpen);
        btnSearch = findViewById(R.id.btnSearch);
        btnOtherApps = findViewById(R.id.btnOtherApps);
        btnShare = findViewById(R.id.btnShare);
        btnAbout = findViewById(R.id.btnAbout);

        // Create opens a dialog asking for a file name and whether duplicates are allowed. OK then
        // reopens a file of that name, or creates it, and starts scanning into it.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog fileDialog = new Dialog(MainActivity.this);
                fileDialog.setContentView(R.layout.dialog_create_file);
                fileDialog.setTitle("File Name");

                Button btnCancel, btnOk;
                final EditText textNama;

                btnCancel = fileDialog.findViewById(R.id.btnCancel);
                btnOk = fileDialog.findViewById(R.id.btnOk);
                textNama = fileDialog.findViewById(R.id.textNama);
                final CheckBox checkbox = fileDialog.findViewById(R.id.checkbox);

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String nama = textNama.getText().toString();
                        // The duplicate flag is kept and compared as the string "1" or "0", not as
                        // a boolean.
                        String allowDuplicate = "0";

                        if (checkbox.isChecked())
                            allowDuplicate = "1";

                        // An empty name shows a hint and keeps the dialog open for another try.
                        if (nama.equals("")) {
                            Toast.makeText(MainActivity.this, "Insert File Name", Toast.LENGTH_SHORT).show();
                            textNama.requestFocus();
                        }
                        else {
                            // MODE must be set before initiateScan, so that onActivityResult takes
                            // the insert branch when the scanner returns.
                            MODE = MODE_INSERT;
                            DatabaseManager databaseManager = new DatabaseManager(MainActivity.this);
                            // The name is escaped with sqlEscapeString, so it's becomes 'it''s' in
                            // the WHERE clause. ambilBaris returns one row's column values, read
                            // below by TFile index, and an empty list when nothing matches.
                            ArrayList<Object> hasil = databaseManager.ambilBaris(
                                    TFile.getTABLE(),
                                    TFile.getROWS(),
                                    TFile.getNAMA() + "=" + DatabaseUtils.sqlEscapeString(nama)
                            );
                            // A file with this name already exists, so its row is reused as the
                            // active file and no new TFile row is inserted.
                            if (!hasil.isEmpty()) {
                                // The existing file keeps its own duplicate rule; no row counts as "0", as in OpenFileActivity.
                                ArrayList<Object> dataDup = databaseManager.ambilBaris(TFileDuplicate.getTABLE(), TFileDuplicate.getROWS(),
                                        TFileDuplicate.getFILE() + "=?", new String[]{hasil.get(TFile.getIndexId()).toString()});
                                Session.setAllowduplicate(dataDup.isEmpty() ? "0" : dataDup.get(TFileDuplicate.getIndexDuplikat()).toString());
                                databaseManager.close();
                                // Session must hold the active file id before the scan starts,
                                // because onActivityResult stores each code under
                                // Session.getIdfileaktif().
                                Session.setIdfileaktif(hasil.get(TFile.getIndexId()).toString());
                                Session.setFileaktif(hasil.get(TFile.getIndexNama()).toString());
                                // The scan result comes back through onActivityResult. Orientation
                                // is left unlocked and ScanBarcodeActivity serves as the capture
                                // screen.
                                IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                                integrator.setOrientationLocked(false);
                                integrator.setCaptureActivity(ScanBarcodeActivity.class);
                                integrator.initiateScan();
                                fileDialog.dismiss();
                            }
                            else {
                                // When this insert returns false nothing further happens: the
                                // dialog stays open and no scan starts.
                                if (databaseManager.insertRow(
                                        TFile.getTABLE(),
                                        new String[]{TFile.getNAMA(),},
                                        new String[]{nama}
                                )) {

                                    // Re-reads the new row by name to learn the id the database
                                    // assigned to it.
                                    hasil = databaseManager.ambilBaris(
                                            TFile.getTABLE(),
                                            TFile.getROWS(),
                                            TFile.getNAMA() + "=" + DatabaseUtils.sqlEscapeString(nama)
                                    );

                                    // The duplicate flag is kept per file id (TFileDuplicate names
                                    // the file's own row). Updating when a row exists and inserting
                                    // otherwise keeps one flag per file.
                                    ArrayList<Object> dataDup = databaseManager.ambilBaris(
                                            TFileDuplicate.getTABLE(),
                                            TFileDuplicate.getROWS(),
                                            TFileDuplicate.getFILE() + "='" + hasil.get(TFile.getIndexId()).toString() + "'"
                                    );
                                    if (!dataDup.isEmpty()) {
                                        databaseManager.updateRow(
                                                TFileDuplicate.getTABLE(),
                                                new String[]{TFileDuplicate.getDUPLIKAT(),},
                                                new String[]{allowDuplicate},
                                                TFileDuplicate.getFILE() + "='" + hasil.get(TFile.getIndexId()).toString() + "'"
                                        );
                                    }
                                    else {
                                        databaseManager.insertRow(
                                                TFileDuplicate.getTABLE(),
                                                new String[]{TFileDuplicate.getFILE(), TFileDuplicate.getDUPLIKAT(),},
                                                new String[]{hasil.get(TFile.getIndexId()).toString(), allowDuplicate}
                                        );
                                    }

                                    // The database is closed before Session is updated, since
                                    // nothing after this point in the handler queries it.
                                    databaseManager.close();

                                    Session.setIdfileaktif(hasil.get(TFile.getIndexId()).toString());
                                    Session.setFileaktif(hasil.get(TFile.getIndexNama()).toString());
                                    // Session takes the checkbox value directly, the same value
                                    // just written to TFileDuplicate.
                                    Session.setAllowduplicate(allowDuplicate);
                                    IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                                    integrator.setOrientationLocked(false);
                                    integrator.setCaptureActivity(ScanBarcodeActivity.class);
                                    integrator.initiateScan();
                                    fileDialog.dismiss();
                                }
                            }
                        }

                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fileDialog.dismiss();
                    }
                });

                fileDialog.show();
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, OpenFileActivity.class));
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MODE = MODE_CARI;
                // Search clears the active file id, so no file stays selected while a code is
                // looked up across all files.
                Session.setIdfileaktif("");
                IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                integrator.setOrientationLocked(false);
                integrator.setCaptureActivity(ScanBarcodeActivity.class);
                integrator.initiateScan();
            }
        });

        btnOtherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AppsActivity.class));
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Barcode To Excel");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Barcode To Excel - Simple Barcode Scanner. Easy to use, export to excel.\nGet it on Google Play.\nhttps://play.google.com/store/apps/details?id=com.landenia.bwi.barcodescanner");
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });

        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, TentangActivity.class));
            }
        });

        // Runs on every creation of this screen, but asks only while the permission is not yet
        // granted.
        mintaIzin();

        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (Session.isPro)
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this home screen
        // stays alive underneath.
        moveTaskToBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are handed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // MODE is not reset after a result. It stays MODE_INSERT across the repeated scans
            // until Search sets MODE_CARI.
            if (MODE == MODE_INSERT) {
                if (result.getContents() != null) {
                    String kode = result.getContents();
                    DatabaseManager databaseManager = new DatabaseManager(this);
                    // Looks the code up in the active file only. The result decides anything only
                    // when duplicates are off.
                    ArrayList<Object> hasil = databaseManager.ambilBaris(
                            TBarkode.getTABLE(),
                            TBarkode.getROWS(),
                            TBarkode.getKODE() + "=" + DatabaseUtils.sqlEscapeString(kode) + " AND " + TBarkode.getFILE() + "='" + Session.getIdfileaktif() + "'"
                    );
                    // With duplicates allowed, every scan inserts a new row stamped with the
                    // current time, so scanning the same code twice gives two rows.
                    if (Session.getAllowduplicate().equals("1")) {
                        if (databaseManager.insertRow(
                                TBarkode.getTABLE(),
                                new String[]{TBarkode.getTANGGAL(), TBarkode.getKODE(), TBarkode.getFILE()},
                                new String[]{new Waktu().getTanggalJam(), kode, Session.getIdfileaktif()}
                        ))
                            Session.setSukses("Success Add Code\n" + kode);
                        else
                            Session.setSukses("Failed Add Code\n" + kode);
                    } else {
                        // With duplicates off, a match already in this file blocks the insert and
                        // produces a "Code Already Exists" message instead.
                        if (hasil.isEmpty()) {
                            if (databaseManager.insertRow(
                                    TBarkode.getTABLE(),
                                    new String[]{TBarkode.getTANGGAL(), TBarkode.getKODE(), TBarkode.getFILE()},
                                    new String[]{new Waktu().getTanggalJam(), kode, Session.getIdfileaktif()}
                            ))
                                Session.setSukses("Success Add Code\n" + kode);
                            else
                                Session.setSukses("Failed Add Code\n" + kode);
                        } else
                            Session.setSukses("Code Already Exists\n" + kode);
                    }
                    databaseManager.close();

                    // Starts the next scan straight away, so one session keeps scanning into the
                    // same file. overridePendingTransition(0, 0) suppresses the switch animation.
                    IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                    integrator.setOrientationLocked(false);
                    integrator.setCaptureActivity(ScanBarcodeActivity.class);
                    integrator.initiateScan();
                    overridePendingTransition(0, 0);
                    // The message passes through Session.setSukses and is cleared after it is
                    // shown, so an empty string means there is nothing to report.
                    if (!Session.getSukses().equals("")) {
                        Toast.makeText(MainActivity.this, Session.getSukses(), Toast.LENGTH_SHORT).show();
                        Session.setSukses("");
                    }
                } else {
                    // The scanner returned no contents, so no code is stored and no new scan is
                    // started, which ends the scanning loop.
                    Toast.makeText(this, "Failed Add Code", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (result.getContents() != null) {
                    String kode = result.getContents();
                    DatabaseManager databaseManager = new DatabaseManager(this);

                    // Searches every file for the code, with no file filter. ambilSemuaBaris
                    // returns a list of rows, empty when the code appears nowhere.
                    ArrayList<ArrayList<Object>> hasil = databaseManager.ambilSemuaBaris(
                            TBarkode.getTABLE(), TBarkode.getROWS(),
                            TBarkode.getKODE() + "=" + DatabaseUtils.sqlEscapeString(kode),
                            null, null
                    );

                    if (hasil.isEmpty())
                        Toast.makeText(MainActivity.this, "Not found", Toast.LENGTH_SHORT).show();
                    else {
                        // Only the scanned code is handed on, as the "kode" extra.
                        Intent nextActivity = new Intent(MainActivity.this, SearchActivity.class);
                        nextActivity.putExtra("kode", kode);
                        startActivity(nextActivity);
                    }

                    databaseManager.close();

                } else
                    Toast.makeText(MainActivity.this, "Not found", Toast.LENGTH_SHORT).show();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not yet granted. When the system reports
     * that a rationale should be shown, neither a request nor any message follows.
     */
    private void mintaIzin() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE: {
                // A denial, or an empty result array, shows a dialog that cannot be cancelled. Its
                // Ok button is the only way out and opens this app's settings page.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setIcon(android.R.drawable.ic_dialog_alert);
                    dialog.setTitle("Warning");
                    dialog.setMessage("Allow the app to access external storage.\nCheck all permissions");
                    dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The package URI names this app, so the settings screen opens on this
                            // app's own details.
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:com.landenia.bwi.barcodescanner")
                            );
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.create().show();
                }
                return;
            }
        }
    }

    /**
     * Imports .msapp files from the data folder. Each file's comma-separated codes are added under
     * the TFile row with the same base name, creating that row when missing and skipping codes the
     * file already holds.
     */
    private void convertFileToDatabase() {
        // Creates the data folder when it does not exist yet.
        File file = new File(GeneralFunction.getLokasiData());
        if(!file.exists()) file.mkdirs();
        DatabaseManager databaseManager = new DatabaseManager(this);

        File[] files = file.listFiles();
        if(files!=null && files.length>0)
        {
            for (File inFile : files)
            {
                // Only plain files ending in .msapp are read. The base name, e.g. "stock" from
                // "stock.msapp", is the name matched against TFile.
                if (!inFile.isDirectory() && inFile.getName().endsWith(".msapp"))
                {
                    String nama = inFile.getName().replace(".msapp","");
                    ArrayList<Object> hasil = databaseManager.ambilBaris(
                            TFile.getTABLE(),
                            TFile.getROWS(),
                            TFile.getNAMA() + "=" + DatabaseUtils.sqlEscapeString(nama)
                    );
                    if (!hasil.isEmpty()) {
                        // readFile is given the full file name, so the extension stripped for the
                        // lookup is added back here.
                        nama = nama+".msapp";
                        String idfile = hasil.get(TFile.getIndexId()).toString();
                        InputOutputFile inputOutputFile = new InputOutputFile();
                        String data = inputOutputFile.readFile(nama);
                        // Codes are split on commas, and the empty pieces are skipped below. For
                        // example, "A,,B," splits into "A", "" and "B", so only A and B are
                        // stored.
                        String[] kodeArray = data.split(",");
                        if(kodeArray==null) return;
                        for (int i=0; i<kodeArray.length; i++) {
                            if (!kodeArray[i].equals("")) {
                                String kode = kodeArray[i];
                                // Each code is inserted at most once per file, stamped with the
                                // import time rather than any time from the old file.
                                ArrayList<Object> cekKode = databaseManager.ambilBaris(
                                        TBarkode.getTABLE(),
                                        TBarkode.getROWS(),
                                        TBarkode.getKODE() + "=" + DatabaseUtils.sqlEscapeString(kode) + " AND " + TBarkode.getFILE() + "='" + idfile + "'"
                                );
                                if (cekKode.isEmpty()) {
                                    databaseManager.insertRow(
                                            TBarkode.getTABLE(),
                                            new String[]{TBarkode.getTANGGAL(), TBarkode.getKODE(), TBarkode.getFILE()},
                                            new String[]{new Waktu().getTanggalJam(), kode, idfile}
                                    );
                                }
                            }
                        }
                    } else {
                        nama = nama+".msapp";
                        if (databaseManager.insertRow(
                                TFile.getTABLE(),
                                new String[]{TFile.getNAMA(), TFileDuplicate.getDUPLIKAT(),},
                                new String[]{nama.replace(".msapp",""), "0"}
                        )) {
                            // Re-reads the new row by name to get its id. The codes then follow
                            // the same per-file check as the branch for an existing file.
                            ArrayList<Object> newFile = databaseManager.ambilBaris(
                                    TFile.getTABLE(),
                                    TFile.getROWS(),
                                    TFile.getNAMA() + "=" + DatabaseUtils.sqlEscapeString(nama.replace(".msapp",""))
                            );
                            String idfile = newFile.get(TFile.getIndexId()).toString();
                            InputOutputFile inputOutputFile = new InputOutputFile();
                            String data = inputOutputFile.readFile(nama);
                            String[] kodeArray = data.split(",");
                            for (int i=0; i<kodeArray.length; i++) {
                                if (!kodeArray[i].equals("")) {
                                    String kode = kodeArray[i];
                                    ArrayList<Object> cekKode = databaseManager.ambilBaris(
                                            TBarkode.getTABLE(),
                                            TBarkode.getROWS(),
                                            TBarkode.getKODE() + "=" + DatabaseUtils.sqlEscapeString(kode) + " AND " + TBarkode.getFILE() + "='" + idfile + "'"
                                    );
                                    if (cekKode.isEmpty()) {
                                        databaseManager.insertRow(
                                                TBarkode.getTABLE(),
                                                new String[]{TBarkode.getTANGGAL(), TBarkode.getKODE(), TBarkode.getFILE()},
                                                new String[]{new Waktu().getTanggalJam(), kode, idfile}
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        databaseManager.close();
    }

}
