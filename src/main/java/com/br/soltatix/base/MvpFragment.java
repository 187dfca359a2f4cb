/*
 * Base fragment that owns a presenter from onCreate to onDestroy and provides a loading dialog,
 * toasts, a login prompt and an empty view for BaseQuickAdapter lists. onAttach sets mActivity and
 * spConfig, and every helper depends on them. So helpers are only usable while the fragment is
 * attached.
 */
package com.br.soltatix.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.br.soltatix.R;
import com.br.soltatix.activity.LoginActivity;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.utils.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.OnclickItem;

/**
 * Fragment twin of MvpActivity: each subclass supplies its presenter through createPresenter.
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment {
    protected P mvpPresenter;
    protected Activity mActivity;
    protected SPConfig spConfig;
    /**
     * Inflated on the first setEmpty call and reused after that.
     */
    private View notDataView;//空布局
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // Preferences are used by setEmpty to check for a logged-in user before reloading.
        spConfig = SPConfig.getInstance(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is made before super.onCreate, so it already exists when the view is
        // created and any load starts.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not stay on screen after the fragment is gone.
        hideLoading();
        if (mvpPresenter != null) {
            // The presenter is only detached if createPresenter returned one.
            mvpPresenter.detachView();
        }
    }

    /**
     * 创建privider的方法
     */
    protected abstract P createPresenter();

    public void startIntent(Context context, Class<?> intent) {
        Intent intent1 = new Intent();
        intent1.setClass(context, intent);
        context.startActivity(intent1);
    }

    /**
     * The bundle's extras are copied into the Intent before the activity starts.
     */
    public void startIntentPost(Context context, Class<?> intent, Bundle bundle) {
        Intent intent1 = new Intent();
        intent1.setClass(context, intent);
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }

    //显示提示框
    public void showLoading() {
        // A dialog is not shown before attach or while the host activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // One dialog per fragment, made on first use. A repeated call while it is showing does
        // nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage("加载中请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //隐藏提示框
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void ShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示登陆的弹出框
     */
    protected void ShowLoginDialog(String str) {
        // Confirming opens LoginActivity. Cancelling only closes the dialog.
        DialogUtil dialogUtil = new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                startIntent(mActivity, LoginActivity.class);
            }

            @Override
            public void cancle() {

            }
        });
        TextView textView = new TextView(mActivity);
        textView.setText(str);
        // The message size is read from the x12 dimension, in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(textView);
    }

    //无数据
    public void setEmpty(BaseQuickAdapter mAdapter, RecyclerView mRecyclerView, final OnclickItem onclickItem) {
        // The click listener is attached only when the view is first inflated. Later calls keep
        // the first onclickItem they were given.
        if (notDataView == null) {
            notDataView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            notDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reloads only when user info is stored. Without it, the tap does
                    // nothing.
                    if (spConfig.getUserInfo() != null) onclickItem.onClick(0);
                }
            });
        }
        // The data is cleared first, so the adapter has no rows and shows the empty view.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }
}
