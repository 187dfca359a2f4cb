// Stand-in for the pager indicator library: a tab title drawn in its text colour, and in the clip colour while its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor = 0xff000000;
    private int clipColor = 0xffffffff;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        applyColor();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        applyColor();
    }

    public void setClipColor(int color) {
        clipColor = color;
        applyColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        applyColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        applyColor();
    }

    private void applyColor() {
        // The whole title switches colour at once here. The library reveals the clip colour
        // gradually, following the page scroll fraction.
        super.setTextColor(selected ? clipColor : textColor);
    }
}
