// Stand-in for the social sign-in/share SDK: its client app is not installed, so every share reports an error to the listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_NOT_INSTALLED = -6;

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(activity, listener);
    }

    private static void notInstalled(Activity activity, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_INSTALLED, "未安装客户端", "the sharing client is not installed"));
            }
        });
    }
}
