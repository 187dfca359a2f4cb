// Stand-in for the image picker's camera helper: opens the system camera writing to fileImagePath (request code 19001).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public class RxGalleryFinalApi {
    public static final int TAKE_IMAGE_REQUEST_CODE = 19001;
    // 最近一次拍照的文件
    public static File fileImagePath;

    public static void openZKCamera(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        fileImagePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileImagePath));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(intent, TAKE_IMAGE_REQUEST_CODE);
    }
}
