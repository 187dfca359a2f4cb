/*
 * Static helpers shared across screens: screen size lookup, formatting and checks on numeric
 * strings, toasts and prompt dialogs built around DialogUtil, today's date string, a lookup in a
 * stored comma-separated amount list, and copying text to the clipboard. No state is kept between
 * calls. Each dialog helper builds a TextView, wraps it in a ScrollView for the scrollable
 * variants, and hands it to a new DialogUtil through setContent. The numeric helpers parse their
 * String input directly and throw NumberFormatException on text they cannot parse.
 */
package com.br.soltatix.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppSp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Description:android 工具类集合
 */
public class BaseTools {

    /**
     * Fills a new DisplayMetrics from the activity's default display and returns its width in
     * pixels.
     */
    public static final int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Same lookup as getWindowsWidth, but returns the height in pixels.
     */
    public static final int getWindowsHeigth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;

    }

    /**
     * Always uses Toast.LENGTH_LONG; it must be called on a thread with a Looper, such as the main
     * thread.
     */
    public static void ShowToast(Context mContext, String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_LONG).show();
    }

    /**
     * 将大数目转成 xx万的形式
     */
    public static String NumToWan(String num) {
        // Parsing into a Double means null or non-numeric input throws here.
        Double n = Double.parseDouble(num);
        // Below 10000 the value is truncated to an int, so "9999.7" gives "9999". Otherwise the
        // truncated int is integer-divided, so "123456" gives 12 and then "12万", and the remainder
        // is dropped.
        String string = n < 10000 ? (int) ((double) n) + "" : (int) ((double) n) / 10000 + "万";

        return string;
    }

    /**
     * 将大数目转成 xx万的形式
     */
    public static Double NumToWanNew(String num) {
        Double n = Double.parseDouble(num);
        // Unlike NumToWan, the fraction is kept: "123456" returns 12.3456 and "500" returns 500.0.
        // The caller adds any unit.
        return n < 10000 ? n : (n / 10000);
    }

    /**
     * 验证是否为整数（允许以一到两位 0 的小数结尾）
     */
    public static boolean isInteger(String str) {
        // Matches the whole string, so "100" and "100.00" pass while "100.5" and "100.000" fail.
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^[0-9]+(.[0]{1,2})?$");
        return pattern.matcher(str).matches();

    }

    /**
     * 判断是否是整百
     */
    public static boolean isBai(String str) {
        // Parsing as an int means "100.00", which isInteger accepts, throws NumberFormatException
        // here.
        int bai = Integer.parseInt(str);

        // "300" gives true and "250" gives false; "-200" also gives true because Java's remainder
        // is 0.
        return (bai % 100 == 0);

    }

    /**
     * 提示框。一个按钮，默认标题提示
     */
    public static void ShowDialog(Context mContext, String text, DialogUtil.OnCancleAndConfirmListener listenner) {
        // The title and button text are fixed, and 1 is passed to DialogUtil unchanged.
        DialogUtil dialogUtil = new DialogUtil(mContext, "提示", "确 定", 1, listenner);
        TextView textView = new TextView(mContext);
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float texSize = mContext.getResources().getDimension(R.dimen.x12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);
        textView.setText(text);
        dialogUtil.setContent(textView);

    }

    /**
     * 提示框。自定义标题
     */
    public static void ShowDialog(Context mContext, String text, String title, int flag, DialogUtil.OnCancleAndConfirmListener listenner) {
        // Unlike the first overload, no text size is set, so the TextView keeps its default size.
        DialogUtil dialogUtil = new DialogUtil(mContext, title, "确 定", flag, listenner);
        TextView textView = new TextView(mContext);
        textView.setText(text);
        dialogUtil.setContent(textView);

    }

    /**
     * 提示框。一个按钮，自定义标题和按钮文字，内容可滚动
     */
    public static void ShowDialog(Context mContext, String text, String title, String btn_text, DialogUtil.OnCancleAndConfirmListener listenner) {
        // The TextView sits inside a ScrollView so text longer than the dialog can scroll.
        DialogUtil dialogUtil = new DialogUtil(mContext, title, btn_text, 1, listenner);
        ScrollView scrollView = new ScrollView(mContext);
        TextView textView = new TextView(mContext);
        float texSize = mContext.getResources().getDimension(R.dimen.x12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);
        textView.setText(text);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(textView);
        dialogUtil.setContent(scrollView);

    }

    /**
     * 提示框。自定义标题和按钮文字，内容可滚动
     */
    public static void ShowDialog2(Context mContext, String text, String title, String btn_text, DialogUtil.OnCancleAndConfirmListener listenner) {
        // Same as the scrollable ShowDialog, except it passes 2 instead of 1 to DialogUtil and
        // leaves the text size at its default.
        DialogUtil dialogUtil = new DialogUtil(mContext, title, btn_text, 2, listenner);
        ScrollView scrollView = new ScrollView(mContext);
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(textView);
        dialogUtil.setContent(scrollView);

    }

    /**
     * 提示框。自定义标题、按钮文字和类型，内容可滚动
     */
    public static void ShowDialog3(Context mContext, String text, String title, String btn_text, int flag, DialogUtil.OnCancleAndConfirmListener listenner) {
        // Uses the DialogUtil constructor that also takes 5000, along with the caller's flag.
        DialogUtil dialogUtil = new DialogUtil(mContext, title, btn_text, flag, 5000, listenner);
        ScrollView scrollView = new ScrollView(mContext);
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float texSize = mContext.getResources().getDimension(R.dimen.x12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);
        scrollView.addView(textView);
        dialogUtil.setContent(scrollView);

    }

    /**
     * 提示框。自定义标题、两个按钮文字和类型，内容可滚动
     */
    public static void ShowDialog4(Context mContext, String text, String title, String btn_text, String btn_next2, int flag, DialogUtil.OnCancleAndConfirmListener listenner) {
        // Passes both button texts to DialogUtil, together with the flag and 5000.
        DialogUtil dialogUtil = new DialogUtil(mContext, title, btn_text, btn_next2, flag, 5000, listenner);
        ScrollView scrollView = new ScrollView(mContext);
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float texSize = mContext.getResources().getDimension(R.dimen.x12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize);
        scrollView.addView(textView);
        dialogUtil.setContent(scrollView);

    }

    //获取当前时间
    public static String getDate() {
        // Uses the device's default time zone and locale, so near midnight the day can differ from
        // other zones.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);

    }

    public static Boolean isMoneySame(Context mContext, String money) {
        // Reads a comma-separated list of amounts stored under AppSp.sp_money in the private
        // preference file AppSp.sp_money_small.
        SharedPreferences shp = mContext.getSharedPreferences(AppSp.sp_money_small, Context.MODE_PRIVATE);
        String sp_money_string = shp.getString(AppSp.sp_money, "");
        String[] strArray = sp_money_string.split(",");
        boolean flag = false;
        for (int i = 0; i < strArray.length; i++) {
            // Compares exact strings: with "100,200" stored, "200" matches but "200.0" and " 200"
            // do not. A null money throws.
            if (money.equals(strArray[i]))
                flag = true;
        }
        return flag;
    }

    /**
     * 复制到剪切板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);

        // Leading and trailing whitespace is removed before copying; null content throws.
        cmb.setText(content.trim());

        // A confirmation toast is shown after every copy.
        ShowToast(context, "复制成功");
    }


}
