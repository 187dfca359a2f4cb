/*
 * Lists upgrade levels with their name and upgrade fee. The upgrade button is shown only for
 * levels above the user's own level, which is read from the stored user profile in SPConfig.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Update_ListAdapter extends BaseQuickAdapter<UpdateSpreadModelBean.DataBean.ListBean, BaseViewHolder> {

    private SPConfig spConfig;

    public Update_ListAdapter(@LayoutRes int layoutResId, @Nullable List<UpdateSpreadModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdateSpreadModelBean.DataBean.ListBean item) {
        // The SPConfig instance is fetched on every bind and kept in the field.
        spConfig = SPConfig.getInstance(mContext);
        String lfid = item.getId();//等级ID
        helper.setText(R.id.update_list_item_text_name,item.getName());
        helper.setText(R.id.update_list_item_text_money,"￥"+item.getFee_upgrade());

        String my_lfid = spConfig.getUserInfo().getProfile().getLevel().getId();
        View view = helper.getView(R.id.update_list_item_text_go);
        //等级比我还小或者相等就不需要显示升级按钮
        if (Integer.parseInt(my_lfid)>=Integer.parseInt(lfid)){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The button id is registered for the adapter's child-click callback on every row,
        // including rows where it is hidden.
        helper.addOnClickListener(R.id.update_list_item_text_go);
    }
}
