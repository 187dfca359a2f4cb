/*
 * Renders each payment channel option as a row with a channel icon, limit and fee text, an
 * optional coloured hint and the channel's short name. When the item's image field is "1" the icon
 * is a bundled UnionPay image; otherwise the field is downloaded as an image address. Shared
 * preferences are read through an SPConfig taken once in the constructor and reused for every row.
 */
package com.br.soltatix.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderPayAdapter extends BaseQuickAdapter<SelectChannelModelBean.DataBean.ListBean.PtInfoBean, BaseViewHolder> {
    /**
     * Fetched from the adapter's context in the constructor; convert reads the user profile
     * through it.
     */
    private final SPConfig spConfig;
    private String scan_pay_type;
    private String type_name;

    /**
     * Keeps scan_pay_type and type_name for the rows, and type_name is written to the log on every
     * bind.
     */
    public OrderPayAdapter(@LayoutRes int layoutResId, @Nullable List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> data, String scan_pay_type, String type_name) {
        super(layoutResId, data);
        spConfig=SPConfig.getInstance(mContext);
        this.scan_pay_type=scan_pay_type;
        this.type_name=type_name;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectChannelModelBean.DataBean.ListBean.PtInfoBean item) {
        item.getPt_taste();
        String  pt_icon=item.getDesc_img_url();// 平台通道图标（为1的时候是银联图标）
        spConfig.getUserInfo().getProfile().getTaste_status().toString();//体验卡状态
        Log.e("扫码支付",type_name);
        // setGone with true makes the row container visible, so a recycled row is always shown.
        helper.setGone(R.id.layout_pay_type_item,true);

        if (pt_icon.equals("1")){//银联
            helper.setImageResource(R.id.img_icon,R.mipmap.yinlian);
        }else{
            ImageView imageView = helper.getView(R.id.img_icon);
            LoadingImgUtils.DownImageW(mContext,pt_icon,imageView);
        }
        helper.setText(R.id.count_type_text_info, item.getLimit_content());
        helper.setText(R.id.count_type_fee_info, item.getRate_content());
        // A # is put in front so Color.parseColor gets a hex colour, e.g. a field of "FF6600"
        // becomes "#FF6600".
        String hint_color ="#"+item.getHint_content_color();
        // An empty hint hides its line. Otherwise the text is set and the line is shown and
        // coloured, and every branch sets its state because rows are recycled.
        if (item.getHint_content().equals("")){
            helper.setGone(R.id.count_type_hint_content_info,false);
        }else{
            helper.setText(R.id.count_type_hint_content_info, item.getHint_content());
            helper.setGone(R.id.count_type_hint_content_info,true);
            helper.setTextColor(R.id.count_type_hint_content_info, Color.parseColor(hint_color));
        }

        helper.setText(R.id.count_type_text_name, item.getPt_short_name());
    }
}
