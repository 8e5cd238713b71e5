/*
 * Stand-in for the Google Mobile Ads SDK (not served here): an ad error with its message. The
 * stand-in ads never fail, so none is made here.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
