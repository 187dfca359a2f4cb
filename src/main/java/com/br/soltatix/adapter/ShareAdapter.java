/*
 * Fills share option rows with a title, an image and a notice view. Positions 1 to 6 each get a
 * fixed bundled image, and every other position loads the item's urlImg. The notice view appears
 * only for an item whose urlImg is "5" and whose promotional copy time, read from SPConfig, is
 * later than the stored open time.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.ShareModelBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareModelBean,BaseViewHolder> {
    /**
     * Obtained lazily in convert, and only for the item that can show the notice.
     */
    private SPConfig spConfig;
    public ShareAdapter(@LayoutRes int layoutResId, @Nullable List<ShareModelBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShareModelBean item) {
        helper.setText(R.id.sharelistitem_name,item.getTitle());
        String urlImg=item.getUrlImg();
        ImageView imageView = helper.getView(R.id.sharelistitem_img);
        helper.getView(R.id.sharelistitem_name);
        // The position comes from the holder, so which bundled image appears depends on where the
        // row sits, not on the item's contents.
        int position=helper.getPosition();
        if (position==1){
            LoadingImgUtils.DownImageW(MyApp.myApp,R.mipmap.share_eym,imageView);
        }else  if (position==2){
            LoadingImgUtils.DownImageW(MyApp.myApp,R.mipmap.share_yq,imageView);
        }else  if (position==3){
            LoadingImgUtils.DownImageW(MyApp.myApp,R.mipmap.share_h5,imageView);
        }else  if (position==4){
            LoadingImgUtils.DownImageW(MyApp.myApp,R.mipmap.share_mdm,imageView);
        }else  if (position==5){
            LoadingImgUtils.DownImageW(MyApp.myApp,R.mipmap.share_zy,imageView);
        }else if (position==6){
            LoadingImgUtils.DownImageW(MyApp.myApp,R.mipmap.share_video,imageView);
        }else{
            LoadingImgUtils.DownImageW(MyApp.myApp,urlImg,imageView);
        }
        View  wd_view= helper.getView(R.id.sharelistitem_wd);
        // "5" is the only urlImg value that can show the notice view; every other row hides it.
        if (urlImg.equals("5")) {//需要显示
            spConfig=SPConfig.getInstance(mContext);
            // With no stored user info the notice stays hidden.
            if (spConfig.getUserInfo()!=null){
                String opentime=spConfig.getOpenTime();
                String promotional_copy_lastime=spConfig.getUserInfo().getGlobal().getPromotional_copy_lasttime();
                // A missing or empty last time becomes "0" so Long.valueOf can parse it. The
                // notice then shows only if the open time is below 0.
                if (promotional_copy_lastime==null || promotional_copy_lastime.equals("")){
                    promotional_copy_lastime="0";
                }
                // Both values are compared as longs, e.g. a last time of 1200 against an open time
                // of 1000 shows the notice, and 1000 against 1200 hides it.
                if (Long.valueOf(promotional_copy_lastime)>Long.valueOf(opentime)){
                    wd_view.setVisibility(View.VISIBLE);
                }else {
                    wd_view.setVisibility(View.GONE);
                }
            }else {
                wd_view.setVisibility(View.GONE);
            }
        }else {
            wd_view.setVisibility(View.GONE);
        }
    }
}
