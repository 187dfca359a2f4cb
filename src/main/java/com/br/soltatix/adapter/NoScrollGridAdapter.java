/*
 * Shows article pictures in a grid through Universal Image Loader. The constructor makes sure the
 * global loader is set up and builds one set of display options shared by every cell. getView
 * reuses each cell's ImageView from the view tag. Local paths get a file scheme before display.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.br.soltatix.R;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Image cells of an article's picture grid. isLocal says the image urls are local file paths.
 */
public class NoScrollGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> imageUrls;
    /**
     * When true, each imageUrl is a path on the device rather than a web address.
     */
    private boolean isLocal;
    /**
     * Built once per adapter and used for every cell.
     */
    private DisplayImageOptions options;

    public NoScrollGridAdapter(Context mContext, ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> imageUrls, boolean isLocal) {
        this.mContext = mContext;
        this.imageUrls = imageUrls;
        this.isLocal = isLocal;
        // The loader is one instance for the whole process. It is given a default configuration
        // here only if nothing has set it up yet, so an earlier configuration is kept.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        }
        // default_img stands in while loading, for a null or empty url, and on failure. Results
        // are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_img)
                .showImageForEmptyUri(R.mipmap.default_img)
                .showImageOnFail(R.mipmap.default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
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
        String url = imageUrls.get(position).getImageUrl();
        if (isLocal && url != null) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, image, options);
        return convertView;
    }
}
