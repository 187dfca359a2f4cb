/*
 * Reports whether the device has an active network that is marked available; a null context or no
 * active network gives false.
 */
package com.br.soltatix.netold;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//网络是否可用
public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
