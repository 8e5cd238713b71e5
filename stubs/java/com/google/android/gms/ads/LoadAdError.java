/*
 * Stand-in for the Google Mobile Ads SDK (not served here): the error of a failed load. The
 * stand-in ads always load, so none is made here.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
