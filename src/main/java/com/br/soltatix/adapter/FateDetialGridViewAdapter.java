/*
 * Binds each DataBean in fee_list to a grid cell showing its type icon and type name, with white
 * text on a fixed blue background. Cells are inflated against the parent and reuse a ViewHolder
 * stored in the view tag. Icons load through the shared ImageLoader with the options built in the
 * constructor.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.bean.FateDetialModelBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class FateDetialGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public so callers can read the list directly. getCount dereferences it without a null check,
     * so it has to be non-null.
     */
    public ArrayList<FateDetialModelBean.DataBean> fee_list;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    public FateDetialGridViewAdapter(Context mContext, ArrayList<FateDetialModelBean.DataBean> fee_list) {
        this.mContext = mContext;
        this.fee_list = fee_list;
        imageLoader = ImageLoader.getInstance();
        // Initialises the shared loader with default settings before any cell is bound.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.yinlian) //加载图片时的图片
                .showImageForEmptyUri(R.mipmap.yinlian)   //没有图片资源时的默认图片
                .showImageOnFail(R.mipmap.yinlian)    //加载失败时的图片
                .cacheInMemory(true)    //启用内存缓存
                .cacheOnDisc(true)        //启用外存缓存
                .build();    //创建配置过的DisplayImageOptions对象
    }

    public int getCount() {
        return fee_list.size();
    }

    /**
     * Returns the position itself, not the DataBean. A caller that needs the bean reads fee_list
     * at that index.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with the parent but not attached, so the grid item's XML layout params are
            // kept.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_fate_detial, parent,false);
            holder.tv = (TextView) convertView.findViewById(R.id.gird_text);
            holder.top_girdview = (LinearLayout) convertView.findViewById(R.id.layout_fate_detial_girdview);
            holder.iv = (ImageView) convertView.findViewById(R.id.gird_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //取数据绑定view
        imageLoader.displayImage(fee_list.get(position).getPt_type_icon(), holder.iv, options);
        holder.tv.setText(fee_list.get(position).getPt_type_name());


        // Text colour and background are reset on every bind and are the same for every cell.
        holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
        holder.top_girdview.setBackgroundResource(R.color.bill_bule);

        return convertView;
    }

    class ViewHolder {
        private TextView tv;
        private ImageView iv;
        private LinearLayout top_girdview;
    }
}
