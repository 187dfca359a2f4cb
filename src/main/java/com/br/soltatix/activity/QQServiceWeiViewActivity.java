package com.br.soltatix.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.br.soltatix.bean.LoginTes;

/**
 * QQ customer service page ("我的客服"): the "url" extra if given, otherwise the platform's QQ
 * service address from the stored login.
 */
public class QQServiceWeiViewActivity extends MyWeiViewActivity {

    @Override
    protected String getUrl(Bundle bundle) {
        // The "url" extra wins. The QQ service address is used only when the extra is missing or
        // empty, and it may still be null, which the base class reports.
        String url = super.getUrl(bundle);
        if (TextUtils.isEmpty(url)) {
            LoginTes.DataBean userInfo = spConfig.getUserInfo();
            if (userInfo != null && userInfo.getGlobal() != null) {
                url = userInfo.getGlobal().getQqkf_url();
            }
        }
        return url;
    }
}
