/*
 * Lists bank branches as text rows, using a ViewHolder kept in each row's tag so recycled rows
 * skip the view lookup.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.BankList;

import java.util.List;

/**
 * Bank branch search results: one row per branch showing its name.
 */
public class BankAddrAdapter extends BaseAdapter {
    private Context mContext;
    private List<BankList> list;

    public BankAddrAdapter(Context mContext, List<BankList> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView index the list directly, so they are
        // only called for positions below this count.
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
        ViewHolder holder;
        // A fresh row is inflated and its TextView is cached in the tag. A recycled row takes the
        // cached holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_addr, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.bank_addr_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list is read at bind time, so changes to it appear after notifyDataSetChanged.
        holder.name.setText(list.get(position).getBank_name());
        return convertView;
    }

    class ViewHolder {
        private TextView name;
    }
}
