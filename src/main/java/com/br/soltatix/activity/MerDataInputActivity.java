/*
 * Collects a merchant's bank settlement details (ID card number, bank, card number, province and
 * city, branch address, reserved mobile) and posts them to the server. On creation it loads a bank
 * list and a province/city list over OkHttp. The bank names fill a dropdown popup, and the cities
 * fill the static DATAs map that feeds a region picker. Picking a different bank or region clears
 * any branch chosen earlier; the branch is picked in SearchBankAddrActivity and comes back through
 * onActivityResult. Submitting runs check() and then a Volley POST, and on success either closes
 * through EventBus events or opens MenDianUpLoadActivity, depending on is_ok and the stored
 * merchant data.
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
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

public class MerDataInputActivity extends MvpActivity implements
		View.OnClickListener {

	private ImageView img_left;
	private TextView address_et;
	private EditText name_et, ids_et, bank_et; // 姓名，身份证，银行卡号
	private TextView bank_depost_et;
	private TextView text_title;
	private EditText ed_reserved_mobile; // 开户预留手机号
	private View view;
	private LinearLayout layout_select_city;
	private LinearLayout layout_bank_addr;
	private String vProvince = "";
	private String vCity = "";
	private TextView text_protocal;
	private TextView text_bank;
	private TextView text_tel;
	private PopWindowUtil popWindowUtil;
	private PopupWindow popupWindow;
	private DialogUtil loadDialogUtil;
	/**
	 * Static reference set in onCreate to the most recent instance; toasts and intents in this
	 * class use it as their Context.
	 */
	public static Activity activity;
	private ProgressDialog pbDialog;
	private ArrayList<City_list> city;
	private ArrayList<CityList> cityList;
	private ArrayList<BankDataInfo> banklist;
	private String[][] city_data;
	private String[] data;
	private String[] mProvinceDatas;
	private boolean isSingle = false;
	private boolean isRegister = false;
	private String user_type = "1";
	private String upLoadType;
	private LinearLayout layout_select_province;
	private String[] province_data;
	private Dialog dialog;
	/**
	 * Branch address returned as "addr" from SearchBankAddrActivity; check() refuses to submit
	 * while it is empty.
	 */
	private String stringAddr;
	private EditText ed_idcardnum;
	/**
	 * Branch code returned as "bank_no"; it is reset to null whenever the bank or region changes
	 * and is sent to the server as "bank_type".
	 */
	private String bank_type;
	/**
	 * Read from the "is_ok" extra; when true, onResume loads "mer_data" into data_list, and the
	 * submit success path branches on it.
	 */
	private boolean isOK;
	private StoreMsgModelBean.DataBean.ListBean data_list;
	/**
	 * Province and city names from the last region pick; they are passed to the branch search
	 * screen.
	 */
	private String mCurrentProviceName;
	private String mCurrentCityName;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_left)
	ImageView toolbarLeft;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_bg)
	RelativeLayout toolbarBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mer_input_data);
		// Subscribes to CloseActivityEvent; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		activity = this;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			isSingle = bundle.getBoolean("is_single",false);
			isOK = bundle.getBoolean("is_ok",false);
		}
		if (spConfig.getUserInfo().getProfile().getStatus().equals("3")) {
			isRegister = true;
		}
		isRegister = false;
		// One ProgressDialog is shared by both list requests started below, so the first response
		// to arrive dismisses it.
		pbDialog = new ProgressDialog(this);
		pbDialog.setMessage("加载中请稍候...");
		initBar();
		initView();
		getBankList();
		getCityList();

	}


	private void initBar() {
		setSupportActionBar(toolbar);

		toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft
				.getLayoutParams();
		// Layout margins are in pixels, so this offset is 30 px whatever the screen density.
		layoutParams.leftMargin = 30;
		toolbarLeft.setLayoutParams(layoutParams);
		toolbarTitle.setText("填写真实信息");
		toolbarTitle.setTextColor(getResources().getColor(R.color.white));
		toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
	}

	@Override
	protected BasePresenter createPresenter() {
		// No presenter is used; the network calls are made directly from this activity.
		return null;
	}

	@OnClick(R.id.toolbar_left)
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 关闭当前页面
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CloseActivityEvent event) {
		// Finishes only when the event carries true; an event carrying false is ignored.
		if (event.getMsg()) {
			MerDataInputActivity.this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reading "mer_data" here means data_list is already set by the time the user can tap
		// submit.
		if(isOK){
			data_list = (StoreMsgModelBean.DataBean.ListBean) getIntent().getExtras().getSerializable("mer_data");
		}
	}
	/**
	 * Posts the common GetMap parameters with 20 second connect, read and write timeouts. On
	 * success each province's city names become a list keyed by province name in DATAs, which the
	 * region picker reads.
	 */
	private void getCityList() {
		pbDialog.show();
		Map<String, String> params = GetMap.getMap(MerDataInputActivity.this);
		String url = WebSite.Get_City_List_Url;
		PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post()
				.url(url);
		postFormBuilder.params(params).build().connTimeOut(20000).readTimeOut(20000)
				.writeTimeOut(20000).execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				pbDialog.dismiss();
				Toast.makeText(MerDataInputActivity.this, "网络请求失败", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onResponse(String response, int id) {
				pbDialog.dismiss();
				Gson gson = new Gson();
				Type type = new TypeToken<ProvinceCityData>() {
				}.getType();
				ProvinceCityData cityData = gson.fromJson(response, type);
				// Only result code "10000" is handled as success; any other code shows the
				// server's message.
				if (cityData.getResult().getCode().equals("10000")) {
					cityList = cityData.getData().getList();
					// If the list is absent, cityList stays null, and tapping the region row
					// requests it again.
					if (cityList != null) {
						Log.e("城市列表", cityList.toString());
						for (int i = 0; i < cityList.size(); i++) {
							List<String> data = new ArrayList<String>();
							String province = cityList.get(i).getProvance_name();
							int size = cityList.get(i).getCity().size();
							city = cityList.get(i).getCity();
							for (int j = 0; j < size; j++) {
								data.add(city.get(j).getCity_name());
							}
							// DATAs is static and outlives this instance, but put replaces the
							// list under an existing province key, so a reload does not duplicate
							// entries.
							DATAs.put(province, data);
						}

					}
				} else {
					Toast.makeText(MerDataInputActivity.this,
							cityData.getResult().getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	/**
	 * Looks up the form views and routes clicks on the region row, branch row, bank selector and
	 * submit button to onClick.
	 */
	void initView() {
		layout_select_city = (LinearLayout) findViewById(R.id.layout_select_city);
		layout_bank_addr = (LinearLayout) findViewById(R.id.layout_bank_addr);
		layout_select_city.setOnClickListener(this);
		layout_bank_addr.setOnClickListener(this);
		text_bank = (TextView) findViewById(R.id.text_bank);
		text_bank.setOnClickListener(this);
		ed_idcardnum = (EditText) findViewById(R.id.ed_idcardnum);
		bank_et = (EditText) findViewById(R.id.ed_banknum);
		address_et = (TextView) findViewById(R.id.ed_account_address);
		bank_depost_et = (TextView) findViewById(R.id.ed_from);
		ed_reserved_mobile = (EditText) findViewById(R.id.ed_reserved_mobile);
		Button next_btn_ok = (Button) findViewById(R.id.next_btn_ok);
		next_btn_ok.setOnClickListener(this);

	}

	/**
	 * Province name to city names, in insertion order, so the picker lists provinces in the order
	 * the server sent them.
	 */
	private static Map<String, List<String>> DATAs = new LinkedHashMap<String, List<String>>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.head_img_left:
				finish();
				break;
			// Tapping before the city list has loaded starts another fetch instead of opening the
			// picker.
			case R.id.layout_select_city:
				if (cityList == null) {
					getCityList();
				} else {
					showDialogRegion();
				}

				break;
			case R.id.layout_bank_addr:
				// 选择银行地址
				if(strPandC.isEmpty() || strPandC.equals("") || strPandC == null){
					ShowToast(activity,"请选择省份城市");
				}else{
					Intent intent = new Intent(activity, SearchBankAddrActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("city", mCurrentCityName);
					bundle.putString("province", mCurrentProviceName);
					String  bank_type = text_bank.getText().toString();
					bundle.putString("bank_type", bank_type);
					intent.putExtras(bundle);
					// Uses request code 1, but onActivityResult checks only resultCode.
					startActivityForResult(intent, 1);
				}

				break;
			case R.id.next_btn_ok:
				next();
				break;
			case R.id.text_bank:
				if (banklist == null || banklist.isEmpty()) {
					getBankList();
				}else{
				// The popup lists the names in data, which getBankList fills in server order.
				popWindowUtil = new PopWindowUtil(this, this.data, new PopWindowUtil.ItemClickListener() {

					@Override
					public void onItemClick(int position) {
						// The branch was looked up for the previous bank name, so switching banks
						// clears the branch address and code; re-selecting the same bank keeps
						// them.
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

				popupWindow.setWidth(text_bank.getWidth());
				// The popup matches the bank field's width and is one third of the window height
				// tall.
				popupWindow.setHeight(BaseTools.getWindowsHeigth(this) / 3);
				popupWindow.showAsDropDown(text_bank, 0, 5);}

				break;
			default:
				break;
		}
	}

	/**
	 * Province and city names joined with no separator; for example "X" and "Y" give "XY". An
	 * empty value means no region has been picked yet.
	 */
	private String strPandC = "";

	/**
	 * Builds the picker from DATAs; the callback receives code[0] as the province name and code[1]
	 * as the city name.
	 */
	private void showDialogRegion() {
		RegionPickerDialog.Builder builder = new RegionPickerDialog.Builder(this, DATAs);
		RegionPickerDialog
				dialog = builder.setOnRegionSelectedListener(new RegionPickerDialog.OnRegionSelectedListener() {
					@Override
					public void onRegionSelected(String[] code) {
						Toast.makeText(getApplicationContext(), code[0] + code[1],
								Toast.LENGTH_SHORT).show();
						// Compares the joined names, so choosing the same province and city again
						// keeps the branch, while any other pair clears it.
						if (!strPandC.equals(code[0] + code[1])) {
							stringAddr = null;
							address_et.setText("");
							bank_type = null;
						}
						strPandC = code[0] + code[1];
						bank_depost_et.setText(strPandC);
						mCurrentProviceName = code[0];
						mCurrentCityName = code[1];
					}
				}).create();
		dialog.show();
	}

	// 初始化dialog
	private void initCityDialog() {

		// Removes the decor padding, stretches the dialog window to the full display width,
		// anchors it at the bottom and shows the view field as its content.
		Window window = dialog.getWindow();
		WindowManager m = getWindowManager();
		window.getDecorView().setPadding(0, 0, 0, 0);
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为全屏
		window.setAttributes(p); // 设置生效
		window.setGravity(Gravity.BOTTOM); // 设置靠下
		window.setContentView(view);// 设置直接显示为view的样式
		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK return is taken as a branch pick; the intent is expected to carry "addr"
		// and "bank_no".
		if (resultCode == RESULT_OK) {
			stringAddr = data.getStringExtra("addr");
			address_et.setText(stringAddr);
			bank_type = data.getStringExtra("bank_no");

		}
	}

	/**
	 * Uses the same request shape as getCityList. On success it copies bank names into data in
	 * server order and preselects the first.
	 */
	private void getBankList() {
		pbDialog.show();
		Map<String, String> params = GetMap.getMap(MerDataInputActivity.this);
		String url = WebSite.BANK_UR;
		PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post()
				.url(url);
		postFormBuilder.params(params).build().connTimeOut(20000).readTimeOut(20000)
				.writeTimeOut(20000).execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				pbDialog.dismiss();
				Toast.makeText(MerDataInputActivity.this, "网络请求失败", Toast.LENGTH_SHORT)
						.show();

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
						data = new String[banklist.size()];
						for (int i = 0; i < banklist.size(); i++) {
							data[i] = banklist.get(i).getName();
						}
						if (data.length > 0) {
							// Preselects the first bank, so the bank field is non-empty once a
							// non-empty list has loaded.
							text_bank.setText(data[0]);
						}
					}
				} else {
					Toast.makeText(MerDataInputActivity.this,
							bankInfo.getResult().getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	/**
	 * Submits only after every rule in check() passes.
	 */
	private void next() {
		if (check()) {

			postPutInfo();
		}
	}

	/**
	 * Sends the common GetMap parameters plus the form fields, "type" "1", "add_status" "perfect"
	 * and the "merid" extra from the launching intent. The request is queued on the app-wide
	 * Volley queue with a 10 second initial timeout and Volley's default retry count and backoff.
	 */
	private void postPutInfo() {
		isShowDialog(true);
		RequestQueue queue = MyApp.myApp.getRequestQueue();

		// 发起请求
		Map<String, String> map = GetMap.getMap(MerDataInputActivity.this);
		map.put("type", "1");
		map.put(
				"card_no",
				"" + ed_idcardnum.getText().toString().trim());
		map.put("bank", ""+text_bank.getText().toString().trim());
		map.put("bank_name", ""+bank_depost_et.getText().toString().trim());
		map.put("bank_no", ""+bank_et.getText().toString().trim());
		map.put("bank_address", "" + address_et.getText().toString().trim());
		map.put("bank_type", bank_type);
		map.put("bank_mobile", ed_reserved_mobile.getText().toString().trim());
		map.put("add_status","perfect");
		map.put("merid",getIntent().getExtras().getString("merid"));

		GsonRequest<MerInfo> gsonRequest = new GsonRequest<MerInfo>(
				Request.Method.POST, WebSite.putMerJinJian_URL, MerInfo.class,
				new Response.Listener<MerInfo>() {

					@Override
					public void onResponse(MerInfo merData) {
						isShowDialog(false);

						if (merData.getResult().getCode().equals("10000")) {

							// With is_ok set and image status "1", it posts refresh and close
							// events, and this activity's own subscriber then finishes it.
							// Otherwise it opens the upload screen with the merid from the
							// response, adding mer_data and is_ok when is_ok is set.
							if(isOK){
								if(data_list.getPrivate_data().getImgs_status().equals("1")){
									Toast.makeText(activity, "信息提交成功", Toast.LENGTH_SHORT).show();
									EventBus.getDefault().post(new RefreshActivityEvent(true));
									EventBus.getDefault().post(new CloseActivityEvent(true));
								}else{
									Intent intent = new Intent(MerDataInputActivity.this, MenDianUpLoadActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("merid",merData.getData().getMerid());
									bundle.putSerializable("mer_data", data_list);
									bundle.putBoolean("is_ok",isOK);
									intent.putExtras(bundle);
									startActivity(intent);
									finish();
								}
							}else {
								Intent intent = new Intent(MerDataInputActivity.this, MenDianUpLoadActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("merid",merData.getData().getMerid());
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}

						} else {
							Toast.makeText(activity, merData.getResult().getMsg(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// A network failure only hides the loading overlay; no message is shown.
				isShowDialog(false);

			}
		}, map);
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(gsonRequest);

	}

	/**
	 * 显示确认提示框
	 */
	void ShowDialog() {
		// Builds a confirmation dialog whose confirm button runs postPutInfo. Its text shows the
		// name and ID card from the intent extras and the typed card number.
		final DialogUtil dialogUtil = new DialogUtil(this, "温馨提示", 2, new DialogUtil.OnCancleAndConfirmListener() {

			@Override
			public void confirm() {
				postPutInfo();
			}

			@Override
			public void cancle() {
			}
		});
		TextView contentView = new TextView(this);

		contentView.setText("请仔细确认您的银行卡信息是否填写正确，一经提交无法修改，填错信息将无法到账！\n姓名："
				+ getIntent().getExtras().getString("name", "") + "\n身份证："
				+ getIntent().getExtras().getString("idcard", "") + "\n卡号："
				+ bank_et.getText().toString().trim());
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
		dialogUtil.setContent(contentView);
	}

	/**
	 * Rules are checked in this order, and only the first failing rule shows its toast: ID number,
	 * card number present, card length 16 to 19, bank chosen, region text present, region picked,
	 * branch address present. For example, a 15-digit card fails at the length rule and shows the
	 * correct_bank_number message. Length is counted on the untrimmed text.
	 */
	private boolean check() {
		boolean flag = true;
		String bankString = bank_et.getText().toString();
		String idnum = ed_idcardnum.getText().toString();
		if (TextUtils.isEmpty(idnum)) {
			Toast.makeText(this, getResources().getString(R.string.idcard_num),
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (TextUtils.isEmpty(bankString)) {
			Toast.makeText(this, getResources().getString(R.string.bank_number),
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (bankString.length() >= 16 && bankString.length() <= 19) {
			if (TextUtils.isEmpty(text_bank.getText().toString())) {

				Toast.makeText(this, getResources().getString(R.string.select_bank),
						Toast.LENGTH_SHORT).show();
				flag = false;
			} else if (TextUtils.isEmpty(bank_depost_et.getText().toString())) {
				Toast.makeText(this, getResources().getString(R.string.bank_depost),
						Toast.LENGTH_SHORT).show();
				flag = false;
			} else if (TextUtils.isEmpty(strPandC)) {
				Toast.makeText(this, getResources().getString(R.string.select_bankaddr),
						Toast.LENGTH_SHORT).show();
				flag = false;
			} else if (TextUtils.isEmpty(stringAddr)) {
				Toast.makeText(this, getResources().getString(R.string.bank_address),
						Toast.LENGTH_SHORT).show();
				flag = false;
			}

		} else {

			Toast.makeText(this, getResources().getString(R.string.correct_bank_number),
					Toast.LENGTH_SHORT).show();
			flag = false;
		}

		return flag;
	}

	/**
	 * Creates the loading dialog once and reuses it on later submits; hiding does nothing if the
	 * dialog was never created or is not showing.
	 */
	private void isShowDialog(boolean isShow) {

		// 显示遮罩层
		if (isShow) {
			if (loadDialogUtil == null) {
				loadDialogUtil = new DialogUtil(this);
			}
			loadDialogUtil.show();
		} else {
			if (loadDialogUtil != null) {
				if (loadDialogUtil.isShow()) {
					loadDialogUtil.dismiss();
				}
			}
		}

	}

}
