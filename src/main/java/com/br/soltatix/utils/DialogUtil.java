/*
 * Builds dialogs in code without layout files: a non-cancelable loading box, a box around a
 * caller's view, and a titled box with a content area and one or two buttons. Each titled
 * constructor delegates to the seven-argument one, and the message variant then fills the content
 * area. A button dismisses the dialog before it calls the listener, and dismiss also stops any
 * countdown that holds the confirm button disabled. Sizes go through dp, so padding and heights
 * scale with screen density.
 */
package com.br.soltatix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 通用弹出框：标题、内容区和按钮。mode 1 只有确定按钮（不能返回取消），mode 2 有确定和取消两个按钮。
 * 另有加载框 DialogUtil(Context) 与自定义内容框 DialogUtil(Context, View)。
 */
public class DialogUtil {

    /**
     * Callbacks for the two buttons; cancle also fires when a mode 2 dialog is cancelled with the
     * back key.
     */
    public interface OnCancleAndConfirmListener {
        void confirm();

        void cancle();
    }

    private Context mContext;
    private Dialog mDialog;
    /**
     * Only the titled constructors set this; it stays null for the loading and custom-view boxes.
     */
    private FrameLayout contentLayout;
    private TextView confirmBtn;
    /**
     * Set only when a wait time was given, and cleared by dismiss.
     */
    private CountDownTimer timer;

    /**
     * 加载框，调用 show() 显示
     */
    public DialogUtil(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key does not close it; only dismiss() does.
        mDialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(20);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackground(roundBg(Color.WHITE));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中请稍候...");
        text.setTextColor(Color.DKGRAY);
        text.setPadding(dp(12), 0, 0, 0);
        layout.addView(text);
        mDialog.setContentView(layout);
        transparentWindow();
    }

    /**
     * 自定义内容的框，立即显示，只能由调用方 dismiss
     */
    public DialogUtil(Context context, View view) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(view);
        transparentWindow();
        // Shown at once, unlike the loading box, which waits for show().
        mDialog.show();
    }

    public DialogUtil(Context context, String title, int mode, OnCancleAndConfirmListener listener) {
        this(context, title, "确定", "取消", mode, 0, listener);
    }

    public DialogUtil(Context context, String title, String confirmText, int mode, OnCancleAndConfirmListener listener) {
        this(context, title, confirmText, "取消", mode, 0, listener);
    }

    public DialogUtil(Context context, String title, String confirmText, String cancelText, int mode, OnCancleAndConfirmListener listener) {
        this(context, title, confirmText, cancelText, mode, 0, listener);
    }

    /**
     * 内容是 message 文字，确定按钮显示 confirmText
     */
    public DialogUtil(Context context, String title, int mode, String message, String confirmText, OnCancleAndConfirmListener listener) {
        // The delegate constructor has already shown the dialog, so the message text is placed
        // into a visible content area.
        this(context, title, confirmText, "取消", mode, 0, listener);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setContent(textView);
    }

    /**
     * 确定按钮在 waitMillis 毫秒内不可点，按钮上倒数秒数
     */
    public DialogUtil(Context context, String title, String confirmText, int mode, int waitMillis, OnCancleAndConfirmListener listener) {
        // A waitMillis of 0 or less means no countdown.
        this(context, title, confirmText, "取消", mode, waitMillis, listener);
    }

    public DialogUtil(Context context, String title, String confirmText, String cancelText, int mode, int waitMillis,
                      final OnCancleAndConfirmListener listener) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBg(Color.WHITE));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(context);
        contentLayout.setPadding(dp(20), dp(8), dp(20), dp(16));
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A 1-pixel rule, not dp, between the content and the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // Mode 2 adds a cancel button and allows the back key; any other mode value gives the
        // confirm-only, non-cancelable dialog.
        if (mode == 2) {
            TextView cancelBtn = button(cancelText, Color.GRAY);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the callback, so the listener always runs with this
                    // dialog already closed.
                    dismiss();
                    listener.cancle();
                }
            });
            buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            mDialog.setCancelable(true);
            // Outside touches are ignored, while the back key cancels and reaches cancle through
            // the cancel listener.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.cancle();
                }
            });
        } else {
            mDialog.setCancelable(false);
        }
        // Added last, so it sits right of cancel in mode 2 and fills the row alone otherwise.
        confirmBtn = button(confirmText, Color.parseColor("#1E88E5"));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.confirm();
            }
        });
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mDialog.setContentView(root);
        transparentWindow();
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the screen width, for example 864 px on a screen 1080 px wide; the
            // height wraps the content.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        // The countdown starts before show, so the button is disabled from the first frame.
        if (waitMillis > 0) {
            startCountDown(confirmText, waitMillis);
        }
        mDialog.show();
    }

    /**
     * 把 view 放进内容区
     */
    public void setContent(View view) {
        // Null for the loading and custom-view boxes, which have no content area to fill.
        if (contentLayout == null) {
            return;
        }
        // Replaces whatever was there, so only the last view passed stays.
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 长文字内容：message 写进 TextView 后放在可滚动的区域，最高为屏幕的一半
     */
    public void setContent(Context context, View view, String message) {
        // Only a TextView receives the message; any other view is wrapped as it is.
        if (view instanceof TextView && message != null) {
            ((TextView) view).setText(message);
        }
        // Half the screen height, for example 960 px on a 1920 px screen; taller content scrolls.
        final int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // AT_MOST keeps short content at its own height and caps long content at
                // maxHeight.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        scrollView.addView(view);
        setContent(scrollView);
    }

    public void show() {
        // Repeated calls while the dialog is showing do nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        // The timer is stopped first, so no later tick or finish changes the button after closing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void startCountDown(final String confirmText, int waitMillis) {
        confirmBtn.setEnabled(false);
        confirmBtn.setTextColor(Color.GRAY);
        // The first label uses whole seconds by integer division: 5000 ms shows (5s) and 2500 ms
        // shows (2s).
        confirmBtn.setText(confirmText + "(" + (waitMillis / 1000) + "s)");
        timer = new CountDownTimer(waitMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 4200 ms left shows 5s and the count reaches 1s
                // before the button is enabled.
                confirmBtn.setText(confirmText + "(" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                // Restores the constructor's blue and the label without the seconds.
                confirmBtn.setEnabled(true);
                confirmBtn.setTextColor(Color.parseColor("#1E88E5"));
                confirmBtn.setText(confirmText);
            }
        };
        timer.start();
    }

    private TextView button(String text, int color) {
        // Uses mContext, so that field must be set before any button is made; each constructor
        // assigns it first.
        TextView btn = new TextView(mContext);
        btn.setText(text);
        btn.setTextColor(color);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn.setGravity(Gravity.CENTER);
        return btn;
    }

    /**
     * A clear window background lets the rounded white layout's corners show.
     */
    private void transparentWindow() {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private GradientDrawable roundBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, so dp(20) is 60 px at density 3; the cast
        // drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
