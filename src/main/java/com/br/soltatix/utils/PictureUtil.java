/*
 * Decodes an image file twice, first for its bounds only and then with a sample size that brings
 * it near 480 by 800.
 */
package com.br.soltatix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读取本地照片的缩略图，用于在界面上显示刚拍的照片。
 */
public class PictureUtil {

    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /**
     * Decodes the file sampled down to about 480x800; null when the path is missing or undecodable.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio keeps both sides at or above about the requested size; e.g.
            // 3000x4000 gives round(6.25)=6 and round(5.0)=5, so 5.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // A ratio can round to 0, e.g. 100x900 gives a width ratio of 0, and this floor lifts the
        // result to 1.
        return Math.max(inSampleSize, 1);
    }
}
