/*
 * Routes an error message either to a toast or, when it contains the login-expired phrase, to a
 * DialogUtil whose confirm opens LoginActivity.
 */
package com.br.soltatix.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.br.soltatix.activity.LoginActivity;

/**
 * 接口失败的提示：显示消息；消息是“登录失效”时再弹出去登录的提示框。
 */
public class ShowLoginUtil {

    public static void showLoginUtil(final Context context, String msg) {
        // This is a substring match, so any message containing the phrase takes the dialog path; a
        // null message goes to the toast branch.
        if (msg != null && msg.contains("登录失效")) {
            DialogUtil dialogUtil = new DialogUtil(context, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
                @Override
                public void confirm() {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void cancle() {

                }
            });
            // The dialog shows this fixed text, not msg.
            TextView textView = new TextView(context);
            textView.setText("登录失效，请重新登录");
            dialogUtil.setContent(textView);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
