/*
 * Backs a ListView of the user's bank cards for choosing a payment card. Each row shows the card
 * type and the last four digits, and a card whose bank type is in the no-support list is greyed
 * out with a notice shown. Rows are recycled through a ViewHolder kept in the view's tag, so every
 * bind resets the visibility and colour for both cases.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.bean.BankCardModelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付银行选择器
 * 
 */
public class Order_PayAdapter extends BaseAdapter {
    private Context context;
    /**
     * The card list is kept by reference, and getCount treats null as empty.
     */
    private ArrayList<BankCardModelBean.DataBean.ListBean> bank_list;
    /**
     * Bank type codes that cannot be used. When this is null, every card is shown as supported.
     */
    private List<String> no_support_list;
	public Order_PayAdapter(Context context,
                            ArrayList<BankCardModelBean.DataBean.ListBean> bank_list, List<String> no_support_list) {
		this.context = context;
		this.bank_list = bank_list;
        this.no_support_list= no_support_list;
	}

	public int getCount() {
		return bank_list == null ? 0 : bank_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row used for the first time inflates the layout and caches its child views in a
		// ViewHolder stored as the tag. A reused row gets the holder back instead of searching
		// again.
		if (convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_bank_item, null);
			holder.rela_item = (RelativeLayout) convertView.findViewById(R.id.dailog_rela_bankitem);
			holder.text_name = (TextView) convertView.findViewById(R.id.dailog_text_bankname);
            holder.no_support_bankname = (TextView) convertView.findViewById(R.id.no_support_bankname);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		BankCardModelBean.DataBean.ListBean listBean = bank_list.get(position);
        // The last four characters of the card number are shown, e.g. "6222021234567890" has
        // length 16, so substring(12,16) gives "7890". This needs a number at least four
        // characters long.
        int bank_leg=listBean.getCredit_no().length();
		holder.text_name.setText(listBean.getCredit_type()+" 银行卡("+listBean.getCredit_no().substring(bank_leg-4,bank_leg)+")");
        //不支持的银行卡置灰显示
        String bank_type=listBean.getBank_type();
        // Both branches set visibility and colour because a recycled row may carry the other
        // state.
        if (no_support_list!=null && no_support_list.contains(bank_type)){
            holder.no_support_bankname.setVisibility(View.VISIBLE);
            holder.text_name.setTextColor(context.getResources().getColor(R.color.text_gray_color));
        }else {
            holder.no_support_bankname.setVisibility(View.GONE);
            holder.text_name.setTextColor(context.getResources().getColor(R.color.text));
        }
		return convertView;
	}
	class ViewHolder{
		RelativeLayout rela_item;
		TextView text_name;
        TextView no_support_bankname;
	}

}
