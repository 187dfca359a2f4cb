// Stand-in for the pull-to-refresh library's layout: holds its content, runs the refresh / load-more listeners on a pull or when asked, shows header / footer until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private ClassicsHeader mHeader;
    private final TextView mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final float mTrigger;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
        mHeader = new ClassicsHeader(context);
        mHeader.setVisibility(GONE);
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooter = new TextView(context);
        mFooter.setText("正在加载...");
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里自带的 ClassicsHeader 取代默认头部；其余第一个子视图是内容
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && child != mHeader) {
                setRefreshHeader((ClassicsHeader) child);
                break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
                child.setLayoutParams(lp);
                break;
            }
        }
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes only a ClassicsHeader, unlike the library, which takes any RefreshHeader.
     */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        int index = indexOfChild(mHeader);
        removeView(mHeader);
        if (header.getParent() == this) {
            removeView(header);
        }
        mHeader = header;
        mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(mHeader, Math.max(index, 0), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ClassicsHeader getRefreshHeader() {
        return mHeader;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * Calls onRefresh synchronously, before returning. The library first animates the header open
     * and only then calls the listener.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHeader.setRefreshing(true);
        mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    /**
     * Hides the header at once. The library's no-argument finishRefresh keeps the finished header
     * shown briefly and then animates it away.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setRefreshing(false);
        }
        mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
        return this;
    }

    // 内容到顶时下拉超过阈值刷新，到底时上拉超过阈值加载更多
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                return true;
            // Only the release position is compared with the 60dp trigger, and nothing follows the
            // finger. The library drags the content and header along and springs them back.
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTrigger) {
                        autoRefresh();
                    } else if (dy < -mTrigger) {
                        autoLoadmore();
                    }
                }
                mDragging = false;
                return true;
            default:
                mDragging = false;
                return true;
        }
    }

    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (!mDragging && mContent != null && Math.abs(dy) > mTouchSlop) {
            mDragging = dy > 0 ? !mContent.canScrollVertically(-1)
                    : mEnableLoadmore && !mContent.canScrollVertically(1);
        }
    }
}
