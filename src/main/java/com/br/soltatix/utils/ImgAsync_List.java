/*
 * Loads network images through two caches keyed by URL: a process-wide map of soft references to
 * decoded bitmaps, then a file in the app's cache directory. When both miss, each call starts its
 * own thread that streams the URL into the cache file, decodes that file, stores the bitmap in the
 * map and posts the callback to the main looper. The map is static and every read or write holds
 * its lock, so all instances and download threads share one memory cache.
 */
package com.br.soltatix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片：先查内存缓存和磁盘缓存，没有就在后台线程下载，下载完在主线程回调。
 */
public class ImgAsync_List {

    /**
     * Soft references let the runtime reclaim bitmaps under memory pressure; a cleared entry stays
     * in the map and counts as a miss until it is overwritten.
     */
    private static final Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageCallback_LW {
        void imageLoaded(Bitmap imageDrawable, String imageUrl);
    }

    /**
     * Returns the cached bitmap at once when there is one; otherwise returns null and calls back on
     * the main thread when the download ends (with null on failure). fileName names the disk cache
     * file; null derives it from the url.
     */
    public Bitmap loadDrawable(Context context, final String imageUrl, final ImageCallback_LW callback, String fileName) {
        synchronized (imageCache) {
            SoftReference<Bitmap> ref = imageCache.get(imageUrl);
            if (ref != null && ref.get() != null) {
                return ref.get();
            }
        }
        // With no fileName the name is "img_" plus the hex of the URL's hash code, e.g. hash 255
        // gives "img_ff" and hash -1 gives "img_ffffffff".
        final File cacheFile = new File(context.getCacheDir(),
                fileName != null ? fileName : "img_" + Integer.toHexString(imageUrl.hashCode()));
        if (cacheFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            if (bitmap != null) {
                synchronized (imageCache) {
                    imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                }
                return bitmap;
            }
        }
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = download(imageUrl, cacheFile);
                if (bitmap != null) {
                    synchronized (imageCache) {
                        imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                    }
                }
                // The post also runs when download returned null, so the callback receives null on
                // failure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageLoaded(bitmap, imageUrl);
                    }
                });
            }
        }.start();
        return null;
    }

    private static Bitmap download(String imageUrl, File cacheFile) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // The saved file is decoded rather than the stream, so disk and memory hold the same
            // image; bytes that are not an image leave no cache file behind.
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            if (bitmap == null) {
                cacheFile.delete();
            }
            return bitmap;
        } catch (IOException e) {
            cacheFile.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
