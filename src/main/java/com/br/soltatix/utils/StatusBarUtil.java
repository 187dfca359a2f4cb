/*
 * Draws an activity's content under a transparent status bar, then pads chosen views by the bar's
 * height so they are not covered; darkMode adds dark icons on top of that. Callers apply immersive
 * or darkMode to the window, then setPaddingSmart to the title view.
 */
package com.br.soltatix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容画到透明状态栏下面，setPaddingSmart 再给标题栏让出状态栏的高度。
 */
public class StatusBarUtil {

    /**
     * Transparent status bar with the layout drawn under it.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Android 5 and up, dropping the translucent flag and drawing bar backgrounds lets
            // the transparent color apply, and the layout flags, ORed onto the existing ones,
            // extend content under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(flags
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Immersive, with dark status bar icons for light title bars (Android 6 and up).
     */
    public static void darkMode(Activity activity) {
        immersive(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Adds the status bar height to the view's top padding (and to its height when fixed).
     */
    public static void setPaddingSmart(Context context, View view) {
        // Below Android 4.4 nothing is drawn under the bar, so no padding is added. Each call adds
        // the height again, so calling twice on one view pads it twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows, since MATCH_PARENT and WRAP_CONTENT are negative; e.g. a 144
        // px bar plus a 72 px status bar gives 216 px.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        // Without the system dimension 24 dp is assumed, e.g. 72 px at density 3.
        return (int) (24 * context.getResources().getDisplayMetrics().density);
    }
}
