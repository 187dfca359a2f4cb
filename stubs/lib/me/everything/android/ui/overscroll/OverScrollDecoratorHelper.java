// Stand-in for the over-scroll library: turns on the framework's own over-scroll effect instead of a bounce.
package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {

    public static void setUpOverScroll(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
