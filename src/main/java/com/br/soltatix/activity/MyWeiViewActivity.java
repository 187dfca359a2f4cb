/*
 * Base in-app browser screen. onCreate binds the toolbar, progress bar and WebView, records
 * whether a title extra was given, configures the WebView, and loads the address from getUrl.
 * Subclasses can override getUrl to supply another address and onOtherScheme to route non-web
 * links. http and https navigation stays inside the view, and the chrome client drives the
 * progress bar and fills the title from the page when no title extra exists. Back steps through
 * the page history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.br.soltatix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

/**
 * In-app web page: loads the "url" extra in a WebView with JavaScript on; the toolbar shows the
 * "title" extra, or the page's own title when none is given. The other web screens extend it.
 */
public class MyWeiViewActivity extends MvpActivity<BasePresenter> {

    /**
     * Protected so subclasses can reach the view and the toolbar widgets, for example to show the
     * right-hand toolbar button.
     */
    protected WebView webView;
    protected ProgressBar webProgress;
    protected TextView toolbarTitle;
    protected TextView toolbarRight;
    /**
     * Set in onCreate before any page loads; onReceivedTitle reads it so a title passed in the
     * intent is never replaced by the page's own title.
     */
    private boolean hasTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wei_view);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarRight = (TextView) findViewById(R.id.toolbar_right);
        webProgress = (ProgressBar) findViewById(R.id.web_progress);
        webView = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        String title = bundle != null ? bundle.getString("title") : null;
        hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle) {
            toolbarTitle.setText(title);
        }
        // Settings and clients are installed before loadUrl, so the first page already gets
        // JavaScript and the progress and title callbacks.
        initWebView();

        // getUrl overrides run here, inside the base onCreate, so they cannot rely on fields that
        // a subclass sets only after calling super.onCreate.
        String url = getUrl(bundle);
        if (TextUtils.isEmpty(url)) {
            // With no address nothing loads, so the progress bar is hidden rather than left on
            // screen.
            webProgress.setVisibility(View.GONE);
            ShowToast(mActivity, "链接地址为空");
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The address to open; subclasses may fall back to a configured one.
     */
    protected String getUrl(Bundle bundle) {
        return bundle == null ? null : bundle.getString("url");
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for pages that need scripts and local storage;
        // wide viewport with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay in this page; any other scheme is handed on.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                return onOtherScheme(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgress.setProgress(newProgress);
                // Hidden at 100 and shown again for any lower value, so the bar reappears for each
                // new navigation.
                webProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only pages opened without a title extra take their toolbar title from the
                // document title.
                if (!hasTitle && title != null) {
                    toolbarTitle.setText(title);
                }
            }
        });
    }

    /**
     * A non-web link (tel:, weixin:, alipays: ...) goes to the app that handles it.
     *
     * @return true when the page must not load the link itself
     */
    protected boolean onOtherScheme(String url) {
        // ACTION_VIEW on the parsed link lets the system choose an app. When none is installed,
        // the exception is caught and a toast says no app can open the link.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ShowToast(mActivity, "未找到可以打开该链接的应用");
        }
        // Returns true even when no app was found, so the WebView never tries to load the scheme
        // itself.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page until no history is left, then the activity's normal back
        // handling runs.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops loading, detaches the view from its parent, then destroys it. The null
            // assignment makes onBackPressed's check skip the destroyed view.
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
