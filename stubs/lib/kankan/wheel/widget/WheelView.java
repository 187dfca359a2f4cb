// Stand-in for the wheel widget library: a vertical list of rows with the current item in the middle; drag or tap a row to change it.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final int rowHeight;
    private float downY, lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                getResources().getDisplayMetrics());
        buildRows();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        buildRows();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        adapter = viewAdapter;
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        refresh();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is clamped to the first or last item here. The library's
        // non-cyclic wheel ignores such a call and keeps its current item.
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        refresh();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void buildRows() {
        removeAllViews();
        for (int i = 0; i < visibleItems; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        refresh();
    }

    private void refresh() {
        int middle = visibleItems / 2;
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            int index = currentItem - middle + i;
            row.setText(adapter == null ? "" : adapter.getItemText(index));
            boolean current = i == middle;
            row.setTextColor(current ? Color.BLACK : Color.GRAY);
            row.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up by one row height brings the next item to the middle.
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    dragged = true;
                    lastY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && Math.abs(event.getY() - downY) < rowHeight / 2) {
                    int row = (int) (event.getY() / rowHeight);
                    // A tap makes the tapped row current here. The library only tells its clicking
                    // listeners which item was tapped.
                    setCurrentItem(currentItem + row - visibleItems / 2);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
