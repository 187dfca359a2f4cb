/*
 * Turns a string array into single-text rows for a pop-up list. Each row's TextView is reused
 * through the view tag.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.soltatix.R;

/**
 * Rows of the pop-up choice list (PopWindowUtil): one text per entry of the array.
 */
public class PopwindowViewAdapter extends BaseAdapter {
    /**
     * One row per entry, shown in array order.
     */
    private String[] date;
    private Context mContext;

    public PopwindowViewAdapter(String[] date, Context mContext) {
        this.date = date;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list. getItem and getView index the array directly.
        return date == null ? 0 : date.length;
    }

    @Override
    public Object getItem(int position) {
        return date[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A fresh row is inflated and its TextView is stored in the tag. A recycled row reads it
        // back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popwindow_view, parent, false);
            textView = (TextView) convertView.findViewById(R.id.popwindow_item_text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(date[position]);
        return convertView;
    }
}
