/*
 * Stand-in for the Google Mobile Ads SDK (not served here): the events of a full-screen ad.
 * The stand-in InterstitialAd / RewardedAd report shown, then dismissed, when shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
