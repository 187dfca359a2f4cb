/*
 * Lets the user search bank entries by keyword, limited to the bank type, province and city passed
 * in by the caller, and returns the chosen entry as an activity result. A search starts from
 * either search button or the Enter key. It posts the query to the search endpoint and fills the
 * list through BankAddrAdapter. Tapping a row returns that entry's "addr" and "bank_no". After a
 * search with no results, the finish button instead returns the typed text with an empty
 * "bank_no". isClick gates that fallback, and the button's text color (gray or white) mirrors it.
 */
package com.br.soltatix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.BankAddrAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BankAddrListData;
import com.br.soltatix.bean.entity.BankList;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SearchBankAddrActivity extends MvpActivity implements View.OnClickListener
{
    private ImageView search_icon_iv;
    private LinearLayout layout_find_no_result;
    private ListView search_result_listview;
    /**
     * The launching intent. searchBankAddr reads bank_type, province and city from its extras, so
     * the caller must supply an extras bundle.
     */
    private Intent intent;
    private Button btn_search_icon;
    private ProgressDialog pbDialog;
    private ImageView btn_cancel_search;
    /**
     * Replaced by each successful response, so item positions always index the list the current
     * adapter was built from.
     */
    private ArrayList<BankList> bankaddrList=new ArrayList<BankList>();
    private com.br.soltatix.adapter.BankAddrAdapter bankAddrAdapter;
    private TextView tv_find_no_result;
    private EditText ed_search_bank_addr;
    private Button finish_icon_tv;
    /**
     * True only after a successful search that returned no entries. It enables the typed-text
     * fallback.
     */
    private boolean isClick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bank_addr);
        intent = getIntent();
        initView();
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("加载中请稍候...");
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    private void initView()
    {
        search_icon_iv = (ImageView) findViewById(R.id.search_icon_iv);
        layout_find_no_result = (LinearLayout) findViewById(R.id.layout_find_no_result);
        btn_search_icon = (Button) findViewById(R.id.btn_search_icon);
        btn_cancel_search = (ImageView) findViewById(R.id.btn_cancel_search);
        tv_find_no_result = (TextView) findViewById(R.id.tv_find_no_result);
        finish_icon_tv = (Button) findViewById(R.id.finish_icon_tv);

        ed_search_bank_addr = (EditText) findViewById(R.id.ed_search_bank_addr);
        // Runs on the Timer's own thread 500 ms after setup and asks the input method to show the
        // keyboard for the search field. The delay lets the window attach and take focus first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                InputMethodManager inputManager =
                        (InputMethodManager) ed_search_bank_addr.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_search_bank_addr, 0);
            }

        }, 500);
        search_result_listview = (ListView) findViewById(R.id.search_result_listview);
        // Gray marks the fallback button as inactive until a search finds nothing.
        finish_icon_tv.setTextColor(Color.GRAY);
        search_icon_iv.setOnClickListener(this);
        btn_search_icon.setOnClickListener(this);
        finish_icon_tv.setOnClickListener(this);
        btn_cancel_search.setOnClickListener(this);
        search_result_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Returns the tapped entry's bank name under "addr" and its number under
                // "bank_no", then closes.
                Intent intent = new Intent(SearchBankAddrActivity.this, MyDataActivity.class);
                intent.putExtra("addr", bankaddrList.get(position).getBank_name());
                intent.putExtra("bank_no", bankaddrList.get(position).getBank_no());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Enter hides the keyboard and runs the search. Returning false lets the key event
        // continue to the EditText's default handling.
        ed_search_bank_addr.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode){
                    case KeyEvent.KEYCODE_ENTER:
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        searchBankAddr();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_cancel_search:
                finish();
                break;
            case R.id.btn_search_icon:
                searchBankAddr();
                break;
            case R.id.finish_icon_tv://无搜索结果时使用输入的网点名
                // Acts only when the last search came back empty. It returns the trimmed input
                // with an empty bank_no, so the caller can tell a typed name from a picked entry.
                if(isClick)
                {
                    Intent intent = new Intent(this, MyDataActivity.class);
                    intent.putExtra("addr", ed_search_bank_addr.getText().toString().trim());
                    intent.putExtra("bank_no", "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search_icon_iv:
                searchBankAddr();
                break;
        }
    }

    private void searchBankAddr()
    {
        // The check is on the untrimmed text, so input made only of spaces counts as non-empty and
        // is sent.
        if (ed_search_bank_addr.getText().toString().isEmpty())
        {
            ShowToast(this, "请输入关键字");
        }
        else
        {
            pbDialog.show();
            RequestQueue mQueue = MyApp.myApp.getRequestQueue();
            Map<String, String> param = GetMap.getMap(SearchBankAddrActivity.this);
            // The caller's "province" extra is sent under the parameter name "provance".
            param.put("bank_type", intent.getExtras().getString("bank_type"));
            param.put("provance", intent.getExtras().getString("province"));
            param.put("city", intent.getExtras().getString("city"));
            param.put("keyword", ed_search_bank_addr.getText().toString());
            GsonRequest<BankAddrListData> getCodeReq = new GsonRequest<BankAddrListData>(Request.Method.POST,
                    WebSite.Get_Search_Bank_Url, BankAddrListData.class,
                    new Response.Listener<BankAddrListData>()
                    {
                        @Override
                        public void onResponse(BankAddrListData response)
                        {
                            if (response.getResult().getCode().equals("10000"))
                            {
                                // The list is overwritten even when the response holds null or no
                                // entries. In that case the old adapter stays attached but hidden,
                                // and the no-result layout is shown.
                                bankaddrList = response.getData().getList();
                                if (bankaddrList != null && !bankaddrList.isEmpty())
                                {
                                    bankaddrList = response.getData().getList();
                                    bankAddrAdapter= new BankAddrAdapter(SearchBankAddrActivity.this, bankaddrList);
                                    search_result_listview.setAdapter(bankAddrAdapter);
                                    search_result_listview.setVisibility(View.VISIBLE);
                                    layout_find_no_result.setVisibility(View.GONE);
                                    // A non-empty result turns the fallback off again, so an
                                    // earlier empty search cannot return typed text.
                                    isClick = false;
                                    finish_icon_tv.setTextColor(Color.GRAY);
                                }
                                else
                                {
                                    search_result_listview.setVisibility(View.GONE);
                                    layout_find_no_result.setVisibility(View.VISIBLE);
                                    isClick = true;
                                    finish_icon_tv.setTextColor(Color.WHITE);
                                }
                                pbDialog.dismiss();
                            }
                            else
                            {
                                // A non-success code shows the server message and leaves the list
                                // and isClick as they were.
                                Toast.makeText(SearchBankAddrActivity.this, response.getResult().getMsg(),
                                        Toast.LENGTH_SHORT).show();
                                pbDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // 此处处理失败信息
                    Toast.makeText(SearchBankAddrActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                    pbDialog.dismiss();
                }
            }, param);
            // 10 s timeout and one retry, which Volley runs with a 20000 ms timeout (10000 + 10000
            // × 1.0).
            getCodeReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            mQueue.add(getCodeReq);
        }
    }
}
