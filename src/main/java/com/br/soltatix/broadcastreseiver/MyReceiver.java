/*
 * Receives JPush broadcasts and reacts according to the intent action. A custom message is parsed
 * from its JSON extra, stored in both message tables under the current account, and re-broadcast
 * inside the app under an action chosen by its msg_type. Income messages may also be spoken aloud,
 * and an account-change flag can start a background re-login with the stored credentials. A shown
 * notification raises the unread badge through EventBus, and a tapped one opens either the welcome
 * screen or the message detail screen.
 */
package com.br.soltatix.broadcastreseiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.br.soltatix.MyApp;
import com.br.soltatix.activity.MessageCenterContentActivity;
import com.br.soltatix.activity.WelcomeActivity;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.IsReadAllEvent;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.ExtraInfo;
import com.br.soltatix.bean.entity.IsReadEvent;
import com.br.soltatix.bean.entity.MessageInfo;
import com.br.soltatix.bean.entity.PushMessage;
import com.br.soltatix.bean.entity.PushMessageNew;
import com.br.soltatix.utils.GetMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Assigned only in the account-change branch of a custom message, before CheckUserData runs;
     * login and its success callback read it, so they rely on that assignment having happened
     * first.
     */
    private SPConfig spConfig;
    private HashMap<String, String> accountInfo;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt yields 0 when the extra is missing or is not an int; the value becomes
        // no_id on stored messages and on the detail-screen intent.
        int msg_id = bundle.getInt(JPushInterface.EXTRA_MSG_ID,0);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.e("接收到推送下来的自定义消息22:", "message=" + message + ",extra=" + extras + ",notifactionId=" + notifactionId+"msg_id="+msg_id);
            Gson gson = new Gson();
            Type type = new TypeToken<MessageInfo>() {
            }.getType();
            Type type2 = new TypeToken<ExtraInfo>() {
            }.getType();
            // The same extra JSON is parsed twice: once as MessageInfo for the message fields and
            // once as ExtraInfo for the nested other block that holds is_change and user_status.
            MessageInfo messageInfo = gson.fromJson(extras, type);
            ExtraInfo extraInfo = gson.fromJson(extras, type2);
            String is_change=extraInfo.getOther().getIs_change();
            String user_status = extraInfo.getOther().getUser_status();
            Log.e("接收到推送下来的自定义消息:", messageInfo.toString());
            if (messageInfo != null) {
                // type and msg_type arrive as text, and parseInt throws NumberFormatException on
                // non-numeric values. A type of 1 stores the content through addAccount; msg_type
                // sets the row type and picks the broadcast action below.
                int typeno = Integer.parseInt(messageInfo.getType());
                int typenumber = Integer.parseInt(messageInfo.getMsg_type());
                if (typeno == 1) {
                    SPConfig.getInstance(context.getApplicationContext()).addAccount(messageInfo.getContent());
                }

                // Counted before the insert, so the size becomes the ids suffix: with account "u"
                // and 4 stored messages of any type, the new row gets ids "u4".
                RealmResults<PushMessageNew> cha = DBUtilsgzqNew.chaUser();
                HashMap<String, String> accountInfo = SPConfig.getInstance(MyApp.myApp).getAccountInfo();
                String username = accountInfo.get("username");
                PushMessageNew messageInfo1=new PushMessageNew();
                messageInfo1.setContent(messageInfo.getContent());
                messageInfo1.setRead(false);
                messageInfo1.setTitle(messageInfo.getTitle());
                messageInfo1.setType(typenumber);
                messageInfo1.setNo_id(msg_id);
                messageInfo1.setUsername(username);
                messageInfo1.setIds(username+""+cha.size());
                // Seconds since the epoch as text, the field both helpers sort on; the old-table
                // copy reuses this value, so the two rows carry the same time.
                messageInfo1.setAddtime(""+System.currentTimeMillis()/1000);
                DBUtilsgzqNew.zeng(messageInfo1);
                // The older message table, which the message centre, the unread badge and a tapped
                // notification read, gets the same message.
                PushMessage oldMessage = new PushMessage();
                oldMessage.setContent(messageInfo.getContent());
                oldMessage.setRead(false);
                oldMessage.setTitle(messageInfo.getTitle());
                oldMessage.setType(typenumber);
                oldMessage.setNo_id(msg_id);
                oldMessage.setUsername(username);
                // Numbered from the old table's own count for this account, so this ids follows
                // that table rather than the new one.
                oldMessage.setIds(username + "" + DBUtilsgzq.chaUser().size());
                oldMessage.setAddtime(messageInfo1.getAddtime());
                DBUtilsgzq.zeng(oldMessage);

                Intent intent2 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", typenumber);
                bundle1.putString("msg", messageInfo.getContent());
                // is_change and user_status must both be present in the extra. When is_change is
                // "1", the broadcast carries relogin "1", and if a user profile is stored, the
                // stored username and password are sent to the login request again.
                if(is_change.equals("1")){
                    bundle1.putString("relogin", "1");
                    if(user_status.equals("3")){
                        bundle1.putString("relogin", "1");
                    }

                    spConfig = SPConfig.getInstance(context.getApplicationContext());
                    LoginTes.DataBean userInfo = spConfig.getUserInfo();
                    // Without a stored profile the background login is skipped, because its
                    // success path copies the new token into that profile; the broadcast still
                    // carries relogin.
                    if(userInfo!=null){
                        // Reassigns the local accountInfo declared above, which shadows the field
                        // of the same name.
                        accountInfo = spConfig.getAccountInfo();
                        CheckUserData(accountInfo,context.getApplicationContext());
                    }

                }
                intent2.putExtras(bundle1);
                Log.e("typenumber", typenumber + "");
                // msg_type values other than 1 to 4 get the system-message action, the same as 4.
                switch (typenumber) {
                    case 1://收益消息
                        intent2.setAction(Constant.MY_INCOME);
                        // The speech SDK is set up before speekText creates a synthesizer, and
                        // this happens on every income message.
                        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + "YOUR_IFLYTEK_APPID");

                        // Only an if_voice of "1" speaks the voice text; the broadcast is sent in
                        // either case.
                        if(messageInfo.getIf_voice().equals("1")){//是否进行语音播报 如果是语音播报收益 请调用语音合成API
                            speekText(messageInfo.getVoice(),context.getApplicationContext());
                        }


                        context.sendBroadcast(intent2);
                        break;
                    case 2://注册成功登录
                        intent2.setAction(Constant.MY_REGISTER);
                        context.sendBroadcast(intent2);
                        break;
                    case 3://积分消息
                        intent2.setAction(Constant.MY_JIFEN_MSG);
                        context.sendBroadcast(intent2);
                        break;
                    case 4://系统消息
                        intent2.setAction(Constant.MY_SYSTEM_MSG);
                        context.sendBroadcast(intent2);
                        break;
                    default:
                        intent2.setAction(Constant.MY_SYSTEM_MSG);
                        context.sendBroadcast(intent2);
                        break;

                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
//消息小红点是否显示
            boolean read = SPConfig.getInstance(context.getApplicationContext()).isRead();
            if(!read){//信息未读 显示红点
                //全局变量改为false 意味着未读
                MyApp.setRead(false);
                //主页 左上角消息Fragment消息通知小红点显示
                EventBus.getDefault().post(new IsReadEvent(false,-1));
                //个人中心响应修改小红点 也在这里
                EventBus.getDefault().post(new IsReadAllEvent(true));


            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The class name of the top activity in the foreground task decides which screen the
            // tap opens.
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo rti = runningTasks.isEmpty() ? null : runningTasks.get(0);
            ComponentName component = rti == null ? null : rti.topActivity;
            StringBuffer sb = new StringBuffer(component == null ? "" : component.getClassName());
            // An empty task list, or a top activity whose class name contains "Launcher", is
            // treated as the app not being on screen, so the app starts again from
            // WelcomeActivity.
            if (component == null || sb.indexOf("Launcher") != -1) {
                //已经杀死
                Intent intent2 = new Intent(context, WelcomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's
                // non-Activity context; CLEAR_TOP removes the activities above an existing
                // instance.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            }else{
                    Intent toMessageCenterContentActivity = new Intent(context, MessageCenterContentActivity.class);
                    toMessageCenterContentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle3 = new Bundle();
                    // The detail screen gets flag 0, this notification's msg_type as type, from
                    // "receive", and the push's msg_id as no_id, the same field that stored
                    // messages carry.
                    bundle3.putInt("flag", 0);
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Gson gson = new Gson();
                Type type = new TypeToken<MessageInfo>() {
                }.getType();
                MessageInfo messageInfo=gson.fromJson(extras,type);
                    bundle3.putInt("type", Integer.parseInt(messageInfo.getMsg_type()));
                    bundle3.putString("from", "receive");
                    bundle3.putInt("no_id", msg_id);

                Intent intent2 = new Intent();
                // Sent before the detail screen starts; receivers of CANCLE_DOT get it without
                // extras.
                intent2.setAction(Constant.CANCLE_DOT);
                context.sendBroadcast(intent2);

                    toMessageCenterContentActivity.putExtras(bundle3);
                    context.startActivity(toMessageCenterContentActivity);
            }


        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    /**
     * Builds one line per extra as key and value. The notification ID is read as an int, the
     * connection change as a boolean and every other key as a String, so a non-String value shows
     * as null.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private String[] status = {"未审核", "已开通", "信息不全", "初审通过", "冻结"};

    private boolean isOpenPermission = false;


    /**
     * Passes the stored username and password to login together with the application context,
     * which the asynchronous callbacks keep using after onReceive has returned.
     */
    private void CheckUserData(HashMap<String, String> accountInfo, Context applicationContext) {
        //本地账号和密码--

        String userName = accountInfo.get("username");
        String password = accountInfo.get("password");

        login(userName,password,applicationContext);

    }

    //-------------------模拟自动登录
    private void login(final String username, final String password, final Context applicationContext) {

        // Starts from the map GetMap builds for this context, then adds the credentials and the
        // last kept latitude and longitude from spConfig, replacing any keys with the same names.
        Map<String, String> data = GetMap.getMap(applicationContext);
        data.put("mobile", username);
        data.put("password", password);
        data.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
        data.put("longitude", spConfig.getLatLon().get("is_keep_lon"));

        //执行登录的请求----PostFormBuilder可以传参
        OkHttpUtils
                .post()
                .url(WebSite.LoginUrl)
                .params(data)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a short toast; no stored data changes and no
                        // broadcast is sent.
                        Toast.makeText(applicationContext,"请求失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<LoginTes>() {
                        }.getType();
                        LoginTes mInfo = gson.fromJson(response, type);
                        // Only result code "10000" is handled; any other code leaves stored data
                        // unchanged and sends nothing. On success the new token, global, message
                        // and profile are merged into the stored profile instead of replacing it,
                        // so its other saved fields are kept.
                        if (mInfo.getResult().getCode().equals("10000")) {
                            MyApp.isDiglog = true;
                            MyApp.isDiglog2 = true;
                            //返回token
                            LoginTes.DataBean loginData = mInfo.getData();
                            //从本地获取用户信息
                            LoginTes.DataBean data = spConfig.getUserInfo();
                            //将token 存到该数据中
                            data.setAccess_token(loginData.getAccess_token());
                            data.setGlobal(loginData.getGlobal());
                            data.setMessage(loginData.getMessage());
                            data.setProfile(loginData.getProfile());
                            //数据储存于本地
                            spConfig.setAccountInfo(username, password);
                            //------------------覆盖本地用户信息
                            spConfig.saveUserInfo(data);
                            Log.e("setAccess_token", "后台登录已获取Access_token");
                            // Sent only after saveUserInfo, so receivers of RELOGIN read the
                            // profile that already holds the new token.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("showdialog","1");
                            intent.setAction(Constant.RELOGIN);
                            intent.putExtras(bundle);
                            applicationContext.sendBroadcast(intent);
                        }
                    }
                });

    }



    /**
     * Each call creates its own synthesizer and listener, so each voiced income message starts a
     * separate speech session.
     */
    private void speekText(String voice, Context context) {
        //1.创建 SpeechSynthesizer 对象, 第二个参数：本地合成时传 InitListener
        SpeechSynthesizer mTts= SpeechSynthesizer.createSynthesizer(context,null);
        //2.合成参数设置，详见《 MSC Reference Manual》 SpeechSynthesizer 类
        mTts.setParameter("voice_name","vivixiaoyan"); //设置发音人
        mTts.setParameter("speed","50");//设置语速
        mTts.setParameter("volume","80");//设置音量，范围 0~100
         //设置云端
        mTts.setParameter("engine_type", "cloud");
        //设置合成音频保存路径，设置路径为 sd 卡请注意 WRITE_EXTERNAL_STORAGE 权限
        mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");

        //3.开始合成
            mTts.startSpeaking(voice, new MySynthesizerListener());
    }
    /**
     * Callbacks for one speech session; none of them changes app state, so a speech error or
     * completion has no effect on the receiver.
     */
    class MySynthesizerListener implements SynthesizerListener{

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        /**
         * Only the session ID event is checked; every other event type is ignored.
         */
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 20001 为会话id事件，读取与云端的会话id
            if (20001 == eventType) {
                obj.getString("session_id");
            }
        }
    }
}
