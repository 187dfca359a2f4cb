/*
 * Backs a ListView of detailed return items. Each row shows the add time, a blue "+" and amount,
 * the item type and its upgrade memo. Views are found once per inflated row and cached in a Holder
 * kept in the view's tag, then filled from the item at the row's position on every call to
 * getView.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.ReturnsDetailedItem;
import com.br.soltatix.utils.ConvertTime;

import java.util.ArrayList;

public class ReturnsDetiledItemAdapter extends BaseAdapter {


    private Context context;
    /**
     * The list passed in as settleList, kept by reference; null gives zero rows.
     */
    private ArrayList<ReturnsDetailedItem> returnsList;

    public ReturnsDetiledItemAdapter(Context context,
                                     ArrayList<ReturnsDetailedItem> settleList) {
        this.context = context;
        returnsList = settleList;
    }

    @Override
    public int getCount() {
        return returnsList == null ? 0 : returnsList.size();
    }

    @Override
    public Object getItem(int position) {
        return returnsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row inflates returns_detials_item and looks up all five text views, while a
        // recycled row reuses the cached holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.returns_detials_item, null);

            holder.text_time = (TextView) convertView
                    .findViewById(R.id.returns_detials_item_text_time);
            holder.text_tongdao = (TextView) convertView
                    .findViewById(R.id.returns_detials_item_text_fate_ago);
            holder.text_action = (TextView) convertView
                    .findViewById(R.id.returns_detials_item_text_action);
            holder.text_money = (TextView) convertView
                    .findViewById(R.id.returns_detials_item_text_money);
            holder.text_type = (TextView) convertView
                    .findViewById(R.id.returns_detials_item_text_type);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ReturnsDetailedItem info = returnsList.get(position);

        // The add time passes through ConvertTime.toDateTime before it is shown.
        holder.text_time.setText(ConvertTime.toDateTime(info.getAddtime()));
        holder.text_action.setText("+");
        // Action and money colours are set on every bind, so the same blue applies whether the row
        // is new or recycled.
        holder.text_action.setTextColor(context.getResources().getColor(
                R.color.yunfu_blue));
        String money = info.getMoney();
        // The amount is shown as received, without a currency sign.
        holder.text_money.setText(money);
        holder.text_money.setTextColor(context.getResources().getColor(
                R.color.yunfu_blue));
        holder.text_type.setText(info.getType());
        // The upgrade memo goes into the view cached as text_tongdao, whose layout id is
        // returns_detials_item_text_fate_ago.
        holder.text_tongdao.setText(info.getUpgrade_memo());
        return convertView;
    }

    class Holder {
        private TextView text_type;
        private TextView text_time;
        private TextView text_money;
        private TextView text_action;
        private TextView text_tongdao;

    }

}
