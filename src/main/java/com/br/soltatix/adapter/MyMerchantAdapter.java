/*
 * Shows one merchant row per item: the level name, a head image loaded by LoadingImgUtils from
 * getImage, the direct and indirect counts, and their total.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.bean.MyMerchantModelBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMerchantAdapter extends BaseQuickAdapter<MyMerchantModelBean.DataBean.ListBean,BaseViewHolder> {


    public MyMerchantAdapter(@LayoutRes int layoutResId, @Nullable List<MyMerchantModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMerchantModelBean.DataBean.ListBean item) {
        helper.setText(R.id.mymerchant_listitem_level, item.getLf_name());
        ImageView imageView = helper.getView(R.id.mymerchant_listitem_head);
        LoadingImgUtils.DownImage(mContext, item.getImage(), imageView);
        // With direct "3" and indirect "5" the memo reads "直接  3家  间接  5家" and the count line
        // shows "8家".
        helper.setText(R.id.mymerchant_listitem_memo, "直接  " + item.getDirect_count() + "家  间接  " + item.getIndirect_count() + "家");
        // Both counts are parsed as integers, so a null or non-numeric count throws
        // NumberFormatException; the sum is kept in direct.
        int direct = Integer.valueOf(item.getIndirect_count()) + Integer.valueOf(item.getDirect_count());
        helper.setText(R.id.mymerchant_listitem_count, direct + "家");

    }

    //设置头像
    private int getHeadImg(String level) {
        int imgRes = R.mipmap.yw5;
        boolean isYW = mContext.getResources().getString(R.string.app_name).equals("云付") || mContext.getResources().getString(R.string.app_name).equals("盛树宝");
        if (isYW) {
            switch (level) {
                case "1":
                    imgRes = R.mipmap.yw1;
                    break;
                case "2":
                    imgRes = R.mipmap.yw2;
                    break;
                case "3":
                    imgRes = R.mipmap.yw3;
                    break;
                case "4":
                    imgRes = R.mipmap.yw4;
                    break;
                case "5":
                case "6":
                    imgRes = R.mipmap.yw5;
                    break;
                case "7":
                case "8":
                    imgRes = R.mipmap.yw6;
                    break;
                default:
                    imgRes = R.mipmap.mr_head;
                    break;
            }
        } else {
            switch (level) {
                case "1":
                    imgRes = R.mipmap.my_yg_head;
                    break;
                case "2":
                    imgRes = R.mipmap.my_dz_head;
                    break;
                case "3":
                    imgRes = R.mipmap.my_lb_head;
                    break;
                default:
                    imgRes = R.mipmap.my_dl_head;
                    break;
            }
        }
        return imgRes;


    }
}
