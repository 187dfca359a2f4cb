package com.br.soltatix.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of every screen: keeps the activity reference, a shared wait dialog and the toast helper.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    /**
     * Open-state flag a screen may keep (MainActivity clears it on create); the base does not read it.
     */
    protected boolean isopen;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mActivity is set before super.onCreate, so it is already non-null for anything that runs
        // during the base creation.
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    //布局设置后绑定 @BindView / @OnClick（很多界面自己不调用 ButterKnife.bind）
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only the layout-id overload binds ButterKnife. A screen that sets its content with a
        // View must bind itself.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction. A dialog still showing on a destroyed
        // activity leaks its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    //显示加载框
    public void showProgressDialog() {
        // Showing a dialog on a finishing activity can fail, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and reused for every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //隐藏加载框
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void ShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
