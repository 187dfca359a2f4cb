/*
 * Supplies the rows of a payment-channel list for Order_OtherPayActivity. The row count comes from
 * the string list, while each row's name, icon and visibility come from the Pt_info2 entry at the
 * same position in pt_list. getView uses type_name and, for some types, each entry's pt_type to
 * decide two things: whether the row's item layout is shown, and whether its icon is the bundled
 * R.mipmap.yinlian drawable or an image loaded from pt_icon. ShowDialog opens a confirm dialog
 * whose confirm button calls postActivate. That method posts to an activation URL taken from
 * stored user info and finishes the activity on success, on a server error code and on a network
 * error.
 */
package com.br.soltatix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.Order_OtherPayActivity;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.bean.entity.Pt_info2;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YunOtherpayItemAdapter extends BaseAdapter {

    /**
     * Only its size drives getCount, and getItem returns its strings. Row content is read from
     * pt_list, so pt_list needs at least as many entries as list, or getView throws
     * IndexOutOfBoundsException.
     */
    private List<String> list;
    private ArrayList<Pt_info2> pt_list;
    private Map<Integer, Boolean> isSelect;
    private Order_OtherPayActivity mContext;
    /**
     * Selects which visibility rule getView applies and, in postActivate, which "type" parameter
     * is sent.
     */
    private String type_name;
    private String taste_status;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public YunOtherpayItemAdapter(Order_OtherPayActivity context, List<String> mlist, ArrayList<Pt_info2> pt_list, Map<Integer, Boolean> isSelect, String type_name, String taste_status) {
        list = mlist;
        this.pt_list = pt_list;
        this.mContext = context;
        this.isSelect = isSelect;
        this.type_name = type_name;
        this.taste_status = taste_status;
        imageLoader = ImageLoader.getInstance();
        // init runs on the shared ImageLoader singleton each time an adapter is built. The library
        // keeps the first configuration and ignores later init calls.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The same drawable is shown while loading, for an empty URI and on failure. Loaded icons
        // are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.yinlian).showImageForEmptyUri(R.mipmap.yinlian).showImageOnFail(R.mipmap.yinlian).cacheInMemory(true).cacheOnDisc(true).
                build();
    }

    @Override
    public int getCount() {
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string from list, not the Pt_info2 that the row displays.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the row's child views in the row's tag, so recycled rows skip findViewById. Only the
     * fields assigned in getView are filled.
     */
    class CheckHolder {
        public TextView count_name;
        public TextView count_info;
        public TextView tv_pay_points;
        public CheckBox box;
        public ImageView img_select;
        public ImageView img_select_up;
        public RelativeLayout layout_pay_type_item;
        public LinearLayout layout_top_pay;
        public ImageView img_icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckHolder holder;
        if (convertView == null) {
            holder = new CheckHolder();
            // With a null parent, the inflater does not apply the root layout parameters from the
            // layout file.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_typeitem_other, null);
            holder.count_name = (TextView) convertView.findViewById(R.id.count_type_text_name);
            holder.count_info = (TextView) convertView.findViewById(R.id.count_type_text_info);
            holder.tv_pay_points = (TextView) convertView.findViewById(R.id.tv_pay_points);
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.layout_pay_type_item = (RelativeLayout) convertView.findViewById(R.id.layout_pay_type_item);
            holder.layout_top_pay = (LinearLayout) convertView.findViewById(R.id.layout_top_pay);
            convertView.setTag(holder);
        } else {
            holder = (CheckHolder) convertView.getTag();
        }

        pt_list.get(position).getApi();
        // A pt_icon of "1" selects the bundled drawable; any other value is passed to the image
        // loader as a URI. A null value throws at the equals calls below.
        String pt_icon = pt_list.get(position).getPt_icon();


        // Only the first row shows the top header, and it hides the points text. Other rows hide
        // the header explicitly, so a recycled first-row view does not keep it.
        if (position == 0) {
            holder.layout_top_pay.setVisibility(View.VISIBLE);
            holder.tv_pay_points.setVisibility(View.GONE);

            holder.layout_top_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pt_list.size() == 0) {
                    }

                }
            });
        } else {
            holder.layout_top_pay.setVisibility(View.GONE);
        }

        // The branches are tried in order and the first type_name match wins. The literal,
        // Constant.Type[3] and Constant.TypePay[5] show every row whatever its pt_type.
        if (type_name.toString().equals("付费升级")) {
            holder.layout_pay_type_item.setVisibility(View.VISIBLE);
            if (pt_icon.equals("1")) {
                holder.img_icon.setImageResource(R.mipmap.yinlian);
            } else {
                imageLoader.displayImage(pt_icon, holder.img_icon, options);
            }
        } else if (type_name.toString().equals(Constant.Type[3])) {
            holder.layout_pay_type_item.setVisibility(View.VISIBLE);
            if (pt_icon.equals("1")) {
                holder.img_icon.setImageResource(R.mipmap.yinlian);
            } else {
                imageLoader.displayImage(pt_icon, holder.img_icon, options);
            }
        } else if (type_name.toString().equals(Constant.TypePay[5])) {
            holder.layout_pay_type_item.setVisibility(View.VISIBLE);
            if (pt_icon.equals("1")) {
                holder.img_icon.setImageResource(R.mipmap.yinlian);
            } else {
                imageLoader.displayImage(pt_icon, holder.img_icon, options);
            }
        } else if (type_name.toString().equals(Constant.TypePay[0])) {
            // For TypePay[0], only pt_type "3" is shown, and other values from "0" to "6" are
            // hidden. Any other value is also hidden, and its icon is reset to the bundled
            // drawable. For example, "7" fails every equals test in the second condition and takes
            // that reset branch.
            String pt_type = pt_list.get(position).getPt_type();
            if (pt_type.equals("3")) {
                holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                if (pt_icon.equals("1")) {
                    holder.img_icon.setImageResource(R.mipmap.yinlian);
                } else {
                    imageLoader.displayImage(pt_icon, holder.img_icon, options);
                }

            } else if (!pt_type.equals("0") && !pt_type.equals("1") && !pt_type.equals("2") && !pt_type.equals("5") && !pt_type.equals("4") && !pt_type.equals("6")) {
                holder.layout_pay_type_item.setVisibility(View.GONE);
                holder.img_icon.setImageResource(R.mipmap.yinlian);
            } else {
                holder.layout_pay_type_item.setVisibility(View.GONE);
            }

        } else if (type_name.toString().equals(Constant.TypePay[1])) {
            // Same rule as the TypePay[0] branch, with "4" as the only visible type.
            String pt_type = pt_list.get(position).getPt_type();
            if (pt_type.equals("4")) {
                holder.layout_pay_type_item.setVisibility(View.VISIBLE);

                if (pt_icon.equals("1")) {
                    holder.img_icon.setImageResource(R.mipmap.yinlian);
                } else {
                    imageLoader.displayImage(pt_icon, holder.img_icon, options);
                }
            } else if (!pt_type.equals("0") && !pt_type.equals("1") && !pt_type.equals("2") && !pt_type.equals("5") && !pt_type.equals("3") && !pt_type.equals("6")) {
                holder.layout_pay_type_item.setVisibility(View.GONE);
                holder.img_icon.setImageResource(R.mipmap.yinlian);
            } else {
                holder.layout_pay_type_item.setVisibility(View.GONE);
            }
        } else if (type_name.toString().equals(Constant.TypePay[2])) {
            // For TypePay[2], types "1", "2", "5" and "6" are shown, while "0", "3" and "4" are
            // hidden. Any other value is hidden with its icon reset.
            String pt_type = pt_list.get(position).getPt_type();
            if (pt_type.equals("0") || pt_type.equals("3") || pt_type.equals("4")) {
                holder.layout_pay_type_item.setVisibility(View.GONE);
            } else if (pt_type.equals("1") || pt_type.equals("2") || pt_type.equals("5") || pt_type.equals("6")) {
                holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                if (pt_icon.equals("1")) {
                    holder.img_icon.setImageResource(R.mipmap.yinlian);
                } else {
                    imageLoader.displayImage(pt_icon, holder.img_icon, options);
                }
            } else {
                holder.layout_pay_type_item.setVisibility(View.GONE);
                holder.img_icon.setImageResource(R.mipmap.yinlian);

            }

        } else {
            // Any type_name not matched above shows every row.
            holder.layout_pay_type_item.setVisibility(View.VISIBLE);
            if (pt_icon.equals("1")) {
                holder.img_icon.setImageResource(R.mipmap.yinlian);
            } else {
                imageLoader.displayImage(pt_icon, holder.img_icon, options);
            }
        }

        // count_info is hidden on every row, so the short name is the only text shown.
        holder.count_info.setVisibility(View.GONE);
        holder.count_name.setText(pt_list.get(position).getPt_short_name());
        return convertView;
    }

    /**
     * The confirm label comes from the stored activation settings. Confirm calls postActivate and
     * cancel does nothing; the message is wrapped in a plain TextView set as the dialog content.
     */
    void ShowDialog(String text) {
        DialogUtil dialogUtil = new DialogUtil(mContext, "提示", SPConfig.getInstance(mContext).getUserInfo().getGlobal().getActivation().getButton(), "取消", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                postActivate();
            }

            @Override
            public void cancle() {

            }
        });
        TextView content = new TextView(mContext);
        content.setText(text);
        dialogUtil.setContent(content);
    }

    /**
     * Starts from the common parameters built by GetMap. TypePay[1] adds type "alipay" and
     * TypePay[0] adds "wxpay"; any other type name sends no type.
     */
    private void postActivate() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mContext);
        if (type_name.toString().equals(Constant.TypePay[1])) {
            map.put("type", "alipay");
        } else if (type_name.toString().equals(Constant.TypePay[0])) {
            map.put("type", "wxpay");
        }

        // The endpoint path is read from stored user info and appended to AppConfig.SERVER_HOST.
        String url = AppConfig.SERVER_HOST + SPConfig.getInstance(mContext).getUserInfo().getGlobal().getActivation().getUrl();
        GsonRequest<BaseInfo> request = new GsonRequest<>(Request.Method.POST, url, BaseInfo.class, new Response.Listener<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo info) {
                // Code "10000" counts as success; any other code shows the server's message
                // instead. Both paths, and the error listener, finish the activity.
                if (info.getResult().getCode().equals("10000")) {
                    mContext.finish();
                    Toast.makeText(mContext, "重新激活成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mContext, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    mContext.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mContext.finish();
            }
        }, map);
        // Sets a 10-second timeout with one retry. Volley grows the timeout by the multiplier
        // before retrying, so the retry waits 10 s + 10 s × 1.0 = 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        queue.add(request);
    }
}
