/*
 * Binds earnings-detail rows, showing each item's add time as a date through ConvertTime.toDate
 * and its money as a positive amount.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.ReturnsDetailedInfo;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyProfitAdapter extends BaseQuickAdapter<ReturnsDetailedInfo, BaseViewHolder> {

    public MyProfitAdapter(@LayoutRes int layoutResId, @Nullable List<ReturnsDetailedInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReturnsDetailedInfo returnsDetailedInfo) {
        String addtime = returnsDetailedInfo.getAddtime();
        String money = returnsDetailedInfo.getMoney();

        holder.setText(R.id.myprofit_listitem_time,ConvertTime.toDate(addtime));
        // Money is shown as the raw string with a prefix, e.g. "12.50" becomes "+ ¥12.50"; it is
        // not parsed, so the server's formatting is kept.
        holder.setText(R.id.myprofit_listitem_money,"+ ¥" +money);
    }
}
