/*
 * Thin wrappers over Glide that load an image URL or resource into an ImageView with a cross-fade.
 * They differ only in the placeholder and error drawables, and in the GlideRoundTransform or
 * GlideCircleTransform applied by DownImageYj and DownImageY.
 */
package com.br.soltatix.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.xlib.utils.GlideCircleTransform;
import com.example.xlib.utils.GlideRoundTransform;

//添加图片工具类
public final class LoadingImgUtils {
    /**
     * 加载网络图片
     */
    public static void DownImageW(Context context, String imgUrl, ImageView imageView) {
        // No placeholder or error image is set, so the view keeps its current content until
        // loading succeeds.
        Glide.with(context).load(imgUrl).crossFade().into(imageView);
    }

    /**
     * This overload loads a drawable resource id instead of a URL.
     */
    public static void DownImageW(Context context, Integer imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).crossFade().into(imageView);
    }

    /**
     * Uses the same mr_head drawable while loading and on failure.
     */
    public static void DownImage(Context context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).
                placeholder(R.mipmap.mr_head).
                error(R.mipmap.mr_head).
                crossFade().into(imageView);
    }

    /**
     * Uses loading_icon both while loading and on failure.
     */
    public static void DownImageItem(Context context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).
                placeholder(R.mipmap.loading_icon).
                error(R.mipmap.loading_icon).
                crossFade().into(imageView);
    }

    /**
     * Uses yinlian both while loading and on failure.
     */
    public static void DownImageBank(Context context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).
                placeholder(R.mipmap.yinlian).
                error(R.mipmap.yinlian).
                crossFade().into(imageView);
    }

    /**
     * This overload is chosen when the caller's static type is Activity; Glide.with(Activity) ties
     * the request to that activity's lifecycle.
     */
    public static void DownImage(Activity context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).
                placeholder(R.mipmap.mr_head).
                error(R.mipmap.mr_head).

                crossFade().into(imageView);
    }

    /**
     * Uses banner_default_img both while loading and on failure.
     */
    public static void DownImageBanner(Activity context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).
                placeholder(R.mipmap.banner_default_img).
                error(R.mipmap.banner_default_img).
                crossFade().into(imageView);
    }

    /**
     * Applies GlideRoundTransform to the loaded image, with mr_head as placeholder and error
     * image.
     */
    public static void DownImageYj(Activity context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .placeholder(R.mipmap.mr_head).
                error(R.mipmap.mr_head).
                crossFade().into(imageView);

    }

    /**
     * Same as DownImageYj, but applies GlideCircleTransform.
     */
    public static void DownImageY(Activity context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .placeholder(R.mipmap.mr_head).
                error(R.mipmap.mr_head).
                crossFade().into(imageView);
    }
}
