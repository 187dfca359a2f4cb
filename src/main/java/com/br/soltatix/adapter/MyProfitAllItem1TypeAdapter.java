/*
 * Binds profit rows: the add time goes through ConvertTime.toDateTime, the profit description is
 * shown as the state, the money gets a plus sign, and the memo joins the user's name and mobile.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyProfitAllItem1TypeAdapter extends BaseQuickAdapter<MyProfitAllItemModelBean.DataBean.ListBean, BaseViewHolder> {

    public MyProfitAllItem1TypeAdapter(@LayoutRes int layoutResId, @Nullable List<MyProfitAllItemModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Values are concatenated as strings, so money "3.20" shows "+3.20", and a null name or mobile
     * appears in the memo as the text "null".
     */
    @Override
    protected void convert(BaseViewHolder helper, MyProfitAllItemModelBean.DataBean.ListBean item) {

        //订单时间
        helper.setText(R.id.myprofitallitem1type_listitem_time, ConvertTime.toDateTime(item.getAddtime()));
        //订单状态
        helper.setText(R.id.myprofitallitem1type_listitem_state, item.getProfit_desc());

        //返现金额
        helper.setText(R.id.myprofitallitem1type_listitem_money, "+"+item.getMoney());
        //备注
        helper.setText(R.id.myprofitallitem1type_listitem_memo, item.getUs_name()+" "+item.getUs_mobile());

    }
}
