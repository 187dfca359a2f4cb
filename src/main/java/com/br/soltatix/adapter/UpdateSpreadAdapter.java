/*
 * Binds each upgrade level: an "升级:" label with the level name, and an HTML-styled line that shows
 * the child_upgrade count in red.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;

import com.br.soltatix.R;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpdateSpreadAdapter extends BaseQuickAdapter<UpdateSpreadModelBean.DataBean.ListBean, BaseViewHolder> {

    public UpdateSpreadAdapter(@LayoutRes int layoutResId, @Nullable List<UpdateSpreadModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdateSpreadModelBean.DataBean.ListBean item) {
        int position = helper.getPosition();
        helper.setText(R.id.spread_gird_text,"升级:"+item.getName());
        // Html.fromHtml turns the font tag into styled text, so only the count between the tags
        // takes the colour #be3939.
        helper.setText(R.id.spread_gird_text_detial, Html.fromHtml("邀请<font color=#be3939>"+item.getChild_upgrade()+"</font>人开通"));

        // Only positions 0 and 1 set an icon. Any other position leaves the icon the layout or the
        // recycled view already had.
        if (position == 0){
            helper.setImageResource(R.id.spread_gird_icon,R.mipmap.yw1);
        }else if (position == 1){
            helper.setImageResource(R.id.spread_gird_icon,R.mipmap.yw3);
        }
    }
}
