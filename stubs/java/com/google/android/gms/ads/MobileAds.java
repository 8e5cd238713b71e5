/*
 * Stand-in for the Google Mobile Ads SDK (not served here). Initialising does nothing beyond
 * reporting completion on the main thread, as the real SDK does. Both call forms the app uses.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Older form, with the AdMob app id. */
    public static void initialize(Context context, String applicationCode) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
