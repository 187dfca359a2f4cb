/*
 * Formats a Date as zero-padded year-month-day text with a new SimpleDateFormat each call.
 */
package com.example.xlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    //如 2024-05-01
    public static String getDateFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
