/*
 * Binds profit detail rows from the same list item type as MyProfitAllItem1TypeAdapter. It also
 * writes lf_name into lv_name and puts the profit description into the
 * Myaccountitem_listitem_money view.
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

public class MyProfitMxItemTypeAdapter extends BaseQuickAdapter<MyProfitAllItemModelBean.DataBean.ListBean, BaseViewHolder> {

    public MyProfitMxItemTypeAdapter(@LayoutRes int layoutResId, @Nullable List<MyProfitAllItemModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProfitAllItemModelBean.DataBean.ListBean item) {

        String upgrade_time = item.getAddtime();
        // The money string is shown with a "+" prefix and no parsing, so the server's decimal
        // places are kept.
        String money = item.getMoney();
        //订单时间
        helper.setText(R.id.myprofitallitem1type_listitem_time, ConvertTime.toDateTime(upgrade_time));
        //订单状态
        helper.setText(R.id.Myaccountitem_listitem_money, item.getProfit_desc());

        // lv_name must exist in the row layout along with the other ids used here.
        helper.setText(R.id.lv_name, item.getLf_name());
        //返现金额
        helper.setText(R.id.myprofitallitem1type_listitem_money, "+"+money);
        //备注
        helper.setText(R.id.myprofitallitem1type_listitem_memo, item.getUs_name()+" "+item.getUs_mobile());

    }
}
