/*
 * Rewrites a picture in three steps: a bounds-only decode picks a power-of-two sample size, a
 * second decode loads it, and the EXIF orientation turns it upright before it is written in the
 * format the target name selects. A failure to decode or to write hands back the source path.
 */
package com.example.xlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Reads the picture at srcPath, sampled down to at most 1280 px on its longest side and turned
     * upright per its EXIF orientation, and writes it to targetPath (PNG for a .png name, else JPEG)
     * at the given quality. Returns targetPath, or srcPath when the picture could not be rewritten.
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Halves until the longest side fits, e.g. 4000 px: 4000 and 2000 exceed 1280, 1000 does
        // not, so sample 4. Unreadable bounds are -1 and leave sample 1.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Null means the file is missing or not an image, so the caller keeps using the source.
        if (bitmap == null) {
            return srcPath;
        }
        int degree = readPictureDegree(srcPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // A 90 or 270 degree turn swaps width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = targetPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            // PNG ignores quality, so it affects only JPEG output.
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            // A failure after opening may leave a partial file at targetPath.
            return srcPath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return targetPath;
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed EXIF values map to 0 and get no rotation; an unreadable file
            // also gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
