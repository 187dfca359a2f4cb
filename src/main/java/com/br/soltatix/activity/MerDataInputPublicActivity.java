/*
 * Collects a merchant's public (对公) bank account details (account holder name, card number,
 * account number, bank, branch region and branch) and submits them to the server. On creation it
 * loads bank names and the province/city tree over OkHttp. The bank names feed a drop-down popup
 * and the tree feeds a region picker. Choosing a branch needs a region first:
 * SearchBankAddrActivity is started with the province, city and bank name and returns the branch
 * address and number through onActivityResult. Picking a different region or bank clears that
 * branch. On submit, check() validates the fields in order and postPutInfo() posts them with
 * Volley, and the server's answer decides whether this screen closes through EventBus events or
 * moves on to MenDianUpLoadPublicActivity.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.bean.entity.BankDataInfo;
import com.br.soltatix.bean.entity.BankInfo;
import com.br.soltatix.bean.entity.CityList;
import com.br.soltatix.bean.entity.City_list;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.MerInfo;
import com.br.soltatix.bean.entity.ProvinceCityData;
import com.br.soltatix.bean.entity.RefreshActivityEvent;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.PopWindowUtil;
import com.example.android.dialog.picker.RegionPickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerDataInputPublicActivity extends MvpActivity implements View.OnClickListener {
    /**
     * Static reference to the current instance, set in onCreate; it is the Context for several
     * toasts and for the intent that opens SearchBankAddrActivity.
     */
    public static Activity activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private ImageView img_left;
    //选择地址
    private LinearLayout layout_select_city, layout_bank_addr, layout_select_province;
    private TextView address_et, bank_depost_et;
    private TextView text_title;
    private EditText name_et, ids_et, bank_et;
    private TextView text_protocal, text_tel;
    private ProgressDialog pbDialog;
    /**
     * Read from the "is_ok" extra; when true, onResume loads data_list from "mer_data" and a
     * successful submission branches on that data's image status.
     */
    private boolean isOK;
    private Dialog dialog;
    /**
     * Bank names at the same indexes as banklist; rebuilt by getBankList and indexed by the
     * position the bank popup reports.
     */
    private String[] data;
    //银行列表
    private ArrayList<BankDataInfo> banklist;
    //数据列表
    private StoreMsgModelBean.DataBean.ListBean data_list;
    private String upLoadType;
    /**
     * Branch number ("bank_no") returned by SearchBankAddrActivity and sent as pb_bank_type; set
     * back to null whenever the bank or region changes.
     */
    private String bank_type;
    private String[] mProvinceDatas;
    private String[][] city_data;
    private String[] province_data;
    private String mCurrentProviceName;
    private String mCurrentCityName;
    //选择开户行名字
    private TextView text_bank;
    private PopupWindow popupWindow;
    private PopWindowUtil popWindowUtil;
    private DialogUtil loadDialogUtil;
    private String vProvince = "";
    private String vCity = "";
    /**
     * Address of the chosen branch; null or empty means no branch is chosen, which check()
     * rejects.
     */
    private String stringAddr;
    private boolean isSingle = false;
    private boolean isRegister = false;
    //开户地址
    private String strPandC = "";
    private ArrayList<CityList> cityList;//城市列表
    private ArrayList<City_list> city;
    /**
     * Static map from province name to its city names, given to RegionPickerDialog; LinkedHashMap
     * keeps the server's province order, and a reload replaces each province's list by key instead
     * of adding duplicates.
     */
    private static Map<String, List<String>> DATAs = new LinkedHashMap<>();
    private EditText ed_idcardnum;
    private EditText ed_idcardnum_two;
    private EditText ed_reserved_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_input_public_data);
        // Registered here and unregistered in onDestroy so a CloseActivityEvent can finish this
        // screen.
        EventBus.getDefault().register(this);
        activity = this;
        // With no extras, isSingle and isOK keep their false defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSingle = bundle.getBoolean("is_single", false);
            isOK = bundle.getBoolean("is_ok", false);
        }
        if (spConfig.getUserInfo().getProfile().getStatus().equals("3")) {
            isRegister = true;
        }
        isRegister = false;
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("加载中请稍候...");
        initBar();
        initView();
        // Both requests run at the same time and share pbDialog, so whichever answers first
        // dismisses it.
        getBankList();
        getCityList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //获取省市数据列表
    private void getCityList() {
        pbDialog.show();
        // Both lookups send only the common parameter map from GetMap.
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.Get_City_List_Url;
        // 20-second connect, read and write timeouts; a failure only shows a toast, and tapping
        // the region row retries while cityList is still null.
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pbDialog.dismiss();
                        Toast.makeText(MerDataInputPublicActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pbDialog.dismiss();
                        Gson gson = new Gson();
                        Type type = new TypeToken<ProvinceCityData>() {
                        }.getType();
                        ProvinceCityData cityData = gson.fromJson(response, type);
                        // Result code "10000" is treated as success; any other code shows the
                        // server's message and leaves cityList and DATAs unchanged.
                        if (cityData.getResult().getCode().equals("10000")) {
                            cityList = cityData.getData().getList();
                            if (cityList != null) {
                                Log.e("城市列表", cityList.toString());
                                // Each province becomes one map entry; a province P with cities C1
                                // and C2 yields DATAs entry P -> [C1, C2].
                                for (int i = 0; i < cityList.size(); i++) {
                                    List<String> data = new ArrayList<String>();
                                    String province = cityList.get(i).getProvance_name();
                                    int size = cityList.get(i).getCity().size();
                                    // The city field is replaced on every pass and ends up holding
                                    // the cities of the last province.
                                    city = cityList.get(i).getCity();
                                    for (int j = 0; j < size; j++) {
                                        data.add(city.get(j).getCity_name());
                                    }

                                    DATAs.put(province, data);
                                }
                            }
                        } else {
                            Toast.makeText(MerDataInputPublicActivity.this, cityData.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // Only an event carrying true finishes the screen; false events are ignored.
        if (event.getMsg()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When is_ok is set, the intent is expected to carry a "mer_data" ListBean, since the
        // success path of postPutInfo reads data_list.
        if (isOK) {
            data_list = ((StoreMsgModelBean.DataBean.ListBean) (getIntent().getExtras().getSerializable("mer_data")));
        }

    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout-params margins are in pixels, so the back icon sits 30 px from the left edge.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("对公帐户信息");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    void initView() {
        layout_select_city = (LinearLayout) findViewById(R.id.layout_select_city);
        layout_bank_addr = (LinearLayout) findViewById(R.id.layout_bank_addr);
        layout_select_city.setOnClickListener(this);
        layout_bank_addr.setOnClickListener(this);
        text_bank = (TextView) findViewById(R.id.text_bank);
        text_bank.setOnClickListener(this);
        //对公账号开户名
        ed_idcardnum = (EditText) findViewById(R.id.ed_idcardnum);
        //对公账号开户名银行卡号
        ed_idcardnum_two = (EditText) findViewById(R.id.ed_idcardnum_two);
        // The account number typed here is sent as pb_bank_no, while ed_idcardnum_two is sent as
        // card_no.
        bank_et = (EditText) findViewById(R.id.ed_banknum);
        address_et = (TextView) findViewById(R.id.ed_account_address);
        bank_depost_et = (TextView) findViewById(R.id.ed_from);

        Button nextBtn = (Button) findViewById(R.id.next_btn_ok);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //开户地址
            case R.id.layout_bank_addr:
                // A branch can only be searched once a province and city are chosen, since both
                // are passed to the search screen.
                if (strPandC.equals("") || strPandC.isEmpty() || strPandC == null) {
                    ShowToast(activity, "请选择省份城市");
                    break;
                }
                Intent intent = new Intent(activity, SearchBankAddrActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("city", mCurrentCityName);
                bundle.putString("province", mCurrentProviceName);
                String string = text_bank.getText().toString();
                // The bank name shown in text_bank goes to the search screen under the key
                // "bank_type"; request code 1 is the only one started here.
                bundle.putString("bank_type", string);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;

            case R.id.layout_select_city:
                // The picker cannot open before the tree has loaded, so a tap while cityList is
                // null only starts the request again and the user must tap once more.
                if (cityList == null) {
                    getCityList();
                } else {
                    showDialogRegion();
                }
                break;
            case R.id.next_btn_ok:
                next();
                break;
            case R.id.text_bank:
                // Same pattern for banks: with no list yet, the tap reloads it instead of opening
                // the popup.
                if (banklist == null || banklist.isEmpty()) {
                    getBankList();
                    break;
                }
                popWindowUtil = new PopWindowUtil(this, data, new PopWindowUtil.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Choosing a different bank clears the branch address, its text and its
                        // number, so check() then requires a new branch; choosing the same bank
                        // again keeps them.
                        if (!data[position].equals(text_bank.getText().toString())) {
                            stringAddr = null;
                            address_et.setText("");
                            bank_type = null;
                        }
                        text_bank.setText(data[position]);
                        popWindowUtil.dismiss();
                    }
                });

                popupWindow = popWindowUtil.getmPopupWindow();
                // The popup matches the bank field's width, takes a third of the window height and
                // opens 5 px below the field.
                popupWindow.setWidth(text_bank.getWidth());
                popupWindow.setHeight(BaseTools.getWindowsHeigth(this) / 3);
                popupWindow.showAsDropDown(text_bank, 0, 5);
                break;
        }
    }


    /**
     * 弹出城市选择器
     */
    private void showDialogRegion() {
        RegionPickerDialog.Builder builder = new RegionPickerDialog.Builder(this, DATAs);
        RegionPickerDialog dialog = builder.setOnRegionSelectedListener(new RegionPickerDialog.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(String[] cityAndArea) {
                // cityAndArea[0] is used as the province and cityAndArea[1] as the city.
                Toast.makeText(MerDataInputPublicActivity.this.getApplicationContext(), cityAndArea[0] + cityAndArea[1], Toast.LENGTH_SHORT).show();
                // As with banks, a changed region clears the branch already chosen, because that
                // branch belonged to the old region.
                if (!strPandC.equals(cityAndArea[0] + cityAndArea[1])) {
                    stringAddr = null;
                    address_et.setText("");
                    bank_type = null;
                }
                strPandC = (cityAndArea[0] + cityAndArea[1]);
                bank_depost_et.setText(strPandC);
                mCurrentProviceName = cityAndArea[0];
                mCurrentCityName = cityAndArea[1];
            }
        }).create();
        dialog.show();
    }

    /**
     * 选择地址
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result fills the branch address and number, whatever the request code; a
        // cancelled search leaves the earlier branch in place.
        if (resultCode == Activity.RESULT_OK) {
            stringAddr = data.getStringExtra("addr");
            address_et.setText(stringAddr);
            bank_type = data.getStringExtra("bank_no");
        }
    }

    private void getBankList() {
        pbDialog.show();
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.BANK_UR;
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pbDialog.dismiss();
                        Toast.makeText(MerDataInputPublicActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pbDialog.dismiss();
                        Gson gson = new Gson();
                        Type type = new TypeToken<BankInfo>() {
                        }.getType();
                        BankInfo bankInfo = gson.fromJson(response, type);
                        if (bankInfo.getResult().getCode().equals("10000")) {
                            banklist = bankInfo.getData().getList();
                            if (banklist != null) {
                                // Names are copied in list order and the first bank is
                                // preselected, so text_bank is non-empty after any load that
                                // returns at least one bank.
                                data = new String[banklist.size()];
                                for (int i = 0; i < banklist.size(); i++) {
                                    data[i] = banklist.get(i).getName();
                                }
                                if (data.length > 0) {
                                    text_bank.setText(data[0]);
                                }
                            }
                        } else {
                            Toast.makeText(MerDataInputPublicActivity.this, bankInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void next() {
        // Nothing is sent unless every check passes; the first failing check shows its own
        // message.
        if (check()) {
            postPutInfo();
        }
    }

    private void postPutInfo() {
        // The Volley submission uses loadDialogUtil rather than pbDialog, and the success and
        // error callbacks both hide it.
        isShowDialog(true);
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("type", "2");
        //对公账号
        map.put("pb_username", ed_idcardnum.getText().toString().trim() + "");
        map.put("card_no", ed_idcardnum_two.getText().toString().trim() + "");
        map.put("pb_bank", text_bank.getText().toString().trim() + "");
        map.put("pb_bank_no", bank_et.getText().toString().trim() + "");
        map.put("pb_bank_name", address_et.getText().toString().trim() + "");
        map.put("pb_bank_area", bank_depost_et.getText().toString().trim() + "");
        // check() requires stringAddr, which onActivityResult sets together with bank_type, so by
        // the time this runs a branch number has been returned with it.
        map.put("pb_bank_type", bank_type);
        // Reads "merid" from the launching intent's extras, so this screen must be started with
        // extras.
        map.put("merid", getIntent().getExtras().getString("merid"));
        GsonRequest<MerInfo> request = new GsonRequest<>(
                Request.Method.POST, WebSite.putMerJinJian_URL, MerInfo.class,
                new Response.Listener<MerInfo>() {

                    @Override
                    public void onResponse(MerInfo info) {
                        isShowDialog(false);
                        if (info.getResult().getCode().equals("10000")) {
                            if (isOK) {
                                //拿到上传图片的状态
                                if (data_list.getPublic_data().getImgs_status().equals("1")) {
                                    Toast.makeText(activity, "信息提交成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new RefreshActivityEvent(true));
                                    EventBus.getDefault().post(new CloseActivityEvent(true));
                                } else {
                                    // Any other status opens the public upload screen with the
                                    // server's merid, the same mer_data and is_ok set to true,
                                    // then closes this screen.
                                    Intent intent = new Intent(MerDataInputPublicActivity.this, MenDianUpLoadPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("merid", info.getData().getMerid());
                                    bundle.putSerializable("mer_data", data_list);
                                    bundle.putBoolean("is_ok", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                }
                            } else {
                                //跳转到图片上传界面
                                Intent intent = new Intent(MerDataInputPublicActivity.this, MenDianUpLoadPublicActivity.class);
                                Bundle bundle = new Bundle();
                                // The first-time path passes only the returned merid, without
                                // mer_data or is_ok.
                                bundle.putString("merid", info.getData().getMerid());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            // A non-"10000" code shows the server's message and keeps the form so
                            // it can be corrected and sent again.
                            Toast.makeText(activity, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A network error only hides the loading dialog; the form stays as entered.
                isShowDialog(false);
            }
        }, map);
        // 10-second timeout with one retry; a backoff multiplier of 1.0 keeps the retry at the
        // same 10-second timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);
    }

    //对数据进行验证
    private boolean check() {
        String bank = bank_et.getText().toString();
        String idcard = ed_idcardnum.getText().toString();
        String idcard2 = ed_idcardnum_two.getText().toString();
        {
            // Order of checks: holder name, card number, account number, bank, region text, region
            // value, branch address.
            if (TextUtils.isEmpty(idcard)) {
                Toast.makeText(this, getResources().getString(R.string.input_open_name), Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(idcard2)) {
                Toast.makeText(this, getResources().getString(R.string.idcard_num), Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(bank)) {
                Toast.makeText(this, getResources().getString(R.string.bank_number_public), Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(text_bank.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.select_bank), Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(bank_depost_et.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.bank_depost), Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(strPandC)) {
                Toast.makeText(this, getResources().getString(R.string.select_bankaddr), Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(stringAddr)) {
                Toast.makeText(this, getResources().getString(R.string.bank_address), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The loading dialog is created lazily once and reused; hiding does nothing unless it exists
     * and is showing.
     */
    private void isShowDialog(boolean isShow) {
        if (isShow) {
            if (loadDialogUtil == null)
                loadDialogUtil = new DialogUtil(this);
            loadDialogUtil.show();
        } else if (loadDialogUtil != null && loadDialogUtil.isShow())
            loadDialogUtil.dismiss();
    }
}
