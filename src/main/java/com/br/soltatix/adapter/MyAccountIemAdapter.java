/*
 * Fills one account record row per item: the order number after "订单号:", the formatted add time, a
 * status label, the money after "+", and the pt_name text.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAccountIemAdapter extends BaseQuickAdapter< GatherInfoModelBean.DataBean.ListBean,BaseViewHolder>{
    public MyAccountIemAdapter(@LayoutRes int layoutResId, @Nullable List< GatherInfoModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatherInfoModelBean.DataBean.ListBean item) {

        String order_sn = item.getSn();
        // The sn is joined as is, so a null sn shows as "订单号:null".
        helper.setText(R.id.Myaccountitem_listitem_ddh,"订单号:"+order_sn);
        helper.setText(R.id.Myaccountitem_listitem_time, ConvertTime.toDateTime(item.getAddtime()));
        // Only status "1" and "0" set a label; any other value clears the text the recycled view
        // last had, and a null status throws on equals.
        if (item.getStatus().equals("1")){
            helper.setText(R.id.Myaccountitem_listitem_state,"成功");
        }else if (item.getStatus().equals("0")){
            helper.setText(R.id.Myaccountitem_listitem_state,"处理中");
        }else {
            helper.setText(R.id.Myaccountitem_listitem_state,"");
        }
        // Money is shown as given with "+" in front, so "12.50" becomes "+12.50"; no number
        // parsing is done.
        helper.setText(R.id.Myaccountitem_listitem_money,"+"+item.getMoney());
        helper.setText(R.id.Myaccountitem_listitem_td,item.getPt_name());

    }
}
