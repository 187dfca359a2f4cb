/*
 * Binds header grid cells for rate groups: each DataBean's pt type icon is loaded through
 * LoadingImgUtils.DownImageBank with the application context, and its pt type name is shown in
 * gird_text.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.RateModelBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyRateHeadAdapter extends BaseQuickAdapter<RateModelBean.DataBean, BaseViewHolder> {

    public MyRateHeadAdapter(@LayoutRes int layoutResId, @Nullable List<RateModelBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateModelBean.DataBean item) {
        ImageView imageView =  helper.getView(R.id.gird_icon);
        LoadingImgUtils.DownImageBank(MyApp.myApp,item.getPt_type_icon(),imageView);
        helper.setText(R.id.gird_text,item.getPt_type_name());
        // The white color is applied in code on every bind rather than left to the layout.
        helper.setTextColor(R.id.gird_text,MyApp.myApp.getResources().getColor(R.color.white));
    }
}
