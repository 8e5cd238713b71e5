package com.landenia.bwi.barcodescanner.qrscanner;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A simple {@link Fragment} subclass.
 */
public class QrAppsFragment extends Fragment {

    public QrAppsFragment() {
        // Required empty public constructor
    }

    FrameLayout adContainerView;
    AdView adView;
    /**
     * Set once by the first global layout pass, so loadBanner runs at most once per fragment
     * instance. The listener is never removed and fires on every later layout.
     */
    final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_qr_apps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The target activity starts whether or not an ad is ready and whether or not
        // Session.isPro is set. The interstitial attempt comes after it.
        view.findViewById(R.id.btnPos).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), QrPosActivity.class));
            showInterstitial();
        });
        view.findViewById(R.id.btnGuestbook).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), QrGuestbookListActivity.class));
            showInterstitial();
        });
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireContext(), initializationStatus -> {});
        // The interstitial load begins without waiting for the initialize callback.
        initInterstitialAds();
        initBanner(view);
    }

    InterstitialAd mInterstitialAd;

    /**
     * Each call starts a new load. A failed load is not retried at once; the next click starts
     * another through showInterstitial.
     */
    private void initInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireContext(),
                getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        System.out.println("Interstitial sukses");
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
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
                                        // Called when the ad is shown; drop it and load the next one.
                                        mInterstitialAd = null;
                                        System.out.println("The interstitial success to show");
                                        initInterstitialAds();
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        System.out.println("Interstitial error " + loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Pro users never see an interstitial. With no ad loaded, this click shows nothing and only
     * starts another load, even if one is already in flight.
     */
    private void showInterstitial(){
        if (Session.isPro) return;
        if (mInterstitialAd != null) {
            mInterstitialAd.show(requireActivity());
        } else {
            initInterstitialAds();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void initBanner(View view) {
        // Prepare the AdView container.
        adContainerView = view.findViewById(R.id.ad_view_container);

        // Load the AdView from a ViewTreeObserver to track when the height of the adContainerView is available.
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    // Check to see if initializing this AdView is attempted for the
                    // first time. If so, this check guarantees that this block of code
                    // is only executed once.
                    if (!initialLayoutComplete.getAndSet(true)) {
                        loadBanner();
                    }
                });

        // Only the container's visibility depends on isPro. The layout listener above is added
        // either way, so the banner still loads on the first layout.
        if(!Session.isPro){
            adContainerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView.setAdSize(getAdSize());

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size sized to the width in dp. From API 30 the current window
     * bounds replace the display width, so a split-screen window gets its own width.
     */
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the SDK version is 30 or higher, get the width from the current window metrics.
            windowMetrics = requireActivity().getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
        }

        // Pixels to dp, truncated. For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
