/*
 * Shows every TFile row as a list of files and lets the user open, rename or delete one. loadData
 * reads the rows and binds each id and name into the row's textId and textNama views, and the
 * click handlers read those same views back to learn which file was touched. A tap stores the
 * chosen file and its duplicate flag in Session before starting QrDataActivity. A long press opens
 * a dialog that leads to ubah or hapus, and both call loadData again after a change so the list
 * follows the database.
 */
package com.landenia.bwi.barcodescanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TBarkode;
import com.landenia.bwi.barcodescanner.database.TFile;
import com.landenia.bwi.barcodescanner.database.TFileDuplicate;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.landenia.bwi.barcodescanner.qrscanner.QrDataActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the rows of TFile as files. Tapping a row opens it in QrDataActivity, and a long press
 * offers Edit or Delete.
 */
public class OpenFileActivity extends AppCompatActivity {

    /**
     * Filled by loadData; the handlers set up in onCreate read file ids back from its row views.
     */
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Lifts all StrictMode thread checks, so the database calls made on the main thread in
        // this screen do not trigger StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        listView = findViewById(R.id.listView);
        // position and id are not used; the file is identified by the text bound into the tapped
        // row, so a row bound to id "3" and name "Stock" makes file "3" the active one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idfile = ((TextView)view.findViewById(R.id.textId)).getText().toString();
                String namafile = ((TextView)view.findViewById(R.id.textNama)).getText().toString();
                // The active file id, name and duplicate flag go into Session before QrDataActivity
                // is started, so they are set by the time it opens.
                Session.setIdfileaktif(idfile);
                Session.setFileaktif(namafile);

                DatabaseManager databaseManager = new DatabaseManager(OpenFileActivity.this);
                // The lookup is keyed on the file id as text, and the result is read as one flat
                // row at TFileDuplicate.getIndexDuplikat().
                ArrayList<Object> resultDuplikat = databaseManager.ambilBaris(TFileDuplicate.getTABLE(), TFileDuplicate.getROWS(),
                        TFileDuplicate.getFILE()+"='"+idfile+"'");
                // A file with no TFileDuplicate row is treated as not allowing duplicates ("0");
                // otherwise the stored flag is copied as text.
                if(resultDuplikat.isEmpty())
                    Session.setAllowduplicate("0");
                else
                    Session.setAllowduplicate(resultDuplikat.get(TFileDuplicate.getIndexDuplikat()).toString());
                databaseManager.close();

                Intent intent = new Intent(OpenFileActivity.this, QrDataActivity.class);
                intent.putExtra("cari","");
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept final so the Edit and Delete button listeners below can use it after this
                // method returns.
                final String idfile = ((TextView)view.findViewById(R.id.textId)).getText().toString();

                AlertDialog.Builder ad = new AlertDialog.Builder(OpenFileActivity.this);
                ad.setIcon(android.R.drawable.ic_dialog_info);
                ad.setMessage("Select action");
                ad.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ubah(idfile);
                        dialog.dismiss();
                    }
                });
                ad.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        hapus(idfile);
                        dialog.dismiss();
                    }
                });
                ad.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                // Back and touches outside do not close the dialog, so one of the three buttons
                // must be pressed.
                ad.setCancelable(false);
                AlertDialog alertDialog = ad.create();
                // Drops the title bar; the request is made before show(), while the dialog window
                // is still being built.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
                // Returning true consumes the long press, so the plain item click above does not
                // also fire and open the file.
                return true;
            }
        });

        // Loaded once here; edits and deletes call loadData again themselves.
        loadData();

        // The ad is loaded in every case; Session.isPro only decides its visibility, hiding it
        // when true.
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if(Session.isPro)
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow enabled in onCreate simply closes this screen.
        if(id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a rename dialog for the given file id, prefilled from its TFile row and its
     * TFileDuplicate flag. OK writes the new name into TFile and the checkbox state as "1" or "0"
     * into TFileDuplicate, and the list is reloaded only when the name update succeeds and the
     * flag row exists.
     */
    private void ubah(final String idfile){
        DatabaseManager databaseManager = new DatabaseManager(this);
        // The TFile row is expected to exist; the id read from it, not the argument, keys the
        // duplicate lookup below.
        final ArrayList result = databaseManager.ambilBaris(TFile.getTABLE(), TFile.getROWS(),
                TFile.getID()+"='"+idfile+"'");

        final ArrayList resultDuplikat = databaseManager.ambilBaris(TFileDuplicate.getTABLE(),
                TFileDuplicate.getROWS(),TFileDuplicate.getFILE()+"='"
                        +result.get(TFile.getIndexId()).toString()+"'");

        databaseManager.close();

        final Dialog fileDialog = new Dialog(this);
        fileDialog.setContentView(R.layout.dialog_create_file);
        fileDialog.setTitle("Edit File Name");
        final Button BCancel = fileDialog.findViewById(R.id.btnCancel);
        Button BOk = fileDialog.findViewById(R.id.btnOk);
        final EditText textNama = fileDialog.findViewById(R.id.textNama);
        final CheckBox checkBox = fileDialog.findViewById(R.id.checkbox);

        textNama.setText(result.get(TFile.getIndexNama()).toString());
        // The checkbox stays unchecked unless a duplicate row exists and its flag equals "1",
        // compared ignoring case.
        if(!resultDuplikat.isEmpty()){
            if(resultDuplikat.get(TFileDuplicate.getIndexDuplikat()).toString()
                    .equalsIgnoreCase("1"))
                checkBox.setChecked(true);
        }
        BOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String nama = textNama.getText().toString();
                String isduplicate = "0";
                if(checkBox.isChecked())
                    isduplicate = "1";
                boolean isSucced = false;
                // An empty name writes nothing, keeps the dialog open and puts focus back on the
                // field.
                if (nama.equals("")) {
                    Toast.makeText(OpenFileActivity.this, "Insert File Name", Toast.LENGTH_SHORT).show();
                    textNama.requestFocus();
                } else {
                    DatabaseManager dm = new DatabaseManager(OpenFileActivity.this);
                    // The name is written first; the flag is only looked at when this update
                    // returns true.
                    boolean result = dm.updateRow(TFile.getTABLE(), new String[]{TFile.getNAMA()},
                            new String[]{nama}, TFile.getID()+"='"+idfile+"'");
                    if (result) {
                        ArrayList resultDuplikat = dm.ambilBaris(TFileDuplicate.getTABLE(),
                                TFileDuplicate.getROWS(),TFileDuplicate.getFILE()+"='"+idfile+"'");
                        // With no TFileDuplicate row for the file none is created: an error toast
                        // shows and isSucced stays false, while the new name is already saved.
                        if(resultDuplikat.isEmpty()){
                            Toast.makeText(OpenFileActivity.this, "Ooops!!! Some things wrong"
                                    ,Toast.LENGTH_SHORT).show();
                        }else{
                            dm.updateRow(TFileDuplicate.getTABLE(),
                                    new String[]{TFileDuplicate.getDUPLIKAT()},
                                    new String[]{isduplicate},
                                    TFileDuplicate.getFILE() + "='" + idfile + "'");

                            Toast.makeText(OpenFileActivity.this, "Success!!!", Toast.LENGTH_SHORT).show();
                            isSucced = true;
                        }
                    }
                    dm.close();
                    // Closes after every save attempt with a non-empty name, whether it worked or
                    // not.
                    fileDialog.dismiss();
                    if(isSucced)
                        loadData();
                }
            }
        });
        BCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fileDialog.dismiss();
            }
        });
        fileDialog.show();
    }
    /**
     * Asks for confirmation, then deletes the TFile row and, only when that delete returns true,
     * every TBarkode row whose file column holds the same id. After Yes the list is reloaded
     * whatever the result.
     */
    private void hapus(final String idfile){
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setIcon(android.R.drawable.ic_dialog_info);
        ad.setMessage("Delete this file?");
        ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                DatabaseManager databaseManager = new DatabaseManager(OpenFileActivity.this);
                boolean result = databaseManager.deleteRow(TFile.getTABLE(),
                        TFile.getID() + "='" + idfile + "'");
                if (result) {
                    databaseManager.deleteRow(TBarkode.getTABLE(),
                            TBarkode.getFILE() + "='" + idfile + "'");

                }
                databaseManager.close();
                loadData();
                dialog.dismiss();
            }
        });
        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        ad.setCancelable(false);
        AlertDialog alertDialog = ad.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Builds a new adapter on each call, so every call shows the current TFile rows. Each result
     * row is an ArrayList read at TFile.getIndexId and getIndexNama; the map keys "id" and "nama"
     * must match the from-array below, which binds them to textId and textNama. An empty table
     * gives an empty list.
     */
    private void loadData(){
        ArrayList list = new ArrayList();
        DatabaseManager databaseManager = new DatabaseManager(OpenFileActivity.this);
        ArrayList result = databaseManager.ambilSemuaBaris(TFile.getTABLE(),TFile.getROWS(),null,TFile.getNAMA(),null);
        databaseManager.close();

        for(int a=0;a<result.size();a++){
            HashMap map = new HashMap();
            map.put("id",((ArrayList)result.get(a)).get(TFile.getIndexId()).toString());
            map.put("nama",((ArrayList)result.get(a)).get(TFile.getIndexNama()).toString());
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(OpenFileActivity.this, list, R.layout.list_file,
                new String[]{"id","nama"},
                new int[]{R.id.textId, R.id.textNama});

        listView.setAdapter(adapter);
    }
}
