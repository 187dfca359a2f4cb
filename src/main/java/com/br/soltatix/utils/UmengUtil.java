/*
 * Shares text and a link by handing intents to the system SMS app or to two WeChat screens named
 * by explicit component; when no app can take the intent, a toast says what is missing.
 */
package com.br.soltatix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 短信、微信好友、微信朋友圈的文字+链接分享，交给系统短信和微信客户端。
 */
public class UmengUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static UmengUtil instance;

    private UmengUtil() {
    }

    public static synchronized UmengUtil getInstance() {
        if (instance == null) {
            instance = new UmengUtil();
        }
        return instance;
    }

    //短信分享
    public void share_SMS(Activity activity, String text, String url) {
        // smsto: with no number opens the SMS app and leaves the recipient to the user; sms_body
        // prefills the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", join(text, url));
        start(activity, intent, "没有可用的短信应用");
    }

    //微信好友
    public void share_wx(Activity activity, String text, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component reaches only WeChat's share screen; without WeChat, startActivity
        // throws and start shows the install prompt.
        intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, join(title, join(text, url)));
        start(activity, intent, "请先安装微信");
    }

    //微信朋友圈
    public void share_wx_pyq(Activity activity, String text, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("text/plain");
        // Kdescription carries title and text without the link, while EXTRA_TEXT adds it.
        intent.putExtra("Kdescription", join(title, text));
        intent.putExtra(Intent.EXTRA_TEXT, join(title, join(text, url)));
        start(activity, intent, "请先安装微信");
    }

    /**
     * Joins with one space and drops empty or null parts: ("a","b") gives "a b", ("a","") gives
     * "a", (null,null) gives "".
     */
    private static String join(String a, String b) {
        if (a == null || a.length() == 0) {
            return b == null ? "" : b;
        }
        return b == null || b.length() == 0 ? a : a + " " + b;
    }

    private static void start(Activity activity, Intent intent, String missing) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, missing, Toast.LENGTH_SHORT).show();
        }
    }
}
