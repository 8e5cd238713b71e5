/*
 * Shows and edits the codes stored for the active file named in Session, and turns them into new
 * scans, PNG images or an Excel sheet. onCreate wires the buttons and list listeners, restores the
 * file's saved code type into JENISKODE, and may start a scan at once. loadData is the only method
 * that sets the list adapter and rebuilds listTipe, which the type picker reads. Scan results
 * arrive through onActivityResult, or through Session.image_kode in onStart, and both end in
 * simpankode, which stores the code and restarts the scanner. Export and image generation go
 * through export or generateImage, which for non-pro users may first show a rewarded ad, with
 * SHOWMODE recording which action runs afterwards.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TFileTipeKode;
import com.landenia.bwi.barcodescanner.database.TNewBarkode;
import com.landenia.bwi.barcodescanner.database.TNewFile;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
import com.landenia.bwi.barcodescanner.konfigurasi.ListSound;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class QrDataActivity extends AppCompatActivity {
    ListView listView;
    FloatingActionButton btnTambah,btnTulis;
    LinearLayout btnExport;
    FloatingActionMenu materialDesignFAM;
    EditText textJenis,textSearch;
    CheckBox checkBox;
    /**
     * Barcode format name passed to every scan request in this class; null stands for the ALL TYPE
     * choice. It is set near the end of onCreate from the file's TFileTipeKode row and changed by
     * the type picker, which also saves the choice.
     */
    String JENISKODE=null;
    /**
     * Distinct code types of the active file in first-seen order. Each loadData call replaces it
     * with a new list, and the type picker offers one entry per element, except elements equal to
     * "null".
     */
    List<String> listTipe = new ArrayList<>();

    AdView adView;
    /**
     * Holds a loaded rewarded ad or null. The load callback in initRewardAds sets it, and it is
     * cleared when a load fails or a shown ad is dismissed. generateImage and export test it to
     * decide whether to offer the ad at all.
     */
    RewardedAd mRewardedAd;

    /**
     * Selects what showRewardAds runs after showing the ad: SHOWMODEGENERATE runs
     * generateImageCode and any other value runs lanjutexport. generateImage and export set it
     * just before calling showRewardAds.
     */
    int SHOWMODE = 1;
    int SHOWMODEGENERATE =1;
    int SHOWMODEEXPORT =2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_data);

        // requireNonNull throws if the theme supplies no support action bar. loadData later writes
        // the row count into this same hidden bar's subtitle, so it relies on the bar existing
        // too.
        Objects.requireNonNull(getSupportActionBar()).hide();
        ((TextView)findViewById(R.id.textJudul)).setText(Session.fileaktif);

        // Database queries, the Excel export and PNG writes below all run on the main thread;
        // permitting everything keeps StrictMode from flagging that disk work.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        findViewById(R.id.btnBack).setOnClickListener(view -> finish());

        (checkBox = findViewById(R.id.checkboxDuplicate)).setButtonTintList(ColorStateList.valueOf(Color.LTGRAY));

        // Saves the duplicate setting as "1" or "0" in the active file's TNewFile row and mirrors
        // it into Session.allowduplicate, which the write dialog and simpankode read when deciding
        // whether a repeated code may be stored.
        checkBox.setOnClickListener(view -> {
            String v = "0";
            if (checkBox.isChecked()) v = "1";
            DatabaseManager dm = new DatabaseManager(QrDataActivity.this);
            dm.updateRow(TNewFile.TABLE,new String[]{TNewFile.DUPLIKAT},new String[]{v},TNewFile.ID+"='"+Session.idfileaktif+"'");
            dm.close();
            Session.allowduplicate = v;
        });
        // setChecked does not fire the click listener, so restoring the state here writes nothing
        // to the database. Any value other than "0" shows as checked.
        checkBox.setChecked(!Session.allowduplicate.equals("0"));

        //BUTTON CLEAR
        findViewById(R.id.btnClear).setOnClickListener(view -> {
            // Asks for confirmation before removing every TNewBarkode row whose FILE is the active
            // file id; only Yes deletes and then reloads the now empty list, while Cancel just
            // closes.
            final Dialog dialog = new Dialog(QrDataActivity.this);
            dialog.setContentView(R.layout.dialog_confimr_clear);
            // The transparent window lets the layout draw its own background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.findViewById(R.id.btnYes).setOnClickListener(v -> {
                dialog.dismiss();
                DatabaseManager dm = new DatabaseManager(QrDataActivity.this);
                dm.deleteRow(TNewBarkode.TABLE,TNewBarkode.FILE+"='"+Session.idfileaktif+"'");
                dm.close();
                loadData();
            });
            dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        });

        materialDesignFAM = findViewById(R.id.material_design_android_floating_action_menu);

        // The callers pass the code to search for in "cari" (empty for the whole list).
        ((EditText)findViewById(R.id.textSearch)).setText(getIntent().getStringExtra("cari"));
        (textSearch = findViewById(R.id.textSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reruns the full database query in loadData, which applies the filter
                // itself. The initial text from the intent is set before this watcher is attached,
                // so that first value does not trigger a reload here; onStart's path to loadData
                // shows it.
                loadData();
            }
        });

        //Code type selector
        (textJenis = findViewById(R.id.textJenis)).setOnFocusChangeListener((v, hasFocus) -> {
            // Opens the type picker when the field gains focus, which is what the first tap on the
            // unfocused field does; the click listener below covers later taps while it already
            // has focus. The keyboard is hidden first because the field only acts as a trigger for
            // this dialog.
            if (hasFocus){

                //Hilangkan keyboard
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                Dialog listDialog = new Dialog(QrDataActivity.this);
                listDialog.setContentView(R.layout.dialog_list);
                listDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                listDialog.setTitle("Select Type");
                listDialog.setCancelable(true);

                LinearLayout layoutList = listDialog.findViewById(R.id.layoutList);
                // The layout's list container is cleared so only the entries built below are
                // shown: ALL TYPE first, then one per known type.
                layoutList.removeAllViews();

                TextView alltipe = new TextView(QrDataActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                alltipe.setLayoutParams(layoutParams);
                alltipe.setPadding(0,20,0,20);
                alltipe.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
                alltipe.setText("ALL TYPE");
                alltipe.setGravity(Gravity.CENTER);
                alltipe.setOnClickListener(view -> {
                    DatabaseManager dm = new DatabaseManager(QrDataActivity.this);
                    // Each file keeps one TFileTipeKode row: the first choice inserts it and later
                    // choices update it. ALL TYPE is saved as the text "null", which the lookup at
                    // the end of onCreate maps back to JENISKODE = null.
                    if (dm.ambilBaris(TFileTipeKode.TABLE,TFileTipeKode.ROWS,TFileTipeKode.FILE+"='"+Session.idfileaktif+"'").isEmpty()){
                        dm.insertRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.FILE,TFileTipeKode.TIPE},new String[]{Session.idfileaktif,"null"});
                    }else {
                        dm.updateRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.TIPE},new String[]{"null"},TFileTipeKode.FILE+"='"+Session.idfileaktif+"'");
                    }
                    dm.close();

                    JENISKODE = null;
                    textJenis.setText("ALL TYPE");
                    listDialog.dismiss();
                });
                layoutList.addView(alltipe);

                for (int i=0; i<listTipe.size();i++){
                    // Entries equal to "null" in any case are left out, so ALL TYPE stays the only
                    // way to clear the filter.
                    if (!listTipe.get(i).equalsIgnoreCase("null")){
                        TextView menu = new TextView(QrDataActivity.this);
                        menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        menu.setPadding(0,20,0,20);
                        menu.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
                        menu.setText(listTipe.get(i));
                        menu.setGravity(Gravity.CENTER);

                        // The click handler indexes listTipe again when tapped, so the lambda
                        // needs an effectively final copy of i.
                        int finalI = i;
                        menu.setOnClickListener(view -> {
                            DatabaseManager d = new DatabaseManager(QrDataActivity.this);

                            // Same insert-or-update rule as ALL TYPE, but storing the chosen type
                            // name, which then also becomes JENISKODE for the next scan.
                            if (d.ambilBaris(TFileTipeKode.TABLE,TFileTipeKode.ROWS,TFileTipeKode.FILE+"='"+Session.idfileaktif+"'").isEmpty()){
                                d.insertRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.FILE,TFileTipeKode.TIPE},new String[]{Session.idfileaktif,listTipe.get(finalI)});
                            }else {
                                d.updateRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.TIPE},new String[]{listTipe.get(finalI)},TFileTipeKode.FILE+"='"+Session.idfileaktif+"'");
                            }
                            d.close();
                            JENISKODE = listTipe.get(finalI);
                            textJenis.setText(JENISKODE);

                            listDialog.dismiss();
                        });

                        layoutList.addView(menu);
                    }
                }

                listDialog.show();
            }
        });

        // Builds the same picker as the focus listener, for taps while the field already has
        // focus; a change to the picker has to be made in both places to keep them alike.
        textJenis.setOnClickListener(v -> {
            //Hilangkan keyboard
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

            Dialog listDialog = new Dialog(QrDataActivity.this);
            listDialog.setContentView(R.layout.dialog_list);
            listDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            listDialog.setTitle("Select Type");
            listDialog.setCancelable(true);

            LinearLayout layoutList = listDialog.findViewById(R.id.layoutList);
            layoutList.removeAllViews();

            TextView alltipe = new TextView(QrDataActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            alltipe.setLayoutParams(layoutParams);
            alltipe.setPadding(0,20,0,20);
            alltipe.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
            alltipe.setText("ALL TYPE");
            alltipe.setGravity(Gravity.CENTER);
            alltipe.setOnClickListener(view -> {
                DatabaseManager dm = new DatabaseManager(QrDataActivity.this);
                if (dm.ambilBaris(TFileTipeKode.TABLE,TFileTipeKode.ROWS,TFileTipeKode.FILE+"='"+Session.idfileaktif+"'").isEmpty()){
                    dm.insertRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.FILE,TFileTipeKode.TIPE},new String[]{Session.idfileaktif,"null"});
                }else {
                    dm.updateRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.TIPE},new String[]{"null"},TFileTipeKode.FILE+"='"+Session.idfileaktif+"'");
                }
                dm.close();

                JENISKODE = null;
                textJenis.setText("ALL TYPE");
                listDialog.dismiss();
            });
            layoutList.addView(alltipe);

            for (int i=0; i<listTipe.size();i++){
                if (!listTipe.get(i).equalsIgnoreCase("null")){
                    TextView menu = new TextView(QrDataActivity.this);
                    menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    menu.setPadding(0,20,0,20);
                    menu.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
                    menu.setText(listTipe.get(i));
                    menu.setGravity(Gravity.CENTER);

                    int finalI = i;
                    menu.setOnClickListener(view -> {
                        DatabaseManager d = new DatabaseManager(QrDataActivity.this);
                        if (d.ambilBaris(TFileTipeKode.TABLE,TFileTipeKode.ROWS,TFileTipeKode.FILE+"='"+Session.idfileaktif+"'").isEmpty()){
                            d.insertRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.FILE,TFileTipeKode.TIPE},new String[]{Session.idfileaktif,listTipe.get(finalI)});
                        }else {
                            d.updateRow(TFileTipeKode.TABLE,new String[]{TFileTipeKode.TIPE},new String[]{listTipe.get(finalI)},TFileTipeKode.FILE+"='"+Session.idfileaktif+"'");
                        }
                        d.close();
                        JENISKODE = listTipe.get(finalI);
                        textJenis.setText(JENISKODE);

                        listDialog.dismiss();
                    });

                    layoutList.addView(menu);
                }
            }

            listDialog.show();
        });

        //Button Tambah
        (btnTambah = findViewById(R.id.btnTambah)).setOnClickListener(view -> {

            // Closes the floating menu without animation before the scanner or dialog opens over
            // it.
            materialDesignFAM.close(false);

            // Request code 100 is matched in onRequestPermissionsResult, which starts this same
            // scan once the camera is granted; until then this tap only asks for the permission.
            if (ContextCompat.checkSelfPermission(QrDataActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(QrDataActivity.this,new String[]{android.Manifest.permission.CAMERA},100);
            }else {
                // Scan settings repeated at every scan start in this class: the camera index comes
                // from Konfig.SETTING_CAMERA (default "0", read with Integer.parseInt, so a
                // non-numeric value throws), the library beep is off because this class plays its
                // own configured sounds, and QrScannerActivity is the capture screen. The result
                // comes back in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Scan a code");
                integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
                integrator.setBeepEnabled(false);
                integrator.setBarcodeImageEnabled(true);
                integrator.setCaptureActivity(QrScannerActivity.class);
                integrator.setDesiredBarcodeFormats(JENISKODE);
                integrator.initiateScan();

            }

        });

        (btnTulis = findViewById(R.id.btnTulis)).setOnClickListener(view -> {

            materialDesignFAM.close(false);

            final Dialog dialog = new Dialog(QrDataActivity.this);
            dialog.setContentView(R.layout.dialog_create);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setTitle("Write code");

            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            Button btnOk = dialog.findViewById(R.id.btnOk);

            EditText editText = dialog.findViewById(R.id.textNama);

            btnOk.setOnClickListener(view1 -> {
                String keyWrite = editText.getText().toString();
                // Only a completely empty field is refused; text made of spaces passes and is
                // stored as typed.
                if (keyWrite.equals("")){
                    Toast.makeText(QrDataActivity.this,"Insert code",Toast.LENGTH_SHORT).show();
                    editText.requestFocus();
                }else {
                    DatabaseManager dm = new DatabaseManager(QrDataActivity.this);
                    // With duplicates off ("0"), an existing row in this file with exactly this
                    // text blocks the insert. Doubling single quotes keeps a code such as O'Neil
                    // from ending the SQL string early. The dialog stays open so the text can be
                    // changed.
                    if (Session.allowduplicate.equalsIgnoreCase("0") && !dm.ambilBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.TEXT+"='"+keyWrite.replace("'","''")+"' AND "+TNewBarkode.FILE+"='"+Session.idfileaktif+"'").isEmpty()){
                        Toast.makeText(QrDataActivity.this,"Code Already Exists",Toast.LENGTH_SHORT).show();
                        dm.close();
                        return;
                    }
                    // Typed codes are always stored with type QR_CODE and the current time from
                    // Waktu, so generateImageCode later draws them as 400x400 QR images.
                    boolean insert = dm.insertRow(TNewBarkode.TABLE
                            ,new String[]{TNewBarkode.TANGGAL, TNewBarkode.TEXT, TNewBarkode.TIPE, TNewBarkode.FILE}
                            , new String[]{new Waktu().getTanggalJam(), keyWrite,"QR_CODE", Session.idfileaktif});
                    // A failed insert leaves the dialog open for another try; the list is reloaded
                    // either way.
                    if (insert) {
                        Toast.makeText(QrDataActivity.this, "Success create code", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(QrDataActivity.this, "Ups, failed to create code", Toast.LENGTH_SHORT).show();
                    }
                    dm.close();
                    loadData();
                }
            });

            btnCancel.setOnClickListener(view1 -> dialog.dismiss());

            dialog.show();

        });

        //List View Data
        (listView = findViewById(R.id.listView)).setOnItemClickListener((adapterView, view, i, l) -> {
            // Values are read back from the row's TextViews, which SimpleAdapter filled from the
            // keys id, tanggal, kode and tipe in loadData, so those keys and view ids must stay in
            // step.
            String id = ((TextView)view.findViewById(R.id.textId)).getText().toString();
            String tanggal = ((TextView)view.findViewById(R.id.textTanggal)).getText().toString();
            String kode = ((TextView)view.findViewById(R.id.textKode)).getText().toString();
            String tipe = ((TextView)view.findViewById(R.id.textTipe)).getText().toString();

            // QrResultCodeActivity receives the row as four string extras named id, kode, tipe and
            // tanggal.
            Intent intent = new Intent(this, QrResultCodeActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("kode",kode);
            intent.putExtra("tipe",tipe);
            intent.putExtra("tanggal",tanggal);
            startActivity(intent);
        });

        // Returning true consumes the long press so the item click does not also open the detail
        // screen. The delete matches the row's TNewBarkode.ID, so only that one row goes, even
        // when other rows share its text.
        listView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            String id = ((TextView)view.findViewById(R.id.textId)).getText().toString();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(QrDataActivity.this);
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.setMessage("Delete this code?");
            alertDialog.setPositiveButton("Yes", (dialog, which) -> {
                DatabaseManager dm = new DatabaseManager(QrDataActivity.this);
                dm.deleteRow(TNewBarkode.TABLE,TNewBarkode.ID+"='"+id+"'");
                dm.close();
                dialog.dismiss();
                loadData();
            });
            alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            alertDialog.setCancelable(false);
            AlertDialog dialog = alertDialog.create();
            // Window features have to be requested before the dialog's content is installed, which
            // is why this comes before show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return true;
        });

        //BUTTON EXPORT
        (btnExport = findViewById(R.id.btnExport)).setOnClickListener(view -> export());

        //BUTTON GENERATE IMAGES
        findViewById(R.id.btnGenerate).setOnClickListener(view -> generateImage());

        // Restores the type filter saved for this file. No row, or a saved "null", means all
        // formats; only a real type is copied into JENISKODE and shown in the field.
        DatabaseManager dm = new DatabaseManager(this);
        ArrayList<Object> tipeFile = dm.ambilBaris(TFileTipeKode.TABLE,TFileTipeKode.ROWS,TFileTipeKode.FILE+"='"+Session.idfileaktif+"'");
        dm.close();

        if (tipeFile.isEmpty()){
            JENISKODE = null;
        }else {
            if (tipeFile.get(TFileTipeKode.I_TIPE).toString().equalsIgnoreCase("null")){
                JENISKODE = null;
            }else {
                JENISKODE = tipeFile.get(TFileTipeKode.I_TIPE).toString();
                textJenis.setText(JENISKODE);
            }
        }

        // The banner is requested in every case but only made visible when Session.isPro is false.
        // The rewarded ad load starts here, and export and generateImage only offer an ad once
        // that load has finished.
        MobileAds.initialize(this, initializationStatus -> {});
        (adView = findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        adView.setVisibility(View.GONE);
        if (!Session.isPro){
            adView.setVisibility(View.VISIBLE);
        }
        initRewardAds();

        // When the session's autoscan flag is "1" a scan starts as soon as the screen is created.
        // It has to come after the type lookup above so the scan uses the restored JENISKODE.
        if (Session.autoscan.equalsIgnoreCase("1")){
            IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
            integrator.setOrientationLocked(false);
            integrator.setPrompt("Scan a code");
            integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
            integrator.setBeepEnabled(false);
            integrator.setBarcodeImageEnabled(true);
            integrator.setCaptureActivity(QrScannerActivity.class);
            integrator.setDesiredBarcodeFormats(JENISKODE);
            integrator.initiateScan();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==100){
            // An empty grantResults array, which Android passes when the request is interrupted,
            // is handled as a denial and only shows the toast.
            if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Scan a code");
                integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
                integrator.setBeepEnabled(false);
                integrator.setBarcodeImageEnabled(true);
                integrator.setCaptureActivity(QrScannerActivity.class);
                integrator.setDesiredBarcodeFormats(JENISKODE);
                integrator.initiateScan();
            }else Toast.makeText(QrDataActivity.this,"Allow app to access camera",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed load is not retried at once; the next export or image request without an ad
     * starts another. mRewardedAd stays null until a load succeeds.
     */
    private void initRewardAds(){
        // Each call starts a fresh load with the unit id from resources. The callbacks run later,
        // so mRewardedAd can still be null right after this returns.
        RewardedAd.load(this, getString(R.string.reward_ad_unit_id),new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                System.out.println("RewardAds "+loadAdError.getMessage());
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                System.out.println("RewardAds OK");
                mRewardedAd = rewardedAd;
                // A rewarded ad can be shown only once, so after it is dismissed the reference is
                // cleared and another load is started for the next request.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        System.out.println("RewardAds shown");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        System.out.println("RewardAds fail "+adError.getMessage());
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        System.out.println("RewardAds dismis");
                        mRewardedAd = null;
                        initRewardAds();
                    }
                });
            }
        });
    }

    /**
     * show returns without waiting for the ad and the reward listener is empty, so the chosen
     * action runs straight after the ad is asked to show, whether or not a reward is earned. With
     * no loaded ad the action still runs and a new load begins.
     */
    private void showRewardAds(){
        if (mRewardedAd !=null){
            mRewardedAd.show(QrDataActivity.this, rewardItem -> {

            });
            if(SHOWMODE==SHOWMODEGENERATE){
                generateImageCode();
            }else {
                lanjutexport();
            }

        }else {
            if (SHOWMODE==SHOWMODEGENERATE){
                generateImageCode();
            }else {
                lanjutexport();
            }
            initRewardAds();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Session.image_kode carries a code handed over from elsewhere. null shows "Invalid" and
        // resets all three fields to ""; a non-empty value is stored through simpankode, which
        // also reloads the list, and is then cleared so the next onStart does not store it again;
        // "" just reloads the list.
        if (Session.image_kode == null){
            Toast.makeText(QrDataActivity.this,"Invalid",Toast.LENGTH_SHORT).show();
            Session.image_kode = "";
            Session.image_tipe ="";
            Session.image_tanggal="";
        }else if (!Session.image_kode.equalsIgnoreCase("")){
            simpankode(Session.image_kode,Session.image_tipe,Session.image_tanggal);
            Session.image_kode="";
            Session.image_tipe ="";
            Session.image_tanggal="";
        }else {
            loadData();
        }
    }

    private void generateImageCode(){
        DatabaseManager d = new DatabaseManager(this);
        // Reads every row of the active file with the same query form loadData uses when totals
        // are shown, passing TEXT before the TANGGAL DESC ordering.
        ArrayList<ArrayList<Object>> allbarcode = d.ambilSemuaBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.FILE+"='"+Session.idfileaktif+"'",TNewBarkode.TEXT,TNewBarkode.TANGGAL+" DESC",null);
        d.close();
        for (int i=0;i<allbarcode.size();i++){
            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap b = null;
                // Rows saved without a type (older screens) are drawn as QR_CODE, as loadData shows them.
                if (allbarcode.get(i).get(TNewBarkode.I_TIPE)==null) allbarcode.get(i).set(TNewBarkode.I_TIPE,"QR_CODE");
                // QR_CODE and DATA_MATRIX get a 400x400 bitmap and every other format 400x200.
                // BarcodeFormat.valueOf throws for a name that is not a ZXing format, and the
                // empty catch then skips that row, as it does for any encoder error such as text a
                // linear format can't hold.
                if (allbarcode.get(i).get(TNewBarkode.I_TIPE).toString().equalsIgnoreCase("QR_CODE") || allbarcode.get(i).get(TNewBarkode.I_TIPE).toString().equalsIgnoreCase("DATA_MATRIX")){
                    b = barcodeEncoder.encodeBitmap(allbarcode.get(i).get(TNewBarkode.I_TEXT).toString(), BarcodeFormat.valueOf(allbarcode.get(i).get(TNewBarkode.I_TIPE).toString()),400,400);
                }else {
                    b = barcodeEncoder.encodeBitmap(allbarcode.get(i).get(TNewBarkode.I_TEXT).toString(), BarcodeFormat.valueOf(allbarcode.get(i).get(TNewBarkode.I_TIPE).toString()),400,200);
                }
                // The file name is taken from the code text, so rows with the same text write the
                // same file and the later one in this loop replaces the earlier one.
                storeImage(b,allbarcode.get(i).get(TNewBarkode.I_TEXT).toString());
            }catch (Exception e){}
        }

        // The dialog appears after the loop whether or not some rows were skipped; the path shown
        // is the folder storeImage writes to.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(QrDataActivity.this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setMessage("Images has been created.\n\nLocation:\n"+ GeneralFunction.getLokasiData()+"Generate/"+Session.fileaktif.replace(" ","_")+"/");
        alertDialog.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        AlertDialog dialog = alertDialog.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Pro users get the images straight away. Others see an ad prompt only if an ad has loaded;
     * otherwise the images are made at once and another ad load starts.
     */
    private void generateImage(){
        if (Session.isPro){
            generateImageCode();
        }else {
            if (mRewardedAd != null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(QrDataActivity.this);
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setMessage("The app will show ads for generate images");
                alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                    SHOWMODE = SHOWMODEGENERATE;
                    showRewardAds();
                    dialog.dismiss();
                });
                alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                alertDialog.setCancelable(false);
                AlertDialog dialog = alertDialog.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            } else {
                generateImageCode();
                initRewardAds();
            }
        }
    }

    /**
     * Same gate as generateImage: pro goes straight to the save dialog, otherwise an ad is offered
     * when one is loaded, else the dialog opens at once and a new ad load starts.
     */
    private void export(){
        if (Session.isPro){
            lanjutexport();
        }else {
            if (mRewardedAd !=null){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(QrDataActivity.this);
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setMessage("The app will show ads for exporting");
                alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                    SHOWMODE= SHOWMODEEXPORT;
                    showRewardAds();
                    dialog.dismiss();
                });
                alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                alertDialog.setCancelable(false);
                AlertDialog dialog = alertDialog.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }else {
                lanjutexport();
                initRewardAds();
            }

        }
    }

    private void lanjutexport(){
        // Default export name, with spaces turned into underscores; for a file called "My Stock"
        // this gives "My_Stock".
        String nama = Session.fileaktif.replace(" ","_");
        final Dialog dialog = new Dialog(QrDataActivity.this);
        dialog.setContentView(R.layout.dialog_export);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle("Save as");

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        EditText editText = dialog.findViewById(R.id.textNama);
        editText.setHint(nama);

        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        // The checkbox starts from Konfig.SETTING_SHOW_TOTAL, but the user's choice applies only
        // to this export and is not written back.
        if (new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SHOW_TOTAL,"0").equalsIgnoreCase("1")){
            checkBox.setChecked(true);
        }
        btnOk.setOnClickListener(view -> {

            String namafile = editText.getText().toString();
            boolean total = checkBox.isChecked();

            // ".xls" is always appended, so an empty field gives "My_Stock.xls" from the hint and
            // a typed "Stock.xls" becomes "Stock.xls.xls".
            if (namafile.equals("")){
                exportExcel(nama+".xls",total);
            }else {
                exportExcel(namafile+".xls",total);
            }

            dialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Rebuilds the list and listTipe from the database on every call, then replaces the adapter.
     * It runs after every edit to the search box, every insert or delete, and from onStart, and
     * simpankode calls it before restarting the scanner.
     */
    private void loadData(){
        listTipe = new ArrayList<>();
        List<HashMap<String, String>> listData = new ArrayList<>();
        DatabaseManager d = new DatabaseManager(this);
        // This result is used only for its size, so the subtitle counts every row of the file
        // regardless of the search text or the totals setting.
        ArrayList<ArrayList<Object>> semuaBaris = d.ambilSemuaBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.FILE+"='"+Session.idfileaktif+"'",TNewBarkode.TANGGAL+" DESC",null);


        Objects.requireNonNull(getSupportActionBar()).setSubtitle(semuaBaris.size()+" data");

        ArrayList<ArrayList<Object>> allbarcode = null;

        // With totals switched on, the query also passes TEXT, the same form used by
        // generateImageCode and by exportExcel when totals are ticked.
        if (new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SHOW_TOTAL,"0").equalsIgnoreCase("1")){
            allbarcode = d.ambilSemuaBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.FILE+"='"+Session.idfileaktif+"'",TNewBarkode.TEXT,TNewBarkode.TANGGAL+" DESC",null);
        }else {
            allbarcode = d.ambilSemuaBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.FILE+"='"+Session.idfileaktif+"'",TNewBarkode.TANGGAL+" DESC",null);
        }

        for (int i=0; i<allbarcode.size(); i++){
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id",allbarcode.get(i).get(TNewBarkode.I_ID).toString());
            hashMap.put("tanggal",allbarcode.get(i).get(TNewBarkode.I_TANGGAL).toString());
            // A null code text is shown as "", and a null type is shown as QR_CODE below. The
            // QR_CODE default also goes into listTipe, and generateImageCode draws such rows the same.
            String kd = allbarcode.get(i).get(TNewBarkode.I_TEXT) == null ? "" : allbarcode.get(i).get(TNewBarkode.I_TEXT).toString();
            hashMap.put("kode",kd);
            String tipe="QR_CODE";
            if (allbarcode.get(i).get(TNewBarkode.I_TIPE)!=null){
                tipe = allbarcode.get(i).get(TNewBarkode.I_TIPE).toString();
            }

            hashMap.put("tipe",tipe);

            hashMap.put("file",allbarcode.get(i).get(TNewBarkode.I_FILE).toString());

            // Each row costs one more query counting all rows of the file with the same text. If
            // "ABC" was stored three times, every shown row for "ABC" gets "3 data"; quotes in the
            // text are doubled as in the duplicate checks.
            if (new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SHOW_TOTAL,"0").equalsIgnoreCase("1")){
                ArrayList<ArrayList<Object>> kodeSama = d.ambilSemuaBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.FILE+"='"+Session.idfileaktif+"' AND "+TNewBarkode.TEXT+"='"+allbarcode.get(i).get(TNewBarkode.I_TEXT).toString().replace("'","''")+"'",TNewBarkode.TANGGAL,null);
                hashMap.put("jumlah",kodeSama.size()+" data");
            }else {
                hashMap.put("jumlah","");
            }

            // listTipe keeps each distinct type once, in the order first seen. The check is a
            // linear scan over the list built so far. Rows without a type count as QR_CODE.
            if (listTipe.isEmpty()){
                listTipe.add(tipe);
            }else {
                boolean baru = true;
                for (int ii=0;ii<listTipe.size();ii++){
                    if (tipe.equals(listTipe.get(ii))){
                        baru = false;
                    }
                }
                if (baru)listTipe.add(tipe);
            }

            // Empty search shows every row; otherwise a row is kept when its text contains the
            // search text, ignoring case, so "ab" matches "XABY". listTipe was filled before this
            // filter, so the picker still lists types of rows hidden by the search.
            if (textSearch.getText().toString().equalsIgnoreCase("") || allbarcode.get(i).get(TNewBarkode.I_TEXT).toString().toLowerCase().contains(textSearch.getText().toString().toLowerCase())){
                listData.add(hashMap);
            }
        }
        d.close();

        // The keys and view ids pair up by position, so "id" fills R.id.textId and so on; the item
        // click listeners read these views back.
        SimpleAdapter mAdapter = new SimpleAdapter(QrDataActivity.this, listData, R.layout.list_barcode,
                new String[] { "id", "tanggal", "kode", "tipe", "file", "jumlah" },
                new int[] { R.id.textId, R.id.textTanggal, R.id.textKode, R.id.textTipe, R.id.textFile, R.id.textJumlah });

        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that do not belong to the integrator,
        // and then only super runs.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if (result!=null){
            // Contents are null when the scan screen returned without a code, for example when it
            // was cancelled; that path plays the failure sound and shows a toast.
            if(result.getContents()!=null){
                String kode = result.getContents();
                String tipe = result.getFormatName();
                String tanggal = new Waktu().getTanggalJam();
                System.out.println("KODE "+kode+" TIPE "+tipe);

                //Sound Success
                String sound = new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_SUCCESS,"NONE");
                // Sound is skipped when the setting is empty or "NONE". MediaPlayer.create returns
                // null when it cannot open the sound, and the resulting exception is caught here,
                // where the setting is reset to the entry at index 1 of the success list.
                if (!sound.equalsIgnoreCase("") && !sound.equalsIgnoreCase("NONE")){
                    try {
                        MediaPlayer mediaPlayer = MediaPlayer.create(QrDataActivity.this, new ListSound().getSukses(sound));
                        // Each player releases itself when playback ends, since no reference to it
                        // is kept.
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                    }catch (Exception e){
                        new Konfigurasi().setConfig(QrDataActivity.this, Konfig.SETTING_SOUND_SUCCESS,new ListSound().getListSukses().get(1));
                    }
                }

                // The scanned text, its format name and the time just taken are stored; simpankode
                // then decides about duplicates and rescanning.
                simpankode(kode,tipe,tanggal);
            }else {

                //Sound Failed
                String sound = new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_FAILED,"NONE");
                if (!sound.equalsIgnoreCase("") && !sound.equalsIgnoreCase("NONE")){
                    try {
                        MediaPlayer mediaPlayer = MediaPlayer.create(QrDataActivity.this, new ListSound().getGagal(sound));
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                    }catch (Exception e){
                        new Konfigurasi().setConfig(QrDataActivity.this, Konfig.SETTING_SOUND_FAILED,new ListSound().getListGagal().get(1));
                    }
                }

                Toast.makeText(QrDataActivity.this,"Failed to add code",Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores one code for the active file and reports the outcome through Session.sukses. Both
     * outcomes lead back to the scanner, so a session keeps scanning until the user leaves the
     * capture screen: success by toast, failure through a dialog whose Ok restarts the scan.
     */
    private void simpankode(String kode,String tipe,String tanggal){
        boolean simpan = true;
        DatabaseManager d = new DatabaseManager(QrDataActivity.this);
        // Same duplicate rule as the write dialog: with duplicates off, any existing row in this
        // file with exactly this text counts as a failure and nothing is inserted.
        if (Session.allowduplicate.equals("0") && !d.ambilBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.TEXT+"='"+kode.replace("'","''")+"' AND "+TNewBarkode.FILE+"='"+Session.idfileaktif+"'").isEmpty()){
            Session.sukses = "Code already exists\n"+kode;
            simpan = false;
        }else {
            boolean insert = d.insertRow(TNewBarkode.TABLE
                    ,new String[]{TNewBarkode.TANGGAL, TNewBarkode.TEXT, TNewBarkode.TIPE, TNewBarkode.FILE}
                    , new String[]{tanggal,kode,tipe, Session.idfileaktif});
            if (insert){
                Session.sukses = "Success add code\n"+kode;
                simpan = true;
            }else {
                Session.sukses="Failed to add code\n"+kode;
                simpan = false;
            }
        }
        d.close();

        // Reloading before the scanner restarts keeps the list current behind the capture screen.
        loadData();

        if (simpan){

            // SETTING_DELAY is read as whole seconds: 0 or less rescans at once, and "2" waits 2 *
            // 1000 = 2000 ms. overridePendingTransition(0, 0) removes the animation so the rescan
            // looks continuous.
            if (Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this,Konfig.SETTING_DELAY,"0"))<=0){
                IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Scan a code");
                integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
                integrator.setBeepEnabled(false);
                integrator.setBarcodeImageEnabled(true);
                integrator.setCaptureActivity(QrScannerActivity.class);
                integrator.setDesiredBarcodeFormats(JENISKODE);
                integrator.initiateScan();
                overridePendingTransition(0, 0);
            }else {
                // new Handler() binds to this thread's looper, so the delayed scan starts on the
                // main thread once the delay ends.
                new Handler().postDelayed(() -> {
                    IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
                    integrator.setOrientationLocked(false);
                    integrator.setPrompt("Scan a code");
                    integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
                    integrator.setBeepEnabled(false);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.setCaptureActivity(QrScannerActivity.class);
                    integrator.setDesiredBarcodeFormats(JENISKODE);
                    integrator.initiateScan();
                    overridePendingTransition(0, 0);
                }, Long.parseLong(new Konfigurasi().getConfig(QrDataActivity.this,Konfig.SETTING_DELAY,"0"))*1000);
            }

            // Session.sukses is cleared only on this path; on failure it still holds the message
            // after the dialog.
            Toast.makeText(QrDataActivity.this,Session.sukses,Toast.LENGTH_SHORT).show();
            Session.sukses="";

            //Sound Success
            if (!new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_SUCCESS,"NONE").equals("NONE") && new ListSound().getSukses(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_SUCCESS,"NONE"))!=-1){
                MediaPlayer mediaPlayer = MediaPlayer.create(QrDataActivity.this,new ListSound().getSukses(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_SUCCESS,"NONE")));
                mediaPlayer.setVolume(1,1);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }

        }else {
            // The dialog can't be cancelled, so the only way on is Ok, which restarts scanning
            // with the same delay rule as a success.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(QrDataActivity.this);
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.setTitle("Failed");
            alertDialog.setMessage(Session.sukses);
            alertDialog.setPositiveButton("Ok", (dialog, which) -> {

                if (Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this,Konfig.SETTING_DELAY,"0"))<=0){
                    IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
                    integrator.setOrientationLocked(false);
                    integrator.setPrompt("Scan a code");
                    integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
                    integrator.setBeepEnabled(false);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.setCaptureActivity(QrScannerActivity.class);
                    integrator.setDesiredBarcodeFormats(JENISKODE);
                    integrator.initiateScan();
                    overridePendingTransition(0, 0);
                }else {
                    new Handler().postDelayed(() -> {
                        IntentIntegrator integrator = new IntentIntegrator(QrDataActivity.this);
                        integrator.setOrientationLocked(false);
                        integrator.setPrompt("Scan a code");
                        integrator.setCameraId(Integer.parseInt(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_CAMERA,"0")));
                        integrator.setBeepEnabled(false);
                        integrator.setBarcodeImageEnabled(true);
                        integrator.setCaptureActivity(QrScannerActivity.class);
                        integrator.setDesiredBarcodeFormats(JENISKODE);
                        integrator.initiateScan();
                        overridePendingTransition(0, 0);
                    }, Long.parseLong(new Konfigurasi().getConfig(QrDataActivity.this,Konfig.SETTING_DELAY,"0"))*1000);
                }
                dialog.dismiss();
            });
            alertDialog.setCancelable(false);
            AlertDialog dialog = alertDialog.create();
            dialog.show();

            //Sound Failed
            if (!new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_FAILED,"NONE").equals("NONE") && new ListSound().getGagal(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_FAILED,"NONE"))!=-1){
                MediaPlayer mediaPlayer = MediaPlayer.create(QrDataActivity.this,new ListSound().getGagal(new Konfigurasi().getConfig(QrDataActivity.this, Konfig.SETTING_SOUND_FAILED,"NONE")));
                mediaPlayer.setVolume(1,1);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        }
    }

    private void exportExcel(String namafile,boolean total){
        DatabaseManager dm = new DatabaseManager(this);
        ArrayList<ArrayList<Object>> allbarcode;
        // With totals the query passes TEXT like loadData's totals query; both forms order by
        // TANGGAL without DESC, unlike the list on screen.
        if (total) {
            allbarcode = dm.ambilSemuaBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.FILE + "='" + Session.idfileaktif + "'", TNewBarkode.TEXT, TNewBarkode.TANGGAL, null);
        }else {
            allbarcode = dm.ambilSemuaBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.FILE + "='" + Session.idfileaktif + "'", TNewBarkode.TANGGAL, null);
        }
        dm.close();

        String lokasi = GeneralFunction.getLokasiData();

        File folder = new File(lokasi);
        if (!folder.exists()){
            // The data folder is created on demand; the workbook is written inside it under the
            // chosen name.
            folder.mkdirs();
        }

        //Cek Free Space
        File free = new File(getApplicationContext().getFilesDir().getAbsoluteFile().toString());
        // getFreeSpace returns bytes, and dividing by 1048576 gives whole MiB rounded down, so
        // 5,000,000 bytes becomes 4 and the export is refused. The space is measured on the app's
        // internal files directory, not on the export folder.
        long freeSize = free.getFreeSpace()/1048576;

        if (freeSize < 5){
            Toast.makeText(QrDataActivity.this,"Not enough space",Toast.LENGTH_SHORT).show();
        }else {
            File fileExcel = new File(folder, namafile);

            WorkbookSettings wbSettings = new WorkbookSettings();
            // The workbook locale is fixed to English instead of following the device.
            wbSettings.setLocale(new Locale("en", "EN"));
            WritableWorkbook workbook;
            try {
                workbook = Workbook.createWorkbook(fileExcel, wbSettings);
                // Row 0 holds the headers TIME and CODE, plus QTY as a third column only when
                // totals are on.
                WritableSheet sheet = workbook.createSheet("Barcode", 0);
                try {
                    int x = 0;

                    sheet.addCell(new Label(x, 0, "TIME"));
                    x++;
                    sheet.addCell(new Label(x, 0, "CODE"));
                    x++;
                    if (total) {sheet.addCell(new Label(x,0,"QTY")); x=x+1;}

                    int baris = 1;

                    // Data rows start at 1 under the header, so the row for allbarcode index i
                    // lands on sheet row i + 1.
                    for (int i = 0; i < allbarcode.size(); i++) {
                        x = 0;

                        sheet.addCell(new Label(x, baris, allbarcode.get(i).get(TNewBarkode.I_TANGGAL).toString()));
                        x++;
                        // A null code text is written as an empty cell.
                        sheet.addCell(new Label(x, baris, allbarcode.get(i).get(TNewBarkode.I_TEXT) == null ? "" : allbarcode.get(i).get(TNewBarkode.I_TEXT).toString()));
                        x++;
                        if (total){
                            // A new DatabaseManager is opened for each count because dm was
                            // already closed; it counts every row of the file with the same text,
                            // so "ABC" stored three times shows 3.
                            DatabaseManager d = new DatabaseManager(QrDataActivity.this);
                            ArrayList<ArrayList<Object>> kodeSama = d.ambilSemuaBaris(TNewBarkode.TABLE,TNewBarkode.ROWS,TNewBarkode.FILE+"='"+Session.idfileaktif+"' AND "+TNewBarkode.TEXT+"='"+allbarcode.get(i).get(TNewBarkode.I_TEXT).toString().replace("'","''")+"'",TNewBarkode.TANGGAL,null);
                            d.close();

                            sheet.addCell(new Label(x,baris,kodeSama.size()+""));
                            x++;
                        }

                        baris = baris + 1;
                    }

                } catch (WriteException e) {
                    e.printStackTrace();
                }
                // A WriteException while adding cells only stops filling the sheet; the workbook
                // is still written and closed with whatever cells were added.
                workbook.write();
                try {
                    workbook.close();

                    // The result dialog appears only after close succeeds. An IOException from
                    // creating or writing the workbook is only printed, and the user sees no
                    // message.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(QrDataActivity.this);
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialog.setTitle("Success");
                    alertDialog.setMessage("Success export to excel.\nLocation: " + lokasi + namafile);
                    alertDialog.setPositiveButton("Open", (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // getUriForFile throws IllegalArgumentException if no FileProvider with
                        // this authority covers the export folder, so the authority string must
                        // match the app's provider.
                        Uri path = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".DocumentScannerFileProvider", fileExcel);
                        // The MIME type is looked up from the file's extension, which is always
                        // .xls here since lanjutexport appends it.
                        intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path.toString())));

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The read grant lets the receiving app open the content URI without
                        // storage access of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // resolveActivity returns null when no installed app handles this type,
                        // and then only a toast is shown.
                        if (intent.resolveActivity(getPackageManager()) != null)
                            startActivity(intent);
                        else
                            Toast.makeText(QrDataActivity.this, "There are no compatible app to open this file", Toast.LENGTH_SHORT).show();

                        dialog.dismiss();
                    });
                    alertDialog.setNegativeButton("Send", (dialog, which) -> {

                        Uri path = FileProvider.getUriForFile(QrDataActivity.this, getApplicationContext().getPackageName() + ".DocumentScannerFileProvider", fileExcel);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // A wildcard type lets the chooser offer every app that accepts a shared
                        // stream.
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM, path);
                        startActivity(Intent.createChooser(intent, "Send To"));
                        dialog.dismiss();
                    });
                    alertDialog.setNeutralButton("Close", (dialog, which) -> dialog.dismiss());
                    alertDialog.setCancelable(false);
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                } catch (
                        WriteException e) {
                    e.printStackTrace();
                }
            } catch (
                    IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void storeImage(Bitmap image,String text) {
        // Same folder that generateImageCode reports: the data location, then Generate, then the
        // file name with spaces turned into underscores.
        String lokasi = GeneralFunction.getLokasiData()+"Generate/"+Session.fileaktif.replace(" ","_")+"/";
        File folder = new File(lokasi);
        if (!folder.exists())folder.mkdirs();

        // Only ASCII letters and digits are kept, so "ABC-12/3 x" becomes "ABC123x". Two codes
        // that reduce to the same name write the same file, and the later one in the loop replaces
        // the earlier. A code with no letters or digits gives the bare name ".png".
        String namafile = text.replaceAll("[^A-Za-z0-9]","");
        // Names of 30 characters or more are cut to the first 30, so a 35-character code keeps
        // only its first 30 letters and digits.
        if (namafile.length()>=30){
            namafile = namafile.substring(0,30);
        }

        File pictureFile = new File(lokasi+namafile+".png");

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless and ignores the quality value, so 90 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // The stream is closed only when compress returns; a failure is printed and the code
            // simply gets no image.
            fos.close();
            System.out.println("KODE IMAGE OK");
        } catch (FileNotFoundException e) {
            System.out.println("File not found "+e.getMessage());
        } catch (IOException e) {
            System.out.println("Error accessing file "+e.getMessage());
        }
    }
}
