// Stand-in for the pager indicator library: a row of tab titles from a CommonNavigatorAdapter, sharing the width (adjust mode) or scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private int selectedIndex = -1;
    private CommonNavigatorAdapter adapter;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Titles here change colour only on page selection, so skimming over them changes nothing. */
    public void setSkimOver(boolean skimOver) {
    }

    /** Builds the title views at once, so they exist before the navigator is shown. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        titles.clear();
        selectedIndex = -1;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(getContext());
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                row.addView((View) title, lp);
            }
        }
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The indicator is only laid out below the titles. The library also gives it the title
        // positions and page scroll offsets so that it can move.
        IPagerIndicator indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            column.addView((View) indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (adjustMode) {
            addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(column, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Builds the title views again from the adapter's current count. */
    public void notifyDataSetChanged() {
        setAdapter(adapter);
    }

    /** Marks the title of the selected page and deselects the one before it. */
    public void onPageSelected(int position) {
        int total = titles.size();
        if (position < 0 || position >= total) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < total && selectedIndex != position) {
            titles.get(selectedIndex).onDeselected(selectedIndex, total);
        }
        selectedIndex = position;
        IPagerTitleView title = titles.get(position);
        // Titles hear only of selection and deselection. The library also calls their enter and
        // leave methods with fractions as the pager scrolls.
        title.onSelected(position, total);
        if (scrollView != null && title instanceof View) {
            View v = (View) title;
            scrollView.smoothScrollTo(Math.max(0, v.getLeft() - (scrollView.getWidth() - v.getWidth()) / 2), 0);
        }
    }
}
