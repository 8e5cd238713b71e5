/*
 * Builds the scanner settings screen, which reads and writes four stored preferences through
 * Konfigurasi: success sound, failure sound, scan delay and a show-total flag. onViewCreated binds
 * the views, attaches listeners that write each change back as soon as it happens, and fills each
 * control from its stored value (defaults "NONE", "NONE", "0", "0"). Both sound controls open a
 * full-screen dialog listing names from ListSound, and tapping a name stores it and shows it on
 * the screen. A banner ad is built once, on the first layout pass of its container, and sized to
 * the current window width.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
import com.landenia.bwi.barcodescanner.konfigurasi.ListSound;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrSettingFragment extends Fragment {
    TextView nadaSuccess;
    TextView nadaGagal;
    EditText textDelay;
    CheckBox checkboxMerge;

    AdView adView;
    FrameLayout adContainerView;
    /**
     * Guards the global-layout listener so loadBanner runs only on the first layout pass, because
     * that listener is never removed and fires again on every later layout.
     */
    final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_qr_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces this thread's StrictMode policy with one that permits every operation, so disk
        // or network work done here is neither reported nor penalized by StrictMode.
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);


        nadaSuccess = view.findViewById(R.id.nadaSuccess);
        nadaGagal = view.findViewById(R.id.nadaGagal);
        textDelay = view.findViewById(R.id.textDelay);
        checkboxMerge = view.findViewById(R.id.checkboxMerge);

        // Each tap builds a new dialog and rebuilds its rows from ListSound, so the list always
        // reflects what getListSukses returns at that moment.
        nadaSuccess.setOnClickListener(v -> {
            Dialog dialog = new Dialog(requireContext());
            dialog.setContentView(R.layout.dialog_list);
            // The transparent window background leaves the dialog_list layout to draw the visible
            // surface.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setTitle("Select Sound");
            dialog.setCancelable(true);

            LinearLayout layoutList = dialog.findViewById(R.id.layoutList);
            // Clears whatever children the dialog_list layout already holds, so only the generated
            // rows appear.
            layoutList.removeAllViews();

            ListSound listSound = new ListSound();
            List<String> listNada = listSound.getListSukses();

            // Adds one centered row and one 1-pixel gray divider per entry, so a divider also
            // follows the last row; an empty list shows an empty dialog.
            for (int i=0; i<listNada.size(); i++){

                TextView textView = new TextView(requireContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setPadding(0, 20, 0, 20);
                textView.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
                textView.setText(listNada.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(v1 -> {
                    // The stored value is the row's visible text, so the setting holds the sound
                    // name itself rather than an index.
                    String hasil = textView.getText().toString();

                    Konfigurasi konfigurasi = new Konfigurasi();
                    konfigurasi.setConfig(requireActivity(), Konfig.SETTING_SOUND_SUCCESS, hasil);

                    nadaSuccess.setText(hasil);
                    dialog.dismiss();
                });
                layoutList.addView(textView);

                View divider = new View(requireContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = 1;
                divider.setLayoutParams(params);
                divider.setBackgroundColor(Color.GRAY);
                layoutList.addView(divider);

            }

            dialog.show();
        });

        // Shows the stored name, or "NONE" when nothing has been saved yet.
        nadaSuccess.setText(new Konfigurasi().getConfig(requireActivity(), Konfig.SETTING_SOUND_SUCCESS, "NONE"));

        // Same flow as the success picker, but it lists getListGagal and writes to
        // SETTING_SOUND_FAILED.
        nadaGagal.setOnClickListener(v -> {
            Dialog dialog = new Dialog(requireContext());
            dialog.setContentView(R.layout.dialog_list);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setTitle("Select Sound");
            dialog.setCancelable(true);
            
            LinearLayout layoutList = dialog.findViewById(R.id.layoutList);
            layoutList.removeAllViews();

            ListSound listSound = new ListSound();
            List<String> listNada = listSound.getListGagal();

            for (int i=0; i<listNada.size(); i++){

                TextView textView = new TextView(requireContext());
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setPadding(0, 20, 0, 20);
                textView.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
                textView.setText(listNada.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(v1 -> {
                    String hasil = textView.getText().toString();

                    Konfigurasi konfigurasi = new Konfigurasi();
                    konfigurasi.setConfig(requireActivity(), Konfig.SETTING_SOUND_FAILED, hasil);

                    nadaGagal.setText(hasil);
                    dialog.dismiss();
                });
                layoutList.addView(textView);

                View divider = new View(requireContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = 1;
                divider.setLayoutParams(params);
                divider.setBackgroundColor(Color.GRAY);
                layoutList.addView(divider);

            }

            dialog.show();
        });

        nadaGagal.setText(new Konfigurasi().getConfig(requireActivity(), Konfig.SETTING_SOUND_FAILED, "NONE"));
        // The stored delay is loaded before the watcher is attached, so this setText does not
        // trigger a write back.
        textDelay.setText(new Konfigurasi().getConfig(requireActivity(), Konfig.SETTING_DELAY, "0"));

        textDelay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalizes the text to a non-negative integer before saving. Empty text becomes
                // "0"; text that is not a number or that overflows int ("abc", "99999999999")
                // makes parseInt throw, so delay stays 0; "-5" is clamped to 0. The field itself
                // is left as typed, so it can show text that differs from what was stored.
                String text = textDelay.getText().toString();
                if (text.equalsIgnoreCase("")) text = "0";
                int delay = 0;
                try {
                    delay = Integer.parseInt(text);
                }catch (Exception ignored){};
                if (delay<0) delay = 0;
                new Konfigurasi().setConfig(requireActivity(), Konfig.SETTING_DELAY, delay+"");
            }
        });

        // The click fires after the box has toggled, so isChecked already reports the new state,
        // which is stored as "1" or "0".
        checkboxMerge.setOnClickListener(v -> {
            if (checkboxMerge.isChecked()){
                new Konfigurasi().setConfig(requireActivity(), Konfig.SETTING_SHOW_TOTAL, "1");
            }else{
                new Konfigurasi().setConfig(requireActivity(), Konfig.SETTING_SHOW_TOTAL, "0");
            }
        });

        String config = new Konfigurasi().getConfig(requireActivity(), Konfig.SETTING_SHOW_TOTAL, "0");
        // Only "1" checks the box, and any other stored value leaves the layout's initial state.
        // Calling setChecked in code does not raise the click listener, so it causes no write.
        if (config.equalsIgnoreCase("1")) checkboxMerge.setChecked(true);


        initBanner(view);

    }


    /**
     * Starts Mobile Ads with an empty completion callback and defers loading to the container's
     * first layout pass, when its size is known. The container is made visible only for non-pro
     * sessions, but the load is requested either way.
     */
    private void initBanner(View view){
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainerView = view.findViewById(R.id.ad_view_container);

        ViewTreeObserver viewTreeObserver = adContainerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                () -> {
                    // getAndSet flips the flag atomically, so only the first callback sees false
                    // and loads the banner.
                    if (!initialLayoutComplete.getAndSet(true)) {
                        loadBanner();
                    }
                });

        if (!Session.isPro) {
            adContainerView.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Creates a fresh AdView each time and replaces the container's children with it.
     */
    private void loadBanner() {
        adView = new AdView(requireContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setAdSize(getAdSize());
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Width starts as the display width in pixels; on API 30 and later the current window bounds
     * are used instead. Pixels are divided by density and truncated to dp, e.g. 1080 px at density
     * 2.75 gives 392.7, cast to 392 dp.
     */
    public AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
        }

        float density = displayMetrics.density;
        int adWidth = (int) (adWidthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
