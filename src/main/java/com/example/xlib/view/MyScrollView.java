/*
 * Adds no behaviour to ScrollView; its three constructors pass the code and layout-inflation
 * arguments straight to the matching ScrollView constructors.
 */
package com.example.xlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that holds full-height lists and grids (NoScrollListView, MyGridView).
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
