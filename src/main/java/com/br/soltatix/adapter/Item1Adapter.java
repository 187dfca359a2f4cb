/*
 * Shows a fixed twenty rows. Every row loads the same first two image URLs from a private copy of
 * the constructor's list into its two ImageViews, using LoadingImgUtils.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.utils.LoadingImgUtils;

import java.util.ArrayList;

public class Item1Adapter extends BaseAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    private ArrayList<String> copyUserList = new ArrayList<>();// 显示用的数据

    public Item1Adapter(Context context,ArrayList<String> objects) {
        // Copies the caller's entries into this adapter's own list, so later changes to the
        // caller's list do not reach the rows. The list needs at least two entries or getView
        // throws.
        this.copyUserList.addAll(objects);
        this.layoutInflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        // The row count is fixed and does not depend on copyUserList.
        return 20;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.listitem_item1, null);
            holder.listitem_item1_img1 = (ImageView) convertView.findViewById(R.id.listitem_item1_img1);
            holder.listitem_item1_img2 = (ImageView) convertView.findViewById(R.id.listitem_item1_img2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position is not used; index 0 feeds the first image and index 1 the second in every row.
        LoadingImgUtils.DownImage(context,copyUserList.get(0),holder.listitem_item1_img1);
        LoadingImgUtils.DownImage(context,copyUserList.get(1),holder.listitem_item1_img2);
        return convertView;
    }

    private class ViewHolder{
        ImageView listitem_item1_img1;
        ImageView listitem_item1_img2;
    }
}
