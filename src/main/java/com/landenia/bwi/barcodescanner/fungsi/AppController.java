/*
 * The application subclass records itself in a static field when created. It builds the Volley
 * request queue and image loader lazily on the first getImageLoader call, and later calls return
 * the same loader.
 */
package com.landenia.bwi.barcodescanner.fungsi;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application class: holds the one Volley queue and image loader the screens share.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until the application's onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            // With no sizeOf override the limit of 20 counts bitmaps, not bytes; adding a 21st
            // evicts the least recently used one.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
