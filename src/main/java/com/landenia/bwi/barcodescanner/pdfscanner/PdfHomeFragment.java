/*
 * Lists each subfolder of the PdfScanner data directory as a row showing how many PNG pages it
 * holds, and sends row actions on to other screens. loadData rebuilds the list and a fresh adapter
 * on every onStart, after a deletion and after a storage grant, so the rows always follow what is
 * on disk. A row tap opens the folder view. The row menu opens an action dialog leading to ubah
 * (the create screen with the folder's path and name) or hapus (confirm, then delete recursively).
 * A banner and an interstitial are loaded in onViewCreated; users without Session.isPro see the
 * banner after two seconds and may get the interstitial on row taps.
 */
package com.landenia.bwi.barcodescanner.pdfscanner;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.landenia.bwi.barcodescanner.entity.Dokumen;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;

/**
 * Registers itself as both the item and the menu listener on every adapter that loadData creates,
 * so onItemClick and onMenuClick get positions into the current listData.
 */
public class PdfHomeFragment extends Fragment implements QrDokumenAdapter.ItemClickListener,
                                                                        QrDokumenAdapter.MenuClickListener{
    
    AdView adView;
    /**
     * Holds a loaded interstitial, or null while none is ready; the load callback sets it and
     * clears it when a load fails or an ad has shown.
     */
    InterstitialAd mInterstitialAd;
    FloatingActionButton btnTambah;
    /**
     * loadData replaces this list rather than clearing it, and hands the new list to a new
     * adapter.
     */
    List<Dokumen> listData = new ArrayList<>();
    RecyclerView recyclerView;
    QrDokumenAdapter adapter;
    
    /**
     * Loads an interstitial into mInterstitialAd. A failed load is not retried at once; the next
     * click starts another through showInterstitial.
     * Once an ad has shown, the reference is cleared and the next one is requested.
     */
    private void initInterstitialAds(){
        // The load is asynchronous and only fills mInterstitialAd later; requireContext throws
        // IllegalStateException if the fragment is not attached when this runs.
        InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id),  new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                System.out.println("Interstitial sukses");
                // The content callback is attached before any show, so onAdShowedFullScreenContent
                // can clear the reference and queue the next load.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        System.out.println("Interstitial dismissed");
                    }
        
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        System.out.println("The interstitial failed to show");
                    }
        
                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
                        System.out.println("The interstitial success to show");
                        initInterstitialAds();
                    }
                });
            }
           
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                System.out.println("Interstitial error "+loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }
    
    /**
     * Called on row taps: shows the ready ad, or, if none has loaded, starts a load so that a
     * later tap can show one; the current tap then shows nothing.
     */
    private void showInterstitial(){
        if (mInterstitialAd != null){
            mInterstitialAd.show(requireActivity());
        } else {
            initInterstitialAds();
        }
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pdf_home, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // permitAll turns off StrictMode checks for this thread, so disk work such as the
        // listFiles calls in loadData runs on the main thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
        /** recyclerView untuk menampilkan semua folder PDF scanner*/
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // The divider follows the layout manager's orientation, vertical by default, so lines are
        // drawn between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        
        btnTambah = view.findViewById(R.id.btnTambah);
        // requestWritePermission only asks for the permission and does not wait for the answer, so
        // the create screen opens whether or not it is granted. The empty path and name differ from
        // ubah, which passes an existing folder's path and name.
        btnTambah.setOnClickListener(v -> {
           requestWritePermission();
           startActivity(new Intent(requireContext(), PdfCreateFolderActivity.class)
                   .putExtra("path","")
                   .putExtra("nama","")
           );
        });
        
        /** ADS */
        MobileAds.initialize(requireContext(), initializationStatus -> {});
        // The banner is requested at once but kept GONE; only the delayed post below can reveal
        // it.
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        
        initInterstitialAds();
        
        // After 2000 ms the banner is shown unless Session.isPro is set; for pro users it stays
        // hidden even though it was loaded.
        new Handler().postDelayed(()->{
            if (!Session.isPro) adView.setVisibility(View.VISIBLE);
        },2000);
        
    }
    
    @Override
    public void onStart() {
        // Running loadData in onStart means folders created, renamed or deleted in other screens
        // show up whenever this fragment returns to view.
        super.onStart();
        
        /**
         * LoadData
         * */
        loadData();
        
    }
    
    /**
     * Method untuk mengubah nama folder
     * */
    private void ubah(Dokumen dokumen){
    
        Intent intent = new Intent(requireContext(), PdfCreateFolderActivity.class);
        // duplikat holds the folder's full path as set in loadData, and nama holds only its last
        // path segment.
        intent.putExtra("path", dokumen.duplikat);
        intent.putExtra("nama", dokumen.nama);
        
        startActivity(intent);
    }
    
    /**
     * Method untuk menghapus folder
     * */
    private void hapus(Dokumen dokumen){
    
        // The action dialog dismisses itself right after calling hapus, so this confirmation is
        // the only dialog left on screen.
        Dialog dialogHapus = new Dialog(getContext());
        dialogHapus.setContentView(R.layout.dialog_confimr_delete);
        dialogHapus.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialogHapus.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    
        View btnYes = dialogHapus.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(v -> {
            dialogHapus.dismiss();
            
            /**
             * hapus folder beserta seluruh isinya
             * */
            File dir = new File(dokumen.duplikat);
            // deleteRecursively removes the contents before the folder itself and its result is
            // ignored, so loadData afterwards shows whatever is still on disk.
            if (dir.exists()){
                FilesKt.deleteRecursively(dir);
            }
    
            // The list is rebuilt from disk rather than by removing one row, so the counts shown
            // match the directory even after a partial delete.
            loadData();
            
        });
    
        dialogHapus.findViewById(R.id.btnCancel).setOnClickListener(v -> dialogHapus.dismiss());
    
        dialogHapus.show();
        
    }
    
    /**
     * Method untuk menampilkan folder PDF scanner beserta jumlah halamannya
     */
    private void loadData(){
        listData = new ArrayList<>();
        File arsipDirectory = new File(GeneralFunction.getLokasiData()+"/PdfScanner/");
        // listFiles returns null when the PdfScanner directory is missing or unreadable; the list
        // then stays empty and the adapter below is still set, showing no rows.
        File[] fileArsip = arsipDirectory.listFiles();
        if (fileArsip != null){
            for (File dir : fileArsip){
                // Only subdirectories become rows; loose files directly in PdfScanner are ignored.
                if (dir.isDirectory()){
                    Dokumen dokumen = new Dokumen();
                    dokumen.nama = dir.getName();
                    dokumen.duplikat = dir.getPath();
                    File[] pageFiles = dir.listFiles();
                    if (pageFiles != null){
                        int pages = 0;
                        for (File fl : pageFiles){
                            String path = fl.getPath();
                            // Only files whose extension is .png, in any case, are counted as
                            // pages: a folder holding a.png, b.PNG and c.jpg gets jumlah "2".
                            String ext = path.substring(path.lastIndexOf("."));
                            if (ext.equalsIgnoreCase(".png")) pages += 1;
                        }
                        dokumen.jumlah = pages+"";
                    } else {
                        // A subfolder whose listing returns null is shown with "0" pages instead
                        // of leaving jumlah unset.
                        dokumen.jumlah= "0";
                    }
                    listData.add(dokumen);
                }
            }
            
        }
    
        // A new adapter on every load keeps the listeners and positions tied to the freshly built
        // list.
        adapter = new QrDokumenAdapter(requireContext(), listData);
        adapter.setClickListener(this);
        adapter.setMenuClickListener(this);
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's list, which is the listData built by the most recent
        // load.
        Dokumen dokumen = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), PdfFolderViewActivity.class);
        intent.putExtra("nama", dokumen.nama);
        intent.putExtra("path", dokumen.duplikat);
        
        startActivity(intent);
        
        // For non-pro users an interstitial is tried after the folder screen is started; it shows
        // only if one has already loaded.
        if (!Session.isPro) showInterstitial();
    }
    
    @Override
    public void onMenuClick(View view, int position) {
        Dokumen dokumen = adapter.getItem(position);
        
        Dialog dialogAksi = new Dialog(getContext());
        // The action dialog captures this row's Dokumen, so the edit and delete buttons act on the
        // folder that was tapped even if the list is rebuilt meanwhile.
        dialogAksi.setContentView(R.layout.dialog_qr_document_select_action);
        dialogAksi.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialogAksi.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    
        dialogAksi.findViewById(R.id.btnEdit).setOnClickListener(v -> {
            ubah(dokumen);
            dialogAksi.dismiss();
        });
    
        dialogAksi.findViewById(R.id.btnDelete).setOnClickListener(v -> {
            hapus(dokumen);
            dialogAksi.dismiss();
        });
    
        dialogAksi.findViewById(R.id.btnCancel).setOnClickListener(v -> dialogAksi.dismiss());
    
        dialogAksi.show();
    }
    
    private void requestWritePermission(){
        String[] MY_PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        int requestCode = 100;
        
        // The request is made only when the permission is missing; the answer comes back later
        // through onRequestPermissionsResult with code 100.
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(requireActivity(), new String[]{MY_PERMISSIONS[0]}, requestCode);
        }
        
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    
        // Checking whether user granted the permission or not.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            
            // 100 matches the code used in requestWritePermission. Once the grant arrives, the
            // folders are listed again.
            if (requestCode == 100){
                loadData();
            }
        
        }
    }

}
