/*
 * Serves as the base activity for presenter-driven screens. onCreate first loads the SPConfig
 * instance, then asks the subclass for its presenter through createPresenter, and only then runs
 * the parent onCreate; onDestroy detaches that presenter. Resume and pause are reported to
 * MobclickAgent in matching pairs. The remaining methods are shared helpers that subclasses call:
 * explicit-intent navigation, login prompt dialogs that lead to LoginActivity, a reusable empty
 * view for BaseQuickAdapter lists, and a Volley version check whose response picks either a
 * no-update notice or an update dialog that opens the download link.
 */
package com.br.soltatix.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.LoginActivity;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.entity.UpdataAppInfo;
import com.br.soltatix.bean.entity.updataData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.OnclickItem;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity{
    /**
     * Set in onCreate before super.onCreate runs, so it is already assigned for anything the
     * parent's onCreate triggers; it stays null if createPresenter returns null.
     */
    protected P mvpPresenter;
    /**
     * Inflated on the first setEmpty call and reused afterwards; it is never rebuilt.
     */
    private View notDataView;//空布局

    /**
     * Assigned before createPresenter is called, so a subclass can already use it while building
     * its presenter.
     */
    protected SPConfig spConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spConfig = SPConfig.getInstance(MvpActivity.this);
        mvpPresenter =createPresenter();
        // The parent onCreate comes last, after both fields are set; moving it earlier would let
        // it run while mvpPresenter and spConfig are still null.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The parent teardown runs before the presenter is detached; the null check covers a
        // createPresenter that returned null.
        super.onDestroy();
        if(mvpPresenter!=null){
            mvpPresenter.detachView();
        }
    }

    @Override
    public void onResume() {
        // Every subclass reports resume here and pause in onPause, so the two MobclickAgent calls
        // always stay paired.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * 创建privider的方法
     *
     * @return 创建的P
     */
    protected abstract P  createPresenter();

    /**
     * 通用的startActivity
     *
     * @param context 本页面
     * @param intent 对应的类名
     */
    public void startIntent(Context context, Class<?> intent) {
        // Builds an explicit intent for the given class and starts it from the passed context,
        // which need not be this activity.
        Intent intent1 = new Intent();
        intent1.setClass(context, intent);
        context.startActivity(intent1);
    }

    /**
     * 通用的startActivity带传参
     *
     * @param context 本页面
     * @param intent 对应的类名
     * @param bundle 传参
     */
    public void startIntentPost(Context context, Class<?> intent,Bundle bundle) {
        Intent intent1 = new Intent();
        intent1.setClass(context, intent);
        // Copies every entry of bundle into the intent as extras before starting the target.
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }



    //显示提示框
    public void showLoading() {
        // These match BaseView's signatures, so a subclass that implements BaseView gets them as
        // its implementation, backed by BaseActivity's progress dialog.
        showProgressDialog();
    }
    //隐藏提示框
    public void hideLoading() {
        dismissProgressDialog();
    }



    /**
     * 提示登陆的弹出框
     */
    protected void ShowLoginDialog(String str){
        // Opens a DialogUtil in mode 1 whose confirm goes to LoginActivity and whose cancel adds
        // no action; the message is attached afterwards as a TextView.
        DialogUtil dialogUtil=new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                MvpActivity.this.startIntent(mActivity, LoginActivity.class);
            }

            @Override
            public void cancle() {

            }
        });
        TextView textView=new TextView(this);
        textView.setText(str);
        // getDimension already returns pixels scaled for the screen, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(textView);
    }
    protected void ShowLoginDialog2(String str){
        // Same prompt as ShowLoginDialog, except that DialogUtil receives mode 2.
        DialogUtil dialogUtil=new DialogUtil(mActivity, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                MvpActivity.this.startIntent(mActivity, LoginActivity.class);
            }

            @Override
            public void cancle() {

            }
        });
        TextView textView=new TextView(this);
        textView.setText(str);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(textView);
    }


    //无数据
    public void setEmpty(BaseQuickAdapter mAdapter, RecyclerView mRecyclerView, OnclickItem onclickItem){
        // The empty view is built only on the first call, inflated against the RecyclerView's
        // parent for layout params but not attached; later calls reuse it, and its click listener
        // keeps the onclickItem from that first call.
        if (notDataView==null){
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            notDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is forwarded as onClick(0) only while SPConfig holds user info;
                    // otherwise it is ignored.
                    if(spConfig.getUserInfo()!=null) onclickItem.onClick(0);
                }
            });
        }
        // Clearing the adapter data first leaves it with no items, so the empty view set next is
        // what gets shown.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * 判断版本
     */
    protected void checkVersion(final Context context,Boolean isShowNo) {
        // Sends a POST to WebSite.UpdateUrl on the app-wide queue, with the request parameters
        // built by GetMap from mActivity.
        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        Map<String,String> map = GetMap.getMap(mActivity);

        GsonRequest<UpdataAppInfo> webJsonRequest = new GsonRequest<>(Request.Method.POST, WebSite.UpdateUrl, UpdataAppInfo.class, new Response.Listener<UpdataAppInfo>() {
            @Override
            public void onResponse(UpdataAppInfo response) {
                // Only result code 10000 is acted on; any other code, or an is_update outside 0, 1
                // and 2, produces no dialog and no message. Example: is_update 2 calls showUpdata
                // with mode 1, and is_update 1 calls it with mode 2.
                if (response.getResult().getCode().equals("10000")) {
                    //不需要更新
                    if (response.getData().getIs_update().equals("0")) {
                        // With isShowNo false, a response saying no update is needed ends here
                        // with nothing shown.
                        if (isShowNo) {
                            DialogUtil dialog = new DialogUtil(context, "更新", 1, new DialogUtil.OnCancleAndConfirmListener() {
                                @Override
                                public void confirm() {

                                }

                                @Override
                                public void cancle() {

                                }
                            });
                            // The notice is wrapped in a ScrollView built with mActivity, while
                            // the dialog itself is created with the context argument.
                            ScrollView scrollView = new ScrollView(mActivity);
                            TextView textView = new TextView(mActivity);
                            textView.setText("暂无更新");
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            textView.setLayoutParams(params);
                            scrollView.addView(textView);
                            dialog.setContent(scrollView);
                        }
                    }
                    else if (response.getData().getIs_update().equals("1")) {
                        showUpdata(mActivity, response.getData(), 2);
                    } else if (response.getData().getIs_update().equals("2")) {
                        //强制更新
                        showUpdata(mActivity, response.getData(), 1);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure is shown as a short toast of the error's toString
                // text.
                Toast.makeText(mActivity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }, map);
        // Timeout of 10000 ms with one retry and backoff multiplier 1.0: the first attempt waits
        // 10 s, and the retry waits 10000 + 10000 × 1.0 = 20000 ms.
        webJsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
        requestQueue.add(webJsonRequest);
    }

    /**
     * mode is passed straight through to the dialog: 1 for a forced update and 2 for an
     * optional one.
     */
    private void showUpdata(Context context, final updataData info, int mode) {
        // Confirm opens down_url through an ACTION_VIEW intent, so the system picks an app to
        // handle the link; cancel adds no action.
        DialogUtil dialog = new DialogUtil(context, "更新", mode, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent();
                intent.setData(Uri.parse(info.getDown_url()));
                String down_url=info.getDown_url();
                Log.e("更新地址",down_url);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            }

            @Override
            public void cancle() {

            }
        });
        // version_desc goes inside a ScrollView so a long description can scroll within the
        // dialog.
        ScrollView scrollView = new ScrollView(context);
        TextView textView = new TextView(context);
        textView.setText(info.getVersion_desc());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        scrollView.addView(textView);
        dialog.setContent(scrollView);
    }
}
