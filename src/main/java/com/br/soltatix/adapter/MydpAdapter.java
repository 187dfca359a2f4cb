/*
 * Binds product rows: title, price with a "¥ " prefix, commission with a "佣金: " label, and an
 * image loaded through LoadingImgUtils.DownImageItem.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.MydpData;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MydpAdapter extends BaseQuickAdapter<MydpData.DataBean, BaseViewHolder> {


    public MydpAdapter(@LayoutRes int layoutResId, @Nullable List<MydpData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MydpData.DataBean dataBean) {

        holder.setText(R.id.mydp_detial,dataBean.getTitle());
        // The price string is shown as given, e.g. "9.90" becomes "¥ 9.90".
        holder.setText(R.id.mydp_money,"¥ " +dataBean.getPrice());
        holder.setText(R.id.mydp_commission,"佣金: "+dataBean.getCommission());

        ImageView imageView = holder.getView(R.id.mydp_iv);
        LoadingImgUtils.DownImageItem(mContext,dataBean.getImage_url(),imageView);

        // Taps on mydp_layout are reported through the adapter's item-child click listener, which
        // the host must set in order to react to them.
        holder.addOnClickListener(R.id.mydp_layout);

    }
}
