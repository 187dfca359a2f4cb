/*
 * Collects a delivery address (recipient, phone, province and city, street detail) and posts it to
 * the shop's add-address endpoint, returning result code 2 on success. Province and city names
 * come from a separate request made when the region row is tapped while no list is loaded. The
 * response is flattened into the static DATAs map of province to city names, and a later tap opens
 * RegionPickerDialog over that map. The picked pair is shown in mpos_sh_dz and stored in strPandC,
 * which the submit validation checks. No presenter is used; both requests are issued directly from
 * the activity.
 */
package com.br.soltatix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.CityList;
import com.br.soltatix.bean.entity.City_list;
import com.br.soltatix.bean.entity.MyAddressDataAdd;
import com.br.soltatix.bean.entity.ProvinceCityData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.android.dialog.picker.RegionPickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddDzActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_right1)
    TextView toolbarRight1;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.user_name_edit)
    EditText userNameEdit;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.mpos_sh_dz)
    TextView mposShDz;
    @BindView(R.id.mpos_sh_dz_ok)
    LinearLayout mposShDzOk;
    @BindView(R.id.ed_addr)
    EditText edAddr;
    @BindView(R.id.mpos_sh_ok)
    Button mposShOk;
    /**
     * Concatenated province and city from the picker; it stays empty until a region is chosen, and
     * submission is refused while it is empty.
     */
    private String strPandC = "";
    private ProgressDialog pbDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dz);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    /**
     * Returns no presenter; the activity uses MvpActivity only for helpers such as ShowToast,
     * ShowLoginDialog and mActivity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // Only the left icon gets this listener here; the other clicks are wired in initView.
        toolbarLeft.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams0.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams0);
        toolbarTitle.setText("添加收货地址");
    }

    /**
     * Looked up in initView; holds the picked region text that postInfo sends as district.
     */
    private TextView mpos_sh_dz;

    private void initView() {
        // Created once and shown only while the city list loads.
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("加载中请稍候...");
        mpos_sh_dz = (TextView) findViewById(R.id.mpos_sh_dz);
        findViewById(R.id.mpos_sh_dz_ok).setOnClickListener(this);//选择地址
        findViewById(R.id.mpos_sh_ok).setOnClickListener(this);//添加
        findViewById(R.id.mpos_sh_dz).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mpos_sh_dz_ok:
                // A tap with no loaded list only starts loading and does not open the picker; once
                // cityList is set, a later tap shows it. If the load failed, returned a
                // non-success code or had no list, cityList stays null and the next tap tries
                // again.
                if (cityList==null){
                    ShowToast(this,"正在加载城市数据");
                    getCityList();
                }else {
                    showDialogRegion();
                }
                break;
            case R.id.mpos_sh_ok://添加
                // Checks run in order and stop at the first failure with its own toast; only
                // exactly empty strings are rejected here, so whitespace passes.
                if (userNameEdit.getText().toString().equals("")){
                    ShowToast(this,"请输入收货人");
                    return;
                }
                if (editTel.getText().toString().equals("")){
                    ShowToast(this,"请输入手机号码");
                    return;
                }
                // Only a minimum phone-number length of 11 characters is enforced.
                if (editTel.getText().toString().length()<11){
                    ShowToast(this,"手机号码长度为11位");
                    return;
                }
                // strPandC starts as "" and is replaced only by the picker, so the empty check is
                // the one that decides.
                if (strPandC.equals("")||strPandC.isEmpty()||strPandC==null){
                    ShowToast(this,"请选择省份城市");
                    return;
                }
                if (edAddr.getText().toString().equals("")){
                    ShowToast(this,"请填写详细地址");
                    return;
                }
                postInfo();
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    /**
     * Sends the four form values on top of GetMap's base parameters; district is the displayed
     * picker text, e.g. province "X" and city "Y" give "XY".
     */
    private void postInfo() {
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("username", userNameEdit.getText().toString());//收货人
        map.put("mobile", editTel.getText().toString());//手机号码
        map.put("district", mpos_sh_dz.getText().toString());//省份地点
        map.put("address", edAddr.getText().toString());//详细地址

        GsonRequest<MyAddressDataAdd> addGsonRequest = new GsonRequest<>(Request.Method.POST,
                WebSite.GET_Shop_addAddress_Url, MyAddressDataAdd.class, new Response.Listener<MyAddressDataAdd>() {
            @Override
            public void onResponse(MyAddressDataAdd info) {
                // A non-success code is handled three ways: an empty-data message becomes a fixed
                // no-data toast, a login-expired message is shown and opens the login dialog, and
                // any other message is shown as is.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    String msg = info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {//登录失效，请重新登录
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    ShowToast(mActivity, "添加成功");
                    Intent intent = new Intent();
                    // Result code 2 tells the caller that an address was added.
                    setResult(2, intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, map);

        mQueue.add(addGsonRequest);
    }

    /**
     * Null until a successful city request delivers a list; onClick uses it as the loaded flag.
     */
    private ArrayList<CityList> cityList;
    /**
     * Points at the current province's city list while the response is parsed.
     */
    private ArrayList<City_list> city;
    /**
     * Last picked province and city, kept apart from the concatenated strPandC.
     */
    private String mCurrentProviceName;
    private String mCurrentCityName;

    private void showDialogRegion() {
        // The builder reads DATAs, so the picker shows whatever provinces the last successful load
        // stored there.
        RegionPickerDialog.Builder builder = new RegionPickerDialog.Builder(this, DATAs);
        RegionPickerDialog dialog = builder.setOnRegionSelectedListener(new RegionPickerDialog.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(String[] regions) {
                Toast.makeText(getApplicationContext(), regions[0] + regions[1], Toast.LENGTH_SHORT).show();
                // Example: picking regions {"P", "C"} sets strPandC to "PC", which also becomes
                // the visible text.
                strPandC = regions[0] + regions[1];
                mpos_sh_dz.setText(strPandC);
                mCurrentProviceName = regions[0];
                mCurrentCityName = regions[1];
            }
        }).create();

        dialog.show();
    }

    /**
     * Static, so it outlives this activity and is shared by every instance in the process.
     * LinkedHashMap keeps provinces in server order for the picker, and a reload puts the same
     * keys again, replacing each province's list.
     */
    private static Map<String, List<String>> DATAs = new LinkedHashMap<>();

    /**
     * Loads provinces with their cities through OkHttpUtils rather than Volley; both callbacks
     * dismiss the progress dialog before anything else.
     */
    private void getCityList() {
        pbDialog.show();
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.Get_City_Url;
        // 添加页面 省份城市接口
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Connect, read and write timeouts are each 20000 ms.
        postFormBuilder.params(params).build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pbDialog.dismiss();
                        Toast.makeText(mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        pbDialog.dismiss();
                        Gson gson = new Gson();
                        Type type = new TypeToken<ProvinceCityData>() {
                        }.getType();
                        ProvinceCityData cityData;
                        // The raw body is parsed with Gson into ProvinceCityData; "10000" is the
                        // success code, and for any other code the server message is shown in a
                        // toast.
                        cityData = gson.fromJson(response, type);
                        if (cityData.getResult().getCode().equals("10000")) {
                            cityList = cityData.getData().getList();
                            if (cityList != null) {
                                Log.e("城市列表", cityList.toString());
                                // Each province's city names are copied in order into a new list
                                // keyed by the province name, so a province with two cities yields
                                // name → [first city, second city].
                                for (int i = 0; i < cityList.size(); i++) {
                                    List<String> listC = new ArrayList<String>();
                                    String provinceName = cityList.get(i).getProvance_name();
                                    int Count = cityList.get(i).getCity().size();
                                    city = cityList.get(i).getCity();
                                    for (int j = 0; j < Count; j++) {
                                        listC.add(city.get(j).getCity_name());
                                    }
                                    DATAs.put(provinceName, listC);
                                }
                            }
                        } else {
                            Toast.makeText(mActivity, cityData.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
