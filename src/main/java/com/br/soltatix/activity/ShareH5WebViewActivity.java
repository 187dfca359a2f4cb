package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * Shareable web page (H5 marketing page, about us, rules, profit explanation): the page of the
 * "url" extra with a "分享" button that sends the "share_text" extra and the page address.
 */
public class ShareH5WebViewActivity extends MyWeiViewActivity {

    private String shareText;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        shareText = bundle != null ? bundle.getString("share_text") : null;
        // This uses the same getUrl as the page load, so the shared address is the one opened.
        // Without an address the share button is never made visible.
        shareUrl = getUrl(bundle);
        if (!TextUtils.isEmpty(shareUrl)) {
            toolbarRight.setText("分享");
            toolbarRight.setVisibility(View.VISIBLE);
            toolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
        }
    }

    private void share() {
        // Without share text only the address is sent. Otherwise the text, a newline and the
        // address are sent.
        String text = TextUtils.isEmpty(shareText) ? shareUrl : shareText + "\n" + shareUrl;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is the toolbar title at tap time, which may be the page's own title.
        intent.putExtra(Intent.EXTRA_SUBJECT, toolbarTitle.getText().toString());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
