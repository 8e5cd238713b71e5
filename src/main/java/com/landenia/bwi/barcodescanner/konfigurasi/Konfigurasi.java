/*
 * Reads and writes string settings in one private preferences file named NAMA, and each call looks
 * that file up again from the given context.
 */
package com.landenia.bwi.barcodescanner.konfigurasi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings as strings in the app's SharedPreferences, so they survive a restart.
 */
public class Konfigurasi {
    private static final String NAMA = "konfigurasi";

    public String getConfig(Context context, String key, String nilaiDefault) {
        return preferences(context).getString(key, nilaiDefault);
    }

    public void setConfig(Context context, String key, String nilai) {
        // apply() changes the in-memory values at once, so a following getConfig sees them, and
        // writes the file in the background.
        preferences(context).edit().putString(key, nilai).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAMA, Context.MODE_PRIVATE);
    }
}
