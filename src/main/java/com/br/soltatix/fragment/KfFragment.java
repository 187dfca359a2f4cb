package com.br.soltatix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.LoginTes;

/**
 * Customer-service tab (客服): the platform's online service page in a WebView. It opens the
 * WeChat service page (else the QQ one) of the stored login; MainActivity's popup switches pages
 * through loadUrl.
 */
public class KfFragment extends MvpFragment<BasePresenter> {

    private View inflate;
    private WebView kfWebview;
    private TextView kfHint;
    /**
     * The page last asked for; null until one is loaded, so showing the tab after a login loads it.
     */
    private String currentUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once; the kept view keeps the loaded page when the fragment view is recreated.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_kf, container, false);
            initView();
            loadDefault();
        }
        return inflate;
    }

    private void initView() {
        kfWebview = (WebView) inflate.findViewById(R.id.kf_webview);
        kfHint = (TextView) inflate.findViewById(R.id.kf_hint);
        WebSettings settings = kfWebview.getSettings();
        // JavaScript and DOM storage are on so script-driven service pages can run and keep state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits a desktop-width page to the tab's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        kfWebview.setWebViewClient(new WebViewClient());
    }

    private void loadDefault() {
        // Not logged in: show the hint and leave currentUrl null, so onHiddenChanged tries again
        // after a login.
        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        if (userInfo == null) {
            showHint("登录后可咨询在线客服");
            return;
        }
        String url = userInfo.getGlobal().getWxkf_url();
        // WeChat page first, QQ page when it is unset; if both are empty, loadUrl shows the
        // no-service hint.
        if (TextUtils.isEmpty(url)) {
            url = userInfo.getGlobal().getQqkf_url();
        }
        loadUrl(url);
    }

    /**
     * Opens the given service page in this tab.
     */
    public void loadUrl(String url) {
        // Null before the view is made and after onDestroy, so calls from MainActivity then do
        // nothing.
        if (kfWebview == null) {
            return;
        }
        // An empty address leaves currentUrl as it was, so a null one still triggers the default
        // when the tab is shown again.
        if (TextUtils.isEmpty(url)) {
            showHint("暂未开通在线客服，请拨打客服电话");
            return;
        }
        currentUrl = url;
        kfHint.setVisibility(View.GONE);
        kfWebview.setVisibility(View.VISIBLE);
        kfWebview.loadUrl(url);
    }

    private void showHint(String text) {
        kfWebview.setVisibility(View.GONE);
        kfHint.setText(text);
        kfHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Retries only while nothing has loaded; a page already opened stays as it is.
        if (!hidden && currentUrl == null && kfWebview != null) {
            loadDefault();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root so the next onCreateView can hand it to a new container.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed only here, because the kept view outlives onDestroyView.
        if (kfWebview != null) {
            kfWebview.destroy();
            kfWebview = null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
