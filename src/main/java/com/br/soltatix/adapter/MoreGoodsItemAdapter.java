package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.GoodsMoreDataBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Product list cell: image, title, price prefixed with "¥ ", and a commission line.
 */
public class MoreGoodsItemAdapter extends BaseQuickAdapter<GoodsMoreDataBean.DataBean, BaseViewHolder> {
    public MoreGoodsItemAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsMoreDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsMoreDataBean.DataBean item) {
        ImageView iv_more_goods = helper.getView(R.id.iv_more_goods);
        // mContext is the context field inherited from BaseQuickAdapter.
        LoadingImgUtils.DownImage(mContext, item.getImage_url(), iv_more_goods);
        helper.setText(R.id.tv_title, item.getTitle());
        // Price and commission are joined as is, so a null value shows as the text "null".
        helper.setText(R.id.tv_money, "¥ " + item.getPrice());
        helper.setText(R.id.tv_yj, "佣金: " + item.getCommission());
    }
}
