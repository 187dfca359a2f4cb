/*
 * Shows a remote image in an ImageView through ImgAsync_List. A bitmap returned at once is set
 * immediately; otherwise default_img is shown and the callback swaps in the bitmap if one arrives
 * later. Both methods follow the same steps.
 */
package com.br.soltatix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.br.soltatix.R;

/**
 * 加载头像和广告图片
 *
 */
public class Img_headUtil {
    public static void load_img_head(Context mContext, String img_head_url, final ImageView img) {
        Bitmap bimap = null;
        // A null URL skips loading, so the view gets default_img.
        if (img_head_url != null) {
            ImgAsync_List mImgAsync_List = new ImgAsync_List();

            bimap = mImgAsync_List.loadDrawable(mContext, img_head_url, new ImgAsync_List.ImageCallback_LW() {

                @Override
                public void imageLoaded(Bitmap imageDrawable, String imageUrl) {

                    // A null bitmap from the callback leaves the current image in place.
                    if (imageDrawable != null) {
                        img.setImageBitmap(imageDrawable);
                    }
                }
            }, null);
        }
        // This branch runs when loadDrawable hands back a bitmap directly; otherwise the
        // placeholder shows until the callback fires.
        if (bimap != null) {
            img.setImageBitmap(bimap);
        } else {
            img.setImageResource(R.mipmap.default_img);
        }
    }

    /**
     * Follows the same steps as load_img_head, and the ad image also falls back to default_img.
     */
    public static void load_img_ad(Context mContext, String img_head_url, final ImageView img, final int w, final int h) {
        Bitmap bimap = null;
        if (img_head_url != null) {
            ImgAsync_List mImgAsync_List = new ImgAsync_List();

            bimap = mImgAsync_List.loadDrawable(mContext, img_head_url, new ImgAsync_List.ImageCallback_LW() {

                @Override
                public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                    if (imageDrawable != null) {
                        img.setImageBitmap(imageDrawable);
                    }
                }
            }, null);
        }
        if (bimap != null) {
            img.setImageBitmap(bimap);
        } else {
            img.setImageResource(R.mipmap.default_img);
        }
    }
}
