/*
 * Turns server times into display strings. toTimeAgo takes "yyyy-MM-dd HH:mm:ss" text and gives a
 * relative label for roughly the last five days, or the plain date for older times. The other
 * methods take a Unix time in seconds as a decimal string and format it with different patterns.
 * All formatting uses the device's default time zone, and each call creates its own
 * SimpleDateFormat.
 */
package com.br.soltatix.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳
 */
public class ConvertTime {
    //日期字符串转 距今多久
    public static String toTimeAgo(String data) {

        // This output pattern is kept when the time is six or more days old.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The input string must follow this pattern.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date ntime1 = null, ptime1 = null;
        long day1 = 86400, day, hour, minute;
        try {
            // When parsing fails, the stack trace is printed and ptime1 stays null.
            ptime1 = df.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ntime1 = new Date(System.currentTimeMillis());
        Log.e("ntim",ntime1.getTime()+"");
        String ptime = format.format(ptime1);

        // Counts the whole seconds elapsed between now and the parsed time.
        long between = (ntime1.getTime() - ptime1.getTime()) / 1000;

        // Example: 2 hours 30 minutes ago gives between 9000, so day is 0, hour 2 and minute 30,
        // and the result is "2小时前".
        day = between / day1;
        hour = (between % day1) / 3600;
        minute = (between % 3600) / 60;

        // With 6 or more days, the yyyy-MM-dd text stays. From 1 to 5 days the result is "N天前",
        // under a day it is hours, and under an hour it is minutes, so 59 seconds gives "0分钟前".
        if (day <= 5) {
            if (day <= 5 && day > 0) {
                ptime = day + "天前";
            } else if (hour > 0) {
                ptime = hour + "小时前";
            } else {
                ptime = minute + "分钟前";
            }
        }
        return ptime;
    }

    /**
     * null or "" returns "0"; non-numeric text throws NumberFormatException from Long.valueOf.
     */
    public static String toDateTime(String data) {
        String ptime = "0";
        if (data != null && data.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Converts seconds to milliseconds, so "3600" becomes 3600000.
            long lcc_time = Long.valueOf(data) * 1000;
            Date ptime1 = new Date(lcc_time);
            ptime = format.format(ptime1);
        }
        return ptime;
    }

    /**
     * Same conversion as toDateTime, but the pattern has month and day with no year.
     */
    public static String toMonthDayTime(String data) {
        String ptime = "0";
        if (data != null && data.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
            long lcc_time = Long.valueOf(data) * 1000;
            Date ptime1 = new Date(lcc_time);
            ptime = format.format(ptime1);
        }
        return ptime;
    }

    /**
     * Example: "3600" gives "01:00" when the device time zone is UTC.
     */
    public static String toHourMinute(String data) {
        String ptime = "0";
        if (data != null && data.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            long lcc_time = Long.valueOf(data) * 1000;
            Date ptime1 = new Date(lcc_time);
            ptime = format.format(ptime1);
        }
        return ptime;
    }

    public static String toMonthDay(String data) {
        String ptime = "0";
        if (data != null && data.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            long lcc_time = Long.valueOf(data) * 1000;
            Date ptime1 = new Date(lcc_time);
            ptime = format.format(ptime1);
        }
        return ptime;
    }

    /**
     * Same conversion as toDateTime, keeping only the date part.
     */
    public static String toDate(String data) {
        String ptime = "0";
        if (data != null && data.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long lcc_time = Long.valueOf(data) * 1000;
            Date ptime1 = new Date(lcc_time);
            ptime = format.format(ptime1);
        }
        return ptime;
    }

    /**
     * Same conversion as toDateTime, keeping only the time of day.
     */
    public static String toTime(String data) {
        String ptime = "0";
        if (data != null && data.length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            long lcc_time = Long.valueOf(data) * 1000;
            Date ptime1 = new Date(lcc_time);
            ptime = format.format(ptime1);
        }
        return ptime;
    }
}
