/*
 * Builds share bundles for QQ friends and QQ Zone and hands them to one lazily created Tencent
 * instance held by the singleton. Each call attaches a fresh listener bound to the calling
 * activity, which toasts success, failure with the SDK's message, or cancellation.
 */
package com.br.soltatix.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * QQ 好友与 QQ 空间的网页分享（链接、标题、摘要和一张本地图片），结果以 toast 告知。
 */
public class Share_Leon {

    private static Share_Leon instance;
    private Tencent mTencent;

    private Share_Leon() {
    }

    public static synchronized Share_Leon getInstance() {
        if (instance == null) {
            instance = new Share_Leon();
        }
        return instance;
    }

    /**
     * Created on the first share and reused by every later share through the singleton.
     */
    private Tencent tencent() {
        if (mTencent == null) {
            mTencent = new Tencent();
        }
        return mTencent;
    }

    //分享网页到QQ好友
    public void ShareToQQ_web(Activity activity, String imagePath, String url, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        // The friend share takes one local image path as a plain string, while the Qzone share
        // below takes a list.
        params.putString("imageLocalUrl", imagePath);
        tencent().shareToQQ(activity, params, new ShareListener(activity));
    }

    //分享到QQ空间
    public void shareToQzone(Activity activity, String url, String title, String summary, String imagePath) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        ArrayList<String> imageUrls = new ArrayList<String>();
        // A null path leaves the list empty rather than holding a null entry.
        if (imagePath != null) {
            imageUrls.add(imagePath);
        }
        params.putStringArrayList("imageUrl", imageUrls);
        tencent().shareToQzone(activity, params, new ShareListener(activity));
    }

    private static class ShareListener implements IUiListener {
        /**
         * The toasts use the activity passed to the share call that built this listener.
         */
        private final Activity activity;

        ShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(activity, "分享失败：" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }
}
