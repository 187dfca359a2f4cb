/*
 * A GridView whose measuring can be switched: by default it measures as GridView does, and after
 * setHaveScrollbar(false) it offers an almost unbounded height so every row is counted.
 */
package com.example.xlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: with setHaveScrollbar(false) it measures to its full height
 * and lets the outer view scroll.
 */
public class MyGridView extends GridView {
    /**
     * True keeps GridView's own height measuring.
     */
    private boolean haveScrollbar = true;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHaveScrollbar(boolean haveScrollbar) {
        this.haveScrollbar = haveScrollbar;
        // requestLayout makes the new mode apply on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (haveScrollbar) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's two mode
            // bits; AT_MOST lets the grid take the height of all rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
