/*
 * Shows picked gallery photos as a thumbnail grid. Each cell's ImageView is reused through the
 * view tag, and Glide loads the photo from its original file path.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * Thumbnails of the photos picked from the gallery.
 */
public class ChoosePhotoListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MediaBean> mList;

    public ChoosePhotoListAdapter(Context mContext, List<MediaBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getItem and getView index the list directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        // The first use inflates the cell and stores its ImageView in the tag. Recycled cells read
        // it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_grid, parent, false);
            image = (ImageView) convertView.findViewById(R.id.item_photo_image);
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // default_img shows until the file is decoded. Starting a new load on a reused view
        // replaces that view's earlier request.
        Glide.with(mContext).load(new File(mList.get(position).getOriginalPath()))
                .placeholder(R.mipmap.default_img).centerCrop().into(image);
        return convertView;
    }
}
