/*
 * Shows each payment channel type as a row with its type name and icon.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectZfChannelAdapter extends BaseQuickAdapter<SelectChannelModelBean.DataBean.ListBean.PtInfoBean, BaseViewHolder> {


    public SelectZfChannelAdapter(@LayoutRes int layoutResId, @Nullable List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectChannelModelBean.DataBean.ListBean.PtInfoBean item) {
        helper.setText(R.id.text_channel_title,item.getPt_type_name());
        ImageView imageView = helper.getView(R.id.iv_select_channel);
        // An icon field of "1" selects the bundled default image. Any other value is loaded as an
        // image address through LoadingImgUtils, using the application context MyApp.myApp instead
        // of the adapter's context.
        if (item.getPt_type_icon().equals("1")){
            helper.setImageResource(R.id.iv_select_channel,R.mipmap.default_img);
        }else{
            LoadingImgUtils.DownImageW(MyApp.myApp,item.getPt_type_icon(),imageView);
        }
    }
}
