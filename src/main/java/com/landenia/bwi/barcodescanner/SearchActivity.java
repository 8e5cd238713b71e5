/*
 * Looks up every barcode row whose code equals the "kode" extra and maps each row's file reference
 * to that file's id and name. It shows one list row per match. The lookups run once, in onCreate,
 * through loadData, each with its own DatabaseManager that is closed after use. When a row is
 * tapped, Session is updated with the file id, name and duplicate rule, and only then does
 * QrDataActivity start with the scanned code as its search term.
 */
package com.landenia.bwi.barcodescanner;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import java.util.Map;

/**
 * Lists every file that holds the barcode given in the "kode" extra. Tapping a row makes that file
 * active and opens it in QrDataActivity, searching for the same code.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * The "-" default is replaced in onCreate by the extra, which is null when the intent carries
     * no "kode".
     */
    String kode = "-";
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        kode = getIntent().getStringExtra("kode");

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and name come back from the row's text views, which loadData's adapter
                // filled from the "fileid" and "filename" keys.
                String idfile = ((TextView)view.findViewById(R.id.textFileId)).getText().toString();
                String namafile = ((TextView)view.findViewById(R.id.textFileNama)).getText().toString();

                // Session is written before startActivity, so the chosen file is already active
                // when the next screen starts.
                Session.setIdfileaktif(idfile);
                Session.setFileaktif(namafile);
                // The file's own duplicate rule; no row counts as "0", as in OpenFileActivity.
                DatabaseManager databaseManager = new DatabaseManager(SearchActivity.this);
                ArrayList<Object> resultDuplikat = databaseManager.ambilBaris(TFileDuplicate.getTABLE(), TFileDuplicate.getROWS(),
                        TFileDuplicate.getFILE() + "=?", new String[]{idfile});
                Session.setAllowduplicate(resultDuplikat.isEmpty() ? "0" : resultDuplikat.get(TFileDuplicate.getIndexDuplikat()).toString());
                databaseManager.close();
                Intent intent = new Intent(SearchActivity.this,QrDataActivity.class);
                // The tapped row's own code is not read; every row carries the same kode, so the
                // field is passed directly.
                intent.putExtra("cari",kode);

                startActivity(intent);
            }
        });

        loadData();

        //ads
        MobileAds.initialize(this,getResources().getString(R.string.ads_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //hide ad
        if(Session.isPro){
            mAdView.setVisibility(View.GONE);
        }else{
            mAdView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData(){
        ArrayList<Map<String, String>> dataList= new ArrayList<Map<String, String>>();
        DatabaseManager databaseManager = new DatabaseManager(this);
        // escape quotes so the scanned code cannot alter the query
        String safeKode = kode == null ? null : kode.replace("'", "''");
        //ambil semua list
        ArrayList<ArrayList<Object>> barcodeRows = databaseManager.ambilSemuaBaris(TBarkode.getTABLE(),
                TBarkode.getROWS(),
                TBarkode.getKODE()+"='"+safeKode+"'",
                null,
                null);
        //jika data tersedia masukkan ke list
        if(barcodeRows.isEmpty()){
            Toast.makeText(this, "Not found", Toast.LENGTH_SHORT).show();
        }else{
            for (int x=0; x<barcodeRows.size(); x++){
                String namafile = "";
                String idfile = "";
                // Runs one query per matching barcode row, using that row's file column as the
                // file id.
                ArrayList<Object> file = databaseManager.ambilBaris(TFile.getTABLE(),
                        TFile.getROWS(),
                        TFile.getID()+"='"+barcodeRows.get(x).get(TBarkode.getIndexFile())+"'");
                // When no file row is found, the id and name stay empty strings, but the match is
                // still listed.
                if(!file.isEmpty()){
                    idfile = file.get(TFile.getIndexId()).toString();
                    namafile = file.get(TFile.getIndexNama()).toString();
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("kode", kode);
                map.put("fileid", idfile);
                map.put("filename", namafile);
                dataList.add(map);
            }

        }
        //close database
        databaseManager.close();
        // The key array and view id array are paired by position: kode goes to textKode, fileid to
        // textFileId and filename to textFileNama.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList,
                R.layout.list_search,
                new String[]{"kode", "fileid", "filename"}, new int[]{R.id.textKode, R.id.textFileId, R.id.textFileNama});
        listView.setAdapter(adapter);
    }
}
