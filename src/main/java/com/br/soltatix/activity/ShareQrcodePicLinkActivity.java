/*
 * Turns the "url" extra into a QR bitmap with ZXing and shows it beside the link text. One click
 * handler serves the back button and three actions: copy puts the link on the clipboard, save
 * writes the bitmap to the gallery through MediaStore, and share sends the link through the system
 * chooser. url and qrBitmap are set once in onCreate and read by the handler. Each action checks
 * them first, so with no link, or with a failed encode for save, that button does nothing.
 */
package com.br.soltatix.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR picture and link sharing (二维码图片分享): the user's share address from the "url" extra as a
 * QR code and as text, which can be copied, saved to the gallery or sent with the system share.
 */
public class ShareQrcodePicLinkActivity extends MvpActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Width and height of the square QR bitmap in pixels; the pixel array below holds 600 × 600 =
     * 360,000 ints.
     */
    private static final int QR_SIZE = 600;

    private String url;
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode_pic_link);
        ((TextView) findViewById(R.id.toolbar_title)).setText("二维码图片分享");
        // Listeners are attached before the url check, so the buttons respond even when onCreate
        // returns early.
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.share_qr_copy).setOnClickListener(this);
        findViewById(R.id.share_qr_save).setOnClickListener(this);
        findViewById(R.id.share_qr_share).setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        url = bundle != null ? bundle.getString("url") : null;
        if (TextUtils.isEmpty(url)) {
            ShowToast(mActivity, "分享链接为空");
            return;
        }
        ((TextView) findViewById(R.id.share_qr_link)).setText(url);
        qrBitmap = createQrCode(url);
        if (qrBitmap != null) {
            ((ImageView) findViewById(R.id.share_qr_img)).setImageBitmap(qrBitmap);
        }
    }

    private Bitmap createQrCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII characters in the link encode correctly; a margin of 1 keeps a
        // narrow quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major fill: pixel (x, y) sits at index y × 600 + x, so (10, 2) is at
                    // 1210. Set modules become black and the rest white.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
            // A stride of QR_SIZE matches the row length of the array.
            bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);
            return bitmap;
        } catch (WriterException e) {
            // On an encode failure a toast is shown and null is returned; onCreate then leaves the
            // image empty and the save button is skipped.
            ShowToast(mActivity, "二维码生成失败");
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.share_qr_copy:
                if (!TextUtils.isEmpty(url)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("share_url", url));
                    ShowToast(mActivity, "链接已复制");
                }
                break;
            case R.id.share_qr_save:
                if (qrBitmap != null) {
                    // insertImage returns the new image's URI string, or null when the insert
                    // fails, and that result picks the toast. The link is stored as the image
                    // description.
                    String saved = MediaStore.Images.Media.insertImage(getContentResolver(), qrBitmap, "share_qrcode", url);
                    ShowToast(mActivity, saved != null ? "二维码已保存到相册" : "保存失败");
                }
                break;
            case R.id.share_qr_share:
                if (!TextUtils.isEmpty(url)) {
                    // Only the link text is shared, not the QR picture.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
