/*
 * Home screen fragment that starts a ZXing scan, first requesting camera permission when it is not
 * yet granted, and forwards each decoded result to QrResultCodeActivity. Session.image_kode,
 * image_tipe and image_tanggal hold a pending result; onStart forwards a non-empty one and resets
 * all three. An adaptive banner is built once, after the container's first layout, and is paused,
 * resumed and destroyed along with the fragment.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.concurrent.atomic.AtomicBoolean;

public class QrHomeFragment extends Fragment {

    /**
     * Request code passed with the camera permission request. onRequestPermissionsResult acts only
     * on results that carry this code.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;

    AdView adView;
    FrameLayout adContainerView;
    /**
     * The global layout listener can fire many times; getAndSet returns the previous value, so
     * loadBanner runs only on the first callback.
     */
    final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btnScan).setOnClickListener(v-> {
            // When permission is missing, the scan is not started here. It starts from
            // onRequestPermissionsResult once the first result is a grant.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                scan();
            }
        });

        // Opens QrCreateDocumentActivity with empty "id" and "nama" extras and "duplikat" set to
        // "1".
        view.findViewById(R.id.btnFolder).setOnClickListener(v-> startActivity(new Intent(requireContext(),QrCreateDocumentActivity.class).putExtra("id","").putExtra("nama","").putExtra("duplikat","1")));

        initBanner(view);
    }

    private void scan(){
        // A Home scan belongs to no document, so the result screen offers Save, not Edit.
        Session.setIdfileaktif("");
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setPrompt("Scan a code");
        // The camera comes from the saved SETTING_CAMERA value, defaulting to "0". The stored
        // value must be a whole number, or parseInt throws.
        int cameraId = Integer.parseInt(new Konfigurasi().getConfig(requireActivity(), Konfig.SETTING_CAMERA,"0"));
        intentIntegrator.setCameraId(cameraId);
        intentIntegrator.setBeepEnabled(false);
        // Asks ZXing to return an image of the scanned barcode along with the decoded text.
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setCaptureActivity(QrScannerActivity.class);
        intentIntegrator.initiateScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if( requestCode == MY_CAMERA_PERMISSION_CODE ) {
            if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                scan();
            } else {
                Toast.makeText(requireContext(), "Allow app to access camera", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not its own, and getContents
        // is null when the scan was cancelled. Nothing opens in either case. The date extra is the
        // time the result arrives here, taken from Waktu.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            Intent i = new Intent(getActivity(), QrResultCodeActivity.class);
            i.putExtra("id","");
            i.putExtra("kode",result.getContents());
            i.putExtra("tipe",result.getFormatName());
            i.putExtra("tanggal",new Waktu().getTanggalJam());
            startActivity(i);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null code shows "Invalid" and resets all three fields to empty strings, so later
        // onStart calls take the non-null branch and do nothing.
        if(Session.image_kode==null){
            Toast.makeText(getActivity(), "Invalid", Toast.LENGTH_SHORT).show();
            Session.image_kode="";
            Session.image_tipe="";
            Session.image_tanggal="";
        }else {
            if (!Session.image_kode.equalsIgnoreCase("")) {
                Intent i = new Intent(getActivity(), QrResultCodeActivity.class);
                i.putExtra("id", "");
                i.putExtra("kode", Session.image_kode);
                i.putExtra("tipe", Session.image_tipe);
                i.putExtra("tanggal", Session.image_tanggal);
                startActivity(i);
                // The fields are cleared after the result screen starts, so coming back to this
                // fragment does not open the same result again.
                Session.image_kode="";
                Session.image_tipe="";
                Session.image_tanggal="";
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after the first layout, so each lifecycle call
        // checks it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void initBanner(View view){
        // The banner loads for every session; the container is made visible here only when
        // Session.isPro is false.
        MobileAds.initialize(requireContext(), initializationStatus -> {});
        adContainerView = view.findViewById(R.id.ad_view_container);
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!initialLayoutComplete.getAndSet(true)) {
                loadBanner();
            }
        });
        //show ads
        if(!Session.isPro) adContainerView.setVisibility(View.VISIBLE);
    }

    private void loadBanner() {
        // Create the banner ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setAdSize(getAdSize());

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the window width from pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.75 gives 392 dp. From API level R onward, the current window bounds are used, so a
     * split-screen window yields its own width rather than the full display's.
     */
    public AdSize getAdSize() {
        // Use the window width (or the display width on older versions) in dp as the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            widthPixels = bounds.width();
        }else{
            widthPixels = displayMetrics.widthPixels;
        }

        float density = displayMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }


}
