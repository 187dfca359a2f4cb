/*
 * Binds rows of the article library list: content text with an expand and collapse toggle, an
 * image grid that opens a pager, the download count, date fields, and buttons to delete, save
 * images and copy text. Save and copy both POST the item id as "cid" to POST_CENTER_DOC_DOWNLOAD
 * through the app's Volley queue, and they refresh the shown count from the response when the code
 * is "10000". Delete asks for confirmation, POSTs "id" to DELETE_CENTER_DOC_URL, and on success
 * calls the owning fragment's onRefresh so it reloads the list. One ProgressDialog, created in the
 * constructor, is shared by every delete request.
 */
package com.br.soltatix.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.ImagePagerActivity;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.bean.entity.CentralDocNumInfo;
import com.br.soltatix.fragment.ArticleLibFragment;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.ConvertTime;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xlib.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleLibAdapter extends BaseQuickAdapter<ArticleLibModelBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The owning fragment; after a successful delete its onRefresh reloads the list.
     */
    private ArticleLibFragment activity;
    /**
     * Used to build the progress dialog and to start the image pager.
     */
    private Activity hostActivity;
    private ProgressDialog pbDialog;

    public ArticleLibAdapter(@LayoutRes int layoutResId, @Nullable List<ArticleLibModelBean.DataBean.ListBean> data, ArticleLibFragment activity, Activity hostActivity) {
        super(layoutResId, data);
        this.activity = activity;
        this.hostActivity = hostActivity;
        // Built once per adapter from hostActivity and reused by every delete confirmation.
        if (pbDialog == null) {
            pbDialog = new ProgressDialog(hostActivity);
            pbDialog.setMessage("删除中...");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleLibModelBean.DataBean.ListBean item) {
        TextView tv_more = helper.getView(R.id.tv_more);
        final TextView tv_content = helper.getView(R.id.tv_content);
        // Each bind installs a new listener whose flag starts true, so the first tap after a bind
        // always expands, whatever state the recycled view was in before.
        helper.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            Boolean flag = true;

            @Override
            public void onClick(View view) {
                if (flag) {
                    flag = false;
                    tv_more.setText("收回");
                    // flag is false at this point, so this lifts the single-line limit, and with
                    // ellipsize cleared the full text shows.
                    tv_content.setSingleLine(flag);
                    tv_content.setEllipsize(null);
                } else {
                    flag = true;
                    tv_more.setText("更多");
                    tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_content.setLines(3);
                }
            }
        });
        tv_content.setText(item.getContent());
        helper.setText(R.id.tv_download_num, "下载   " + item.getDownloadNum());
        // The length is measured after trim: 60 characters shows the toggle and limits the text to
        // 3 lines, while 40 characters hides the toggle.
        if (tv_content.getText().toString().trim().length() > 50) {
            tv_more.setVisibility(View.VISIBLE);
            tv_content.setLines(3);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // In BaseQuickAdapter the boolean means visible, so the delete button shows only when
        // is_auth_del is "1".
        if (item.getIs_auth_del().equals("1")) {
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }
        // The options are built for each bind and passed on to postNum, so saved images go through
        // the same memory and disk caches. RGB_565 uses 2 bytes per pixel instead of 4.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_img)
                .showImageOnLoading(R.mipmap.default_img)
                .showImageOnFail(R.mipmap.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // The cast assumes getImages returns an ArrayList, and lets imageBrower pass the list as
        // an intent extra.
        final ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> imageUrls = (ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean>) item.getImages();
        NoScrollGridView gridview = helper.getView(R.id.gridview);
        // On a null or empty list the grid is hidden. The click listener below is still attached,
        // but with no items it cannot fire.
        if (imageUrls == null || imageUrls.size() == 0) {
            gridview.setVisibility(View.GONE);
        } else {
            gridview.setVisibility(View.VISIBLE);
            gridview.setAdapter(new NoScrollGridAdapter(mContext, imageUrls, false));
        }
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imageBrower(position, imageUrls);
            }
        });
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCentralDoc(item);
            }
        });
        // Pauses ImageLoader requests while the grid scrolls and flings (both flags true) and
        // resumes them when scrolling stops.
        gridview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        final TextView tv_download_num = helper.getView(R.id.tv_download_num);
        helper.setOnClickListener(R.id.iv_save_pic_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postNum(imageUrls, options, item, tv_download_num);
            }
        });
        //复制文本
        helper.setOnClickListener(R.id.iv_copy_document_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestQueue queue = MyApp.myApp.getRequestQueue();
                Map<String, String> map = GetMap.getMap(mContext);
                map.put("cid", item.getId());
                GsonRequest<CentralDocNumInfo> request = new GsonRequest<>(Request.Method.POST, WebSite.POST_CENTER_DOC_DOWNLOAD,
                        CentralDocNumInfo.class, new Response.Listener<CentralDocNumInfo>() {
                    @Override
                    public void onResponse(CentralDocNumInfo response) {
                        // The clipboard gets the content in every branch, including the network
                        // error path. Only code "10000" also updates the count.
                        if (response.getResult().getCode().equals("10000")) {
                            Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(item.getContent());
                            // The count is taken from the response rather than incremented
                            // locally, so the row shows the server's number.
                            item.setDownloadNum(response.getData().getDownloadNum());
                            tv_download_num.setText("下载   " + item.getDownloadNum());
                        } else {
                            Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(item.getContent());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(item.getContent());
                    }
                }, map);
                // Volley's retry policy adds timeout times multiplier on each retry, so this
                // allows one 10 s attempt and then one retry at 20 s.
                request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
                queue.add(request);
            }
        });
        helper.setText(R.id.tv_day, item.getDay());
        helper.setText(R.id.tv_mouth, item.getMonth() + "月");
        // Day, month with its suffix, and hour:minute are all derived from the item's fields
        // through ConvertTime.
        helper.setText(R.id.tv_time, ConvertTime.toHourMinute(item.getAddtime()));
    }

    /**
     * Passes the whole image list and the tapped index under the "image_urls" and "image_index"
     * keys.
     */
    protected void imageBrower(int position, ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> imageUrls) {
        Intent intent = new Intent(hostActivity, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        hostActivity.startActivity(intent);
    }

    private void deleteCentralDoc(final ArticleLibModelBean.DataBean.ListBean itemEntity) {
        new DialogUtil(mContext, "温馨提示", 2, "确定删除吗", "删除",
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        // The progress dialog is shown before the request is queued, and both the
                        // response and error listeners dismiss it. On a network error no message
                        // is shown.
                        pbDialog.show();
                        RequestQueue queue = MyApp.myApp.getRequestQueue();
                        Map<String, String> map = GetMap.getMap(mContext);
                        map.put("id", itemEntity.getId());
                        GsonRequest<BaseInfo> request = new GsonRequest<>(Request.Method.POST, WebSite.DELETE_CENTER_DOC_URL,
                                BaseInfo.class, new Response.Listener<BaseInfo>() {
                            @Override
                            public void onResponse(BaseInfo response) {
                                pbDialog.dismiss();
                                if (response.getResult().getCode().equals("10000")) {
                                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                                    activity.onRefresh();
                                } else {
                                    // For any code other than "10000" the server's own message is
                                    // shown and the list is left as it is.
                                    Toast.makeText(mContext, response.getResult().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                pbDialog.dismiss();
                            }
                        }, map);
                        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
                        queue.add(request);
                    }

                    @Override
                    public void cancle() {
                    }
                });
    }

    /**
     * Saving is tied to the count request: a network error saves nothing and shows nothing, while
     * any parsed response saves every image. Only code "10000" also updates the shown count.
     */
    private void postNum(final ArrayList<ArticleLibModelBean.DataBean.ListBean.ImagesBean> imageUrls, final DisplayImageOptions options,
                         final ArticleLibModelBean.DataBean.ListBean data, final TextView tv_download_num) {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mContext);
        map.put("cid", data.getId());
        GsonRequest<CentralDocNumInfo> request = new GsonRequest<>(Request.Method.POST, WebSite.POST_CENTER_DOC_DOWNLOAD,
                CentralDocNumInfo.class, new Response.Listener<CentralDocNumInfo>() {
            @Override
            public void onResponse(CentralDocNumInfo response) {
                if (response.getResult().getCode().equals("10000")) {
                    Toast.makeText(mContext, "正在保存", Toast.LENGTH_LONG).show();
                    // The loop index goes to saveImage as i and becomes part of each file name.
                    for (int i = 0; i < imageUrls.size(); i++) {
                        saveImage(i, imageUrls.get(i).getImageUrl(), options);
                    }
                    data.setDownloadNum(response.getData().getDownloadNum());
                    tv_download_num.setText("下载   " + data.getDownloadNum());
                } else {
                    Toast.makeText(mContext, "正在保存", Toast.LENGTH_LONG).show();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        saveImage(i, imageUrls.get(i).getImageUrl(), options);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        }, map);
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        queue.add(request);
    }

    /**
     * The file name comes from the current time in milliseconds together with index i.
     */
    private void saveImage(final int i, final String imageUrl, final DisplayImageOptions options) {
        // loadImage is asynchronous, so each image loads and is saved on its own, and the saves
        // can finish in any order.
        ImageLoader.getInstance().loadImage(imageUrl, options, new SimpleImageLoadingListener() {
            // Only the success callback is overridden, so a failed or cancelled load writes no
            // file.
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                FileCache instance = FileCache.getInstance();
                // The index keeps images finishing in the same millisecond apart.
                File indexOf = instance.saveBitmapToFile("/image" + System.currentTimeMillis() + "_" + i + ".png",
                        loadedImage);
                //更新相册
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(indexOf)));
            }
        });
    }
}
