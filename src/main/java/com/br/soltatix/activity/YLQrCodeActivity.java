/*
 * Displays a payment QR code and lets the user either continue to order payment or save the code
 * to the gallery. initView reads all values from the launching intent's extras, draws the QR
 * bitmap and installs a long-press listener. The long press opens a two-option dialog whose clicks
 * come back to onClick. The recognize option waits two seconds behind a progress dialog, then
 * opens Order_PayActivity and finishes. The save option crops a screenshot of the window below the
 * toolbar, writes it to a file and asks the media scanner to index it.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.utils.CreateQRcode;
import com.br.soltatix.utils.FileCache;
import com.google.zxing.WriterException;

import java.io.File;

public class YLQrCodeActivity extends MvpActivity implements View.OnClickListener {
    private LinearLayout linear_qr;
    /**
     * Recreated on every long press; onClick dismisses whichever instance was shown last.
     */
    private Dialog wallet_succssed;
    /**
     * Screen width in pixels, captured in onCreate and used to size the action dialog.
     */
    private int width;
    /**
     * Non-cancelable, so the user cannot dismiss it during the two-second delay before navigation.
     */
    private ProgressDialog pbDialog;
    private int cutheight;

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Bitmap bm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ylqr_code);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Must run before any long press, because showDialogPost reads width.
        width = wm.getDefaultDisplay().getWidth();
        initBar();
        initView();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        // initView runs afterwards and replaces this title with the type_name extra.
        toolbarTitle.setText("请输入金额");

    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Expects the launching intent to carry a Bundle with pay_url, money, type_name and desc1 to
     * desc3; getExtras() on an intent without extras would fail here.
     */
    private void initView() {
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("识别中...");
        pbDialog.setCancelable(false);
        ImageView iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        TextView tv_desc1 = (TextView) findViewById(R.id.tv_desc1);
        TextView tv_desc2 = (TextView) findViewById(R.id.tv_desc2);
        TextView tv_desc3 = (TextView) findViewById(R.id.tv_desc3);
        TextView yl_money = (TextView) findViewById(R.id.yl_money);
        linear_qr = (LinearLayout) findViewById(R.id.activity_linear_qr);
        String pay_url = getIntent().getExtras().getString("pay_url");
        String money = getIntent().getExtras().getString("money");
        String type_name = getIntent().getExtras().getString("type_name");
        String desc1 = getIntent().getExtras().getString("desc1");
        String desc2 = getIntent().getExtras().getString("desc2");
        String desc3 = getIntent().getExtras().getString("desc3");
        tv_desc1.setText(desc1);
        tv_desc2.setText(desc2);
        tv_desc3.setText(desc3);
        // Prefixes the yuan sign to the money string as passed, without any formatting.
        yl_money.setText("¥" + money);
        CreateQRcode createQRcode = new CreateQRcode();
        toolbarTitle.setText(type_name);
        // If encoding throws WriterException, the image stays empty but the long-press menu is
        // still installed.
        try {
            bm = createQRcode.Create2DCode(pay_url);
            iv_qrcode.setImageBitmap(bm);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        //长按弹出识别/保存菜单
        iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialogPost();
                // Returning true consumes the long press, so no regular click follows it.
                return true;
            }
        });
    }


    private void showDialogPost() {
        wallet_succssed = new Dialog(this, R.style.MyDialgoStyle);
        Window window = wallet_succssed.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_post_ylqr, null);
        TextView recognize_qr_code = (TextView) view.findViewById(R.id.recognize_qr_code);
        TextView save_phone = (TextView) view.findViewById(R.id.save_phone);
        recognize_qr_code.setOnClickListener(this);
        save_phone.setOnClickListener(this);
        window.setContentView(view);
        // Integer division truncates first: a width of 1080 gives 216 * 4 = 864 px, about
        // four-fifths of the screen.
        window.setLayout(width / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        wallet_succssed.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recognize_qr_code:
                pbDialog.show();
                // The delay only shows the progress dialog. sn and money are forwarded from this
                // activity's own extras, and order_type is fixed to "2".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pbDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("sn", getIntent().getExtras().getString("sn"));
                        bundle.putString("money", getIntent().getExtras().getString("money"));
                        bundle.putString("type_name", Constant.TypePay[2]);
                        bundle.putString("order_type", "2");
                        startIntentPost(YLQrCodeActivity.this, Order_PayActivity.class, bundle);
                        // Finishing before dismissing the dialog still works, because the dialog
                        // field stays reachable inside this runnable.
                        finish();
                        wallet_succssed.dismiss();
                    }
                }, 2000);
                break;
            case R.id.save_phone:
                isSave();
                wallet_succssed.dismiss();
                break;
        }
    }

    void isSave() {
        View cut = findViewById(R.id.activity_linear_qr);
        cutheight = cut.getHeight();
        // The timestamp in the name gives each save a new file, so repeated saves do not overwrite
        // earlier ones.
        File file = FileCache.getInstance().saveBitmapToFile("/image" + System.currentTimeMillis() + ".png", getImage());
        // The scan broadcast makes the new PNG visible to gallery apps without waiting for a
        // rescan.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ShowToast(YLQrCodeActivity.this, "已保存");
    }

    /**
     * Builds the result from the decor view's drawing cache, so it captures what is on screen, not
     * a fresh render of linear_qr.
     */
    private Bitmap getImage() {
        View v = this.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap b = v.getDrawingCache();
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible display frame's top edge is used as the status bar height.
        int statusBarHeight = frame.top;
        System.out.println(statusBarHeight);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = linear_qr.getHeight();
        int contentTop = this.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = contentTop - statusBarHeight;
        // Everything above the QR area is skipped. For example, with a status bar of 60, a content
        // top of 60 (title bar 0) and a toolbar of 140, cutHeight is 200.
        int cutHeight = statusBarHeight + titleBarHeight + toolbar.getHeight();
        int bHeight = b.getHeight();
        // Clamps the crop to the cached bitmap. Continuing the example with a 1920 px bitmap and
        // an 1800 px linear_qr, 200 + 1800 > 1920, so height becomes 1720.
        if (cutHeight + height > bHeight) {
            height = bHeight - cutHeight;
        }

        // createBitmap returns its own bitmap, so the drawing cache can be destroyed on the next
        // line.
        Bitmap b1 = Bitmap.createBitmap(b, 0, cutHeight, width, height);
        v.destroyDrawingCache();
        return b1;

    }

}
