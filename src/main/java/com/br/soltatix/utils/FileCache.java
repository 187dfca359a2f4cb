package com.br.soltatix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.br.soltatix.MyApp;
import com.br.soltatix.appconfig.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件缓存：把 Bitmap 写进应用的图片目录（相册可见），或从本地路径读出适合上传的 Bitmap。
 */
public class FileCache {

    private static FileCache instance;
    /**
     * Longest side of a bitmap read by getImageFromLocal; larger pictures are sampled down.
     */
    private static final int MAX_SIDE = 1600;

    private FileCache() {
    }

    public static synchronized FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    /**
     * The folder is AppConfig.PATH_IMG on external storage; when that can't be made, the app's own
     * pictures folder is used.
     */
    public File getCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.PATH_IMG);
        // mkdirs() returns false for a folder that already exists, so isDirectory() is checked
        // first; canWrite() sends an existing but unwritable folder to the fallback.
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
            return dir;
        }
        dir = MyApp.myApp.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(MyApp.myApp.getFilesDir(), AppConfig.PATH_IMG);
        }
        // The mkdirs() result is not checked here, so the returned folder may still be missing.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap under the cache folder with the given name ("/image0.png"), as PNG or, for a
     * .jpg name, JPEG. The file is returned even when writing failed, so callers check exists().
     */
    public File saveBitmapToFile(String name, Bitmap bitmap) {
        File file = new File(getCacheDir(), name);
        if (bitmap == null) {
            return file;
        }
        String lower = name.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 only affects JPEG; Android ignores the quality value for PNG.
            bitmap.compress(format, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed when an I/O error occurs.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    /**
     * Decodes a local picture, sampled down so its longest side is at most MAX_SIDE; null when the
     * path can't be decoded.
     */
    public Bitmap getImageFromLocal(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth/outHeight are filled and no pixels are allocated.
        // On an undecodable file they are -1, so sample stays 1 and the second decode returns
        // null.
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubling keeps the sample a power of two. Example: 4000x3000 gives side 4000; 4000/2 =
        // 2000 is still above 1600, so sample becomes 4 and the bitmap is 1000x750.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
