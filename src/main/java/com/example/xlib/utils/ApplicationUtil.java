package com.example.xlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用版本与设备标识
 */
public class ApplicationUtil {

    /**
     * versionName of this package, "" when it can't be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * versionCode of this package, 0 when it can't be read.
     */
    public static int getLocalVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The device id from the phone service; where the system withholds it (no permission, or
     * Android 10 and up) the Android id stands in, so a device keeps one machine code.
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // getSystemService can return null on devices without telephony.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // A SecurityException is thrown when READ_PHONE_STATE is missing, and on Android 10
            // and up for ordinary apps.
            id = null;
        } catch (UnsupportedOperationException e) {
            id = null;
        }
        // An empty id is treated the same as a missing one.
        if (id == null || id.length() == 0) {
            // ANDROID_ID differs per app signing key and user from Android 8 on, and changes after
            // a factory reset.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The result is never null.
        return id == null ? "" : id;
    }
}
