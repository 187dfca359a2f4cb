/*
 * Binds account bill rows: order number, time, status text, a signed and colored amount, and the
 * remark. Rows of type "2" replace the order-number text with fee details.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillModelBean.DataBean.ListBean, BaseViewHolder> {

    public BillAdapter(@LayoutRes int layoutResId, @Nullable List<BillModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillModelBean.DataBean.ListBean item) {
        String order_sn = item.getOrder_sn();
        helper.setText(R.id.Myaccountitem_listitem_ddh, "订单号:" + order_sn);
        helper.setText(R.id.Myaccountitem_listitem_time, ConvertTime.toDateTime(item.getAddtime()));
        // Only status "1" shows the success text. "0" and every other value show the processing
        // text.
        if (item.getStatus().equals("1")) {
            helper.setText(R.id.Myaccountitem_listitem_state, "成功");
        } else if (item.getStatus().equals("0")) {
            helper.setText(R.id.Myaccountitem_listitem_state, "处理中");
        } else {
            helper.setText(R.id.Myaccountitem_listitem_state, "处理中");
        }
        String money = item.getMoney();
        // Removes the first character when the amount contains a minus, and the sign is then set
        // from the type. For example, "-12.50" becomes "+12.50" for type "1" and "-12.50" for any
        // other type.
        if (money.contains("-")) {
            money = money.substring(1, money.length());
        }
        helper.setText(R.id.Myaccountitem_listitem_money, item.getType().equals("1") ? "+" + money : "-" + money);
        helper.setTextColor(R.id.Myaccountitem_listitem_money,
                item.getType().equals("1") ? MyApp.myApp.getResources().getColor(R.color.yunfu_blue) :
                        MyApp.myApp.getResources().getColor(R.color.yellow_new));
        helper.setText(R.id.Myaccountitem_listitem_td, item.getRemark());
        // This runs after the order number is set, so for type "2" it overwrites that text. A
        // cash_fee of "0.005" shows as "0.50%".
        if (item.getType().equals("2")) {
            DecimalFormat df = new DecimalFormat("0.00%");
            double cashFee = Double.valueOf(item.getCash_fee());
            String format = df.format(cashFee);
            helper.setText(R.id.Myaccountitem_listitem_ddh, item.getCt_name() + " 手续费：" + format + "  提现费" + item.getFee_static());
        }
    }
}
