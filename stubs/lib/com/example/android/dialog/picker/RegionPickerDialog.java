// Stand-in for the region picker library: a dialog with a province wheel and a city wheel over the caller's map; confirm hands {province, city} to the listener.
package com.example.android.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class RegionPickerDialog extends Dialog {

    public interface OnRegionSelectedListener {
        void onRegionSelected(String[] regions);
    }

    private final Map<String, List<String>> data;
    private final String[] provinces;
    private String[] cities = new String[0];
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private OnRegionSelectedListener listener;

    private RegionPickerDialog(Context context, Map<String, List<String>> regions) {
        super(context);
        data = regions;
        provinces = regions.keySet().toArray(new String[0]);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = new WheelView(context);
        cityWheel = new WheelView(context);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, half);
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(half));
        root.addView(wheels);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(half));
        bar.addView(submit, new LinearLayout.LayoutParams(half));
        root.addView(bar);

        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        updateCities();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegionSelected(new String[]{pick(provinces, provinceWheel), pick(cities, cityWheel)});
                }
                dismiss();
            }
        });

        setContentView(root);
    }

    private void updateCities() {
        List<String> list = provinces.length == 0 ? null : data.get(provinces[provinceWheel.getCurrentItem()]);
        cities = list == null ? new String[0] : new ArrayList<>(list).toArray(new String[0]);
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), cities));
        cityWheel.setCurrentItem(0);
    }

    private static String pick(String[] items, WheelView wheel) {
        return items.length == 0 ? "" : items[wheel.getCurrentItem()];
    }

    public static class Builder {
        private final Context context;
        private final Map<String, List<String>> data;
        private OnRegionSelectedListener listener;

        public Builder(Context context, Map<String, List<String>> data) {
            this.context = context;
            this.data = data;
        }

        public Builder setOnRegionSelectedListener(OnRegionSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public RegionPickerDialog create() {
            RegionPickerDialog dialog = new RegionPickerDialog(context, data);
            dialog.listener = listener;
            return dialog;
        }
    }
}
