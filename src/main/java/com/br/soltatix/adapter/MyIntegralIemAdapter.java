/*
 * Shows one points record per row with title, time and number, and colors the number by the type
 * given at construction.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.MyIntegralIcomeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyIntegralIemAdapter extends  BaseQuickAdapter< MyIntegralIcomeInfo.DataBean.ListBean,BaseViewHolder>{

    /**
     * Fixed for the adapter's life, so every row shares one color; a null type throws in convert.
     */
    private String type;

    public MyIntegralIemAdapter(@LayoutRes int layoutResId, @Nullable List< MyIntegralIcomeInfo.DataBean.ListBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralIcomeInfo.DataBean.ListBean item) {


        helper.setText(R.id.listitem_credit_bean_money,item.getTitle());
        helper.setText(R.id.listitem_credit_bean_time,item.getTime());
        helper.setText(R.id.listitem_credit_bean_num,item.getNum());
        // Only "1" gives yellow_color; any other value gives bill_bule.
        if (type.equals("1")) {
            helper.setTextColor(R.id.listitem_credit_bean_num,mContext.getResources().getColor(R.color.yellow_color));
        }else {
            helper.setTextColor(R.id.listitem_credit_bean_num,mContext.getResources().getColor(R.color.bill_bule));
        }
    }
}
