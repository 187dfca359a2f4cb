/*
 * Binds each coupon row, showing the denomination with a "¥ " prefix, the title, the description
 * and the useful-life text, each in its own view.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.ShopCouponsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YhqAdapter extends BaseQuickAdapter<ShopCouponsData.DataBean, BaseViewHolder> {


    public YhqAdapter(@LayoutRes int layoutResId, @Nullable List<ShopCouponsData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponsData.DataBean item) {

        // The denomination is shown after a yuan sign and a space, in the same style as the prices
        // in the product adapter.
        helper.setText(R.id.tv_money_coupons,"¥ "+item.getDenomination());
        helper.setText(R.id.title_tv_coupons,item.getTitle());
        helper.setText(R.id.coupons_description,item.getDescription());
        helper.setText(R.id.tv_coupons_time,item.getUseful_life());


    }
}
