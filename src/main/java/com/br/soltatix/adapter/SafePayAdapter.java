/*
 * Shows a list of notes as numbered text rows. Any "%s" in a note is replaced by the name given to
 * the constructor. Each row's TextView is reused through the view tag.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.soltatix.R;

import java.util.ArrayList;

/**
 * Numbered notes of the identity check screen; a "%s" in a note is filled with the user's name.
 */
public class SafePayAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> list;
    private String name;

    public SafePayAdapter(Context mContext, ArrayList<String> list, String name) {
        this.mContext = mContext;
        this.list = list;
        // A null name becomes "". String.replace would throw on a null replacement.
        this.name = name == null ? "" : name;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_safe_pay, parent, false);
            textView = (TextView) convertView.findViewById(R.id.safe_pay_item_text);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // String.valueOf shows a null entry as "null" instead of throwing.
        String text = String.valueOf(list.get(position));
        if (text.contains("%s")) {
            // Every "%s" in the note is replaced, not only the first.
            text = text.replace("%s", name);
        }
        // Numbering starts at 1 and uses "、". With a name of "张三", the entry at position 0,
        // "请确认%s本人操作", shows as "1、请确认张三本人操作".
        textView.setText((position + 1) + "、" + text);
        return convertView;
    }
}
