/*
 * A LinearLayout that lets children get ACTION_DOWN but takes the gesture at its first
 * ACTION_MOVE, after which children receive a cancel and later events go to this layout's
 * onTouchEvent.
 */
package com.example.xlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class Mylinearlayout extends LinearLayout {
    public Mylinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiPain();
    }

    private void intiPain() {}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reset on every call, so only the current event's action decides the result.
        boolean mScrolling = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("onInterceptTouchEvent ACTION_MOVE");
                mScrolling = true;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return mScrolling;
    }
}
