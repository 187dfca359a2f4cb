// Stand-in for the grid password library: six cells showing a dot per typed digit, over a transparent numeric EditText that takes the input.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {
    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final TextView[] cells = new TextView[LENGTH];
    private final EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom XML attributes are passed to FrameLayout but never read here, so the length, colors
     * and mask stay fixed. The library reads its gpv-prefixed attributes, such as password length
     * and text color.
     */
    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());

        LinearLayout grid = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.LTGRAY);
            cell.setBackground(border);
            cells[i] = cell;
            grid.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
        }
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    cells[i].setText(i < psw.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
