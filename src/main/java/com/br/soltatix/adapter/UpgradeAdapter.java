/*
 * Binds one membership level per row: name, description, icon, a colour bar taken from the item's
 * colour string, a discount badge at chosen positions, up to five profit lines, and an upgrade
 * marker controlled by upgrade_show.
 */
package com.br.soltatix.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.UpgradeModelBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpgradeAdapter extends BaseQuickAdapter<UpgradeModelBean.DataBean.ListBean, BaseViewHolder> {

    public UpgradeAdapter(@LayoutRes int layoutResId, @Nullable List<UpgradeModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpgradeModelBean.DataBean.ListBean item) {
        List<String> prof = item.getProfit();
        helper.setText(R.id.upgrade_listitem_type,item.getName());
        helper.setText(R.id.upgrade_listitem_typename,item.getDesc());
        ImageView view = helper.getView(R.id.upgrade_listitem_img);

        LoadingImgUtils.DownImage(MyApp.myApp,item.getIcon(),view);

        List<UpgradeModelBean.DataBean.ListBean> listBeen = getData();
        int size = listBeen.size();
        // Color.parseColor expects a colour string such as "#FF0000" and throws
        // IllegalArgumentException for anything it cannot parse.
        helper.setBackgroundColor(R.id.upgrade_listitem_xian, Color.parseColor(item.getLcolor()));

        // The badge is hidden at layout position 1 and at the position equal to the data size, and
        // shown everywhere else. Example: with 4 items, positions 1 and 4 hide it.
        if (helper.getLayoutPosition() != 1 && (helper.getLayoutPosition())!= size){
            helper.setGone(R.id.youhui_icon,true);
        }else {
            helper.setGone(R.id.youhui_icon,false);
        }

        // All five profit lines are hidden first, so a recycled row bound to a shorter profit list
        // does not keep lines from its previous item.
        helper.setGone(R.id.upgrade_listitem_t1,false);
        helper.setGone(R.id.upgrade_listitem_t2,false);
        helper.setGone(R.id.upgrade_listitem_t3,false);
        helper.setGone(R.id.upgrade_listitem_t4,false);
        helper.setGone(R.id.upgrade_listitem_t5,false);
        for (int i = 0; i < prof.size(); i++) {
            String s = prof.get(i);
            if (i==0){
                helper.setGone(R.id.upgrade_listitem_t1,true);
                helper.setText(R.id.upgrade_listitem_t1,s);
            }
            if (i==1){
                helper.setGone(R.id.upgrade_listitem_t2,true);
                helper.setText(R.id.upgrade_listitem_t2,s);
            }
            if (i==2){
                helper.setGone(R.id.upgrade_listitem_t3,true);
                helper.setText(R.id.upgrade_listitem_t3,s);
            }
            if (i==3){
                helper.setGone(R.id.upgrade_listitem_t4,true);
                helper.setText(R.id.upgrade_listitem_t4,s);
            }
            if (i>=4){
                helper.setGone(R.id.upgrade_listitem_t5,true);
                helper.setText(R.id.upgrade_listitem_t5,s);
            }
        }

        View view1 = helper.getView(R.id.iv_updata_icon);
        // Only the exact string "1" shows the marker, and any other value hides it.
        if (item.getUpgrade_show().equals("1")){
            view1.setVisibility(View.VISIBLE);
        }else {
            view1.setVisibility(View.GONE);
        }



    }
}
