/*
 * Collects the bank-card details a user submits after their name and ID number. On creation it
 * loads a bank list and a province/city table from the server. The user picks a bank from a
 * dropdown and a province and city from a region picker, then opens SearchBankAddrActivity for the
 * branch address, which comes back through onActivityResult. Choosing a new bank or region clears
 * the branch address and bank_type, so a branch picked for an earlier choice is never submitted.
 * Submitting runs check(), then a confirmation dialog, then a Volley POST; on success the returned
 * user info is saved and the next screen is chosen from the saved profile's status fields.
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
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BankDataInfo;
import com.br.soltatix.bean.entity.BankInfo;
import com.br.soltatix.bean.entity.CityList;
import com.br.soltatix.bean.entity.City_list;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.ProvinceCityData;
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

public class MyDataNext2Activity extends MvpActivity implements
		View.OnClickListener {
	private PopupWindow popupWindow;
	private Dialog dialog;
	private View view;
	/**
	 * Static handle to the current instance, set in onCreate; the submit callbacks and the
	 * branch-search intent use it as their Context.
	 */
	public static Activity activity;
	private TextView text_protocal;
	private LinearLayout layout_select_city, layout_bank_addr;
	private EditText bank_et, ed_reserved_mobile;
	private TextView address_et, bank_depost_et;
	private TextView text_title, text_bank, text_tel;
	private ImageView img_left;
	private DialogUtil loadDialogUtil;
	private ProgressDialog pbDialog;
	/**
	 * Read from the launching intent in onResume, defaulting to "1"; any other value replaces
	 * user_type.
	 */
	private String upLoadType;
	/**
	 * Branch address returned by SearchBankAddrActivity; check() rejects submission while it is
	 * empty, and it is reset to null whenever the bank or region changes.
	 */
	private String stringAddr;
	private EditText name_et, ids_et;
	private PopWindowUtil popWindowUtil;
	private ArrayList<BankDataInfo> banklist;
	/**
	 * Bank names parallel to banklist, index for index; a dropdown position indexes straight into
	 * this array.
	 */
	private String[] data;
	/**
	 * The "bank_no" extra returned with the chosen branch, sent as bank_type; it is cleared
	 * together with stringAddr.
	 */
	private String bank_type;
	/**
	 * When true, a successful submit only finishes, without opening a follow-up screen.
	 */
	private boolean isSingle = false;
	/**
	 * True when the saved profile status is "3"; it gates the image-status branches in
	 * postPutInfo.
	 */
	private boolean isRegister = false;
	private String user_type = "1";

	private String mCurrentProviceName;
	private String mCurrentCityName;

	private ArrayList<CityList> cityList;
	private ArrayList<City_list> city;
	/**
	 * Province and city names joined without a separator, e.g. "A" and "B" give "AB"; while empty,
	 * branch search and submission are blocked.
	 */
	private String strPandC = "";

	/**
	 * Maps each province name to its city names, kept in server order by LinkedHashMap, and feeds
	 * the region picker. Being static, it is shared across instances and outlives the activity;
	 * put() replaces a province's list on reload rather than appending to it.
	 */
	private static Map<String, List<String>> DATAs = new LinkedHashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_next2_data);
		activity = this;
		// Starts from the stored profile; onResume may override it with the intent extra.
		user_type = spConfig.getUserInfo().getProfile().getUser_type();
		if (spConfig.getUserInfo().getProfile().getStatus().equals("3")) {
			isRegister = true;
		} else {
			isRegister = false;
		}
		pbDialog = new ProgressDialog(this);
		pbDialog.setMessage("加载中请稍候...");
		initBar();
		initView();
		// Both requests start at once and share pbDialog, so whichever answers first dismisses it.
		getBankList();
		getCityList();
	}

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_left)
	ImageView toolbarLeft;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_bg)
	RelativeLayout toolbarBg;

	private void initBar() {
		setSupportActionBar(toolbar);
		toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
		layoutParams.leftMargin = 30;
		toolbarLeft.setLayoutParams(layoutParams);
		toolbarTitle.setText("填写真实信息");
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

	@Override
	public void onResume() {
		super.onResume();

		// Read here rather than in onCreate, so the values refresh on every resume; with no
		// extras, isSingle and user_type keep their previous values.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isSingle = bundle.getBoolean("is_single", false);
			upLoadType = bundle.getString("upload_user_type", "1");
			// Only a value other than "1" overrides the profile's user_type; "1" leaves it
			// unchanged.
			if (!upLoadType.equals("1")) {
				user_type = upLoadType;
			}
		}
	}


	/*
		获取城市列表
	 */
	private void getCityList() {
		pbDialog.show();
		Map<String, String> params = GetMap.getMap(this);
		String url = WebSite.Get_City_List_Url;

		// Posts the common GetMap parameters with 20-second connect, read and write timeouts; both
		// callbacks dismiss pbDialog.
		OkHttpUtils.post()
				.url(url)
				.params(params)
				.build()
				.connTimeOut(20000L)
				.readTimeOut(20000L)
				.writeTimeOut(20000L)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						pbDialog.dismiss();
						Toast.makeText(MyDataNext2Activity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						pbDialog.dismiss();
						Gson gson = new Gson();
						Type type = new TypeToken<ProvinceCityData>() {
						}.getType();
						ProvinceCityData bankInfo = gson.fromJson(response, type);
						// "10000" is the only code treated as success; any other code shows the
						// server's message.
						if (bankInfo.getResult().getCode().equals("10000")) {
							cityList = bankInfo.getData().getList();
							// 按省份整理城市名称，供地区选择器使用
							if (cityList != null) {
								Log.e("城市列表", cityList.toString());

								// Each province becomes one map key whose value lists its cities'
								// names in order; a province with two cities yields a two-element
								// list.
								for (int i = 0; i < cityList.size(); i++) {
									List<String> data = new ArrayList<>();
									String province = cityList.get(i).getProvance_name();
									int size = cityList.get(i).getCity().size();

									city = cityList.get(i).getCity();
									for (int j = 0; j < size; j++) {
										data.add(city.get(j).getCity_name());
									}
									DATAs.put(province, data);
								}
							}
						} else {
							Toast.makeText(MyDataNext2Activity.this, bankInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Looks up the form views by id and routes the clickable ones to onClick.
	 */
	void initView() {
		layout_select_city = (LinearLayout) findViewById(R.id.layout_select_city);
		layout_bank_addr = (LinearLayout) findViewById(R.id.layout_bank_addr);
		layout_select_city.setOnClickListener(this);
		layout_bank_addr.setOnClickListener(this);
		text_bank = (TextView) findViewById(R.id.text_bank);
		text_bank.setOnClickListener(this);
		bank_et = (EditText) findViewById(R.id.ed_banknum);
		address_et = (TextView) findViewById(R.id.ed_account_address);
		bank_depost_et = (TextView) findViewById(R.id.ed_from);
		ed_reserved_mobile = (EditText) findViewById(R.id.ed_reserved_mobile);

		Button nextBtn = (Button) findViewById(R.id.next_btn_ok);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.next_btn_ok:
			next();
			break;
		case R.id.layout_bank_addr:
			// Branch search needs a province and city, so it stays blocked until the region picker
			// has set strPandC.
			if (strPandC.equals("") || strPandC.isEmpty() || strPandC == null) {
				ShowToast(activity, "请选择省份城市");
			} else {
				Intent intent = new Intent(activity, SearchBankAddrActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("city", mCurrentCityName);
				bundle.putString("province", mCurrentProviceName);
				String bankTypeText = text_bank.getText().toString();
				bundle.putString("bank_type", bankTypeText);
				intent.putExtras(bundle);
				// Request code 1; onActivityResult checks only RESULT_OK, not this code.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.layout_select_city:
			// If the city table has not loaded, a tap refetches it instead of opening the picker,
			// and the user must tap again once it arrives.
			if (cityList == null) {
				getCityList();
			} else {
				showDialogRegion();
			}
			break;
		case R.id.text_bank:
			// Same rule for banks: with no loaded list, the tap refetches instead of opening the
			// dropdown.
			if (banklist == null || banklist.isEmpty()) {
				getBankList();
			} else {
				// A new PopWindowUtil is built on every tap; the listener reaches it through the
				// field to dismiss it.
				popWindowUtil = new PopWindowUtil(this, data, new PopWindowUtil.ItemClickListener() {
					@Override
					public void onItemClick(int position) {
						text_bank.setText(data[position]);
						// A new bank invalidates the chosen branch, so its address and bank_type
						// must be picked again.
						stringAddr = null;
						address_et.setText("");
						bank_type = null;
						popWindowUtil.dismiss();
					}
				});
				popupWindow = popWindowUtil.getmPopupWindow();
				popupWindow.setWidth(text_bank.getWidth());
				// The dropdown matches the bank field's width and takes a third of the window
				// height, shown 5 pixels below the field.
				popupWindow.setHeight(BaseTools.getWindowsHeigth(this) / 3);
				popupWindow.showAsDropDown(text_bank, 0, 5);
			}
			break;
		default:
			break;
		}
	}



	private void showDialogRegion() {
		RegionPickerDialog.Builder builder = new RegionPickerDialog.Builder(this,
				DATAs);
		RegionPickerDialog dialog = builder
				.setOnRegionSelectedListener(new RegionPickerDialog.OnRegionSelectedListener() {
					@Override
					public void onRegionSelected(String[] strings) {
						// The callback receives the province at index 0 and the city at index 1.
						Toast.makeText(getApplicationContext(),
								strings[0]+strings[1],
								Toast.LENGTH_SHORT).show();

						strPandC = strings[0]+strings[1];

						bank_depost_et.setText(strPandC);
						mCurrentProviceName = strings[0];
						mCurrentCityName = strings[1];
						// Same reset as a bank change: a branch found for the old city no longer
						// applies.
						stringAddr = null;
						address_et.setText("");
						bank_type = null;
					}
				}).create();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search leaves the previous address and bank_type untouched.
		if (resultCode == RESULT_OK) {
			stringAddr = data.getStringExtra("addr");
			address_et.setText(stringAddr);
			bank_type = data.getStringExtra("bank_no");
		}
	}

	private void getBankList() {
		pbDialog.show();
		Map<String, String> params = GetMap.getMap(this);
		String url = WebSite.BANK_UR;

		OkHttpUtils.post()
				.url(url)
				.params(params)
				.build()
				.connTimeOut(20000L)
				.readTimeOut(20000L)
				.writeTimeOut(20000L)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						pbDialog.dismiss();
						Toast.makeText(MyDataNext2Activity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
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
								// Rebuilds the name array; the first name is filled in as the
								// default, so text_bank is non-empty once a non-empty list loads.
								data = new String[banklist.size()];
								for (int i = 0; i < banklist.size(); i++) {
									data[i] = banklist.get(i).getName();
								}
								if (data.length > 0) {
									text_bank.setText(data[0]);
								}
							}
						} else {
							Toast.makeText(MyDataNext2Activity.this, bankInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private void next() {
		if (check()) {
			ShowDialog();
		}
	}

	/**
	 * Combines the name and ID number from the launching intent with the form fields; type "1" and
	 * add_status "perfect" are fixed values.
	 */
	private void postPutInfo() {
		isShowDialog(true);
		RequestQueue queue = MyApp.myApp.getRequestQueue();
		Map<String, String> map = GetMap.getMap(this);
		map.put("type", "1");
		// The launching intent must carry extras, since name and ID number come only from them,
		// defaulting to empty strings.
		map.put("name", getIntent().getExtras().getString("name", ""));
		map.put("card_no", getIntent().getExtras().getString("idcard", ""));
		map.put("bank", text_bank.getText().toString().trim() + "");
		map.put("bank_name", bank_depost_et.getText().toString().trim() + "");
		map.put("bank_no", bank_et.getText().toString().trim() + "");
		map.put("bank_address", address_et.getText().toString().trim() + "");
		map.put("bank_type", bank_type);
		map.put("bank_mobile", ed_reserved_mobile.getText().toString().trim());
		map.put("add_status", "perfect");

		GsonRequest<LoginTes> request=new GsonRequest<LoginTes>(Request.Method.POST, WebSite.IMPROVE_INFORMATION,
				LoginTes.class,
				new Response.Listener<LoginTes>() {

					@Override
					public void onResponse(LoginTes info) {
						isShowDialog(false);
						if (info.getResult().getCode().equals("10000")) {
							// The saved user info is replaced before the checks below, so they
							// read the new status fields.
							spConfig.saveUserInfo(info.getData());
							Log.e("提交基础信息获取的数据", info.getData() + "");
							if (!isSingle) {
								Intent intent;
								// For a registered user, img "0" picks one of the two photo
								// screens by img_step1, and img "1" or "2" opens
								// MyCertificateActivity; otherwise img_step1 "1" picks
								// CreditCardTakePhotoActivity and any other value
								// IDCardAndBankTakePhotoActivity.
								if (isRegister && spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("0")) {
									if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
										intent = new Intent(MyDataNext2Activity.activity, CreditCardTakePhotoActivity.class);
									} else {
										intent = new Intent(MyDataNext2Activity.activity, IDCardAndBankTakePhotoActivity.class);
									}
								} else if (isRegister && spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("1")) {
									intent = new Intent(MyDataNext2Activity.activity, MyCertificateActivity.class);
								} else if (isRegister && spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("2")) {
									intent = new Intent(MyDataNext2Activity.activity, MyCertificateActivity.class);
								} else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
									intent = new Intent(MyDataNext2Activity.activity, CreditCardTakePhotoActivity.class);
								} else {
									intent = new Intent(MyDataNext2Activity.activity, IDCardAndBankTakePhotoActivity.class);
								}
								Bundle bundle = new Bundle();
								// Passes the possibly overridden user_type on to the next screen.
								bundle.putString("upload_user_type", user_type);
								intent.putExtras(bundle);
								startActivity(intent);
							}
							finish();
							// Broadcasts a CloseActivityEvent carrying true to any EventBus
							// subscribers.
							EventBus.getDefault().post(new CloseActivityEvent(true));
						} else {
							Toast.makeText(MyDataNext2Activity.activity, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A failed request only hides the loading dialog; no message appears and
						// the form stays filled for another try.
						isShowDialog(false);
					}
				},map);
		// 10-second timeout, one retry, backoff multiplier 1.0, so the retry also waits 10
		// seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		queue.add(request);
	}

	/**
	 * Confirm sends the form through postPutInfo and cancel does nothing; the body repeats name,
	 * ID number and card number so the user can check them before the one-time submit.
	 */
	void ShowDialog() {
		DialogUtil dialogUtil = new DialogUtil(this, "温馨提示",
				2, new DialogUtil.OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						postPutInfo();
					}

					@Override
					public void cancle() {

					}
				});

		TextView content = new TextView(this);
		content.setText("请仔细确认您的银行卡信息是否填写正确，一经提交无法修改，填错信息将无法到账！\n" +
				"姓名：" + getIntent().getExtras().getString("name", "") + "\n" +
				"身份证：" + getIntent().getExtras().getString("idcard", "") + "\n" +
				"卡号：" + bank_et.getText().toString().trim());
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is used as is.
		content.setTextSize(0, getResources().getDimension(R.dimen.x12));

		dialogUtil.setContent(content);
	}

	/**
	 * Fields are checked in order and the first failure stops the chain, so only that toast shows.
	 */
	private boolean check() {
		boolean flag = true;
		String bank = bank_et.getText().toString();
		if (TextUtils.isEmpty(text_bank.getText().toString())) {
			Toast.makeText(this, getResources().getString(R.string.select_bank),
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (TextUtils.isEmpty(bank)) {
			Toast.makeText(this, getResources().getString(R.string.bank_number),
					Toast.LENGTH_SHORT).show();
			flag = false;
		} else if (bank.length() < 16 || bank.length() > 19) {
			Toast.makeText(this, getResources().getString(R.string.correct_bank_number),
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
		return flag;
	}

	/**
	 * The loading dialog is created lazily on the first show; hiding is skipped when it was never
	 * created or is already hidden.
	 */
	private void isShowDialog(boolean isShow) {
		if (isShow) {
			if (loadDialogUtil == null)
				loadDialogUtil = new DialogUtil(this);
			loadDialogUtil.show();
		} else {
			if (loadDialogUtil != null && loadDialogUtil.isShow()) {
				loadDialogUtil.dismiss();
			}
		}
	}
}
