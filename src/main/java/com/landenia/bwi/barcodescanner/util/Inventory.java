package com.landenia.bwi.barcodescanner.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports for this user, by SKU.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /** Returns the purchase of the given SKU, or null if it was not bought. */
    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
}
