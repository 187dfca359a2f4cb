/*
 * Takes a photo with the system camera into a new timestamped JPEG in the app's own pictures
 * folder, or in its internal files folder when that is missing. The file is stored in
 * RxGalleryFinalApi.fileImagePath before the camera starts, and the camera writes it through a
 * FileProvider content Uri. If no camera app can take the intent, a toast appears and nothing
 * starts.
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
 * 打开系统相机拍照。照片路径写到 RxGalleryFinalApi.fileImagePath，结果以给定的 requestCode 回到 onActivityResult。
 */
public class PhotoUtil {

    public static void openZKCamera(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is not available, so the internal
        // files folder is used instead.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The check comes before fileImagePath is set, so a failed start leaves the path from the
        // previous photo unchanged.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        RxGalleryFinalApi.fileImagePath = file;
        // Android 7 and later let another app write the photo only through a content Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AppConfig.FILE_PROVIDER, file));
        // Without this grant the camera app could not write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
