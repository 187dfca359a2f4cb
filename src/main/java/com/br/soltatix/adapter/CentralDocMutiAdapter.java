/*
 * Feeds a photo grid from a caller-owned list of MediaBean. The list is followed by one add cell
 * while there is room under MAX. The caller changes the shared list and then calls update to
 * redraw. Cells reuse their ImageView through the view tag, and Glide loads each photo from its
 * original file path.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.activity.CenterDocMutiActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * Photo grid of the article editor: the picked photos, then one "add picture" cell while fewer
 * than nine are picked.
 */
public class CentralDocMutiAdapter extends BaseAdapter {
    /**
     * Upper limit on grid cells, counting the add cell while it is shown.
     */
    private static final int MAX = 9;
    private Context mContext;
    private List<MediaBean> mPhotoList;

    public CentralDocMutiAdapter(Context mContext, List<MediaBean> mPhotoList) {
        this.mContext = mContext;
        this.mPhotoList = mPhotoList;
    }

    //刷新图片
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For 3 photos there are 4 cells, the last being the add cell. For 9 or more photos there
        // are exactly 9 cells and no add cell.
        return mPhotoList.size() < MAX ? mPhotoList.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no photo behind it, so its item is null.
        return position < mPhotoList.size() ? mPhotoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_grid, parent, false);
            image = (ImageView) convertView.findViewById(R.id.item_photo_image);
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // The position equal to the photo count is the add cell. It only exists while fewer than
        // MAX photos are picked.
        if (position == mPhotoList.size()) {
            // Clearing Glide on a recycled view stops a photo load still in flight from later
            // overwriting the add-cell bitmap.
            Glide.clear(image);
            // The add-cell image is the static bimap held by CenterDocMutiActivity.
            image.setImageBitmap(CenterDocMutiActivity.bimap);
        } else {
            // Photos are loaded from their original file path and center-cropped to fill the cell.
            Glide.with(mContext).load(new File(mPhotoList.get(position).getOriginalPath()))
                    .centerCrop().into(image);
        }
        return convertView;
    }
}
