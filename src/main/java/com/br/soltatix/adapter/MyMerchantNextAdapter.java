/*
 * Binds merchant list rows: each item's name, mobile, formatted add time and status text go into
 * fixed views, and the status text's color is picked from its wording. The head image is loaded
 * from the item's image URL through LoadingImgUtils.DownImage. The call view is registered as a
 * child click target. A private helper maps a level code to a head-icon drawable, choosing between
 * two icon sets by the app_name string.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.bean.MyMerchantNextModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMerchantNextAdapter extends BaseQuickAdapter<MyMerchantNextModelBean.DataBean.ListBean, BaseViewHolder> {

    private String level;

    public MyMerchantNextAdapter(@LayoutRes int layoutResId, @Nullable List<MyMerchantNextModelBean.DataBean.ListBean> data, String level) {
        super(layoutResId, data);
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMerchantNextModelBean.DataBean.ListBean item) {
        helper.setText(R.id.mymerchantnext_listitem_t1, item.getName());
        helper.setText(R.id.mymerchantnext_listitem_t2, item.getMobile());
        // ConvertTime.toMonthDayTime turns the raw add time into the shown text.
        helper.setText(R.id.mymerchantnext_listitem_t3, ConvertTime.toMonthDayTime(item.getAddtime()));
        // Expects a non-null status, since contains is called on it directly.
        String status = item.getStatus();
        // Checks run in order, so a status containing both "通过" and "未", such as "未通过", gets gray;
        // only wording with neither falls through to yellow.
        if (status.contains("通过")){
            helper.setTextColor(R.id.mymerchantnext_listitem_t4,mContext.getResources().getColor(R.color.text_gray_color));
        }else if (status.contains("未")){
            helper.setTextColor(R.id.mymerchantnext_listitem_t4,mContext.getResources().getColor(R.color.red));
        }else {
            helper.setTextColor(R.id.mymerchantnext_listitem_t4,mContext.getResources().getColor(R.color.yellow));
        }
        helper.setText(R.id.mymerchantnext_listitem_t4, status);
        ImageView img = helper.getView(R.id.mymerchantnext_listitem_head);
        LoadingImgUtils.DownImage(mContext, item.getImage(), img);
        // Taps on the call view are reported to the adapter's item-child click listener instead of
        // the row click listener.
        helper.addOnClickListener(R.id.mymerchantnext_listitem_call);
    }

    /**
     * Returns a head-icon resource for a level code; which mapping applies depends on whether
     * app_name equals one of two names.
     */
    private int getHeadImg(String level){
        int headImg = R.mipmap.yw6;
        // Index set by the first switch; it stays -1 for any level outside "1" to "8", which keeps
        // the yw6 default.
        int equals = -1;
        if (mContext.getResources().getString(R.string.app_name).equals("云付") || mContext.getResources().getString(R.string.app_name).equals("盛树宝")) {
            switch (level) {
                case "1":
                    equals = 0;
                    break;
                case "2":
                    equals = 1;
                    break;
                case "3":
                    equals = 2;
                    break;
                case "4":
                    equals = 3;
                    break;
                case "5":
                    equals = 4;
                    break;
                case "6":
                    equals = 5;
                    break;
                case "7":
                    equals = 6;
                    break;
                case "8":
                    equals = 7;
                    break;
            }
            // Trace: "1" to "5" give yw1 to yw5, "6" also gives yw5, and "7" or "8" reach indexes
            // 6 and 7, which match no case, so they keep yw6.
            switch (equals) {
                case 0:
                    headImg = R.mipmap.yw1;
                    break;
                case 1:
                    headImg = R.mipmap.yw2;
                    break;
                case 2:
                    headImg = R.mipmap.yw3;
                    break;
                case 3:
                    headImg = R.mipmap.yw4;
                    break;
                case 4:
                    headImg = R.mipmap.yw5;
                    break;
                case 5:
                    headImg = R.mipmap.yw5;
                    break;
            }
        }else{
            // For any other app name, "1", "2" and "3" each pick their own head icon, and every
            // other code gets my_dl_head.
            switch (level) {
                case "1":
                    headImg = R.mipmap.my_yg_head;
                    break;
                case "2":
                    headImg = R.mipmap.my_dz_head;
                    break;
                case "3":
                    headImg = R.mipmap.my_lb_head;
                    break;
                default:
                    headImg = R.mipmap.my_dl_head;
                    break;
            }
        }
        return headImg;
    }

}
