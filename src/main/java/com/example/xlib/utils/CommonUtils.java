package com.example.xlib.utils;

/**
 * 通用工具
 */
public class CommonUtils {

    private static long lastClickTime;

    /**
     * True when called again within 1 second of the last accepted click, so a double tap submits once.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The time is static and shared by all callers, so a tap on one button blocks another for
        // a second.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
