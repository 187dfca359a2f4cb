package com.br.soltatix.activity;

/**
 * Web page to change the settlement card or the phone number. The change-card page is handed a
 * return address "yunfu://&lt;package&gt;/jump2" (JskInfoActivity); when the page sends the user
 * there, the change is over and this screen closes.
 */
public class ChangeBankWebViewActivity extends MyWeiViewActivity {

    @Override
    protected boolean onOtherScheme(String url) {
        if (url.startsWith("yunfu://")) {
            finish();
            return true;
        }
        return super.onOtherScheme(url);
    }
}
