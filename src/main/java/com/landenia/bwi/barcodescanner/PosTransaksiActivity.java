/*
 * Shows one saved sale, chosen by the "kode" extra, and lets the user delete it. onCreate reads
 * the PJual header row and every PJualDetail row with that code, sums the detail quantities for
 * the item count, copies each detail row into a Jualitem for the list adapter and takes the total
 * from the header. Delete asks for confirmation, removes the PJual rows with that code and closes
 * the screen.
 */
package com.landenia.bwi.barcodescanner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landenia.bwi.barcodescanner.adapter.JualitemReportAdapter;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.PJual;
import com.landenia.bwi.barcodescanner.database.PJualDetail;
import com.landenia.bwi.barcodescanner.entity.Jualitem;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;

public class PosTransaksiActivity extends AppCompatActivity {

    /**
     * Set once from the intent and reused by the delete handler.
     */
    String kode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_transaksi);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Allows the database reads below to run on the main thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        kode = getIntent().getStringExtra("kode");
        actionBar.setTitle(kode);

        DatabaseManager databaseManager = new DatabaseManager(this);
        // sqlEscapeString wraps the code in single quotes and doubles any quote inside, so a code
        // like A'1 becomes 'A''1' in the condition.
        ArrayList<Object> resultMain = databaseManager.ambilBaris(PJual.TABLE, PJual.ROWS,
                PJual.KODE+"="+DatabaseUtils.sqlEscapeString(kode));
        ArrayList resultDetail = databaseManager.ambilSemuaBaris(PJualDetail.TABLE, PJualDetail.ROWS,
                PJualDetail.KODE+"="+DatabaseUtils.sqlEscapeString(kode),null,null);
        databaseManager.close();

        final TextView textPelanggan = findViewById(R.id.textPelanggan);
        // A PJual row for the code is expected; customer and total are read from it by fixed
        // index.
        textPelanggan.setText(resultMain.get(PJual.I_PELANGGAN).toString());
        int qty = 0;
        ArrayList<Jualitem> listItem = new ArrayList<>();
        // Each detail row adds its QTY to the item count, so QTY must parse as an int or parseInt
        // throws; rows with QTY "2" and "3" show 5 items.
        for(int a=0;a<resultDetail.size();a++){
            qty = qty + Integer.parseInt(((ArrayList)resultDetail.get(a)).get(PJualDetail.I_QTY).toString());

            // Every field is copied as text, price and quantity included.
            Jualitem jualitem = new Jualitem();
            jualitem.KODEBARANG = ((ArrayList)resultDetail.get(a)).get(PJualDetail.I_KODEBARANG).toString();
            jualitem.NAMABARANG = ((ArrayList)resultDetail.get(a)).get(PJualDetail.I_NAMABARANG).toString();
            jualitem.HARGA = ((ArrayList)resultDetail.get(a)).get(PJualDetail.I_HARGA).toString();
            jualitem.QTY = ((ArrayList)resultDetail.get(a)).get(PJualDetail.I_QTY).toString();
            jualitem.SATUAN = ((ArrayList)resultDetail.get(a)).get(PJualDetail.I_SATUAN).toString();
            listItem.add(jualitem);
        }
        final TextView textTotalItem = findViewById(R.id.textTotalItem);
        textTotalItem.setText(""+qty);
        final TextView textTotal = findViewById(R.id.textTotal);
        // The total shown is the stored header value, not a sum over the detail rows.
        textTotal.setText(resultMain.get(PJual.I_TOTAL).toString());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The dividers follow the layout manager's orientation, vertical by default.
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                linearLayoutManager.getOrientation()));
        recyclerView.setLayoutManager(linearLayoutManager);
        JualitemReportAdapter jualitemReportAdapter = new JualitemReportAdapter(this, listItem);
        recyclerView.setAdapter(jualitemReportAdapter);

        Button buttonHapus = findViewById(R.id.btnHapus);
        Button buttonTutup = findViewById(R.id.btnTutup);
        buttonHapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(PosTransaksiActivity.this);
                ad.setIcon(android.R.drawable.ic_dialog_info);
                ad.setMessage("Delete this transaction?");
                ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Deletes from PJual by the same escaped code and closes the screen without
                    // checking the result.
                    public void onClick(DialogInterface dialog, int id) {
                        DatabaseManager dm = new DatabaseManager(PosTransaksiActivity.this);
                        dm.deleteRow(PJual.TABLE,PJual.KODE+"="+DatabaseUtils.sqlEscapeString(kode));
                        dm.close();
                        dialog.dismiss();
                        finish();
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
        });
        buttonTutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The ad always loads; Session.isPro only decides whether it is shown.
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
        if(id==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
