/*
 * Shows a web page whose URL arrives as the "url" intent extra. It lets the user save the rendered
 * page as a PNG, share it through a bottom dialog, and hand certain URLs to other apps or to a
 * payment plugin. Navigation passes through LeonWebViewClient: listed schemes go to an ACTION_VIEW
 * intent, URLs containing "uppay" and "paydata" go to StartUPMP, and the rest reload in the same
 * WebView. Saving stores the image path in savepath, which the layout_qq and layout_QQ_zone share
 * branches pass on. Every dialog branch of onClick dismisses the dialog field, so they rely on
 * showShareDialog having run first.
 */
package com.br.soltatix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.Share_Leon;
import com.br.soltatix.utils.UmengUtil;
import com.br.soltatix.view.ProgressWebView;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.util.HashMap;

public class WX_QR_NEW2Activity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private LinearLayout linear_qr;
    private Dialog dialog;
    /**
     * Absolute path of the last saved image; null until SaveQR or SaveQR2 has run.
     */
    private String savepath;
    private HashMap<String, Object> map;
    /**
     * Only share_title and share_text are assigned, in initData; the share branches of onClick use
     * them as title and body.
     */
    private String share_title, share_text, share_url, share_image;

    private Intent intent;
    /**
     * The "url" extra from the launching intent; the share branches send it as the link, so it
     * stays null when no extra was given.
     */
    private String url;
    /**
     * Shown before StartUPMP starts and dismissed in its onPostExecute, whatever the result.
     */
    private ProgressDialog pb;
    /**
     * Height of activity_wx_linear_qr recorded at save time; getImage crops its bitmap to this
     * many rows.
     */
    private int cutheight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxqr_new2);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initData() {
        share_title = "收款";
        share_text = "您的好友向您发起了一笔收款";
        map = new HashMap<>();
    }

    private ProgressWebView webView;
    private TextView text_title, text_right, wxqr_save_pic;


    /**
     * Binds the toolbar and plain views, configures the WebView and its client, then loads the url
     * extra; without that extra nothing is loaded.
     */
    void initView() {


        linear_qr = (LinearLayout) findViewById(R.id.activity_wx_linear_qr);

        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("保存");
        toolbarTitle.setText("收款");

        wxqr_save_pic = (TextView) findViewById(R.id.wxqr_save_pic);
        wxqr_save_pic.setOnClickListener(this);

        webView = (ProgressWebView) findViewById(R.id.weixin_qr_webview);

        pb = new ProgressDialog(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setSavePassword(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //开启handle消息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts as WebViewJavascriptBridge; on API 17 and
            // above only methods annotated with @JavascriptInterface are callable from scripts.
            webView.addJavascriptInterface(this, "WebViewJavascriptBridge");
        }


        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                webView.requestFocus();
                // Returning false leaves the touch for the WebView to handle normally after focus
                // is taken.
                return false;
            }
        });
        webView.setWebViewClient(new LeonWebViewClient());
        intent = getIntent();
        if (!intent.equals(null)) {
            // getExtras returns null when the intent carries no extras, hence the null check
            // below.
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey("url")) {
                url = b.getString("url");
                webView.setVisibility(View.VISIBLE);
                webView.clearView();
                webView.loadUrl(url);

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                SaveQR();
                break;
        }
    }


    private class LeonWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (url != null) {
                try {
                    if (url.startsWith("weixin://")  // 微信
                            || url.startsWith("alipays://") // 支付宝
                            || url.startsWith("mailto://") // 电子邮件
                            || url.startsWith("tel://")// 电话
                            || url.startsWith("tbopen://") // 淘宝
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        ret = true;
                        return ret;
                    }
                } catch (Exception e) {
                    // When no app handles the scheme, startActivity throws and false is returned,
                    // leaving the WebView to load the URL itself.
                    return ret;
                }
                if (url != null) {
                    Log.e("v", url);
                    if (url.contains("uppay")) {   //判断为银联支付url，并解析
                        // indexOf > 0 requires "paydata" after the first character; StartUPMP
                        // reads the data that follows "&paydata=".
                        if (url.indexOf("paydata") > 0) {
                            pb.show();
                            new StartUPMP().execute(url);
                        }
                    } else {
                        // Loading in the same view keeps the navigation inside this WebView.
                        view.loadUrl(url);
                    }
                }
                ret = true;
            }
            return ret;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书无效时停止加载
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxqr_save_pic:
                showShareDialog();
                break;
            case R.id.layout_qq:
                // savepath is null here unless a save has already run in this activity.
                Share_Leon.getInstance().ShareToQQ_web(this, savepath, url, share_title, share_text);
                dialog.dismiss();

                break;
            case R.id.addregisterfriend:
                UmengUtil.getInstance().share_wx_pyq(this, share_text, share_title, url);
                dialog.dismiss();

                break;
            case R.id.addregisterweixin:  //分享微信好友
                UmengUtil.getInstance().share_wx(this, share_text, share_title, url);
                dialog.dismiss();

                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.layout_QQ_zone:
                Share_Leon.getInstance().shareToQzone(this, url, share_title, share_text, savepath);
                dialog.dismiss();
                break;
            case R.id.addregistersms:
                UmengUtil.getInstance().share_SMS(this, share_text, url); //短信分享
                dialog.dismiss();

                break;
            default:
                break;
        }
    }




    /***
     * 保存二维码
     *
     */
    void SaveQR() {
        // Saves the whole page as a PNG in FileCache and records its path in savepath.
        Picture shown = webView.capturePicture();
        // A zero width or height means the page has not rendered; captureWebView cannot run then,
        // because createBitmap rejects zero sizes.
        if (shown.getWidth() == 0 || shown.getHeight() == 0) {
            ShowToast(this, "页面未加载完成");
            return;
        }
        View cut = findViewById(R.id.activity_wx_linear_qr);
        cutheight = cut.getHeight();
        Log.e("view", "Height:" + cutheight);

        // The file name embeds System.currentTimeMillis(), so saves made a millisecond or more
        // apart get distinct names.
        File file = FileCache.getInstance().saveBitmapToFile("/image" + System.currentTimeMillis() + ".png", captureWebView(webView));
        savepath = file.getAbsolutePath();
        // This broadcast asks the media scanner to index the new file so gallery apps can list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ShowToast(this, "已保存");
    }

    /***
     * 保存二维码
     *
     */
    void SaveQR2() {
        // Same steps as SaveQR, but without the empty-page check or the toast.
        View cut = findViewById(R.id.activity_wx_linear_qr);
        cutheight = cut.getHeight();
        Log.e("view", "Height:" + cutheight);

        File file = FileCache.getInstance().saveBitmapToFile("/image" + System.currentTimeMillis() + ".png", captureWebView(webView));
        savepath = file.getAbsolutePath();
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }



    /***
     * 捕获webView长图
     *
     * @param webView
     * @return
     */
    private Bitmap captureWebView(WebView webView) {
        // Draws the full content picture, not just the visible part, at 4 bytes per pixel; a
        // 1080x5000 page needs 1080*5000*4 = 21,600,000 bytes.
        Picture snapShot = webView.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }

    /***
     *
     * 弹框
     */
    private void showShareDialog() {
        // Builds a new bottom-anchored dialog on each call and stores it in dialog, which the
        // onClick branches later dismiss.
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(
                R.layout.addpopwindow_new, null);
        LinearLayout layout_second = (LinearLayout) view.findViewById(R.id.layout_second);
        // The second row of the layout is hidden, leaving the share targets wired below.
        layout_second.setVisibility(View.GONE);


        view.findViewById(R.id.pengyouquan).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_weixin).setVisibility(View.VISIBLE);

        view.findViewById(R.id.addregistersms).setOnClickListener(this);
        view.findViewById(R.id.addregisterweixin).setOnClickListener(this);
        view.findViewById(R.id.layout_QQ_zone).setOnClickListener(this);
        view.findViewById(R.id.layout_message).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_qq).setOnClickListener(this);
        view.findViewById(R.id.addregisterfriend).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        window.setContentView(view);

        // Full width and content height, anchored to the bottom of the screen by the next line.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        dialog.show();
    }



    /**
     * Lays v out at screen width by showHeight, renders it through the drawing cache, then keeps
     * the top cutheight rows. cutheight must already be set and must not exceed the measured
     * height.
     */
    private Bitmap getImage(View v, int showHeight) {
        v.setDrawingCacheEnabled(true);
        int height = showHeight;
        int width = BaseTools.getWindowsWidth(this);
        v.layout(0, 0,width,height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Log.e("tag", "height:" + v.getMeasuredHeight());
        Bitmap bmp = v.getDrawingCache();
        return Bitmap.createBitmap(bmp, 0, 0, v.getMeasuredWidth(), cutheight);
    }


    /**
     * 银联支付代码
     */

    public static final int PLUGIN_VALID = 0;
    /**
     * startPay results that make onPostExecute offer the plugin install prompt.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;

    public static final int PLUGIN_NEED_UPGRADE = 2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs off the UI thread. It takes the text after "&paydata=", Base64-decodes it, splits it on
     * commas and drops the first three characters of the first field to form tn. For example,
     * decoded text "abc123,x" gives tn "123".
     */
    class StartUPMP extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            String split = "&paydata=";
            Log.e("parr", params[0]);
            String paydata = params[0].split(split)[1];
            byte[] result = Base64.decode(paydata, Base64.DEFAULT);
            String res = new String(result);
            Log.e("parr", params[0] + "=" + res);
            String split1 = ",";
            String[] spStr1 = res.split(split1);
            String tn = spStr1[0].substring(3);
            // The returned code tells onPostExecute whether to prompt for install.
            return UPPayAssistEx.startPay(WX_QR_NEW2Activity.this, null, null, tn, "00");
        }

        @Override
        protected void onPostExecute(final Integer result) {
            super.onPostExecute(result);
            pb.dismiss();
            // PLUGIN_NEED_UPGRADE or PLUGIN_NOT_INSTALLED bring up the install prompt; any other
            // result finishes the activity.
            if (result == PLUGIN_NEED_UPGRADE || result == PLUGIN_NOT_INSTALLED) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WX_QR_NEW2Activity.this);
                    builder.setTitle("提示");
                    builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

                    //设置按钮
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UPPayAssistEx.installUPPayPlugin(WX_QR_NEW2Activity.this);
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog adlg = builder.create();
                    adlg.show();
                } catch (Exception e) {

                    // Any failure while building or showing the prompt is only logged.
                    Log.e("dd222222", "" + e);
                }
            } else {
                finish();

            }

        }

    }


}
