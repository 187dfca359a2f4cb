/*
 * Formats refresh times by their distance from now: format compares calendar year, then day of
 * year, picks one of three fixed patterns, and wraps the text in the caller's pattern through
 * String.format. Only formatting works; parse returns null.
 */
package com.example.xlib.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的“上次更新”时间：今天只显示时分，今年显示月日时分，更早显示完整日期，再套进给定的格式（如 "更新于 %s"）。
 */
public class DynamicTimeFormat extends DateFormat {

    private final String mFormat;
    private final SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final SimpleDateFormat yearFormat = new SimpleDateFormat("M-d HH:mm", Locale.CHINA);
    private final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-M-d HH:mm", Locale.CHINA);

    public DynamicTimeFormat(String format) {
        this.mFormat = format;
        // DateFormat's inherited calendar and numberFormat fields start null, and inherited
        // members such as hashCode read numberFormat, so both are set here.
        this.calendar = Calendar.getInstance(Locale.CHINA);
        this.numberFormat = java.text.NumberFormat.getInstance(Locale.CHINA);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String text;
        // Year is tested first because day of year repeats across years: 2024-01-10 and 2023-01-10
        // share day 10, yet the older date gets the full pattern, 2023-1-10 09:05.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            text = fullFormat.format(date);
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            text = yearFormat.format(date);
        } else {
            text = todayFormat.format(date);
        }
        // mFormat must hold one %s; with "更新于 %s" and a time of 14:30 today, this appends 更新于
        // 14:30.
        return toAppendTo.append(String.format(mFormat, text));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
