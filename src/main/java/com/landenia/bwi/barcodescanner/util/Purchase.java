package com.landenia.bwi.barcodescanner.util;

/**
 * One purchase (subscription) as the store reports it.
 */
public class Purchase {
    String mSku;
    String mDeveloperPayload;
    boolean mIsAutoRenewing;

    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public boolean isAutoRenewing() { return mIsAutoRenewing; }
}
