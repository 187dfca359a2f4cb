/*
 * Supplies the payment-channel rows for Order_PayActivity. The row count comes from the string
 * list, and each row's content comes from the PtInfoBean at the same position in pt_list. getView
 * first decides visibility from taste_status. When it is "1", the rules use each entry's pt_taste.
 * When it is "0", they use type_name, pt_upgrade and pt_type, and a row whose pt_type equals
 * scan_pay_type is shown in several of these paths. After that step, every row gets its limit
 * text, rate text, optional colored hint and short name. ShowDialog and postActivate form the
 * activation flow: confirming posts the given pt_type to the activation URL, and the activity
 * finishes on every outcome.
 */
package com.br.soltatix.adapter;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.Order_PayActivity;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class YunpayItemAdapter extends BaseAdapter {

    private List<String> list;
    /**
     * Indexed by the same position as list, so it needs at least as many entries, or getView
     * throws IndexOutOfBoundsException.
     */
    private ArrayList<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_list;
    private Map<Integer, Boolean> isSelect;
    private Order_PayActivity mContext;
    private String type_name;
    /**
     * A row whose pt_type equals this string is shown with its icon in two places: pt_taste case
     * "1", and the non-upgrade branch of the "0" path.
     */
    private String scan_pay_type;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Only "1" and "0" select a visibility rule. Any other value leaves each row's visibility as
     * inflated or as left by the previous row on a recycled view.
     */
    private String taste_status;

    public YunpayItemAdapter(Order_PayActivity context, List<String> mlist, ArrayList<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_list, Map<Integer, Boolean> isSelect, String type_name, String taste_status, String scan_pay_type) {
        list = mlist;
        this.pt_list = pt_list;
        this.mContext = context;
        this.isSelect = isSelect;
        this.type_name = type_name;
        this.scan_pay_type = scan_pay_type;
        this.taste_status = taste_status;
        imageLoader = ImageLoader.getInstance();
        // Runs on the shared singleton for every adapter built. The library ignores init once a
        // configuration is set.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The same drawable covers loading, an empty URI and a failed load. Icons are cached in
        // memory and on disk.
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.yinlian).
                showImageForEmptyUri(R.mipmap.yinlian).
                showImageOnFail(R.mipmap.yinlian).
                cacheInMemory(true).
                cacheOnDisc(true).
                build();
    }

    @Override
    public int getCount() {
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string from list, not the bean the row displays.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's child views in its tag for reuse. count_type_fee_info is an AutofitTextView,
     * so the rate text can shrink to fit its width.
     */
    class CheckHolder {
        public TextView count_name;
        public TextView count_info;
        public TextView count_type_hint_content_info;
        public TextView pay_line;
        public TextView tv_pay_points;
        public CheckBox box;
        public ImageView img_select;
        public ImageView img_select_up;
        public LinearLayout layout_pay_type_item;
        public LinearLayout layout_top_pay;
        public ImageView img_icon;
        public AutofitTextView count_type_fee_info;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckHolder holder;
        if (convertView == null) {
            holder = new CheckHolder();
            // A null parent means the inflater does not apply the root layout parameters from the
            // layout file.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_typeitem, null);
            holder.count_name = (TextView) convertView.findViewById(R.id.count_type_text_name);
            holder.count_info = (TextView) convertView.findViewById(R.id.count_type_text_info);
            holder.count_type_fee_info = (AutofitTextView) convertView.findViewById(R.id.count_type_fee_info);
            holder.pay_line = (TextView) convertView.findViewById(R.id.pay_line);
            holder.count_type_hint_content_info = (TextView) convertView.findViewById(R.id.count_type_hint_content_info);
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.layout_pay_type_item = (LinearLayout) convertView.findViewById(R.id.layout_pay_type_item);
            convertView.setTag(holder);
        } else {
            holder = (CheckHolder) convertView.getTag();
        }
        pt_list.get(position).getApi();
        String pt_taste = pt_list.get(position).getPt_taste();
        // The icon source is desc_img_url. "1" selects the bundled drawable; any other value is
        // loaded as a URI, and null throws at the equals calls below.
        String pt_icon = pt_list.get(position).getDesc_img_url();
        if (position == 0 && SPConfig.getInstance(mContext).getUserInfo().getGlobal().getActivation().getIfshow().equals("1") && type_name.toString().equals(Constant.TypePay[2])) {
        }

        if (taste_status.equals("1")) { // 可尝鲜
            // A switch on a String compares with equals, so a null pt_taste throws
            // NullPointerException. "0" hides the row, "1" applies the rules below, and any other
            // value leaves the visibility as it was.
            switch (pt_taste) {
                case "0": // 全部不可见
                    holder.layout_pay_type_item.setVisibility(View.GONE);
                    break;
                case "1":
                    String pt_type = pt_list.get(position).getPt_type();
                    // Compared before type_name, so a scan_pay_type match shows the row whatever
                    // type_name is.
                    if (scan_pay_type.toString().equals(pt_list.get(position).getPt_type())) { // 扫码
                        holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                        if (pt_icon.equals("1")) {
                            holder.img_icon.setImageResource(R.mipmap.yinlian);
                        } else {
                            imageLoader.displayImage(pt_icon, holder.img_icon, options);
                        }
                    } else {
                        // For TypePay[2], types "0", "3" and "4" are hidden, and "1", "2", "5" and
                        // "6" are shown with their icon. Any other value is shown with the bundled
                        // drawable. For example, pt_type "9" is visible here but hidden by the
                        // same test in the "0" path below.
                        if (type_name.toString().equals(Constant.TypePay[2])) { // 当面付
                            // Only this branch changes count_info visibility. The setText at the
                            // end of getView does not, so a recycled view keeps whatever
                            // visibility it last had.
                            holder.count_info.setVisibility(View.GONE);
                            if (pt_type.equals("0") || pt_type.equals("3") || pt_type.equals("4")) {
                                holder.layout_pay_type_item.setVisibility(View.GONE);
                            } else if (!pt_type.equals("1") && !pt_type.equals("2") && !pt_type.equals("5") && !pt_type.equals("6")) {
                                holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                                holder.img_icon.setImageResource(R.mipmap.yinlian);
                            } else {
                                holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                                if (pt_icon.equals("1")) {
                                    holder.img_icon.setImageResource(R.mipmap.yinlian);
                                } else {
                                    imageLoader.displayImage(pt_icon, holder.img_icon, options);
                                }
                            }

                        } else {
                            // 非扫码、非当面付，全部不可见
                            holder.layout_pay_type_item.setVisibility(View.GONE);
                            holder.img_icon.setImageResource(R.mipmap.yinlian);
                        }
                    }

                    break;
                default:
                    break;
            }

        } else if (taste_status.equals("0")) { // 未开启尝鲜

            Log.e("type_name22222222222", type_name);
            // The literal and Constant.Type[3] share one rule on pt_upgrade. "1" shows the row
            // with its icon, "0" hides it, and any other value shows it with the bundled drawable.
            if (type_name.toString().equals("付费升级")) {
                Log.e("付费升级", type_name);
                String pt_upgrade = pt_list.get(position).getPt_upgrade();
                if (pt_upgrade.equals("1")) {
                    holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                    if (pt_icon.equals("1")) {
                        holder.img_icon.setImageResource(R.mipmap.yinlian);
                    } else {
                        imageLoader.displayImage(pt_icon, holder.img_icon, options);
                    }
                } else if (pt_upgrade.equals("0")) { //全部不可见
                    holder.layout_pay_type_item.setVisibility(View.GONE);
                } else {
                    holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                    holder.img_icon.setImageResource(R.mipmap.yinlian);
                }
            } else if (type_name.toString().equals(Constant.Type[3])) {
                Log.e("Constant.Type[3]", type_name);
                String pt_upgrade = pt_list.get(position).getPt_upgrade();
                if (pt_upgrade.equals("1")) {
                    holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                    if (pt_icon.equals("1")) {
                        holder.img_icon.setImageResource(R.mipmap.yinlian);
                    } else {
                        imageLoader.displayImage(pt_icon, holder.img_icon, options);
                    }
                } else if (pt_upgrade.equals("0")) { // 全部不可见
                    holder.layout_pay_type_item.setVisibility(View.GONE);
                } else {
                    holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                    holder.img_icon.setImageResource(R.mipmap.yinlian);
                }
            } else {

                // Outside the two upgrade types, a scan_pay_type match is shown first. Next,
                // TypePay[2] filters by pt_type, and every other type_name hides the row.
                if (scan_pay_type.toString().equals(pt_list.get(position).getPt_type())) {  // 扫码
                    Log.e("扫码支付", type_name);
                    holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                    if (pt_icon.equals("1")) {
                        holder.img_icon.setImageResource(R.mipmap.yinlian);
                    } else {
                        imageLoader.displayImage(pt_icon, holder.img_icon, options);
                    }
                } else if (type_name.toString().equals(Constant.TypePay[2])) {
                    Log.e("当面付", type_name);
                    String type2 = pt_list.get(position).getPt_type();
                    // Same split as the taste path above, except that an unknown pt_type is hidden
                    // here instead of shown.
                    if (type2.equals("0") || type2.equals("3") || type2.equals("4")) {
                        holder.layout_pay_type_item.setVisibility(View.GONE);
                    } else if (!type2.equals("1") && !type2.equals("2") && !type2.equals("5") && !type2.equals("6")) {
                        holder.layout_pay_type_item.setVisibility(View.GONE);
                        holder.img_icon.setImageResource(R.mipmap.yinlian);
                    } else {
                        holder.layout_pay_type_item.setVisibility(View.VISIBLE);
                        if (pt_icon.equals("1")) {
                            holder.img_icon.setImageResource(R.mipmap.yinlian);
                        } else {
                            imageLoader.displayImage(pt_icon, holder.img_icon, options);
                        }
                    }


                } else {
                    Log.e("defualt", type_name);

                    // The row is hidden, yet its icon is still set or requested from the loader.
                    holder.layout_pay_type_item.setVisibility(View.GONE);
                    if (pt_icon.equals("1")) {
                        holder.img_icon.setImageResource(R.mipmap.yinlian);
                    } else {
                        imageLoader.displayImage(pt_icon, holder.img_icon, options);
                    }
                }

            }

        }

        // Text setting below runs for every row, whatever visibility was chosen above.
        holder.count_info.setText(pt_list.get(position).getLimit_content());
        holder.count_type_fee_info.setText(pt_list.get(position).getRate_content());
        // The server color gets a "#" prefix; for example, "FF0000" becomes "#FF0000". It is
        // parsed only when the hint is non-empty, and Color.parseColor throws
        // IllegalArgumentException for a value that is not a valid color.
        String hint_color = "#" + pt_list.get(position).getHint_content_color();
        // An empty hint hides the hint view; a null hint throws at equals.
        if (pt_list.get(position).getHint_content().equals("")) {
            holder.count_type_hint_content_info.setVisibility(View.GONE);
        } else {
            holder.count_type_hint_content_info.setText(pt_list.get(position).getHint_content());
            holder.count_type_hint_content_info.setVisibility(View.VISIBLE);
            holder.count_type_hint_content_info.setTextColor(Color.parseColor(hint_color));
        }
        holder.count_name.setText(pt_list.get(position).getPt_short_name());
        return convertView;
    }

    /**
     * pt_type is final so the anonymous confirm listener can capture it; that listener passes it
     * to postActivate.
     */
    void ShowDialog(String text, final String pt_type) {

        DialogUtil dialogUtil = new DialogUtil(mContext, "提示", SPConfig.getInstance(mContext).getUserInfo().getGlobal().getActivation().getButton(), "取消", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                Log.e("pt_type", pt_type);
                postActivate(pt_type);
            }

            @Override
            public void cancle() {

            }
        });
        TextView content = new TextView(mContext);
        content.setText(text);

        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    private void postActivate(String pt_type) {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        final Map<String, String> map = GetMap.getMap(mContext);
        // Adds the row's pt_type to the common parameters from GetMap.
        map.put("pt_type", pt_type);
        String url = AppConfig.SERVER_HOST + SPConfig.getInstance(mContext).getUserInfo().getGlobal().getActivation().getUrl();
        GsonRequest<BaseInfo> request = new GsonRequest<>(Request.Method.POST, url, BaseInfo.class, new Response.Listener<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo info) {
                // Code "10000" counts as success; any other code shows the server message. The
                // error listener also finishes the activity.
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
        // Sets a 10-second timeout with one retry. Volley multiplies the timeout before retrying,
        // so the retry waits 10 s + 10 s × 1.0 = 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        queue.add(request);
    }
}
