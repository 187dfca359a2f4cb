/*
 * Binds daily profit rows: the add time goes through ConvertTime.toDateTime, and the item's type,
 * the money with a plus sign and the upgrade memo each go into a fixed view id.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.MyProfitDayModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyProfitDayAdapter extends BaseQuickAdapter<MyProfitDayModelBean.DataBean.ListBean, BaseViewHolder> {

    public MyProfitDayAdapter(@LayoutRes int layoutResId, @Nullable List<MyProfitDayModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * The Myaccountitem_listitem_money view receives the type text here, so the row layout must
     * define that id alongside the myprofitallitem1type ids.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyProfitDayModelBean.DataBean.ListBean item) {

        String upgrade_time = item.getAddtime();
        // Money is prefixed with "+" as-is, e.g. "5.00" shows "+5.00".
        String money = item.getMoney();

        //订单时间
        helper.setText(R.id.myprofitallitem1type_listitem_time, ConvertTime.toDateTime(upgrade_time));
        //订单状态
        helper.setText(R.id.Myaccountitem_listitem_money, item.getType());

        //返现金额
        helper.setText(R.id.myprofitallitem1type_listitem_money, "+"+money);
        //备注
        helper.setText(R.id.myprofitallitem1type_listitem_memo, item.getUpgrade_memo());

    }
}
