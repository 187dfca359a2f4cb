/*
 * Process-wide holder for a single Volley RequestQueue and ImageLoader. Both are created together
 * by init, and the getters throw IllegalStateException until init has run.
 */
package com.example.xlib.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class MyVolley {
    private MyVolley() {
    }

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    public static void init(Context context) {

        // Only the first call creates the objects. Later calls do nothing, so the context from the
        // first call is the one used.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
            int memClass = ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

            // One eighth of the app's memory class, in bytes. For example, a memClass of 64 gives
            // 1024 * 1024 * 64 / 8 = 8,388,608 bytes for the bitmap cache.
            int cacheSize = 1024 * 1024 * memClass / 8;
            mImageLoader = new ImageLoader(mRequestQueue,
                    new BitmapLruCache(cacheSize));
        }
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static ImageLoader getImageLoader() {
        if (mImageLoader != null) {
            return mImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }


}
