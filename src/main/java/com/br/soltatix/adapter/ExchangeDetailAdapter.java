/*
 * Binds trade detail rows with date, order amount and money, and shows a top section on the first
 * row only.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.TradeDataModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExchangeDetailAdapter extends BaseQuickAdapter<TradeDataModelBean.DataBean.ListBean, BaseViewHolder> {

    public ExchangeDetailAdapter(@LayoutRes int layoutResId, @Nullable List<TradeDataModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeDataModelBean.DataBean.ListBean item) {
        int position = helper.getPosition();
        // Position 0 keeps the top layout visible (true means visible in BaseQuickAdapter), and
        // every later row hides it, so the section acts as a list header.
        if (position == 0) {
            helper.setGone(R.id.layout_exchange_detail_top, true);
        } else {
            helper.setGone(R.id.layout_exchange_detail_top, false);
        }
        helper.setText(R.id.tv_exchange_date, ConvertTime.toDate(item.getAddtime()));
        helper.setText(R.id.tv_exchange_detail, "¥" + item.getOrder_money());
        helper.setText(R.id.tv_exchange_money, item.getMoney());
    }
}
