/*
 * Static queries about the running app and device. They return the version name from the package
 * manager, and the default display's width and height through the deprecated Display getters,
 * which is why the annotation suppresses deprecation warnings. They also find the current process
 * name by matching this process's pid against the running app processes.
 */
package com.example.xlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

@SuppressWarnings("deprecation")
public class PackageUtils {
    public static String getCurrVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // An empty string is returned if the lookup throws NameNotFoundException.
        String versionName = "";
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Raw pixel width of the default display, read through the deprecated getter.
        return display.getWidth();
    }

    public static int getWindowHeigth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        // Returns the first entry whose pid matches this process. If none matches, the loop ends
        // and an empty string is returned.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)
                return info.processName;
        }
        return "";
    }
}
