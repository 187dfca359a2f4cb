/*
 * Collects a merchant's Alipay details (name, address, service phone and a three-level business
 * category) and posts them to the server. On creation it fetches the category tree over OkHttp. It
 * flattens the tree into a first-level array and maps keyed by first-level and second-level names,
 * which feed three linked wheels inside a bottom dialog. Moving a wheel rebuilds the wheels below
 * it and updates the selected names and third-level number held in fields, and confirming writes
 * the path "first/second/third" into a text view. Submitting validates the fields, then sends them
 * through Volley and, on code "10000", stores the returned data in the saved user profile and
 * closes the screen.
 */
package com.br.soltatix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.AlipayCategoryData;
import com.br.soltatix.bean.entity.AlipayCategoryList;
import com.br.soltatix.bean.entity.AlipayDataInfo;
import com.br.soltatix.bean.entity.AlipaySecondList;
import com.br.soltatix.bean.entity.AlipayThirdList;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import okhttp3.Call;

public class AlipayDataActivity extends MvpActivity implements View.OnClickListener, OnWheelChangedListener {
    private TextView bank_depost_et, tv_btn_sure, tv_btn_cancel;
    private EditText name_et, ids_et, bank_et, ed_mer_name, ed_mer_addr, ed_serval_tel, ed_reserved_mobile;
    private String stringAddr;
    private TextView address_et;
    private String bank_type;
    private boolean isSingle = false;
    private TextView text_protocal, text_title, text_tel, text_bank;
    private ImageView img_left;
    private SPConfig spConfig;
    /**
     * Set to the current instance in onCreate; the submit callbacks use it as the Toast context.
     */
    public static Activity activity;
    private ProgressDialog pbDialog;
    private DialogUtil loadDialogUtil;
    private Dialog dialog;
    private View view;
    private WheelView id_alipay_info_first, id_alipay_info_second, id_alipay_info_third;
    private LinearLayout layout_select_alipay_category, layout_select_city, layout_category;
    private TextView first_category;
    /**
     * Stays null until a category response with a list arrives; onClick uses null to mean "fetch
     * again" instead of "open the picker".
     */
    private ArrayList<AlipayCategoryList> categoryList;
    private String mFirstName, mSecondName;
    /**
     * Indexed by the first wheel's position, so the first wheel's current item maps straight to a
     * first-level name.
     */
    private String[] mCategoryFirstDatas;
    private Map<String, String[]> mCategoryDatasMap = new HashMap<>();
    /**
     * Keyed only by second-level name, so a second-level name that appears under two first-level
     * entries keeps the arrays from whichever was parsed last.
     */
    private Map<String, String[]> mCategoryThirdDatasMap = new HashMap<>();
    /**
     * Each array runs parallel to the matching array in mCategoryThirdDatasMap: the number at
     * index k belongs to the third-level name at index k.
     */
    private Map<String, String[]> mCategoryThirdNumberDatasMap = new HashMap<>();
    private String[][] category_data;
    /**
     * The selected third-level name and number start empty and are filled by updateThird or
     * onChanged; strPandC holds the last confirmed path.
     */
    private String mThirdName = "", mThirdNameNumber = "", strPandC = "";
    private LinearLayout layout_bank_addr;
    private ArrayList<AlipaySecondList> categorysecondList;
    private ArrayList<AlipayThirdList> categorythirdList;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_alipay_data);
        // The static reference is replaced each time this screen is created.
        activity = this;
        spConfig = SPConfig.getInstance(this);

        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("加载中请稍候...");
        initBar();
        // Views and wheels must exist before the category request, because its response sets the
        // first wheel's adapter and calls updateSecond.
        initView();
        initWhellView();
        getAliPayList();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("填写支付宝信息");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 支付宝类目
     */
    private void getAliPayList() {
        // The progress dialog is dismissed in both the error and the response callbacks.
        pbDialog.show();
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.Get_Alipay_Type_Url;

        // Connect, read and write timeouts are each 20 * 1000 = 20000 ms.
        OkHttpUtils.post().url(url).params(params).build().connTimeOut(20*1000).readTimeOut(20*1000).writeTimeOut(20*1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pbDialog.dismiss();
                Toast.makeText(AlipayDataActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                pbDialog.dismiss();
                Gson gson = new Gson();
                Type type = new TypeToken<AlipayCategoryData>() {
                }.getType();
                AlipayCategoryData alipayCategoryData = gson.fromJson(response, type);
                // "10000" is treated as success; any other code shows the server's message
                // instead.
                if (alipayCategoryData.getResult().getCode().equals("10000")) {
                    categoryList = alipayCategoryData.getData().getList();
                    Log.e("支付宝类目表",String.valueOf(categoryList));
                    // With a null list nothing is filled in and categoryList stays null, so the
                    // next tap on the category row triggers this request again.
                    if (categoryList != null) {
                        mCategoryFirstDatas = new String[categoryList.size()];
                        for (int i = 0; i < categoryList.size(); i++) {
                            String first = categoryList.get(i).getFirst();
                            mCategoryFirstDatas[i] = first;
                            // Example: a first-level entry with two second-level entries, each
                            // holding three third-level items, yields a two-element second array
                            // here and two new keys in each third-level map.
                            int size = categoryList.get(i).getSecond_list().size();
                            ArrayList<AlipaySecondList> second_list = categoryList.get(i).getSecond_list();
                            String[] mSecondDatas = new String[size];
                            for (int j = 0; j < size; j++) {
                                String second = second_list.get(j).getSecond();
                                mSecondDatas[j] = second;
                                ArrayList<AlipayThirdList> third_list = second_list.get(j).getThird_list();
                                String[] mThirdDatas = new String[third_list.size()];
                                String[] mThirdNumberDatas = new String[third_list.size()];
                                for (int k = 0; k < third_list.size(); k++) {
                                    String third = third_list.get(k).getThird();
                                    String number = third_list.get(k).getNumber();
                                    mThirdDatas[k] = third;
                                    mThirdNumberDatas[k] = number;
                                }
                                // Names and numbers are stored under the same second-level key so
                                // updateThird and onChanged can read them at the same index.
                                mCategoryThirdDatasMap.put(second, mThirdDatas);
                                mCategoryThirdNumberDatasMap.put(second, mThirdNumberDatas);
                            }
                            mCategoryDatasMap.put(first, mSecondDatas);
                        }
                        Log.e("mCategoryDatasMap列表",mCategoryDatasMap+" ");
                        // The first wheel starts at index 0, so updateSecond selects the first
                        // category's children and then their first third-level item.
                        id_alipay_info_first.setViewAdapter(new ArrayWheelAdapter<String>(AlipayDataActivity.this, mCategoryFirstDatas));
                        //初始滚轮
                        updateSecond();
                        updateThird();
                    }
                } else {
                    Toast.makeText(AlipayDataActivity.this, alipayCategoryData.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume from the launching intent; a missing extra leaves the flag
        // false.
        Bundle bundExtra = getIntent().getExtras();
        if (bundExtra != null) {
            isSingle = (boolean) bundExtra.getBoolean("is_single", false);
        }

    }

    void initView() {
        layout_select_city = (LinearLayout) findViewById(R.id.layout_select_city);
        layout_bank_addr = (LinearLayout) findViewById(R.id.layout_bank_addr);
        layout_category = (LinearLayout) findViewById(R.id.layout_category);
        ed_mer_name = (EditText) findViewById(R.id.ed_mer_name);
        ed_mer_addr = (EditText) findViewById(R.id.ed_mer_addr);

        Button nextBtn = (Button) findViewById(R.id.submit_btn_ok);
        first_category = (TextView) findViewById(R.id.first_category);
        bank_depost_et = (TextView) findViewById(R.id.bank_depost_et);
        ed_serval_tel = (EditText) findViewById(R.id.ed_serval_tel);
        // Both listeners route to this activity's onClick switch.
        nextBtn.setOnClickListener(this);
        layout_category.setOnClickListener(this);

    }

    private void initWhellView() {
        // The dialog and its inflated view are built once and reused by every initDialog call, so
        // the wheels keep their adapters between openings.
        dialog = new Dialog(this, R.style.DialgoStyle);
        view = LayoutInflater.from(this).inflate(R.layout.alipay_category_dialog, null);
        // Looked up in the activity's own layout, not in the dialog view.
        layout_select_alipay_category = (LinearLayout) findViewById(R.id.layout_select_alipay_category);

        tv_btn_sure = (TextView) view.findViewById(R.id.tv_btn_sure);
        tv_btn_cancel = (TextView) view.findViewById(R.id.tv_btn_cancel);

        id_alipay_info_first = (WheelView) view.findViewById(R.id.id_alipay_info_first);
        id_alipay_info_second = (WheelView) view.findViewById(R.id.id_alipay_info_second);
        id_alipay_info_third = (WheelView) view.findViewById(R.id.id_alipay_info_third);
        //设置数量
        id_alipay_info_first.setVisibleItems(5);
        id_alipay_info_second.setVisibleItems(5);
        id_alipay_info_first.setVisibleItems(5);
        // Every wheel reports movement to onChanged, which decides which dependent wheels to
        // rebuild.
        id_alipay_info_first.addChangingListener(this);
        id_alipay_info_second.addChangingListener(this);
        id_alipay_info_third.addChangingListener(this);

        tv_btn_sure.setOnClickListener(this);
        tv_btn_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.layout_category:
                // If the categories have not loaded yet, a tap only starts the fetch; the user
                // must tap again once it finishes to open the picker.
                if (categoryList == null) {
                    getAliPayList();
                } else {
                    initDialog();
                }
                break;
            case R.id.submit_btn_ok:
                next();
                break;

            case R.id.tv_btn_sure:
                // Built from the fields, not the wheels. For example, selections A, B and C give
                // "A/B/C", which check() requires to be non-empty and postPutInfo sends as
                // category_desc.
                strPandC = mFirstName + "/" + mSecondName + "/" + mThirdName;
                ShowToast(this, strPandC);
                bank_depost_et.setText(strPandC);
                dialog.dismiss();
                break;
            case R.id.tv_btn_cancel:
                dialog.dismiss();
                break;
        }

    }

    private void initDialog() {

        Window window = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        //去除dialog自带的padding值
        window.getDecorView().setPadding(0, 0, 0, 0);

        //填充到window
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the full display width; together with bottom gravity, the picker
        // appears as a full-width bottom sheet.
        lp.width = display.getWidth();
        window.setAttributes(lp);

        //设置位置
        window.setGravity(Gravity.BOTTOM);

        // Sets the same prebuilt view on each call before showing.
        window.setContentView(view);
        dialog.show();

    }

    private void updateSecond() {
        // mFirstName is set here and must be set before updateThird runs, since updateThird looks
        // up the second-level array by it.
        int pCurrent = id_alipay_info_first.getCurrentItem();
        mFirstName = mCategoryFirstDatas[pCurrent];
        String[] second = mCategoryDatasMap.get(mFirstName);
        if (second == null) {
            // A missing entry becomes one empty item so the wheel still has an adapter.
            second = new String[]{""};
        }
        id_alipay_info_second.setViewAdapter(new ArrayWheelAdapter<String>(this, second));
        // Changing the first level always resets the second wheel to its top entry, and then
        // rebuilds the third wheel to match.
        id_alipay_info_second.setCurrentItem(0);
        updateThird();
    }

    private void updateThird() {
        int pCurrent = id_alipay_info_second.getCurrentItem();
        // The name is read from the map, not from the placeholder array that updateSecond may have
        // shown.
        mSecondName = mCategoryDatasMap.get(mFirstName)[pCurrent];
        String[] third = mCategoryThirdDatasMap.get(mSecondName);
        if (third == null) {
            third = new String[]{""};
        }
        id_alipay_info_third.setViewAdapter(new ArrayWheelAdapter<String>(this, third));
        id_alipay_info_third.setCurrentItem(0);
        // The fields are set to entry 0 to match the wheel just reset to index 0; later turns of
        // the third wheel update them in onChanged.
        mThirdName = mCategoryThirdDatasMap.get(mSecondName)[0];
        mThirdNameNumber = mCategoryThirdNumberDatasMap.get(mSecondName)[0];
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request returning RESULT_OK is handled the same way
        // and is expected to carry "addr" and "bank_no".
        switch (resultCode) {
            case RESULT_OK:
                stringAddr = data.getStringExtra("addr");
                address_et.setText(stringAddr);
                bank_type = data.getStringExtra("bank_no");
                break;
        }
    }

    private void next() {
        // Nothing is sent unless every required field passes check().
        if (check()) {
            postPutInfo();
        }
    }


    /*提交支付宝信息*/
    private void postPutInfo() {
        // The loading dialog is closed in both the success and the error listeners.
        isShowDialog(true);
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("type", "alipay");
        map.put("flag", "app");
        map.put("mer_name", "" + ed_mer_name.getText().toString().trim());
        map.put("mer_addr", "" + ed_mer_addr.getText().toString().trim());
        map.put("ser_phone", "" + ed_serval_tel.getText().toString().trim());
        // The code of the selected third-level item, which is empty if no selection has been made
        // yet.
        map.put("category_id", "" + mThirdNameNumber);
        //支付宝类目描述
        map.put("category_desc", "" + bank_depost_et.getText().toString().trim());
        GsonRequest<AlipayDataInfo> request = new GsonRequest<AlipayDataInfo>(Request.Method.POST, WebSite.Modify_Url, AlipayDataInfo.class,
                new Response.Listener<AlipayDataInfo>() {
                    @Override
                    public void onResponse(AlipayDataInfo response) {
                        isShowDialog(false);
                        // On success the returned data replaces alipay_data in the cached user
                        // profile, which is saved before the screen closes.
                        if (response.getResult().getCode().equals("10000")) {
                            Toast.makeText(AlipayDataActivity.activity, "信息提交成功", Toast.LENGTH_SHORT).show();
                            LoginTes.DataBean userInfo = spConfig.getUserInfo();
                            userInfo.getProfile().setAlipay_data(response.getData());
                            spConfig.saveUserInfo(userInfo);
                            Log.e("提交基础信息获取的数据", response.getData() + "");
                            finish();
                        } else {
                            // Failure codes keep the screen open and show the server's message.
                            Toast.makeText(AlipayDataActivity.activity, response.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A network error only closes the loading dialog, without a message, so the form
                // stays filled in for another attempt.
                isShowDialog(false);
            }
        }, map);
        // 10000 ms timeout with Volley's default retry count; a multiplier of 1.0 keeps the
        // timeout the same on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        queue.add(request);
    }

    void ShowDialog() {
        // Builds a confirmation dialog whose confirm action submits through postPutInfo; cancel
        // does nothing.
        DialogUtil dialog = new DialogUtil(this, "温馨提示", 2, new DialogUtil.OnCancleAndConfirmListener() {

            @Override
            public void confirm() {
                postPutInfo();
            }

            @Override
            public void cancle() {

            }
        });
        TextView content = new TextView(this);
        // The name and ID number come from the launching intent's extras, with empty strings as
        // defaults.
        content.setText("请仔细确认您的银行卡信息是否填写正确，一经提交无法修改，填错信息将无法到账！\n姓名：" + getIntent().getExtras().getString("name", "")
                + "\n身份证：" + getIntent().getExtras().getString("idcard", "") + "\n卡号：" + bank_et.getText().toString().trim());
        content.setTextSize(0, getResources().getDimension(R.dimen.x12));
        dialog.setContent(content);
    }

    /**
     * 检查必填项
     */
    private boolean check() {
        // Every check runs even after one fails, so several toasts can show at once; the result is
        // false if any field is empty.
        boolean flag = true;
        // Emptiness is tested on the untrimmed text, while postPutInfo sends trimmed values.
        if (TextUtils.isEmpty(ed_mer_name.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.mer_name),
                    Toast.LENGTH_SHORT).show();
            flag = false;
        }
        String mer_addr = ed_mer_addr.getText().toString();

        if (TextUtils.isEmpty(mer_addr)) {
            Toast.makeText(this, getResources().getString(R.string.mer_add), Toast.LENGTH_SHORT).show();
            flag = false;
        }
        if (TextUtils.isEmpty(ed_serval_tel.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.sel_tel),
                    Toast.LENGTH_SHORT).show();
            flag = false;
        }
        if (TextUtils.isEmpty(bank_depost_et.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.mer_category),
                    Toast.LENGTH_SHORT).show();
            flag = false;
        }

        return flag;
    }

    private void isShowDialog(boolean isShow) {
        if (isShow) {
            // Created lazily on first use and reused for later requests.
            if (loadDialogUtil == null) {
                loadDialogUtil = new DialogUtil(this);
            }
            loadDialogUtil.show();
        } else {
            // Hiding is a no-op if the dialog was never created or is not showing.
            if (loadDialogUtil != null && loadDialogUtil.isShow())
                loadDialogUtil.dismiss();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // The first wheel cascades through updateSecond, which also rebuilds the third wheel; the
        // second wheel rebuilds only the third.
        if (wheel == id_alipay_info_first) {
            //如果是一级类目
            updateSecond();
        } else if (wheel == id_alipay_info_second) {
            //如果是二级类目
            updateThird();
        } else if (wheel == id_alipay_info_third) {
            // newValue indexes the third-level arrays of the current second-level name. For
            // example, moving to index 2 under second-level "B" takes entry 2 from both of B's
            // arrays, keeping the name and number paired.
            mThirdName = mCategoryThirdDatasMap.get(mSecondName)[newValue];
            mThirdNameNumber = mCategoryThirdNumberDatasMap.get(mSecondName)[newValue];
        }

    }
}
