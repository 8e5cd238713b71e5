/*
 * Stand-in for the Google Mobile Ads SDK (not served here): the status handed to the
 * initialisation listener. It carries nothing.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
