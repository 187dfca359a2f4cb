/*
 * Creates a new AMap location client on each call, sets its accuracy mode and starts locating
 * before handing it back; the singleton itself holds no state, so two calls give two separate
 * clients.
 */
package com.br.soltatix.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 定位：建好定位客户端并开始一次定位，调用方随后设置 AMapLocationListener 接收结果，用完调用 onDestroy。
 */
public class LocationUtil {

    private static LocationUtil instance;

    private LocationUtil() {
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public AMapLocationClient getAMapLocationClient(Context context) {
        return getAMapLocationClient(context, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    /**
     * The result arrives after this returns, so a listener set right after the call receives it.
     */
    public AMapLocationClient getAMapLocationClient(Context context, AMapLocationClientOption.AMapLocationMode mode) {
        AMapLocationClient client;
        try {
            // With the application context, the client refers to the application rather than to a
            // passed activity.
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // Any constructor failure becomes an unchecked exception, so callers need no try block
            // but the app stops here if it is not caught.
            throw new IllegalStateException("location client unavailable", e);
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(mode);
        client.setLocationOption(option);
        client.startLocation();
        return client;
    }
}
