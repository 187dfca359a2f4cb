/*
 * Lists the user's bank cards and lets one be deleted from its row. convert loads the bank icon,
 * tints the card background from the item's color, masks the number with SubBank and wires the
 * delete button to a confirm dialog. Confirming shows pbDialog and calls DelBank; on success
 * DelBank calls getUserBank, which stores the fresh list and card count in SPConfig and swaps the
 * list into the adapter. Each response path ends by dismissing pbDialog, so the spinner from
 * confirm stays until the last reply.
 */
package com.br.soltatix.adapter;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.RcodeInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class MyCardAdapter extends BaseQuickAdapter<BankCardModelBean.DataBean.ListBean,BaseViewHolder>{
    /**
     * Created anew on each confirm and dismissed by the network callbacks; it must be non-null by
     * the time DelBank or getUserBank gets a response, since every callback path calls dismiss on
     * it.
     */
    private ProgressDialog pbDialog;
    public MyCardAdapter(@LayoutRes int layoutResId, @Nullable List<BankCardModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankCardModelBean.DataBean.ListBean item) {

        ImageView imageView = helper.getView(R.id.iv_bank_type_icon);
        LoadingImgUtils.DownImageW(mContext,item.getIcon(),imageView);
        View view = null;
        // The background must be a GradientDrawable and getColor a string Color.parseColor
        // accepts, such as "#RRGGBB"; otherwise the exception is dropped and the row keeps
        // whatever color its background already had.
        try {
             view= helper.getView(R.id.bank_card_layout);
            GradientDrawable gd = (GradientDrawable) view.getBackground();
            gd.setColor(Color.parseColor(item.getColor()));
        } catch (Exception e) {


        }

        helper.setText(R.id.bank_text_name,item.getCredit_type());
        helper.setText(R.id.bank_text_type,item.getCardType());
        String credit_no = item.getCredit_no();

        String credit_no1 = SubBank(credit_no);

        helper.setText(R.id.bank_text_code, credit_no1);
        // The listener is set again on each bind and captures this item, so a recycled row deletes
        // the card it now shows.
        helper.getView(R.id.bank_img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil dialogUtil = new DialogUtil(mContext, "警告", 2, new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        pbDialog = new ProgressDialog(mContext);
                        pbDialog.setMessage("请稍候...");
                        pbDialog.show();
                        DelBank(item.getId());
                    }

                    @Override
                    public void cancle() {

                    }
                });
                TextView contentView = new TextView(mContext);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning a
                // size in pixels.
                contentView.setTextSize(0, mContext.getResources().getDimension(R.dimen.x12));
                contentView.setText("你确认要删除？");
                dialogUtil.setContent(contentView);
            }
        });

    }

    /**
     * Keeps the first and last four characters: "1234567890123456" becomes "1234 **** ***** 3456".
     * A number of four characters or fewer shows only " **** ***** ", and null throws.
     */
    public String SubBank(String credit_no){

        int leg = credit_no.length();
        String substring = "";
        String substring1 = "";
        if (leg>4){
            substring = credit_no.substring(0, 4);
            substring1 = credit_no.substring(leg - 4, leg);
        }
        return substring+" **** ***** "+substring1;
    }

    /**
     * 删除银行卡
     */

    private void DelBank(String id){
        // The card id is added to the common parameter map from GetMap and posted to Del_Bank_url.
        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(MyApp.myApp);
        map.put("id",id);

        GsonRequest<RcodeInfo> gsonRequest = new GsonRequest<>(Request.Method.POST, WebSite.Del_Bank_url, RcodeInfo.class, new Response.Listener<RcodeInfo>() {
            @Override
            public void onResponse(RcodeInfo arg0) {

                // "10000" is the success code; the dialog stays up on this path because
                // getUserBank dismisses it when the reload ends.
                if (arg0.getResult().getCode().equals("10000")) {
                    Toast.makeText(MyApp.myApp, "删除成功", Toast.LENGTH_SHORT).show();
                    getUserBank();
                } else {
                    Toast.makeText(MyApp.myApp, arg0.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    pbDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(MyApp.myApp, arg0.toString(), Toast.LENGTH_SHORT).show();
                pbDialog.dismiss();
            }

        }, map);
        requestQueue.add(gsonRequest);
    }

    /**
     * 获取用户银行卡列表
     */

    public void getUserBank() {
        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        final SPConfig spConfig = SPConfig.getInstance(MyApp.myApp);
        Map<String, String> map = GetMap.getMap(MyApp.myApp);
        GsonRequest<BankCardModelBean> gsonRequest = new GsonRequest<>(Request.Method.POST, WebSite.Get_Bank_url, BankCardModelBean.class, new Response.Listener<BankCardModelBean>() {
            @Override
            public void onResponse(BankCardModelBean arg0) {

                if (arg0.getResult().getCode().equals("10000")) {
                    spConfig.saveUserBank(arg0.getData());
                    // The list is read back from SPConfig after saving, so the card count and the
                    // rows shown both come from that one stored list.
                    List<BankCardModelBean.DataBean.ListBean> list = spConfig.getUserBank().getList();
                    LoginTes.DataBean userInfo = spConfig.getUserInfo();
                    if (list != null && list.size() != 0) {
                        // Three cards store "3"; a null or empty list stores "0".
                        userInfo.getProfile().setBank_num(list.size() + "");
                    } else {
                        userInfo.getProfile().setBank_num("0");
                    }
                    spConfig.saveUserInfo(userInfo);
                    // setNewData swaps the reloaded cards into the adapter.
                    setNewData(list);
                }
                // Dismissed whatever the code, so a reply other than "10000" closes the dialog and
                // leaves the rows unchanged.
                pbDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(MyApp.myApp, arg0.toString(), Toast.LENGTH_SHORT).show();
                pbDialog.dismiss();
            }

        }, map);
        requestQueue.add(gsonRequest);
    }
}
