/*
 * Feeds a staggered-grid RecyclerView with image URLs, optionally preceded by one header row.
 * addHeadView records the header layout and sets headViewSize to 1, which shifts every image
 * position by one in getItemCount, getItemViewType and onBindViewHolder. It does not notify the
 * RecyclerView itself, so it should be called before the first layout or followed by a data-change
 * notification. The header is stretched across all columns, and image rows load their URL through
 * LoadingImgUtils.
 */
package com.br.soltatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.br.soltatix.R;
import com.br.soltatix.utils.LoadingImgUtils;

import java.util.ArrayList;

public class RecycleViewStageredAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * The constructor copies the caller's URLs into this list, so later changes to the caller's
     * list are not seen here.
     */
    private ArrayList<String> urllist=new ArrayList<>();
    static final int TYPE_HEADER = 0;  //说明是带有Header的
    static final int TYPE_ITEM = 1;    //说明是不带有header和footer的
    /**
     * Either 0 or 1. It is added to the item count and subtracted from positions to index urllist.
     */
    private int  headViewSize;//头试图数目
    private  int headViewid;//头试图布局ID
    private View headview;
    private  boolean isAddHead;//是否加头试图

    public RecycleViewStageredAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        urllist.addAll(list);
    }
    public  void  addHeadView(int viewid){
        headViewid=viewid;
        headViewSize=1;
        isAddHead=true;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {  //显示表头
            // The header is inflated with the parent but not attached, so the grid's layout params
            // are created for it.
            headview = LayoutInflater.from(viewGroup.getContext()).inflate(headViewid, viewGroup, false);
            return new MyViewHolder2(headview);
        }
        //否则就是图片项
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tp_item, viewGroup, false);
        return new MyViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder myViewHolder, final int position) {
        switch (myViewHolder.getItemViewType()) {
            case TYPE_HEADER: { //如果是头视图，直接设置true就行了
                MyViewHolder2 myview = (MyViewHolder2) myViewHolder;
                // setFullSpan makes the header cover every column. The null check covers a view
                // that has no layout params.
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) myview.itemView.getLayoutParams();
                if (lp != null) {
                    lp.setFullSpan(true);
                }
                break;
            }
            case TYPE_ITEM: {
                MyViewHolder1 myview = (MyViewHolder1) myViewHolder;
                // With a header, adapter position 3 maps to urllist index 2; without one,
                // positions map directly.
                LoadingImgUtils.DownImage(mContext,urllist.get(position - headViewSize),myview.tp_image);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 returns the TYPE_HEADER value 0, and only when a header is set; every
        // other position is TYPE_ITEM.
        if (headViewSize == 1) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return urllist.size()+headViewSize;
    }
}
