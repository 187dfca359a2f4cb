/*
 * Wraps Universal Image Loader display calls with DisplayImageOptions that are built lazily and
 * then reused. displayImage uses plain caching options, and displayImagejiao uses a rounded-corner
 * displayer. The ImageLoader singleton must be initialised before either method is called.
 */
package com.example.xlib.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class UILUtils {
    private static DisplayImageOptions options;
    private static DisplayImageOptions optionsjk;
    private static DisplayImageOptions options1;
    private static DisplayImageOptions options2;
    private static DisplayImageOptions options3;
    private static DisplayImageOptions options20;


    public static void displayImage(String imgUrl, ImageView imageView) {
        // Builds the shared options on first use only; later calls reuse them.
        initOptions();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options, null);
    }

    public static void displayImage(String imgUrl, ImageView imageView,
                                    ImageLoadingListener listener) {
        initOptions();
        ImageLoader.getInstance()
                .displayImage(imgUrl, imageView, options, listener);
    }

    public static void displayImagejiao(String imgUrl, ImageView imageView) {
        initOptionsjiao();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options2, null);
    }

    private UILUtils() {
    }

    private static void initOptions() {
        if (options == null) {
            // Caches in memory and on disk, decodes downsampled by an integer factor, uses RGB_565
            // (2 bytes per pixel instead of 4 for ARGB_8888), and honours EXIF orientation.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
    }

    private static void initOptionsjiao() {
        if (options2 == null) {
            // The RoundedBitmapDisplayer rounds corners with a radius of 200 pixels.
            options2 = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).displayer(new RoundedBitmapDisplayer(200)).build();
        }
    }

}
