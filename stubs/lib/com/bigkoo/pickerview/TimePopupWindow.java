// Stand-in for the picker-view library: a bottom PopupWindow with a DatePicker and cancel/confirm buttons; confirm hands the picked date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PopupWindow {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker datePicker;
    private OnTimeSelectListener timeSelectListener;

    /**
     * The type argument is ignored: a platform DatePicker is always shown, whereas the library
     * draws its own wheel columns chosen by the type.
     */
    public TimePopupWindow(Context context, Type type) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        bar.addView(cancel, half);
        bar.addView(submit, new LinearLayout.LayoutParams(half));
        root.addView(bar);

        datePicker = new DatePicker(context);
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(calendar.getTime());
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    /** Opens the picker at the given date. */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        showAtLocation(parent, gravity, x, y);
    }
}
