package com.br.soltatix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.minovel.BankCard.BankCardAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bank card scanner: camera preview frames go to the native recognition engine BankCardAPI until
 * it reads a card number. On success the result code is 10011 with "StringR" (card number chars),
 * "StringBN" (bank name), "StringCT" (card type), "path" (the saved frame) and "PicR" (its pixels,
 * scaled down). If the engine's native library cannot be loaded or its licence check fails, the
 * screen says so and returns RESULT_CANCELED, and the caller's fields stay for manual entry.
 */
@SuppressWarnings("deprecation")
public class GetCreditCardInfoActivity extends MvpActivity<BasePresenter> implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The engine's app id and licence are issued per app by its vendor and are not part of this
     * project; without them ScanStart reports a failed licence check.
     */
    private static final String APP_ID = "";
    private static final String LICENSE = "";
    /**
     * Width of the "PicR" pixel array; the height keeps the frame's aspect ratio.
     */
    private static final int PIC_WIDTH = 320;

    private BankCardAPI api;
    private Camera camera;
    private TextView scanHint;
    private boolean recognized;
    /**
     * Output buffers reused for every frame. The engine writes into them, so their sizes must stay
     * as the engine expects.
     */
    private final int[] points = new int[8];
    private final char[] cardNumber = new char[32];
    private final int[] scanNum = new int[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_card);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getScanTitle());
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        scanHint = (TextView) findViewById(R.id.scan_hint);
        scanHint.setText(getScanHint());
        // The camera is opened only after the engine started. On failure the screen is already
        // finishing and the camera is never touched.
        if (startEngine()) {
            ((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
        }
    }

    protected String getScanTitle() {
        return "扫描银行卡";
    }

    protected String getScanHint() {
        return "请将银行卡正面置于取景框内";
    }

    private boolean startEngine() {
        int code;
        try {
            api = new BankCardAPI();
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            code = api.ScanStart(APP_ID, LICENSE, "", 1, 0, manager, this);
        } catch (LinkageError e) {
            // The native library AndroidCard is missing, or its methods are not bound.
            api = null;
            fail("识别组件加载失败，请手动填写");
            return false;
        }
        if (code != 0) {
            api = null;
            fail("识别授权验证失败，请手动填写");
            return false;
        }
        return true;
    }

    private void fail(String msg) {
        ShowToast(mActivity, msg);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // The frames go to ScanStreamNV21 and to YuvImage as NV21, so the preview must use
            // that format.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview; the frame bytes stay in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            fail("无法打开相机，请检查相机权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames that arrive after the first successful read are ignored.
        if (recognized || api == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Cleared per frame so a number from an earlier frame is not taken as a new read; a
        // non-zero first char means a number was found.
        cardNumber[0] = 0;
        api.ScanStreamNV21(data, size.width, size.height, points, cardNumber, scanNum);
        if (cardNumber[0] == 0) {
            return;
        }
        recognized = true;
        releaseCamera();
        // trim already drops NULs at the ends. indexOf then cuts any text after an inner NUL:
        // "6222\0xy" becomes "6222".
        String text = new String(cardNumber).trim();
        int end = text.indexOf('\0');
        if (end >= 0) {
            text = text.substring(0, end);
        }
        String path = saveFrame(data, size.width, size.height);
        onRecognized(text, path);
    }

    /**
     * Hands the result back to the caller and closes.
     */
    protected void onRecognized(String text, String path) {
        Intent intent = new Intent();
        // Sent as a char array, so the caller must read it with getCharArrayExtra.
        intent.putExtra("StringR", text.toCharArray());
        // The engine reads the number only; bank name and card type are left for the user.
        intent.putExtra("StringBN", "");
        intent.putExtra("StringCT", "");
        intent.putExtra("path", path == null ? "" : path);
        // "PicR" is left out when the frame could not be saved or decoded.
        int[] pixels = scaledPixels(path);
        if (pixels != null) {
            intent.putExtra("PicR", pixels);
        }
        // The caller tells a success by result code 10011, not RESULT_OK.
        setResult(10011, intent);
        finish();
    }

    /**
     * Writes the frame as a JPEG in the app's cache and returns its path, or null.
     */
    protected String saveFrame(byte[] data, int width, int height) {
        // Each scan writes a new timestamped file in the cache directory, and nothing here deletes
        // it.
        File file = new File(getCacheDir(), "scan_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private int[] scaledPixels(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // Integer scaling with a minimum of 1. A 1280x720 frame gives 720*320/1280 = 180 rows, so
        // 320*180 = 57600 ints.
        int height = Math.max(1, bitmap.getHeight() * PIC_WIDTH / bitmap.getWidth());
        Bitmap small = Bitmap.createScaledBitmap(bitmap, PIC_WIDTH, height, true);
        int[] pixels = new int[PIC_WIDTH * height];
        small.getPixels(pixels, 0, PIC_WIDTH, 0, 0, PIC_WIDTH, height);
        return pixels;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first, so no frame is delivered while the camera is being
            // stopped and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        if (api != null) {
            try {
                // ScanEnd is called only for an engine that started; api is null after any start
                // failure.
                api.ScanEnd();
            } catch (LinkageError e) {
                // nothing to release
            }
            api = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen makes no server calls.
        return null;
    }
}
