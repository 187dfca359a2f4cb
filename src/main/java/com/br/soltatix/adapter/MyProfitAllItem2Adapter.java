/*
 * Binds withdrawal records: a heading combines the channel type name, the fee rate as a percentage
 * and the fixed withdrawal fee. Each row also shows the formatted time, a status label and the
 * amount as a deduction in yellow_new. The pt_name goes in its own view.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class MyProfitAllItem2Adapter extends BaseQuickAdapter<GatherInfoModelBean.DataBean.ListBean, BaseViewHolder> {

    public MyProfitAllItem2Adapter(@LayoutRes int layoutResId, @Nullable List<GatherInfoModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatherInfoModelBean.DataBean.ListBean item) {

        //交易类型
        DecimalFormat df = new DecimalFormat("#0.00");
        // The fee rate string is parsed and scaled to a percent with two decimals, e.g. "0.006"
        // gives 0.6 and shows "0.60%"; a non-numeric rate throws NumberFormatException.
        String feeRate = df.format(Double.valueOf(item.getFee_rate()) * 100) + "%";
        helper.setText(R.id.Myaccountitem_listitem_ddh, item.getCt_name()+" 手续费"+feeRate+"  提现费"+item.getFee_static());
        //时间
        helper.setText(R.id.Myaccountitem_listitem_time, ConvertTime.toDateTime(item.getAddtime()));

        // Only "1" and "0" set a state label; other codes clear the state text.
        if(item.getStatus().equals("1")){
            helper.setText(R.id.Myaccountitem_listitem_state, "成功");
        }else if(item.getStatus().equals("0")){
            helper.setText(R.id.Myaccountitem_listitem_state, "处理中");
        }else{
            helper.setText(R.id.Myaccountitem_listitem_state, "");
        }

        //金额
        helper.setText(R.id.Myaccountitem_listitem_money, "-"+item.getMoney());
        // The amount above is the raw string with a leading minus, e.g. "100.00" shows "-100.00";
        // its color is resolved through the application context on every bind.
        helper.setTextColor(R.id.Myaccountitem_listitem_money, MyApp.myApp.getResources().getColor(R.color.yellow_new));
        // The pt_name text is written to the td view unchanged.
        helper.setText(R.id.Myaccountitem_listitem_td, item.getPt_name());

    }

}
