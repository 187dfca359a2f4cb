/*
 * Runs as a started Android service that listens for the RELOGIN broadcast. When the stored
 * profile status is "3", it shows a system-overlay dialog holding the profile's audit memo.
 * permission() either opens the overlay-permission settings screen or calls showDialog, which
 * builds the dialog once and reuses it. The confirm button opens one of four profile or
 * certificate activities, chosen from flags in the stored user info.
 */
package com.br.soltatix.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.activity.MyCertificateActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyDataNewWayActivity;
import com.br.soltatix.activity.My_Info_ListActivityOld;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.SPConfig;

public class YunfuServer extends Service implements View.OnClickListener {

    /**
     * Created on the first showDialog and kept for the life of the service; the text view fields
     * below point into its layout.
     */
    AlertDialog mDialog = null;
    TextView dialogBuOK, dialogBuCancel;
    TextView dialogContent, dialog_tital;
    SPConfig spConfig;
    String showdialog = "0";
    private RelativeLayout single_rl, confirm_and_cancle_rl;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the extra is missing, so the comparison below
            // is written to accept null.
            showdialog = intent.getStringExtra("showdialog");
            if ("1".equals(showdialog)) {
                // Only status "3" re-shows the dialog; any other status ignores the broadcast.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("3")) {
                    //重新弹框
                    permission();
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RELOGIN);
        // onReceive runs on the main thread, so it cannot fire before spConfig is assigned below;
        // the matching unregisterReceiver call is in onDestroy.
        registerReceiver(receiver, intentFilter);
        spConfig = SPConfig.getInstance(YunfuServer.this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void createDialog() {
        View view = View.inflate(YunfuServer.this, R.layout.dialog, null);
        dialogBuOK = (TextView) view.findViewById(R.id.dialog_button_ok);
        dialog_tital = (TextView) view.findViewById(R.id.dialog_tital);
        dialog_tital.setText("温馨提示");
        dialogBuOK.setOnClickListener(this);
        dialogBuCancel = (TextView) view.findViewById(R.id.dialog_button_cancel);
        dialogBuCancel.setOnClickListener(this);
        dialogContent = (TextView) view.findViewById(R.id.dialog_content);
        // This placeholder is replaced with the audit memo by showDialog before every display.
        dialogContent.setText("取消");
        dialogBuOK.setText("重新提交");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(YunfuServer.this);
        mBuilder.setView(view);
        mDialog = mBuilder.create();
        // An overlay window type is needed because a Service has no activity window to attach
        // a dialog to. It requires the overlay permission checked in permission().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            // TYPE_APPLICATION_OVERLAY exists only from API 26, so older releases use the
            // system-alert window type.
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

    }

    /**
     * 更新弹框内容
     */
    private String updateDialogContent() {

        // Read from SPConfig on each call, so a dialog shown again reflects the latest stored
        // profile.
        return spConfig.getUserInfo().getProfile().getAudit_memo();
    }

    /**
     * 弹框
     *
     * @param context
     */
    public void showDialog(Context context) {

        if (mDialog == null) {
            createDialog();
        }
        dialogContent.setText(updateDialogContent());
        // Dismissing has no effect on a hidden dialog; one already on screen is closed and shown
        // again with the new text.
        mDialog.dismiss();
        mDialog.show();

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.dialog_button_cancel:
                mDialog.dismiss();
                break;
            case R.id.dialog_button_ok:
                // Example: with the authentication flag "1", new-data info "0" opens
                // MyDataNewWayActivity and any other value opens MyCertificateActivity. Without
                // the flag, old-data info "0" opens MyDataNewActivity, and otherwise
                // My_Info_ListActivityOld opens.
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                        intent = new Intent(YunfuServer.this, MyDataNewWayActivity.class);
                    } else {
                        intent = new Intent(YunfuServer.this, MyCertificateActivity.class);
                    }
                } else {
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                        intent = new Intent(YunfuServer.this, MyDataNewActivity.class);
                    } else {
                        intent = new Intent(YunfuServer.this, My_Info_ListActivityOld.class);
                    }
                }
                // A service has no activity task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Chooses between requesting the overlay permission and showing the dialog; the receiver calls
     * it for each qualifying broadcast.
     */
    public void permission() {

        //6.0系统
        if (Build.VERSION.SDK_INT >= 23) {
            //先判断有没有权限，没有权限就申请权限
            if (!Settings.canDrawOverlays(this)) {

                //没有悬浮窗权限，跳转到设置页面授予权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This path returns without showing the dialog; it appears only when a later
                // broadcast runs permission() again after access is granted.
                startActivity(intent);
            } else {

                //已经有权限了，直接显示悬浮窗
                showDialog(this);
            }
        } else {

            // Below API 23 no runtime overlay permission is needed, so the dialog is shown directly.
            showDialog(this);

        }
    }
}
