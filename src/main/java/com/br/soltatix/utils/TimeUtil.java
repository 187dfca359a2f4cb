/*
 * Formats the current moment in the device's default time zone, with a new formatter on each call.
 */
package com.br.soltatix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    //当前时间，如 2024-05-01 12:30:00
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
