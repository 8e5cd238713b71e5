package com.landenia.bwi.barcodescanner.fungsi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is connected (the same check the screens make in their own code).
 */
public class Network {
    Context context;

    public Network(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvaileble() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
