/*
 * Lists guest rows from the TGuest table, lets the user add, edit, delete or clear them, and
 * exports each guest as a QR image file. Every write opens a DatabaseManager, runs one insert,
 * update, delete or empty call, closes it, then calls loadData. loadData re-reads all rows and
 * replaces both listData and the RecyclerView adapter. The adapter reports taps and long presses
 * back to this activity, which opens the edit dialog or the delete prompt. The export reads
 * listData, so it writes whatever the last loadData produced. Non-pro sessions may first go
 * through a rewarded ad held in mRewardedAd, which is reloaded after each dismissal or failed
 * load.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.adapter.GuestAdapter;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TGuest;
import com.landenia.bwi.barcodescanner.entity.Guest;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements both adapter listener interfaces so each adapter built in loadData can hand row taps
 * and long presses back to this activity.
 */
public class QrGuestbookListActivity extends AppCompatActivity implements GuestAdapter.ItemClickListener , GuestAdapter.ItemLongClickListener{

    RecyclerView recyclerView;
    FloatingActionButton btnTambah;
    GuestAdapter guestAdapter;
    /**
     * Replaced with a new list, not cleared, on every loadData. generateImageCode iterates it, and
     * the adapter's getItem positions refer to the same list.
     */
    List<Guest> listData = new ArrayList<>();
    AdView adView;

    /**
     * Null until a load succeeds, and reset to null after the ad is dismissed or a load fails.
     * generateImage and showRewardAds test it to choose between showing the ad and exporting
     * directly.
     */
    RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_guestbook_list);
        Objects.requireNonNull(getSupportActionBar()).hide();

        findViewById(R.id.btnBack).setOnClickListener(v-> finish());

        // Clear asks for confirmation first. Yes empties the whole guest table and then reloads,
        // so the list ends up empty.
        findViewById(R.id.btnClear).setOnClickListener(v->{
            Dialog dialog = new Dialog(QrGuestbookListActivity.this);
            dialog.setContentView(R.layout.dialog_confimr_clear);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.findViewById(R.id.btnYes).setOnClickListener(v2->{
                dialog.dismiss();
                DatabaseManager databaseManager = new DatabaseManager(QrGuestbookListActivity.this);
                databaseManager.emptyTable(TGuest.TABLE);
                databaseManager.close();
                loadData();
            });
            dialog.findViewById(R.id.btnCancel).setOnClickListener(v2-> dialog.dismiss());

            dialog.show();
        });

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The divider takes its orientation from the layout manager, which is vertical by default,
        // so lines are drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation() );
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);

        btnTambah = findViewById(R.id.btnTambah);
        // The add dialog uses the same layout as the edit dialog in onItemClick, but starts with
        // empty fields.
        btnTambah.setOnClickListener(view->{
            Dialog dialog = new Dialog(QrGuestbookListActivity.this);
            dialog.setContentView(R.layout.dialog_guest);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setTitle("Add Guest");

            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            Button btnOk = dialog.findViewById(R.id.btnOk);

            EditText textNama = dialog.findViewById(R.id.textNama);
            EditText textAlamat = dialog.findViewById(R.id.textAlamat);

            btnCancel.setOnClickListener(v-> dialog.dismiss());
            btnOk.setOnClickListener(v->{
                String nama = textNama.getText().toString();
                String alamat = textAlamat.getText().toString();

                // The name is checked before the address, so if both are empty only the name toast
                // appears. The dialog stays open until both fields hold at least one character,
                // and a value of only spaces passes.
                if(nama.equalsIgnoreCase("")){
                    Toast.makeText(QrGuestbookListActivity.this, "Insert name", Toast.LENGTH_SHORT).show();
                }else  if(alamat.equalsIgnoreCase("")){
                    Toast.makeText(QrGuestbookListActivity.this, "Insert address", Toast.LENGTH_SHORT).show();
                }else{
                    DatabaseManager databaseManager = new DatabaseManager(QrGuestbookListActivity.this);
                    // A new guest is stored with HADIR set to "0". The edit path later writes back
                    // whatever HADIR value the row already has.
                    databaseManager.insertRow(
                            TGuest.TABLE,
                            new String[]{
                                    TGuest.NAMA,TGuest.ALAMAT,TGuest.HADIR
                            },
                            new String[]{
                                    nama,alamat,"0"
                            }
                    );
                    databaseManager.close();
                    dialog.dismiss();
                    loadData();
                }
            });
            dialog.show();
        });

        findViewById(R.id.btnGenerate).setOnClickListener(v->{
            generateImage();
        });

        // The completion listener does nothing, so the banner request below is sent without
        // waiting for initialization to finish.
        MobileAds.initialize(QrGuestbookListActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adView = findViewById(R.id.adView);
        // The banner is requested for every session, but it is only made visible when
        // Session.isPro is false.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        if(!Session.isPro) adView.setVisibility(View.VISIBLE);

        // Starts loading the rewarded ad early, so it has a chance to be ready by the time
        // Generate is tapped.
        initRewardAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    @Override
    public void onItemClick(View view, int position) {
        Guest data = guestAdapter.getItem(position);
        Dialog dialog = new Dialog(QrGuestbookListActivity.this);
        dialog.setContentView(R.layout.dialog_guest);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle("Edit Guest");

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        EditText textNama = dialog.findViewById(R.id.textNama);
        EditText textAlamat = dialog.findViewById(R.id.textAlamat);

        textNama.setText(data.NAMA);
        textAlamat.setText(data.ALAMAT);

        btnCancel.setOnClickListener(v-> dialog.dismiss());
        // Saving an edit writes all three columns, HADIR with the value it already had.
        btnOk.setOnClickListener(v->{
            String nama = textNama.getText().toString();
            String alamat = textAlamat.getText().toString();

            if(nama.equalsIgnoreCase("")){
                Toast.makeText(QrGuestbookListActivity.this, "Insert name", Toast.LENGTH_SHORT).show();
            }else  if(alamat.equalsIgnoreCase("")){
                Toast.makeText(QrGuestbookListActivity.this, "Insert address", Toast.LENGTH_SHORT).show();
            }else{
                DatabaseManager databaseManager = new DatabaseManager(QrGuestbookListActivity.this);
                databaseManager.updateRow(
                        TGuest.TABLE,
                        new String[]{
                                TGuest.NAMA,TGuest.ALAMAT,TGuest.HADIR
                        },
                        new String[]{
                                nama,alamat,data.HADIR
                        },
                        TGuest.ID+"='"+data.ID+"'"
                );
                databaseManager.close();
                dialog.dismiss();
                loadData();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        Guest data = guestAdapter.getItem(position);
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(QrGuestbookListActivity.this);
        adBuilder.setIcon(android.R.drawable.ic_dialog_info);
        adBuilder.setMessage("Delete data");
        adBuilder.setPositiveButton("Yes", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            DatabaseManager databaseManager = new DatabaseManager(QrGuestbookListActivity.this);
            databaseManager.deleteRow(TGuest.TABLE,TGuest.ID+"='"+data.ID+"'");
            databaseManager.close();
            loadData();
        });
        adBuilder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
        adBuilder.setCancelable(false);
        AlertDialog dialog = adBuilder.create();
        // The no-title feature is requested before show(), because window features must be set
        // before the dialog installs its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        return true;
    }

    /**
     * Reads every guest row with TGuest.ROWS as the columns. Each row comes back as a list indexed
     * by the TGuest.I_ constants, and each cell is turned into a String, so every cell must be
     * non-null.
     */
    private void loadData(){
        DatabaseManager databaseManager = new DatabaseManager(QrGuestbookListActivity.this);
        ArrayList<ArrayList<Object>> data = databaseManager.ambilSemuaBaris(TGuest.TABLE,TGuest.ROWS,null,TGuest.NAMA,null);
        databaseManager.close();

        listData = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            Guest dt = new Guest();
            dt.ID = data.get(i).get(TGuest.I_ID).toString();
            dt.NAMA = data.get(i).get(TGuest.I_NAMA).toString();
            dt.ALAMAT = data.get(i).get(TGuest.I_ALAMAT).toString();
            dt.HADIR = data.get(i).get(TGuest.I_HADIR).toString();

            listData.add(dt);
        }

        // A new adapter is built on each reload instead of updating the old one. That is why both
        // listeners are registered again each time.
        guestAdapter = new GuestAdapter(QrGuestbookListActivity.this,listData);
        guestAdapter.setClickListener(this);
        guestAdapter.setLongClickListener(this);
        recyclerView.setAdapter(guestAdapter);
    }

    /**
     * Loads one rewarded ad. On failure the field is cleared and another load starts at once, so
     * loading repeats until one succeeds. Once an ad is loaded it gets a callback that clears the
     * field and loads a fresh ad after dismissal, so each loaded ad is shown at most once.
     */
    private void initRewardAds(){
        RewardedAd.load(this, getString(R.string.reward_ad_unit_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                System.out.println("RewardAds "+loadAdError.getMessage());
                mRewardedAd = null;
                initRewardAds();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                System.out.println("RewardAds OK");
                mRewardedAd = rewardedAd;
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
     * When an ad is ready, the export runs only from the reward callback. If the user closes the
     * ad before earning the reward, no images are written. Without an ad, the export runs at once
     * and a new load starts.
     */
    private void showRewardAds(){
        if (mRewardedAd != null) {
            mRewardedAd.show(this, rewardItem -> {
                System.out.println("The user earned the reward.");
                generateImageCode();
            });
        } else {
            generateImageCode();
            initRewardAds();
        }
    }

    /**
     * Pro sessions export directly. For non-pro sessions with an ad ready, a prompt explains the
     * ad; Ok leads to showRewardAds and Cancel writes nothing. Non-pro sessions with no ad ready
     * export directly and start a new ad load.
     */
    private void generateImage(){
        if(Session.isPro){
            generateImageCode();
        }else {
            if (mRewardedAd != null) {
                AlertDialog.Builder adBuilder = new AlertDialog.Builder(QrGuestbookListActivity.this);
                adBuilder.setIcon(android.R.drawable.ic_dialog_info);
                adBuilder.setMessage("The app will show ads for generate images");
                adBuilder.setPositiveButton("Ok", (dialogInterface, i) -> {
                    showRewardAds();
                    dialogInterface.dismiss();
                });
                adBuilder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
                adBuilder.setCancelable(false);
                AlertDialog dialog = adBuilder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            } else {
                generateImageCode();
                initRewardAds();
            }
        }
    }

    /**
     * Each guest is encoded as a 400x400 QR code. For example, NAMA "Ann" and ALAMAT "Main St 5"
     * give the content "Ann;Main St 5" and the file base name "Ann - Main St 5". A guest whose
     * encoding or saving throws is skipped and the loop goes on. The closing dialog appears even
     * when listData is empty.
     */
    private void generateImageCode(){
        for(int i=0;i<listData.size();i++) {
            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(listData.get(i).NAMA + ";" + listData.get(i).ALAMAT, BarcodeFormat.valueOf("QR_CODE"), 400, 400);
                storeImage(bitmap, listData.get(i).NAMA + " - " + listData.get(i).ALAMAT);
            }catch (Exception e){

            }
        }

        // The message builds the folder path the same way storeImage does, so both must change
        // together.
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(QrGuestbookListActivity.this);
        adBuilder.setIcon(android.R.drawable.ic_dialog_info);
        adBuilder.setMessage("The image has been created.\nLocation: "+ GeneralFunction.getLokasiData()+"Generate/GuestBook/");
        adBuilder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.dismiss());
        adBuilder.setCancelable(false);
        AlertDialog dialog = adBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Creates the GuestBook folder under getLokasiData when it is missing. The file name keeps
     * only ASCII letters and digits, so "Ann - Main St 5" becomes "AnnMainSt5.png". Two guests
     * that reduce to the same name write the same file, and the later one replaces the earlier.
     */
    private void storeImage(Bitmap image, String namafile) {
        String lokasi = GeneralFunction.getLokasiData()+"Generate/GuestBook/";
        File folder = new File(lokasi);
        if (!folder.exists()){
            folder.mkdirs();
        }

        String namatarget = namafile.replaceAll("[^A-Za-z0-9]", "");
        // Caps the name at 30 characters. A 45-character name keeps its first 30, and a name of
        // exactly 30 is left unchanged.
        if (namatarget.length() >= 30) namatarget = namatarget.substring(0,30);

        File imageFile = new File(lokasi+namatarget+".png");
        try{
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            System.out.println("KODE IMAGE OK");
        } catch (FileNotFoundException e) {
            System.out.println("File not found "+e.getMessage());
        } catch (IOException e) {
            System.out.println("Error accessing file "+e.getMessage());
        }
    }
}
