/*
 * Binds one product section per list item. It shows a top bar only at layout positions 1 and 2,
 * sets the section title, and rebuilds an inner container with rows inflated from a three-cell
 * layout. Each cell gets a product's title, price, commission and image, loaded via
 * LoadingImgUtils. Tapping a cell starts MyWeiViewActivity with the product's href and title as
 * "url" and "title" extras. All cells of one item share a single Intent and Bundle. Finally the
 * "more" area is hidden and registered for the adapter's child-click callback.
 */
package com.br.soltatix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.activity.MyWeiViewActivity;
import com.br.soltatix.bean.entity.SyGoodsDataBean;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SyFragmentAdapter extends BaseQuickAdapter<SyGoodsDataBean.DataBean.ListBean,BaseViewHolder> {
    private String url = "",url2 = "",url3 = "",title = "",title2 = "",title3 = "";


    public SyFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<SyGoodsDataBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SyGoodsDataBean.DataBean.ListBean item) {
        // The bar is shown for positions 1 and 2 and hidden for every other position. Both
        // branches are needed because a recycled holder keeps the visibility it had for its
        // previous item.
        int position = helper.getLayoutPosition();
        if (position == 1 || position ==2){
            helper.setGone(R.id.top_layout_bar,true);
        }else {
            helper.setGone(R.id.top_layout_bar,false);
        }

        // The container is emptied before rows are added, since a recycled holder still holds the
        // rows built for its previous item; without this, rows would pile up on each bind.
        LinearLayout view = helper.getView(R.id.layout_one);
        view.removeAllViews();
        List<SyGoodsDataBean.DataBean.ListBean.ProductsBean> products = item.getProducts();
        // products are laid out three per row; the last row may be partial
        int count = 0;
        // The row count is the product count divided by three, rounded up. Example: 7 products
        // gives num 1 and count 3. Rows 0 and 1 hold indices 0 to 5, and row 2 holds only index 6.
        // An empty list gives count 0, so no rows are added.
        int num = products.size()%3;
        if (num == 0){
            count = products.size()/3;
        }else {
            count = products.size()/3+1;
        }
        // The section heading joins the item's title prefix and title with a middle dot.
        helper.setText(R.id.myprofit_listitem_time,item.getTitle_prefix()+"·"+item.getTitle());

        // One Intent and one Bundle serve every cell of this item. Each click writes its own url
        // and title into the Bundle just before starting the activity, which overwrites whatever
        // an earlier click left under the same keys.
        final Intent intent = new Intent(mContext, MyWeiViewActivity.class);
        final Bundle bundle = new Bundle();

        for (int i = 0; i < count; i++) {

            // Each loop pass inflates a fresh row. Product index i*3+k maps to cell k+1 of row i.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.syfragment_listitem_item, null);
            View layout_item1 = itemView.findViewById(R.id.layout_item1);
            final View layout_item2 = itemView.findViewById(R.id.layout_item2);
            final View layout_item3 = itemView.findViewById(R.id.layout_item3);

            final TextView tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);
            TextView tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            TextView tv_name3 = (TextView) itemView.findViewById(R.id.tv_name3);

            TextView tv_money1 = (TextView) itemView.findViewById(R.id.tv_money1);
            TextView tv_money2 = (TextView) itemView.findViewById(R.id.tv_money2);
            TextView tv_money3 = (TextView) itemView.findViewById(R.id.tv_money3);

            TextView yj_tv1 = (TextView) itemView.findViewById(R.id.yj_tv1);
            TextView yj_tv2 = (TextView) itemView.findViewById(R.id.yj_tv2);
            TextView yj_tv3 = (TextView) itemView.findViewById(R.id.yj_tv3);


            final ImageView iv1 =(ImageView) itemView.findViewById(R.id.iv1);
            final ImageView iv2 =(ImageView) itemView.findViewById(R.id.iv2);
            final ImageView iv3 =(ImageView) itemView.findViewById(R.id.iv3);

            // Only the last row can be partial, and num decides how many of its three cells get
            // data.
            if (i==(count-1)){

                    if (num == 1){
                        // INVISIBLE rather than GONE keeps the empty cells occupying their space
                        // in the row.
                        layout_item2.setVisibility(View.INVISIBLE);
                        layout_item3.setVisibility(View.INVISIBLE);
                        tv_name1.setText(products.get(i*3+0).getTitle());
                        tv_money1.setText("¥ "+products.get(i*3+0).getPrice());
                        yj_tv1.setText("佣金: "+products.get(i*3+0).getCommission());

                        // The href and title are copied into final locals so the anonymous
                        // listener below can capture them.
                        final String url = products.get(i*3+0).getHref();
                        final String title = products.get(i*3+0).getTitle();

                        LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+0).getImage_url(),iv1);
                        layout_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The Bundle's values are copied into the Intent's extras each
                                // time, so the activity receives this cell's url and title.
                                bundle.putString("url",url);
                                bundle.putString("title",title);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });

                    }else if (num == 2){
                        // With two leftovers, cells 1 and 2 take indices i*3 and i*3+1, and cell 3
                        // is hidden further down.
                        tv_name1.setText(products.get(i*3+0).getTitle());
                        tv_name2.setText(products.get(i*3+1).getTitle());
                        tv_money1.setText("¥ "+products.get(i*3+0).getPrice());
                        tv_money2.setText("¥ "+products.get(i*3+1).getPrice());

                        yj_tv1.setText("佣金: "+products.get(i*3+0).getCommission());
                        yj_tv2.setText("佣金: "+products.get(i*3+1).getCommission());

                        final String url = products.get(i*3+0).getHref();
                        final String title = products.get(i*3+0).getTitle();
                        final String url2 = products.get(i*3+1).getHref();
                        final String title2 = products.get(i*3+1).getTitle();

                        layout_item3.setVisibility(View.INVISIBLE);
                        LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+0).getImage_url(),iv1);
                        LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+1).getImage_url(),iv2);
                        layout_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString("url",url);
                                bundle.putString("title",title);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                        layout_item2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString("url",url2);
                                bundle.putString("title",title2);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });

                    }else {
                        // This branch runs when num is 0, meaning the last row is full. All three
                        // cells are filled like any other row.
                        layout_item2.setVisibility(View.VISIBLE);
                        layout_item3.setVisibility(View.VISIBLE);
                        tv_name1.setText(products.get(i*3+0).getTitle());
                        tv_name2.setText(products.get(i*3+1).getTitle());
                        tv_name3.setText(products.get(i*3+2).getTitle());

                        tv_money1.setText("¥ "+products.get(i*3+0).getPrice());
                        tv_money2.setText("¥ "+products.get(i*3+1).getPrice());
                        tv_money3.setText("¥ "+products.get(i*3+2).getPrice());

                        yj_tv1.setText("佣金: "+products.get(i*3+0).getCommission());
                        yj_tv2.setText("佣金: "+products.get(i*3+1).getCommission());
                        yj_tv3.setText("佣金: "+products.get(i*3+2).getCommission());

                        final String url = products.get(i*3+0).getHref();
                        final String title = products.get(i*3+0).getTitle();
                        final String url2 = products.get(i*3+1).getHref();
                        final String title2 = products.get(i*3+1).getTitle();
                        final String url3 = products.get(i*3+2).getHref();
                        final String title3 = products.get(i*3+2).getTitle();

                        LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+0).getImage_url(),iv1);
                        LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+1).getImage_url(),iv2);
                        LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+2).getImage_url(),iv3);
                        layout_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString("url",url);
                                bundle.putString("title",title);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                        layout_item2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString("url",url2);
                                bundle.putString("title",title2);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                        layout_item3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString("url",url3);
                                bundle.putString("title",title3);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        });
                    }

            }else {
                // Every row before the last is full, so indices i*3 to i*3+2 all exist.
                tv_name1.setText(products.get(i*3+0).getTitle());
                tv_name2.setText(products.get(i*3+1).getTitle());
                tv_name3.setText(products.get(i*3+2).getTitle());

                tv_money1.setText("¥ "+products.get(i*3+0).getPrice());
                tv_money2.setText("¥ "+products.get(i*3+1).getPrice());
                tv_money3.setText("¥ "+products.get(i*3+2).getPrice());

                yj_tv1.setText("佣金: "+products.get(i*3+0).getCommission());
                yj_tv2.setText("佣金: "+products.get(i*3+1).getCommission());
                yj_tv3.setText("佣金: "+products.get(i*3+2).getCommission());
                final String url = products.get(i*3+0).getHref();
                final String title = products.get(i*3+0).getTitle();
                final String url2 = products.get(i*3+1).getHref();
                final String title2 = products.get(i*3+1).getTitle();
                final String url3 = products.get(i*3+2).getHref();
                final String title3 = products.get(i*3+2).getTitle();
                LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+0).getImage_url(),iv1);
                LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+1).getImage_url(),iv2);
                LoadingImgUtils.DownImageItem(mContext, item.getProducts().get(i*3+2).getImage_url(),iv3);
                layout_item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("url",url);
                        bundle.putString("title",title);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                layout_item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("url",url2);
                        bundle.putString("title",title2);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                layout_item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("url",url3);
                        bundle.putString("title",title3);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
            // Rows are appended in order, so products appear left to right, top to bottom, in list
            // order.
            view.addView(itemView);

        }

        // Passing false hides the more area. addOnClickListener still registers its id, so taps on
        // it would reach the adapter's child-click listener.
        helper.setGone(R.id.more_layout,false);
        helper.addOnClickListener(R.id.more_layout);

    }
}
