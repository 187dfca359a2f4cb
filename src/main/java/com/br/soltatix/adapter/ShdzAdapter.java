/*
 * Lists delivery addresses; each row shows the name with the phone number, the address, and a
 * highlighted or plain default marker. The default state sets both the label colour and the check
 * image. The add and delete areas of each row are registered with BaseQuickAdapter so taps on them
 * reach the adapter's child-click listener.
 */
package com.br.soltatix.adapter;

import android.app.ProgressDialog;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.MyAddressData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShdzAdapter extends BaseQuickAdapter<MyAddressData.DataBean,BaseViewHolder> {
    private ProgressDialog pbDialog;//联网进度条
    public ShdzAdapter(@LayoutRes int layoutResId, @Nullable List<MyAddressData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressData.DataBean item) {
        helper.setText(R.id.tv_name_account,(item.getUsername())+" "+item.getMobile());
        helper.setText(R.id.tv_addr,item.getAddress());
        // Only "1" marks the default address; any other value gets the plain colour and the
        // unchecked image. Both branches set both values because rows are recycled.
        if (item.getIs_default().equals("1")){
            helper.setTextColor(R.id.tv_defualt_addr,mContext.getResources().getColor(R.color.red_color_text));
            helper.setImageResource(R.id.iv_dg, R.mipmap.shdz_xz);

        }else {
            helper.setTextColor(R.id.tv_defualt_addr,mContext.getResources().getColor(R.color.text));
            helper.setImageResource(R.id.iv_dg, R.mipmap.shdz_uxz);

        }
        // addOnClickListener sends taps on these child views to the listener set with
        // setOnItemChildClickListener, which tells the two apart by view id.
        helper.addOnClickListener(R.id.add_layout);
        helper.addOnClickListener(R.id.layout_delete);

    }
}
