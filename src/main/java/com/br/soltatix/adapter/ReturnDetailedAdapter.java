/*
 * Backs a ListView of return records; each row shows the record's formatted date, its amount after
 * a currency sign, and a fixed plus sign. Rows are reused through a Holder stored as the view's
 * tag, and only the holder's time, money and action views are looked up and filled.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.ReturnsDetailedInfo;
import com.br.soltatix.utils.ConvertTime;

import java.util.ArrayList;

public class ReturnDetailedAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference. A null list counts as empty in getCount, while getItem and getView index
	 * it directly.
	 */
	private ArrayList<ReturnsDetailedInfo> list;

	public ReturnDetailedAdapter(Context context,
                                 ArrayList<ReturnsDetailedInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id follows the slot, not the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.return_detail_item, null);
			holder.text_time = (TextView) convertView
					.findViewById(R.id.bill_item_text_time);
			holder.text_money = (TextView) convertView
					.findViewById(R.id.bill_item_text_money);
			holder.text_action = (TextView) convertView
					.findViewById(R.id.bill_item_text_action);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ReturnsDetailedInfo info = list.get(position);
		String money = info.getMoney();
		// ConvertTime.toDate turns the record's add time into display text, and the amount is
		// shown after "¥", e.g. 12.00 becomes "¥12.00".
		holder.text_time.setText(ConvertTime.toDate(info.getAddtime()));
		holder.text_money.setText("¥"+money);
        // The action column is "+" for every record.
        holder.text_action.setText("+");

		return convertView;
	}

	class Holder {
		private TextView text_type;
		private TextView text_sn;
		private TextView text_time;
		private TextView text_fate;
		private TextView text_money;
		private TextView text_balance;
		private TextView text_action;
		private TextView layout_view;
		private TextView text_tongdao;
		private TextView text_getmoney_status;
		private LinearLayout rela;
		private RelativeLayout layout_bill_item;
		private LinearLayout layout_bill_item_fate;

	}

}
