/*
 * Stand-in for the Google Mobile Ads SDK native ad (no ads are served here): an empty ad that
 * the stand-in TemplateView shows as a placeholder.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
