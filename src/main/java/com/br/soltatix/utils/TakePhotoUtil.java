/*
 * Takes a photo with the system camera and returns the absolute path the photo is meant to have.
 * It prefers the AppConfig.PATH_IMG folder under the external storage root, and falls back to the
 * app's own pictures folder or its files folder. fileImagePath is set only when a camera app can
 * take the intent. The returned path is the same in both cases.
 */
package com.br.soltatix.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.br.soltatix.appconfig.AppConfig;

import java.io.File;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

/**
 * 调用相机拍照，返回照片将要保存的路径；照片也记到 RxGalleryFinalApi.fileImagePath，调用方从那里读取结果。
 */
public class TakePhotoUtil {

    public static String TakePhoto(Activity activity, int requestCode) {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.PATH_IMG);
        // The shared folder is used only if it exists as a folder or can be created, and is
        // writable. Any other case falls back to the app-specific folder.
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            dir.mkdirs();
        }
        // The name is the millisecond time alone, so two calls in the same millisecond would give
        // the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            // The path is still returned, but no camera wrote to it and fileImagePath was not
            // updated.
            return file.getAbsolutePath();
        }
        RxGalleryFinalApi.fileImagePath = file;
        // Android 7 and later let another app write the photo only through a content Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AppConfig.FILE_PROVIDER, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }
}
