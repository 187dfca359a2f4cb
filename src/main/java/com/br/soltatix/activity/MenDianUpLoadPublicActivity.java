/*
 * Collects four store photos, one per slot, from either the stored record or the camera, then
 * uploads the new ones in turn and submits their addresses. All slot data lives in parallel arrays
 * indexed by slot. Clicking a slot either previews the stored photo or opens the camera once
 * permission is granted. The camera result comes back to onActivityResult, which matches the
 * request code to its slot. Submitting checks that every slot is filled, queues the new photos
 * that are not yet uploaded, and uploads them one at a time before the final request.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.bean.entity.RefreshActivityEvent;
import com.br.soltatix.bean.entity.UpLoadPicInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.LoadingImgUtils;
import com.br.soltatix.utils.PhotoUtil;
import com.br.soltatix.utils.PictureUtil;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import io.reactivex.functions.Consumer;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Store photo upload for a merchant settling to a company (public) account — the counterpart of
 * MenDianUpLoadActivity, which serves personal accounts. The company account needs no debit-card
 * photos, so the slots are: owner with store, store interior, business licence, hand-held ID.
 * Extras as for MenDianUpLoadActivity: "merid", and for an existing merchant "is_ok" with the
 * Serializable "mer_data" whose public_data holds the stored photos and their review state. New
 * photos are uploaded one by one (UploadFileUrl) and then sent with UploadMerFileUrl, type "2".
 */
public class MenDianUpLoadPublicActivity extends MvpActivity<BasePresenter> implements View.OnClickListener {

    /** Server field of each slot, in upload order. */
    private static final String[] FIELDS = {"oneself_store", "shop_furnishings", "business_license", "card_hand"};
    /**
     * IMAGE_IDS, STATUS_IDS, MISSING and REQUEST_CODES all follow the slot order of FIELDS, so
     * index i means the same slot in each array.
     */
    private static final int[] IMAGE_IDS = {R.id.front_iv1, R.id.furnish_iv, R.id.business_iv, R.id.hand_hold_iv};
    private static final int[] STATUS_IDS = {R.id.tv_front_is_ok, R.id.tv_furnish_iv_is_ok, R.id.tv_business_iv_is_ok, R.id.tv_hand_iv_is_ok};
    private static final String[] MISSING = {"请先拍本人与门店照片", "请先拍店内摆设照片", "请先拍工商营业执照", "请先拍手持身份证正面"};
    /** Camera request codes, the same values MenDianUpLoadActivity uses for these slots. */
    private static final int[] REQUEST_CODES = {1, 11, 9, 5};

    /**
     * Filled in onCreate from IMAGE_IDS and STATUS_IDS; a view's index here is the slot it shows.
     */
    private final ImageView[] images = new ImageView[FIELDS.length];
    private final TextView[] statusViews = new TextView[FIELDS.length];
    /** Stored photo address per slot; "" when none. */
    private final String[] serverPics = {"", "", "", ""};
    /** Photo taken in this session per slot; null when none. */
    private final String[] localPaths = new String[FIELDS.length];
    /** Address returned for an uploaded local photo; "" until uploaded. */
    private final String[] upCodes = {"", "", "", ""};

    /**
     * Stays "" unless the extras supply it; for an existing merchant it is replaced by the
     * record's id.
     */
    private String merid = "";
    /**
     * Holds the slot indexes to upload in the current submit and is rebuilt by each submit. A
     * position in this queue is not a slot index.
     */
    private List<Integer> uploadQueue = new ArrayList<>();
    /**
     * Progress dialog created by submit; it is dismissed on any failure and after the final
     * response.
     */
    private DialogUtil finishDialogUtil;
    private TextView hintContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_upload_pic_public);
        ((TextView) findViewById(R.id.toolbar_title)).setText("门店照片");
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        for (int i = 0; i < FIELDS.length; i++) {
            images[i] = (ImageView) findViewById(IMAGE_IDS[i]);
            statusViews[i] = (TextView) findViewById(STATUS_IDS[i]);
            images[i].setOnClickListener(this);
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras, the screen still works with empty slots, but merid stays "".
        if (bundle == null) {
            return;
        }
        merid = bundle.getString("merid", "");
        if (bundle.getBoolean("is_ok", false)) {
            StoreMsgModelBean.DataBean.ListBean info = (StoreMsgModelBean.DataBean.ListBean) bundle.getSerializable("mer_data");
            if (info != null) {
                // The record's id takes precedence over the "merid" extra.
                merid = info.getId();
                showStored(info);
            }
        }
    }

    /**
     * Shows the stored photos with their review state: status "3" asks for a retake of the missing
     * ones, "0" marks stored ones as waiting for review.
     */
    private void showStored(StoreMsgModelBean.DataBean.ListBean info) {
        // Without public_data or its photos, every slot stays empty and must be photographed.
        if (info.getPublic_data() == null || info.getPublic_data().getShop_imgs() == null) {
            return;
        }
        StoreMsgModelBean.DataBean.ListBean.PrivateDataBean.ShopImgsBean imgs = info.getPublic_data().getShop_imgs();
        String[] stored = {imgs.getOneself_store(), imgs.getShop_furnishings(), imgs.getBusiness_license(), imgs.getCard_hand()};
        String status = info.getStatus();
        for (int i = 0; i < FIELDS.length; i++) {
            // A null address is stored as "", so the isEmpty checks elsewhere treat it as missing.
            serverPics[i] = stored[i] == null ? "" : stored[i];
            if (serverPics[i].isEmpty()) {
                if ("3".equals(status)) {
                    statusViews[i].setText("未通过请重拍");
                    statusViews[i].setTextColor(0xFFFF3B30);
                }
            } else {
                // A stored photo is labelled "待审核" under status "0" and "已通过" under any other
                // status, including "3".
                statusViews[i].setText("0".equals(status) ? "待审核" : "已通过");
                LoadingImgUtils.DownImageW(this, serverPics[i], images[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back and next are handled here; any other id is looked up among the slot images below.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                return;
            case R.id.tv_next:
                submit();
                return;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (v.getId() == IMAGE_IDS[i]) {
                onSlotClicked(i);
            }
        }
    }

    /**
     * A stored photo opens in the preview; otherwise the camera takes one.
     */
    private void onSlotClicked(final int slot) {
        // A slot with a stored photo opens the preview and cannot be retaken from here.
        if (!serverPics[slot].isEmpty()) {
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putExtra("isnet", true);
            intent.putExtra("imgurl", serverPics[slot]);
            startActivity(intent);
            return;
        }
        // The camera opens only after the CAMERA permission is granted; a refusal just shows a
        // hint.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The slot's request code comes back in onActivityResult and picks the slot
                    // there.
                    PhotoUtil.openZKCamera(mActivity, REQUEST_CODES[slot]);
                } else {
                    ShowToast(mActivity, "请在设置中打开相机权限");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo path is read from the static RxGalleryFinalApi.fileImagePath, not from the
        // result intent. A cancelled capture or a missing path therefore changes nothing.
        if (resultCode != RESULT_OK || RxGalleryFinalApi.fileImagePath == null) {
            return;
        }
        String path = RxGalleryFinalApi.fileImagePath.getPath();
        for (int i = 0; i < FIELDS.length; i++) {
            // The request codes are distinct, so one result fills exactly one slot; code 9, for
            // example, fills slot 2, the business licence.
            if (requestCode == REQUEST_CODES[i]) {
                // Only a scaled-down copy is shown; the full path is kept for the upload.
                Bitmap bitmap = PictureUtil.getSmallBitmap(path);
                if (bitmap != null) {
                    images[i].setImageBitmap(bitmap);
                }
                localPaths[i] = path;
                // A retaken photo is uploaded again.
                upCodes[i] = "";
                statusViews[i].setText("已拍摄");
            }
        }
    }

    private void submit() {
        for (int i = 0; i < FIELDS.length; i++) {
            // Slots are checked in order, so only the first missing slot's message is shown.
            if (serverPics[i].isEmpty() && localPaths[i] == null) {
                Toast.makeText(this, MISSING[i], Toast.LENGTH_SHORT).show();
                return;
            }
        }
        uploadQueue.clear();
        // A slot uploaded during an earlier submit that failed later keeps its address and is not
        // sent again. If slots 0 and 2 were retaken and slot 0 uploaded before a network error,
        // the next queue is [2].
        for (int i = 0; i < FIELDS.length; i++) {
            if (localPaths[i] != null && upCodes[i].isEmpty()) {
                uploadQueue.add(i);
            }
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hintContentTv = (TextView) contentView.findViewById(R.id.hint_content_tv);
        finishDialogUtil = new DialogUtil(this, contentView);
        // With an empty queue, uploadNext goes straight to the final request.
        uploadNext(0);
    }

    /**
     * Uploads the photo at this queue position; each success starts the next, and after the last
     * the addresses are submitted.
     */
    private void uploadNext(final int position) {
        // Each step is started by the previous upload's success, so uploads run one at a time in
        // queue order and a failure stops the chain.
        if (position >= uploadQueue.size()) {
            postImgInfo();
            return;
        }
        // A queue of [0, 2] shows "1/2" and then "2/2".
        hintContentTv.setText("正在上传照片  " + (position + 1) + "/" + uploadQueue.size());
        final int slot = uploadQueue.get(position);
        new Thread() {
            @Override
            public void run() {
                // The photo is read and rewritten off the UI thread. The file name carries the
                // slot number, so each slot writes its own file.
                final File file = FileCache.getInstance().saveBitmapToFile("/image_public" + slot + ".png",
                        FileCache.getInstance().getImageFromLocal(localPaths[slot]));
                // Views are updated and the next request is started only back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null || !file.exists()) {
                            finishDialogUtil.dismiss();
                            Toast.makeText(mActivity, "文件不存在，请重新拍照", Toast.LENGTH_SHORT).show();
                        } else {
                            uploadFile(file, slot, position);
                        }
                    }
                });
            }
        }.start();
    }

    private void uploadFile(File file, final int slot, final int position) {
        Map<String, String> map = GetMap.getMap(this);
        // The request sends the common GetMap parameters plus type "image", with the photo in the
        // "file" part.
        map.put("type", "image");
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .url(WebSite.UploadFileUrl)
                .params(map)
                .build().connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        finishDialogUtil.dismiss();
                        Toast.makeText(mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FileInfo fileInfo = new Gson().fromJson(response, FileInfo.class);
                        // Code "10000" counts as success; the returned address is saved for the
                        // slot before the next queue position starts.
                        if (fileInfo != null && fileInfo.getResult().getCode().equals("10000")) {
                            upCodes[slot] = fileInfo.getData().getUrl();
                            uploadNext(position + 1);
                        } else {
                            finishDialogUtil.dismiss();
                            // A failed upload dismisses the dialog and leaves the rest of the
                            // queue for the next submit.
                            Toast.makeText(mActivity, fileInfo == null ? "上传失败" : fileInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the addresses of the photos uploaded now; stored photos that were not retaken are left
     * out, as in MenDianUpLoadActivity.
     */
    private void postImgInfo() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("merid", merid);
        map.put("type", "2");
        for (int i = 0; i < FIELDS.length; i++) {
            // upCodes also keeps addresses from earlier submits of this screen that stopped part
            // way, so those are sent here as well.
            if (!upCodes[i].isEmpty()) {
                map.put(FIELDS[i], upCodes[i]);
            }
        }
        GsonRequest<UpLoadPicInfo> request = new GsonRequest<>(Request.Method.POST, WebSite.UploadMerFileUrl, UpLoadPicInfo.class,
                new Response.Listener<UpLoadPicInfo>() {
                    @Override
                    public void onResponse(UpLoadPicInfo response) {
                        finishDialogUtil.dismiss();
                        if (response.getResult().getCode().equals("10000")) {
                            Toast.makeText(mActivity, "照片信息提交成功", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            // The download address comes from the saved user info and is passed to
                            // DownloadYundianmengActivity.
                            bundle.putString("download_url", spConfig.getUserInfo().getGlobal().getDownload_url());
                            startIntentPost(mActivity, DownloadYundianmengActivity.class, bundle);
                            // Both events are posted before this screen finishes, for any
                            // subscribers.
                            EventBus.getDefault().post(new CloseActivityEvent(true));
                            EventBus.getDefault().post(new RefreshActivityEvent(true));
                            finish();
                        } else {
                            Toast.makeText(mActivity, response.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishDialogUtil.dismiss();
                Toast.makeText(mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }, map);
        // Uses a 10-second timeout with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
