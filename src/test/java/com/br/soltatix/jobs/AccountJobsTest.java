package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.GuideActivity;
import com.br.soltatix.activity.LoginActivity;
import com.br.soltatix.activity.MainActivity;
import com.br.soltatix.activity.MoreSet1Activity;
import com.br.soltatix.activity.MoreSetActivity;
import com.br.soltatix.activity.RegisterActivity;
import com.br.soltatix.appconfig.SPConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start and auto-login, log in, register, reset password, app update, settings and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * This agent must be in the seed with PASSWORD. Registration relies on it existing, because it
     * expects "该手机号已注册" for this number.
     */
    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "123456";

    // start and auto-login ------------------------------------------------------------------------

    @Test
    public void splashLogsStoredAgentInSilentlyAndOpensMain() {
        // launchAs stores the agent but sets no push alias: only the splash's own login sets it
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "", Collections.<String>emptySet(), null);
        // launchAs stores the account, runs the splash's auto-login and returns whatever activity
        // the splash started next.
        Activity main = AppHost.launchAs(MOBILE, PASSWORD);
        assertTrue(main instanceof MainActivity);
        Map<String, String> version = SPConfig.getInstance(main).getVersionNameInfo();
        assertEquals("1.0", version.get("versionname"));
        assertEquals("1", version.get("versioncode"));
        // A call with the stored token is answered OK only if the splash's login opened a session
        // at the backend.
        assertTrue(session(AppHost.user().getAccess_token()));
        // alias() joins the alias and its tag set's toString, so this is the mobile followed by
        // "[已开通, 普通会员]".
        assertEquals(MOBILE + "[已开通, 普通会员]", alias());
        // 39.9042 is the latitude of the GPS fix that AppHost.prepare registers.
        assertEquals("39.9042", SPConfig.getInstance(main).getLatLon().get("is_keep_lat"));
    }

    @Test
    public void splashDropsStoredAgentWhosePasswordChanged() {
        AppHost.launchAs(MOBILE, PASSWORD);
        // agent() returns the object held in the backend's data. Changing it makes the splash's
        // next login fail, and this test depends on that.
        agent(MOBILE).addProperty("password", "999999");
        Backend.start().data().getAsJsonObject("merchant").addProperty("op_tel", "400-800-0000");
        // The launcher is started directly, not through AppHost.launch. Calling launch would reset
        // the backend through prepare and undo both changes.
        Activity welcome = AppHost.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // This is the same wait reopenAs gives the splash to log in and finish.
        AppHost.settle(4500);
        assertEquals("账号或密码错误", AppHost.toast());
        assertNull(AppHost.user());
        // After the failed login the alias reads "[]", which is an empty alias with no tags.
        assertEquals("[]", alias());
        // The new op_tel is stored even though the login failed, so the merchant config is fetched
        // on its own.
        assertEquals("400-800-0000", SPConfig.getInstance(welcome).getBNS_url().getOp_tel());
        assertTrue(AppHost.next() instanceof MainActivity);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashRefusedPermissionsShowsItsDialogAndGoesNoFurther() {
        // The seed change runs after prepare has granted every permission, so denying the camera
        // here stays in force when the splash checks.
        Activity welcome = AppHost.launch(seed -> shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions("android.permission.CAMERA"));
        AppHost.settle(4500);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("帮助"));
        // No activity starts while a permission is missing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置");
        // The "设置" button opens the system app-details screen for this package, started for a
        // result.
        Intent settings = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + welcome.getPackageName(), settings.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // The result is CANCELED, so the splash must check the permissions again whatever the
        // result code is.
        shadowOf(welcome).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppHost.settle(4500);
        // This is a fresh install with no "isFirstIn" flag stored, so the splash goes on to the
        // guide rather than the main screen.
        assertTrue("granted in the settings, the splash asks again and goes on", AppHost.next() instanceof GuideActivity);
    }

    // log in --------------------------------------------------------------------------------------

    @Test
    public void gatedItemLeadsToLoginWhichStoresAgentAndReopensMain() {
        Activity login = loginFromGate();
        AppHost.type(login, R.id.login_Phone, MOBILE);
        AppHost.type(login, R.id.login_pwd, PASSWORD);
        // Ticking keep-password is what later lets a new LoginActivity show the saved password.
        clickId(login, R.id.login_keep_password);
        clickId(login, R.id.login_btn_ok);
        assertEquals("登录成功", AppHost.toast());
        assertEquals(MOBILE, AppHost.user().getProfile().getMobile());
        assertTrue(session(AppHost.user().getAccess_token()));
        assertEquals(MOBILE + "[已开通, 普通会员]", alias());
        // Logging in also stores the agent's bank data.
        assertNotNull(SPConfig.getInstance(login).getUserBank());
        assertTrue(login.isFinishing());
        assertTrue(AppHost.next() instanceof MainActivity);
        Activity again = AppHost.start(new Intent(login, LoginActivity.class));
        // The new login screen comes prefilled with the password saved at 523.
        assertEquals(PASSWORD, text(again, R.id.login_pwd));
    }

    @Test
    public void loginChecksEmptyFieldsAndShowsWrongPassword() {
        Activity login = loginFromGate();
        // The checks run in a fixed order: an empty mobile first, then an empty password, then the
        // backend's wrong-password answer.
        clickId(login, R.id.login_btn_ok);
        assertEquals("请填写手机号码", AppHost.toast());
        AppHost.type(login, R.id.login_Phone, MOBILE);
        clickId(login, R.id.login_btn_ok);
        assertEquals("请输入密码", AppHost.toast());
        AppHost.type(login, R.id.login_pwd, "000000");
        clickId(login, R.id.login_btn_ok);
        assertEquals("账号或密码错误", AppHost.toast());
        assertNull(AppHost.user());
        // A failed login keeps the login screen open and stores no agent.
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginUnderLocationPolicyWithoutLocationPermissionShowsThePolicyDialog() {
        // Both merchant flags set to "1" turn on the location policy this test expects at login.
        Activity login = loginFromGate(seed -> {
            seed.getAsJsonObject("merchant").addProperty("is_location_auth", "1");
            seed.getAsJsonObject("merchant").addProperty("is_location_type", "1");
        });
        // The location permission is denied only after launch. The splash was granted it and went
        // on, and login then meets the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        AppHost.type(login, R.id.login_Phone, MOBILE);
        AppHost.type(login, R.id.login_pwd, PASSWORD);
        clickId(login, R.id.login_btn_ok);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("请打开定位权限后再使用"));
        // The policy dialog stops the login before any agent is stored.
        assertNull(AppHost.user());
    }

    // register ------------------------------------------------------------------------------------

    @Test
    public void registerWithSmsCodeCreatesAgentWhoCanLogIn() {
        Activity login = loginFromGate();
        clickId(login, R.id.login_register);
        Activity register = AppHost.next();
        assertTrue(register instanceof RegisterActivity);
        assertEquals("快速注册", text(register, R.id.toolbar_title));
        String mobile = "13800800001";
        AppHost.type(register, R.id.register_phone, mobile);
        clickId(register, R.id.register_getcode);
        assertEquals("验证码已成功下发", AppHost.toast());
        // After a code is sent, the button shows a countdown ending in "秒后重新获取".
        assertTrue(text(register, R.id.register_getcode).endsWith("秒后重新获取"));
        // The real code is read from the backend, and MOBILE is entered as the inviter.
        fill(register, Backend.start().codeSentTo(mobile), "abc123", MOBILE);
        clickId(register, R.id.register_ok);
        assertEquals("注册成功", AppHost.toast());
        assertTrue(register.isFinishing());
        JsonObject created = agent(mobile);
        assertEquals("abc123", created.get("password").getAsString());
        // The new agent has status "0", and recommend_mobile is the inviter's number.
        assertEquals("0", created.getAsJsonObject("profile").get("status").getAsString());
        assertEquals(MOBILE, created.getAsJsonObject("profile").get("recommend_mobile").getAsString());

        // The login screen under the register screen is still open, so it can be used again once
        // registration finishes.
        AppHost.type(login, R.id.login_Phone, mobile);
        AppHost.type(login, R.id.login_pwd, "abc123");
        clickId(login, R.id.login_btn_ok);
        assertEquals("登录成功", AppHost.toast());
        assertEquals(mobile, AppHost.user().getProfile().getMobile());
    }

    @Test
    public void registerRefusesEmptyMobileWrongCodeAndUntickedAgreement() {
        // Mode 0 opens the register screen, and any other value opens reset password.
        Activity register = registerScreen(0);
        clickId(register, R.id.register_getcode);
        assertEquals("请输入手机号", AppHost.toast());
        AppHost.type(register, R.id.register_phone, MOBILE);
        clickId(register, R.id.register_getcode);
        // A number that is already registered is refused, and the button goes back to "重新获取验证码"
        // with no countdown.
        assertEquals("该手机号已注册", AppHost.toast());
        assertEquals("重新获取验证码", text(register, R.id.register_getcode));
        // Seven digits pass the code button but are refused at submit, before the code is checked.
        AppHost.type(register, R.id.register_phone, "1380080");
        clickId(register, R.id.register_ok);
        assertEquals("请输入正确的手机号码", AppHost.toast());
        String mobile = "13800800002";
        AppHost.type(register, R.id.register_phone, mobile);
        clickId(register, R.id.register_getcode);
        String code = Backend.start().codeSentTo(mobile);
        fill(register, code, "abc123", MOBILE);
        // The agreement image acts as a toggle, so this click unticks it and the one at 615 ticks
        // it again.
        clickId(register, R.id.protocal_img_select);
        clickId(register, R.id.register_ok);
        assertEquals("请同意注册协议", AppHost.toast());
        clickId(register, R.id.protocal_img_select);
        // A wrong code is picked so it differs from the real one: "111111" if the real code is
        // "000000", and "000000" otherwise.
        fill(register, code.equals("000000") ? "111111" : "000000", "abc123", MOBILE);
        clickId(register, R.id.register_ok);
        assertEquals("验证码错误", AppHost.toast());
        // None of the refused attempts created an agent.
        assertNull(agent(mobile));
        assertFalse(register.isFinishing());
    }

    // reset password ------------------------------------------------------------------------------

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithIt() {
        Activity login = loginFromGate();
        clickId(login, R.id.login_forget_pwd);
        Activity reset = AppHost.next();
        assertEquals("忘记密码", text(reset, R.id.toolbar_title));
        // The inviter row is hidden on the reset screen, so fill is given a null inviter.
        assertEquals(View.GONE, reset.findViewById(R.id.linear_share_tel).getVisibility());
        String mobile = "13800000002";
        AppHost.type(reset, R.id.register_phone, mobile);
        clickId(reset, R.id.register_getcode);
        fill(reset, "000000".equals(Backend.start().codeSentTo(mobile)) ? "111111" : "000000", "new222", null);
        clickId(reset, R.id.register_ok);
        assertEquals("验证码错误", AppHost.toast());
        // A wrong code leaves the seeded password unchanged.
        assertEquals("654321", agent(mobile).get("password").getAsString());

        fill(reset, Backend.start().codeSentTo(mobile), "new222", null);
        clickId(reset, R.id.register_ok);
        assertEquals("密码修改成功", AppHost.toast());
        assertTrue(reset.isFinishing());
        assertEquals("new222", agent(mobile).get("password").getAsString());

        AppHost.type(login, R.id.login_Phone, mobile);
        AppHost.type(login, R.id.login_pwd, "new222");
        clickId(login, R.id.login_btn_ok);
        assertEquals("登录成功", AppHost.toast());
        assertEquals(mobile, AppHost.user().getProfile().getMobile());
    }

    // app update ----------------------------------------------------------------------------------

    @Test
    public void mainScreenOffersOptionalUpdateWhenServerHoldsNewerVersion() {
        // "1.1" is newer than the installed "1.0" that the splash test checks.
        AppHost.launchAs(MOBILE, PASSWORD, seed -> seed.getAsJsonObject("version").addProperty("version", "1.1"));
        // The extra wait lets the main screen's version check come back and show its dialog.
        AppHost.settle(300);
        List<String> dialog = AppHost.dialog();
        assertTrue(dialog.toString(), dialog.contains("修复已知问题，提升稳定性"));
        // An optional update can be dismissed, so its dialog offers "取消".
        assertTrue(dialog.contains("取消"));
    }

    @Test
    public void forcedUpdateHasNoCancelAndOpensTheDownload() {
        // A min_version of "1.1" above the installed "1.0" makes the update forced.
        Activity main = AppHost.launchAs(MOBILE, PASSWORD, seed -> {
            seed.getAsJsonObject("version").addProperty("version", "1.2");
            seed.getAsJsonObject("version").addProperty("min_version", "1.1");
        });
        AppHost.settle(300);
        assertFalse(AppHost.dialog().contains("取消"));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // "确定" opens the download URL from the seed's version record in a VIEW intent.
        assertEquals("http://127.0.0.1/soltatix.apk", view.getDataString());
    }

    @Test
    public void settingsCheckSaysNoUpdateWhenVersionIsCurrent() {
        Activity main = AppHost.launchAs(MOBILE, PASSWORD);
        AppHost.settle(300);
        // With the server on the installed version, the main screen shows no update dialog.
        assertTrue(AppHost.dialog().isEmpty());
        Activity settings = settings(main);
        clickId(settings, R.id.check_version_layout);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("暂无更新"));
    }

    // settings and log out ------------------------------------------------------------------------

    @Test
    public void noticeSwitchesShowSendAndKeepTheAgentsSetting() {
        // agent() reads the same seed that prepare has just reset, so split notices start off for
        // this login.
        Activity settings = settings(AppHost.launchAs(MOBILE, PASSWORD,
                seed -> agent(MOBILE).getAsJsonObject("profile").addProperty("split_notice", "0")));
        clickId(settings, R.id.moreset_ghphone);
        Activity notices = AppHost.next();
        assertTrue(notices instanceof MoreSetActivity);
        // The icons are in the order payment then split, so payment starts on and split starts
        // off.
        assertEquals(Arrays.asList(R.mipmap.bt_kai, R.mipmap.bt_guan), switches(notices));
        clickId(notices, R.id.moreset_frts);
        assertEquals("设置成功", AppHost.toast());
        clickId(notices, R.id.moreset_skts);
        assertEquals("设置成功", AppHost.toast());
        assertEquals(Arrays.asList(R.mipmap.bt_guan, R.mipmap.bt_kai), switches(notices));
        JsonObject kept = agent(MOBILE).getAsJsonObject("profile");
        // After the two toggles, payment_notice is "0" and split_notice is "1" in the backend.
        assertEquals("0/1", kept.get("payment_notice").getAsString() + "/" + kept.get("split_notice").getAsString());

        // The notices screen is closed and opened again, and its switches must show the kept
        // setting.
        notices.finish();
        clickId(settings, R.id.moreset_ghphone);
        assertEquals(Arrays.asList(R.mipmap.bt_guan, R.mipmap.bt_kai), switches(AppHost.next()));
    }

    @Test
    public void settingsShowCacheAndVersionAndLogOutOpensLogin() {
        Activity settings = settings(AppHost.launchAs(MOBILE, PASSWORD));
        // The label is "V" followed by the version name the splash stored.
        assertEquals("V1.0", text(settings, R.id.moreset_bbh));
        // The cache size is shown as digits only.
        assertTrue(text(settings, R.id.moreset_hc).matches("\\d+"));

        clickId(settings, R.id.moreset_exit);
        assertTrue(AppHost.dialog().contains("确定退出吗？"));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNull(AppHost.user());
        // Logging out clears the alias but keeps the tags.
        assertEquals("[已开通, 普通会员]", alias());
        assertTrue(settings.isFinishing());
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        assertEquals(MOBILE, text(login, R.id.login_Phone));
        // The login screen opened by logging out shows the mobile but leaves the password empty.
        assertEquals("", text(login, R.id.login_pwd));
    }

    // helpers -------------------------------------------------------------------------------------

    /** A fresh install through the guide to the main screen, the Me tab, a gated row, and the login its dialog opens. */
    private static Activity loginFromGate() {
        return loginFromGate(seed -> { });
    }

    /**
     * The path runs from the splash through the guide (skipped) to the main screen. There, the Me
     * tab's settings row needs a login, and its dialog's "确定" opens LoginActivity.
     */
    private static Activity loginFromGate(Consumer<JsonObject> seedChange) {
        AppHost.launch(seedChange);
        AppHost.settle(4500);
        // This next() starts the guide that the splash opened. The skip click makes the guide
        // start the main screen, which the following next() picks up.
        AppHost.next().findViewById(R.id.guide_skip).performClick();
        Activity main = AppHost.next();
        clickId(meTab(main), R.id.mine_set);
        assertTrue(AppHost.dialog().contains("请先登录"));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static Activity registerScreen(int mode) {
        Activity login = loginFromGate();
        clickId(login, mode == 1 ? R.id.login_forget_pwd : R.id.login_register);
        return AppHost.next();
    }

    private static Activity settings(Activity main) {
        clickId(meTab(main), R.id.mine_set);
        Activity settings = AppHost.next();
        assertTrue(settings instanceof MoreSet1Activity);
        return settings;
    }

    /**
     * Tab index 4 is the one these tests treat as the Me tab. The same activity is returned so
     * calls can be chained.
     */
    private static Activity meTab(Activity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar_container)).selectTab(4);
        AppHost.settle(300);
        return main;
    }

    /**
     * Both password fields get the same value. The inviter field is filled only when one is given,
     * since the reset screen hides it.
     */
    private static void fill(Activity register, String code, String password, String inviter) {
        AppHost.type(register, R.id.register_yzm, code);
        AppHost.type(register, R.id.register_pwd, password);
        AppHost.type(register, R.id.register_pwd1, password);
        if (inviter != null) {
            AppHost.type(register, R.id.register_share_name, inviter);
        }
    }

    /** The icons of the 收款提示 and 分润提示 switches. */
    private static List<Integer> switches(Activity notices) {
        // getCreatedFromResId gives the mipmap each icon was loaded from, so on and off can be
        // compared as R.mipmap ids.
        return Arrays.asList(shadowOf(((ImageView) notices.findViewById(R.id.moreset_skts_img)).getDrawable()).getCreatedFromResId(),
                shadowOf(((ImageView) notices.findViewById(R.id.moreset_frts_img)).getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each click is followed by a settle, so background calls and the screens they open have taken
     * effect before the next assertion.
     */
    private static void clickId(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.settle(300);
    }

    /** Whether the stand-in holds a session for the token (a call that needs one is answered). */
    private static boolean session(String token) {
        // Get_Bank_url stands in for any call that needs a session. Its result code equals
        // Backend.OK only when the token is known.
        return Backend.start().call("Get_Bank_url", Collections.singletonMap("access_token", token))
                .getAsJsonObject("result").get("code").getAsString().equals(Backend.OK);
    }

    /**
     * This is a linear search of the seed's agents by profile mobile. It returns the live object,
     * or null when no agent has that number, which the registration test relies on.
     */
    private static JsonObject agent(String mobile) {
        for (JsonElement e : Backend.start().data().getAsJsonArray("agents")) {
            if (e.getAsJsonObject().getAsJsonObject("profile").get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The push alias the app set last, followed by its tags (the push stand-in reports them). */
    private static String alias() {
        // A one-element array lets the callback lambda hand back its value.
        String[] alias = new String[1];
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), null, null,
                (code, a, tags) -> alias[0] = a + tags);
        // The callback is answered through the looper. If it has not arrived after this wait, null
        // is returned.
        AppHost.settle(20);
        return alias[0];
    }
}
