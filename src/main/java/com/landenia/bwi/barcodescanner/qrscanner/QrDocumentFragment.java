/*
 * Lists the saved QR documents from the local database, each with its barcode count, and routes
 * taps on them into scanning, editing or deleting. onViewCreated sets up the list, the add button
 * and the ads, while onStart reloads the rows each time the fragment starts, so returning from
 * another screen shows current data. An item tap stores the chosen document in static Session
 * fields before opening QrDataActivity. A menu tap opens a dialog that leads to ubah or hapus. An
 * interstitial ad is loaded ahead of time into mInterstitialAd and replaced after each showing.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.adapter.QrDokumenAdapter;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TFileDuplicate;
import com.landenia.bwi.barcodescanner.database.TFileTipeKode;
import com.landenia.bwi.barcodescanner.database.TNewBarkode;
import com.landenia.bwi.barcodescanner.database.TNewFile;
import com.landenia.bwi.barcodescanner.entity.Dokumen;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.ArrayList;
import java.util.List;

public class QrDocumentFragment extends Fragment implements QrDokumenAdapter.ItemClickListener, QrDokumenAdapter.MenuClickListener {
    RecyclerView recyclerView;
    QrDokumenAdapter adapter;
    /**
     * Replaced by a fresh list on every loadData call, together with a new adapter, rather than
     * cleared in place.
     */
    List<Dokumen> listData = new ArrayList<>();
    FloatingActionButton btnTambah;
    AdView adView;
    /**
     * Holds a loaded interstitial, or null until a load succeeds, after it has been shown, or
     * after a failed load.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_qr_document, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Permits every operation on the current thread, so the synchronous database reads and
        // writes this fragment runs on the main thread are not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);

        btnTambah = view.findViewById(R.id.btnTambah);
        // Sends the same three extras that ubah fills from an existing row, but with an empty id
        // and name and duplikat preset to "1".
        btnTambah.setOnClickListener(view1 -> startActivity(new Intent(requireContext(), QrCreateDocumentActivity.class).putExtra("id", "").putExtra("nama", "").putExtra("duplikat", "1")));

        MobileAds.initialize(requireContext(), initializationStatus -> {});

        // Banner Ads
        adView = view.findViewById(R.id.adView);
        // The banner is requested for every user but starts hidden and is made visible only when
        // Session.isPro is false.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        if (!Session.isPro) {
            adView.setVisibility(View.VISIBLE);
        }

        initInterstitialAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here instead of in onViewCreated refreshes the list whenever the fragment
        // returns to the foreground, for example after creating or editing a document.
        loadData();
    }

    /**
     * Reads the one TNewFile row whose ID matches and forwards its id, name and duplikat values as
     * string extras; the I_ constants index positions in the column list TNewFile.ROWS, and the id
     * is embedded in a quoted where clause.
     */
    private void ubah(String id) {
        DatabaseManager dbMgr = new DatabaseManager(getActivity());
        ArrayList<Object> file = dbMgr.ambilBaris(TNewFile.TABLE, TNewFile.ROWS, TNewFile.ID + "='" + id + "'");
        dbMgr.close();

        startActivity(new Intent(requireContext(), QrCreateDocumentActivity.class)
                .putExtra("id", file.get(TNewFile.I_ID).toString())
                .putExtra("nama", file.get(TNewFile.I_NAMA).toString())
                .putExtra("duplikat", file.get(TNewFile.I_DUPLIKAT).toString()));
    }

    /**
     * Asks for confirmation in a full-screen dialog; on yes it deletes the file row and then the
     * rows in the barcode, duplicate and code-type tables that reference it through their FILE
     * column.
     */
    private void hapus(String id) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_confimr_delete);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.findViewById(R.id.btnYes).setOnClickListener(view -> {
            dialog.dismiss();

            DatabaseManager dbMgr = new DatabaseManager(getActivity());
            boolean delSukses = dbMgr.deleteRow(TNewFile.TABLE, TNewFile.ID + "='" + id + "'");

            // The child rows are removed only when deleting the parent row reports success, so a
            // failed delete leaves the document and its data together.
            if (delSukses) {
                // BARKODE DI FILE
                dbMgr.deleteRow(TNewBarkode.TABLE, TNewBarkode.FILE + "='" + id + "'");
                dbMgr.deleteRow(TFileDuplicate.getTABLE(), TFileDuplicate.getFILE() + "='" + id + "'");
                dbMgr.deleteRow(TFileTipeKode.TABLE, TFileTipeKode.FILE + "='" + id + "'");
            }
            dbMgr.close();

            // Reloads whether or not the delete succeeded, rebuilding the list from the database.
            loadData();
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Reads every TNewFile row ordered by NAMA, then, for each file, queries all of its barcode
     * rows only to count them; a file with 3 barcode rows gets jumlah "3 Data", and one with none
     * gets "0 Data".
     */
    private void loadData() {
        listData = new ArrayList<>();

        DatabaseManager dbMgr = new DatabaseManager(getActivity());
        ArrayList<ArrayList<Object>> listFile = dbMgr.ambilSemuaBaris(TNewFile.TABLE, TNewFile.ROWS, null, TNewFile.NAMA, null);

        for (int i = 0; i < listFile.size(); i++) {
            // JUMLAH BARIS DATA
            ArrayList<ArrayList<Object>> jmlData = dbMgr.ambilSemuaBaris(
                    TNewBarkode.TABLE,
                    TNewBarkode.ROWS,
                    TNewBarkode.FILE +"='"+ listFile.get(i).get(TNewFile.I_ID).toString() +"'",
                    null, null
            );

            Dokumen d = new Dokumen();
            d.id = listFile.get(i).get(TNewFile.I_ID).toString();
            d.nama = listFile.get(i).get(TNewFile.I_NAMA).toString();
            d.duplikat =listFile.get(i).get(TNewFile.I_DUPLIKAT).toString();
            d.jumlah =jmlData.size() + " Data";
            listData.add(d);
        }
        // A single DatabaseManager serves the file query and every per-file count, and it is
        // closed only after the loop.
        dbMgr.close();

        // A new adapter is created on each load, so the click and menu listeners must be attached
        // again every time.
        adapter = new QrDokumenAdapter(requireContext(), listData);
        adapter.setClickListener(this);
        adapter.setMenuClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Dokumen f = adapter.getItem(position);
        // These static Session fields are the shared state through which the chosen document
        // reaches the screens opened next; autoscan is reset to "0" on every selection.
        Session.idfileaktif = f.id;
        Session.fileaktif = f.nama;
        Session.allowduplicate = f.duplikat;
        Session.autoscan = "0";

        Intent intent = new Intent(getActivity(), QrDataActivity.class);
        intent.putExtra("cari","");
        startActivity(intent);

        // The interstitial is attempted right after the data screen starts; if none is loaded yet,
        // showInterstitial starts a load for a later tap instead.
        if (!Session.isPro) {
            showInterstitial();
        }
    }

    @Override
    public void onMenuClick(View view, int position) {
        Dokumen item = adapter.getItem(position);

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_qr_document_select_action);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.findViewById(R.id.btnEdit).setOnClickListener(view1 -> {
            // The menu dialog is dismissed after ubah or hapus runs; hapus opens its own
            // confirmation dialog, so deleting takes two steps.
            ubah(item.id);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btnDelete).setOnClickListener(view1 -> {
            hapus(item.id);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(view1 -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Loads asynchronously; on success the ad is stored and given a callback that, once the ad has
     * shown, clears the reference and starts the next load, so each loaded ad is shown at most
     * once.
     */
    private void initInterstitialAds() {
        InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Only the load result is printed; any later show or dismiss events are reported
                // by the callback below.
                System.out.println("Interstitial sukses");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        System.out.println("Interstitial dismissed");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        System.out.println("The interstitial failed to show");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        System.out.println("The interstitial success to show");
                        initInterstitialAds();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Log the error; the next item click loads again through showInterstitial.
                System.out.println("Interstitial error " + loadAdError.getMessage());
                // Leaving the field null makes showInterstitial start a fresh load instead of
                // showing.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Called only for users who are not pro. It shows the ad over the hosting activity when one is
     * ready, and otherwise starts a new load without showing anything.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(requireActivity());
        } else {
            initInterstitialAds();
        }
    }
}
