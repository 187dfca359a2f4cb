/*
 * Shows one image in a zoomable PhotoView and closes on any tap on the photo. With "isnet" true
 * the address goes to LoadingImgUtils.DownImageW; otherwise the path is decoded from local
 * storage. An empty address only shows a toast.
 */
package com.br.soltatix.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.br.soltatix.OnPhotoTapNerListener;
import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.utils.LoadingImgUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen preview of one photo, zoomable; a tap closes it. Extras: "imgurl" is the picture,
 * a network address when "isnet" is true, otherwise a local file path.
 */
public class PhotoViewActivity extends MvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setOnPhotoTapListener(new OnPhotoTapNerListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });

        // isnet defaults to false, so a missing flag makes imgurl a local file path.
        boolean isNet = getIntent().getBooleanExtra("isnet", false);
        String imgUrl = getIntent().getStringExtra("imgurl");
        if (TextUtils.isEmpty(imgUrl)) {
            ShowToast(mActivity, "暂无图片");
        } else if (isNet) {
            LoadingImgUtils.DownImageW(this, imgUrl, photoView);
        } else {
            // BitmapFactory.decodeFile returns null for a path it cannot decode, which leaves the
            // view blank.
            photoView.setImageBitmap(BitmapFactory.decodeFile(imgUrl));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
