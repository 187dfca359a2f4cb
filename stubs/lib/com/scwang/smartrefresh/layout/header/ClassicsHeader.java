// Stand-in for the pull-to-refresh library's classic header: progress image, state text and last-update time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    private final ImageView mProgressView;
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // The progress view gets no image here, unlike the library's header, which shows an arrow
        // and a spinning progress drawable while refreshing.
        mProgressView = new ImageView(context);
        addView(mProgressView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉可以刷新");
        mLastUpdateText = new TextView(context);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        addView(texts);
        setLastUpdateTime(new Date());
    }

    public ImageView getProgressView() {
        return mProgressView;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mLastUpdateText.setVisibility(enable ? View.VISIBLE : View.GONE);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        mLastUpdateText.setText(mFormat.format(mLastTime));
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mFormat.format(time));
        return this;
    }

    // 由 SmartRefreshLayout 调用：刷新开始 / 结束
    public void setRefreshing(boolean refreshing) {
        mTitleText.setText(refreshing ? "正在刷新..." : "刷新完成");
        if (!refreshing) {
            setLastUpdateTime(new Date());
        }
    }
}
