/*
 * Pages through a list of images with one zoomable PhotoView per page, starting at the given index
 * and keeping an "n/total" counter in step with the selected page. The list is fixed for the life
 * of the screen. A missing extra leaves it empty, so the pager has no pages and the counter stays
 * blank.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.OnPhotoTapNerListener;
import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.br.soltatix.utils.LoadingImgUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Swipeable full-screen viewer for an article's pictures. Extras: "image_urls" is the
 * ArrayList of ImagesBean, "image_index" the picture to start on. A tap closes it.
 */
public class ImagePagerActivity extends MvpActivity<BasePresenter> {

    /**
     * The list starts empty rather than null, so getCount and showIndicator still work when the
     * extra is absent.
     */
    private ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> images = new ArrayList<>();
    private TextView indicator;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> urls =
                (ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean>) getIntent().getSerializableExtra("image_urls");
        if (urls != null) {
            images = urls;
        }
        int index = getIntent().getIntExtra("image_index", 0);

        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Any tap on the picture closes the viewer.
                photoView.setOnPhotoTapListener(new OnPhotoTapNerListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                // position indexes the same list that getCount sizes, so every page the pager asks
                // for has an image.
                LoadingImgUtils.DownImageW(ImagePagerActivity.this, images.get(position).getImageUrl(), photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // A negative or out-of-range index is ignored and the pager stays on the first page. With
        // five images, index 2 opens on the third image, while index 7 stays on the first.
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index);
        }
        // The counter is set from the page actually shown, which covers a rejected index and index
        // 0, where the page does not change.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Position 2 of five shows "3/5", and an empty list shows nothing.
        indicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because the pictures come from the extra.
        return null;
    }
}
