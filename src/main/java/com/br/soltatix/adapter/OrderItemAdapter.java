/*
 * Binds each order record to a list row: it loads the product image through LoadingImgUtils, fills
 * in the title, price, commission and creation time, and turns the numeric status string into a
 * status label. BaseQuickAdapter calls convert each time a row is bound, passing that row's view
 * holder and item, so all display work happens there.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.OrderItemData;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<OrderItemData.DataBean,BaseViewHolder> {

    public OrderItemAdapter(@LayoutRes int layoutResId, @Nullable List<OrderItemData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemData.DataBean item) {
        ImageView imageView = helper.getView(R.id.order_iv);
        LoadingImgUtils.DownImage(mContext,item.getImage_url(),imageView);
        helper.setText(R.id.order_title_tv,item.getTitle());
        String status = item.getStatus();
        // Status codes "1" to "7" each map to one label, and any other value sets no status text.
        switch (status){
            case "1":
                helper.setText(R.id.tv_order_status,"待付款");
                break;
            case "2":
                helper.setText(R.id.tv_order_status,"待收货");
                break;
            case "3":
                helper.setText(R.id.tv_order_status,"已完成");
                break;
            case "4":
                helper.setText(R.id.tv_order_status,"待评价");
                break;
            case "5":
                helper.setText(R.id.tv_order_status,"退换货");
                break;
            case "6":
                helper.setText(R.id.tv_order_status,"售后");
                break;
            case "7":
                helper.setText(R.id.tv_order_status,"待发货");
                break;
        }
        // The price goes after a currency sign and a space, e.g. 99.00 becomes "¥ 99.00"; the
        // commission is shown as received.
        helper.setText(R.id.order_price_tv,"¥ "+item.getPrice());
        helper.setText(R.id.order_commission_tv,item.getCommission());
        helper.setText(R.id.created_at_tv,"交易时间  "+item.getCreated_at());
    }
    
}
