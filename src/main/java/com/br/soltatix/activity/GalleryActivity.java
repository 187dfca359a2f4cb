/*
 * Shows the photos in CentralDocPicInfo.mPhotoList full screen, one per ViewPager page, with an
 * "n/total" title. The pages and the delete action work on that same shared list, so a deletion is
 * visible to the calling screen without any data in the result. Leaving by back, the toolbar arrow
 * or deleting the last photo always finishes with RESULT_OK.
 */
package com.br.soltatix.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.CentralDocPicInfo;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import uk.co.senab.photoview.PhotoView;

/**
 * Preview of the photos picked for a new central document (CenterDocMutiActivity), shared through
 * CentralDocPicInfo.mPhotoList. Extras: "ID" is the photo to start on; "position" "1" means the
 * photos are still being edited, so "删除" removes the one shown from the shared list (the caller
 * rereads it in onResume).
 */
public class GalleryActivity extends MvpActivity<BasePresenter> {

    private List<MediaBean> photos;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The shared list itself is used, not a copy. If it is null, a private empty list is used
        // instead, the pager shows no pages and the title stays blank.
        photos = CentralDocPicInfo.mPhotoList != null ? CentralDocPicInfo.mPhotoList : new ArrayList<MediaBean>();
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Only the exact extra "1" shows the delete button; a missing or different value leaves
        // the preview read-only.
        if ("1".equals(getIntent().getStringExtra("position"))) {
            TextView toolbarRight = (TextView) findViewById(R.id.toolbar_right);
            toolbarRight.setText("删除");
            toolbarRight.setVisibility(View.VISIBLE);
            toolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }

        viewPager = (ViewPager) findViewById(R.id.gallery_viewpager);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Each page decodes the original file at full size. If the file cannot be decoded,
                // decodeFile returns null and the page is shown empty.
                photoView.setImageBitmap(BitmapFactory.decodeFile(photos.get(position).getOriginalPath()));
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a delete.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // An "ID" outside 0..size-1 is ignored, so the pager stays on the first photo; with 3
        // photos, ID 5 opens on "1/3".
        int start = getIntent().getIntExtra("ID", 0);
        if (start >= 0 && start < photos.size()) {
            viewPager.setCurrentItem(start);
        }
        showTitle(viewPager.getCurrentItem());
    }

    private void showTitle(int position) {
        toolbarTitle.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    private void deleteCurrent() {
        if (photos.isEmpty()) {
            return;
        }
        // After the removal, notifyDataSetChanged with POSITION_NONE rebuilds every page, and
        // ViewPager clamps its current item to the new count minus one. Deleting photo 3 of 3
        // therefore lands on "2/2", while deleting photo 1 of 3 shows the old second photo as
        // "1/2".
        photos.remove(viewPager.getCurrentItem());
        if (photos.isEmpty()) {
            done();
            return;
        }
        pagerAdapter.notifyDataSetChanged();
        showTitle(viewPager.getCurrentItem());
    }

    private void done() {
        // RESULT_OK is returned whether or not anything was deleted; callers learn about changes
        // only by rereading the shared list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen sends no requests, so it creates no presenter.
        return null;
    }
}
