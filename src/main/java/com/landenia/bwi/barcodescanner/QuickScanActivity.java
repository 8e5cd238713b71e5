/*
 * Shows a single scanned code, passed in as the "kode" extra, as either a link or plain text. Text
 * that looks like a web address also gets a button that opens it in a browser. The options menu
 * copies the code, shares it, or saves it into a file: an existing TFile row picked from a list or
 * a new one created by name, with the code stored in TBarkode along with a timestamp from Waktu.
 */
package com.landenia.bwi.barcodescanner;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickScanActivity extends AppCompatActivity {
    /**
     * The scanned text; null when the extra is missing.
     */
    String kode;
    ImageView imageJenis;
    TextView textResult;
    Button btnVisit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_scan);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        kode = getIntent().getStringExtra("kode");

        imageJenis = findViewById(R.id.imageJenis);
        textResult = findViewById(R.id.textResult);
        btnVisit = findViewById(R.id.btnVisit);

        // With a null code neither branch runs and the views keep their layout defaults. Text such
        // as "shop.example.com/item" counts as a link through ".com", even without a scheme.
        if(kode != null){
            // Codes that look like a web address get the link icon and the visit button
            if(kode.startsWith("http://") || kode.startsWith("https://") ||
                    kode.startsWith("www.") || kode.contains(".com") ||
                    kode.contains(".org")){
                imageJenis.setImageResource(R.drawable.ic_quick_link);
                textResult.setText(kode);
                btnVisit.setVisibility(View.VISIBLE);
            }
            else {
                imageJenis.setImageResource(R.drawable.ic_quick_text);
                textResult.setText(kode);
                btnVisit.setVisibility(View.GONE);
            }
        }
        btnVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the tap when no code arrived.
                if(kode == null){
                    Toast.makeText(QuickScanActivity.this,"Invalid url",Toast.LENGTH_SHORT).show();
                    return;
                }

                String urlString = kode;
                if(!urlString.startsWith("http"))
                    urlString = "http://"+kode;

                Uri uri = Uri.parse(urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW lets the system pick the app that handles the URI.
                startActivity(intent);
            }
        });

        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Hidden at first and revealed after 3000 ms unless Session.isPro is set; the Handler is
        // created on the main thread in onCreate, so the runnable runs there.
        mAdView.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                if(Session.isPro)
                    mAdView.setVisibility(View.GONE);
                else
                    mAdView.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quickscan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow enabled in onCreate simply closes this screen.
        if(id==android.R.id.home){
            finish();
            return true;
        }

        if (id == R.id.action_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip carries the code as plain text under the label "label".
            clipboard.setPrimaryClip(ClipData.newPlainText("label",kode));
            Toast.makeText(QuickScanActivity.this,"The text has been copied",Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The subject is fixed; the body is the code itself.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcode To Excel");
            sendIntent.putExtra(Intent.EXTRA_TEXT, kode);
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }
        else if(id == R.id.action_save){
            // A fresh dialog is built on each Save tap. Files are listed the same way as in
            // OpenFileActivity, with each file id held in the row's textId view.
            final Dialog mDialog = new Dialog(this);
            mDialog.setContentView(R.layout.dialog_save);
            mDialog.setTitle("Save to");
            final ListView listView = mDialog.findViewById(R.id.listView);
            final EditText textNew = mDialog.findViewById(R.id.textNew);
            Button buttonSimpan = mDialog.findViewById(R.id.btnSimpan);

            ArrayList list = new ArrayList();
            DatabaseManager databaseManager = new DatabaseManager(QuickScanActivity.this);
            ArrayList result = databaseManager.ambilSemuaBaris(TFile.getTABLE(),TFile.getROWS(),null,TFile.getNAMA(),null);
            databaseManager.close();

            for(int a=0;a<result.size();a++){
                HashMap map = new HashMap();
                map.put("id",((ArrayList)result.get(a)).get(TFile.getIndexId()).toString());
                map.put("nama",((ArrayList)result.get(a)).get(TFile.getIndexNama()).toString());
                list.add(map);
            }

            SimpleAdapter adapter = new SimpleAdapter(QuickScanActivity.this, list, R.layout.list_file,
                    new String[]{"id","nama"},
                    new int[]{R.id.textId, R.id.textNama});

            listView.setAdapter(adapter);
            // Tapping a file adds a TBarkode row for it; on failure the dialog stays open so
            // another file can be chosen.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String idfile = ((TextView)view.findViewById(R.id.textId)).getText().toString();

                    DatabaseManager dm = new DatabaseManager(QuickScanActivity.this);
                    boolean isSucced = dm.insertRow(TBarkode.getTABLE(), new String[]{TBarkode.getTANGGAL(),
                                    TBarkode.getKODE(),TBarkode.getFILE()},
                            new String[]{new Waktu().getTanggalJam(),kode,idfile});
                    if(isSucced){
                        Toast.makeText(QuickScanActivity.this,"Success save code",Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }
                    else{
                        Toast.makeText(QuickScanActivity.this,"Ups, save code failed",Toast.LENGTH_SHORT).show();
                    }
                    dm.close();
                }
            });

            buttonSimpan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String nama = textNew.getText().toString();
                    // An empty name saves nothing and puts focus back on the field.
                    if (nama.equals("")) {
                        Toast.makeText(QuickScanActivity.this, "Insert File Name",Toast.LENGTH_SHORT).show();
                        textNew.requestFocus();
                    } else {
                        DatabaseManager dm = new DatabaseManager(QuickScanActivity.this);
                        // The name must not equal an existing file name; the escaped equality test
                        // decides, and a match only shows a toast.
                        ArrayList result = dm.ambilBaris(TFile.getTABLE(),TFile.getROWS(),
                                TFile.getNAMA()+"="+DatabaseUtils.sqlEscapeString(nama));
                        if(result.isEmpty()){
                            // insertRowGetID gives the new row id and any value below 0 is treated
                            // as failure; the id becomes the file column of the TBarkode row as
                            // text.
                            long idfile = dm.insertRowGetID(TFile.getTABLE(), new String[]{TFile.getNAMA(), TFileDuplicate.getDUPLIKAT()}, new String[]{nama, "0"});
                            if (idfile>-1) {
                                boolean isSucced = dm.insertRow(TBarkode.getTABLE(), new String[]{TBarkode.getTANGGAL(),
                                                TBarkode.getKODE(),TBarkode.getFILE()},
                                        new String[]{new Waktu().getTanggalJam(),kode,idfile+""});
                                // The dialog closes only once the code is saved; if this insert
                                // fails, the new file stays in TFile.
                                if(isSucced){
                                    Toast.makeText(QuickScanActivity.this,"Success save code",Toast.LENGTH_SHORT).show();
                                    mDialog.dismiss();
                                }
                                else{
                                    Toast.makeText(QuickScanActivity.this,"Ups, save code failed",Toast.LENGTH_SHORT).show();
                                }
                            }
                            else{
                                Toast.makeText(QuickScanActivity.this,"Ups, create file failed",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            Toast.makeText(QuickScanActivity.this,"File Already Exists",Toast.LENGTH_SHORT).show();
                        }

                        dm.close();
                    }
                }
            });

            mDialog.show();
        }
        // Copy, share and save are handled above yet still fall through to super, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
