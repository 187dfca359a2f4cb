/*
 * Holds app-wide settings as static fields that other classes read directly: the server URL,
 * encoding, page size, photo paths and several code values. Most are not final, so a write
 * anywhere changes them for every reader.
 */
package com.br.soltatix.appconfig;

import android.os.Environment;

public class AppConfig {

    public static String SERVER_HOST = "https://api.app.example/";

    public static String encode = "utf-8";
    public static String PAGE = "10";

    /**
     * Computed once at class load, under the shared Pictures folder; PATH_PHOTO2 uses the storage
     * root instead.
     */
    public static final String PATH_PHOTO = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + "/AppPicture/";

    public static final String PATH_PHOTO2 = Environment.getExternalStorageDirectory().getPath() + "/AppPicture/";

    public static String PATH_IMG = "AppPicture";

    /** The authority of the manifest's FileProvider, which hands photos to the camera and crop apps. */
    public static final String FILE_PROVIDER = "com.br.soltatix.fileprovider";

    public static Boolean OnStart = true;

    public static String OS = "1";

    public static String STYLETYPEONE = "1";

    public static String STYLETYPETWO = "2";

    public static String PFID = "2";

    public static Boolean IsHead = true;

    public static String wx_id = "YOUR_WX_APP_ID";

    public static String qq_id = "YOUR_QQ_APP_ID";

    public static String img_path = "";

    public static String state = "100";

    /**
     * Distinct consecutive ints 101 to 103, while state above is the string "100".
     */
    public static int state_info = 101;

    public static int state_img = 102;

    public static int state_video = 103;
}
