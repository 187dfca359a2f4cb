/*
 * Exercises the screens behind the Me tab under Robolectric: binding and deleting bank cards,
 * account management, password change, profile edits, photo uploads and the team list. Each test
 * launches the app as a seeded agent through me(), which switches the bottom bar to its fifth tab.
 * It then moves on with open(), which clicks a text and takes the next started activity. Backend
 * replies arrive asynchronously, so checks poll through until(), shows() and assertToast(),
 * settling 50 ms between up to 200 tries. Results are also read back from the Backend's data by
 * scanning its agents and cards arrays.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import backend.Backend;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.AddCardActivity;
import com.br.soltatix.activity.ChangeBankWebViewActivity;
import com.br.soltatix.activity.ChangePwdActivity;
import com.br.soltatix.activity.GetCreditCardInfoActivity;
import com.br.soltatix.activity.JskInfoActivity;
import com.br.soltatix.activity.MyCardActivity;
import com.br.soltatix.activity.MyDataActivity;
import com.br.soltatix.activity.MyMerchantActivity;
import com.br.soltatix.activity.MyMerchantNextActivity;
import com.br.soltatix.activity.MyMerchantSearchActivity;
import com.br.soltatix.activity.MyMerchantSearchResultActivity;
import com.br.soltatix.activity.MyWxCodeActivity;
import com.br.soltatix.activity.NickNameActivity;
import com.br.soltatix.activity.RecommendActivity;
import com.br.soltatix.activity.UpHeadImgActivity;
import com.br.soltatix.activity.WeiChatNameActivity;
import com.br.soltatix.activity.YhxxActivity;
import com.br.soltatix.activity.ZhglActivity;
import com.br.soltatix.appconfig.SPConfig;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Bank cards, account management, password, profile, my team, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** ButterKnife lets the next click through once the frame passes: let it pass, even after a failure. */
    @After
    public void frame() {
        AppHost.settle(100);
    }

    /**
     * Binding a second card raises the count on the Me tab from one card to two, and deleting it
     * brings it back to one. The test checks the screens, the backend's cards list and the
     * profile's bank_num each time.
     */
    @Test
    public void bankCardIsBoundThenDeletedAndTheCountFollows() {
        Activity main = me("13800000001", "123456", seed -> { });
        assertTrue(shows(main, "1张"));
        Activity cards = open(main, "银行卡");
        assertTrue(cards instanceof MyCardActivity);
        assertTrue(shows(cards, "6259 **** ***** 0001"));

        Activity add = open(cards, "添加银行卡");
        assertTrue(add instanceof AddCardActivity);
        // The scan screen is only checked for a clean exit: it finishes with RESULT_CANCELED, and
        // the card is then typed by hand.
        Activity scan = open(add, "扫描银行卡");
        assertTrue(scan instanceof GetCreditCardInfoActivity);
        assertTrue("the scanner ends in its failure path", scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        AppHost.click(AppHost.root(add), "修改");
        AppHost.type(add, R.id.addcard_yh_et, "工商银行");
        AppHost.type(add, R.id.addcard_yhkh_et, "6222020000000002");
        AppHost.type(add, R.id.addcard_num_et, "13800000001");
        AppHost.click(AppHost.root(add), "绑定");
        assertToast("绑定成功");
        assertTrue(add.isFinishing());
        // The add screen was started for a result, so its result is delivered to the card list by
        // hand before the list is checked for the new masked number.
        returnTo(cards, add);
        assertTrue(shows(cards, "6222 **** ***** 0002"));
        assertEquals(2, cardsOf("101").size());
        // bank_num is kept in the profile as a string and follows the number of cards the backend
        // holds for usid 101.
        assertEquals("2", profile("101").get("bank_num").getAsString());
        // The Me tab reloads its card count when resumed, so it is paused and resumed before the
        // check.
        resume(main);
        assertTrue(shows(main, "2张"));

        // The delete icon in the row showing the new masked number opens a confirm dialog, and the
        // confirm button in that dialog's decor view carries the delete out.
        row(cards, R.id.recyclerView, "6222 **** ***** 0002").findViewById(R.id.bank_img_del).performClick();
        assertTrue(AppHost.dialog().contains("你确认要删除？"));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertToast("删除成功");
        // The row goes away only after the delete reply arrives, hence the poll.
        assertTrue(until(() -> !AppHost.texts(AppHost.root(cards)).contains("6222 **** ***** 0002")));
        assertEquals(1, cardsOf("101").size());
        assertEquals("1", profile("101").get("bank_num").getAsString());
        resume(main);
        assertTrue(shows(main, "1张"));
    }

    /**
     * Agent 102 is not verified: tapping add shows a dialog and starts no screen, and the backend
     * still holds no card for it.
     */
    @Test
    public void agentNotYetApprovedCannotAddACard() {
        Activity cards = open(me("13800000002", "654321", seed -> { }), "银行卡");
        AppHost.click(AppHost.root(cards), "添加银行卡");
        assertTrue(AppHost.dialog().contains("未通过实名认证，不能进行绑卡操作"));
        assertNull(AppHost.next());
        assertEquals(0, cardsOf("102").size());
    }

    @Test
    public void accountManagementShowsInfoInviterAndSettlementCard() {
        // The inviter, agent 101, is seeded with privacy "1" so that this invitee may view it; the
        // account screen then shows the inviter's mobile.
        Activity zhgl = open(me("13801300001", "130130", seed -> agent(seed, "101").addProperty("privacy", "1")), "账号管理");
        assertTrue(zhgl instanceof ZhglActivity);
        assertTrue(shows(zhgl, "13800000001"));

        Activity info = open(zhgl, "用户信息");
        assertTrue(info instanceof YhxxActivity);
        assertTrue(shows(info, "赵六"));
        // The ID number shows only its first four and last four digits.
        assertTrue(shows(info, "1101**********1301"));

        Activity inviter = open(zhgl, "邀请人");
        assertTrue(inviter instanceof RecommendActivity);
        assertTrue(shows(inviter, "张三"));
        assertTrue(shows(inviter, "zhangsan_wx"));

        Activity card = open(zhgl, "银行卡");
        assertTrue(card instanceof JskInfoActivity);
        assertTrue(shows(card, "6217**********1301"));
        assertTrue(shows(card, "建设银行"));
        assertTrue(shows(card, "北京市北京市"));
        Activity change = open(card, "更换结算卡");
        assertTrue(change instanceof ChangeBankWebViewActivity);
        // The change page's URL carries the user id and a custom url_scheme, the address the page
        // returns to when it is done.
        assertTrue(change.getIntent().getStringExtra("url").contains("&usid=1301&url_scheme=yunfu://"));
        WebView page = (WebView) change.findViewById(R.id.web_view);
        // Feeds that return address to the page's WebViewClient as a navigation, which must end
        // the screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yunfu://com.br.soltatix/jump2");
        assertTrue("the page's return address ends the change", change.isFinishing());
    }

    /**
     * Agent 101 is seeded with status_flag "1" and status_data_new.bank "0". With these values
     * both entries show notice dialogs and start no screen.
     */
    @Test
    public void inviterAndSettlementCardStayClosedUntilAllowedAndVerified() {
        Activity zhgl = open(me("13800000001", "123456", seed -> {
            JsonObject profile = agent(seed, "101");
            profile.addProperty("status_flag", "1");
            profile.getAsJsonObject("status_data_new").addProperty("bank", "0");
        }), "账号管理");
        AppHost.click(AppHost.root(zhgl), "邀请人");
        assertTrue(AppHost.dialog().contains("推荐人未开放查看权限"));
        AppHost.click(AppHost.root(zhgl), "银行卡");
        assertTrue(AppHost.dialog().contains("您的账号未完善结算卡信息"));
        assertNull(AppHost.next());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        Activity pwd = open(open(me("13800000001", "123456", seed -> { }), "账号管理"), "密码修改");
        assertTrue(pwd instanceof ChangePwdActivity);
        AppHost.type(pwd, R.id.changepwd_jmm, "123456");
        AppHost.type(pwd, R.id.changepwd_xmm, "abcdef1");
        AppHost.type(pwd, R.id.changepwd_xmm1, "abcdef2");
        // tap settles 100 ms after the click, so the next click is not swallowed.
        tap(pwd, R.id.changepwd_ok);
        // Mismatched new passwords are caught on the client before the old password is checked.
        assertToast("两次输入的新密码不一致");
        // The confirmation now matches but the old password is wrong, so the change is refused and
        // the screen stays open.
        AppHost.type(pwd, R.id.changepwd_jmm, "000000");
        AppHost.type(pwd, R.id.changepwd_xmm1, "abcdef1");
        tap(pwd, R.id.changepwd_ok);
        assertToast("原密码错误");
        assertFalse(pwd.isFinishing());

        AppHost.type(pwd, R.id.changepwd_jmm, "123456");
        tap(pwd, R.id.changepwd_ok);
        assertToast("修改成功");
        assertTrue(pwd.isFinishing());
        // The saved account info takes the new password, so a later automatic login uses it.
        assertEquals("abcdef1", SPConfig.getInstance(RuntimeEnvironment.getApplication())
                .getAccountInfo().get("password"));
        // Logins are tried against the backend directly: the new password is accepted and the old
        // one refused.
        assertEquals(Backend.OK, loginCode("13800000001", "abcdef1"));
        assertEquals(Backend.FAIL, loginCode("13800000001", "123456"));
    }

    @Test
    public void nicknameWechatAndPrivacyAreStored() {
        Activity data = open(me("13800000001", "123456", seed -> { }), "账户总额");
        assertTrue(data instanceof MyDataActivity);

        Activity nick = open(data, "昵称");
        assertTrue(nick instanceof NickNameActivity);
        // An empty nickname is refused with a toast and nothing is saved.
        AppHost.type(nick, R.id.nickname_et, "");
        AppHost.click(AppHost.root(nick), "保存");
        assertToast("请输入昵称");
        AppHost.type(nick, R.id.nickname_et, "小张");
        AppHost.click(AppHost.root(nick), "保存");
        assertToast("修改成功");
        assertTrue(nick.isFinishing());
        assertEquals("小张", profile("101").get("nickname").getAsString());

        Activity wx = open(data, "微信号");
        assertTrue(wx instanceof WeiChatNameActivity);
        AppHost.type(wx, R.id.nickname_et, "zhangsan_wx");
        AppHost.click(AppHost.root(wx), "保存");
        assertTrue(wx.isFinishing());
        assertEquals("zhangsan_wx", profile("101").get("wx_account").getAsString());
        // The data screen shows new values only after a pause and resume.
        resume(data);
        assertTrue(shows(data, "小张"));
        assertTrue(shows(data, "zhangsan_wx"));

        // Tapping the privacy row toggles it at once, with no dialog. The profile's privacy
        // becomes "1", the row's text changes and the cached user profile follows.
        AppHost.click(AppHost.root(data), "隐私保护");
        assertToast("修改成功");
        assertEquals("1", profile("101").get("privacy").getAsString());
        assertTrue(shows(data, "已开启，您的下级可以查看您的资料"));
        assertEquals("1", AppHost.user().getProfile().getPrivacy());

        // account management: an invitee now sees this agent as its inviter
        Activity zhgl = open(me(AppHost.reopenAs("13801300001", "130130")), "账号管理");
        assertTrue(open(zhgl, "邀请人") instanceof RecommendActivity);
    }

    @Test
    public void headPhotoAndWechatQrCodeAreUploadedAndStored() throws IOException {
        Activity main = me("13800000001", "123456", seed -> { });
        Activity data = open(main, "账户总额");
        Application app = RuntimeEnvironment.getApplication();

        // Set before the head-photo screen opens, so the screen sees mounted storage from the
        // start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity head = open(data, "头像");
        assertTrue(head instanceof UpHeadImgActivity);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cam = new ResolveInfo();
        cam.activityInfo = new ActivityInfo();
        cam.activityInfo.packageName = "camera";
        cam.activityInfo.name = "Camera";
        // Registers a handler for the capture action so the screen can start the camera.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(camera, cam);
        tap(head, R.id.upheadimg_xj);
        // The capture intent is read from the application's list of started activities.
        Intent shot = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // A red PNG is written where the app reads the capture, and the capture is answered with
        // RESULT_OK. The screen then starts the crop action on a content URI.
        writePng(RxGalleryFinalApi.fileImagePath, Color.RED);
        shadowOf(head).receiveResult(shot, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The crop answer carries a 250x250 bitmap in the "data" extra.
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload happens on leaving through the back arrow, which shows the success toast and
        // finishes the screen.
        tap(head, R.id.toolbar_back);
        assertToast("头像上传成功");
        assertTrue(head.isFinishing());
        String headpic = profile("101").get("headpic").getAsString();
        // Stored uploads are URLs under the backend's own url followed by "uploads/".
        assertTrue(headpic, headpic.startsWith(Backend.start().url() + "uploads/"));
        assertEquals(headpic, AppHost.user().getProfile().getHeadpic());
        // The view is taken before resuming, so the same ImageView is checked once Glide has
        // replaced its drawable.
        ImageView shown = (ImageView) main.findViewById(R.id.mine_head);
        resume(main);
        // Once Glide's image has loaded, the drawable is a TransitionDrawable whose second layer
        // is a GlideDrawable, so the check polls for that.
        assertTrue("the Me tab shows the uploaded photo", until(() -> shown.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) shown.getDrawable()).getDrawable(1) instanceof GlideDrawable));

        Activity qr = open(data, "微信二维码");
        assertTrue(qr instanceof MyWxCodeActivity);
        tap(qr, R.id.mywxcode_up);
        // Uploading before a picture is picked only shows a toast.
        assertToast("请选取微信要上传的微信二维码");
        File picture = new File(app.getFilesDir(), "wx_qr.png");
        writePng(picture, Color.BLUE);
        // AppHost.gallery sets the picture the gallery returns. Tapping the image opens a chooser,
        // and clicking its first item takes that picture.
        AppHost.gallery(picture);
        tap(qr, R.id.mywxcode_img);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        tap(qr, R.id.mywxcode_up);
        assertToast("二维码图片提交成功");
        String code = profile("101").get("wx_qrcode").getAsString();
        assertTrue(code, code.startsWith(Backend.start().url() + "uploads/"));
        assertEquals(code, AppHost.user().getProfile().getWx_qrcode());
    }

    @Test
    public void myTeamCountsLevelsListsMembersByStatusAndSearches() {
        Activity team = open(me("13800000001", "123456", seed -> { }), "我的商家");
        assertTrue(team instanceof MyMerchantActivity);
        // The total comes first, then each level's direct and indirect counts exactly as the
        // screen prints them.
        assertTrue(shows(team, "7"));
        assertTrue(shows(team, "直接  4家  间接  1家"));
        assertTrue(shows(team, "直接  0家  间接  1家"));
        // A level with no direct members shows a toast and opens nothing.
        AppHost.click(AppHost.root(team), "合伙人");
        assertToast("此等级无直接下级商户");
        assertNull(AppHost.next());

        AppHost.click(AppHost.root(team), "普通会员");
        Activity level = AppHost.next();
        assertTrue(level instanceof MyMerchantNextActivity);
        assertTrue(shows(level, "刘一") && shows(level, "陈二") && shows(level, "孙七"));
        // Member mobiles show only the first three and last four digits.
        assertTrue(shows(level, "138****0011"));
        ((SmartRefreshLayout) page((FragmentActivity) level, 0).getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        // Loading more on the first page returns no rows. The toast says so, and the rows already
        // shown stay in place.
        assertToast("查无数据");
        assertTrue("a later empty page keeps the rows", shows(level, "刘一"));
        ((TabLayout) level.findViewById(R.id.mymerchantnext_tablayout)).getTabAt(2).select();
        // The third tab's fragment is looked up by its pager tag. It loads after being selected,
        // so the check polls.
        Fragment verifying = page((FragmentActivity) level, 2);
        assertTrue(until(() -> AppHost.texts(verifying.getView()).contains("陈二")));
        assertFalse(AppHost.texts(verifying.getView()).contains("刘一"));
        // The call button starts ACTION_CALL with a tel: URI built from the member's full mobile.
        AppHost.click(verifying.getView(), "拨打");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13801300012", call.getDataString());

        Activity search = open(level, "搜索");
        assertTrue(search instanceof MyMerchantSearchActivity);
        // A search with every field empty is refused with a toast.
        tap(search, R.id.search_mer_btn);
        assertToast("请至少输入一项查找信息");
        // A partial name is enough for a match, and members who do not match are left out.
        AppHost.type(search, R.id.input_name_et, "孙");
        tap(search, R.id.search_mer_btn);
        Activity found = AppHost.next();
        assertTrue(found instanceof MyMerchantSearchResultActivity);
        assertTrue(shows(found, "孙七"));
        assertFalse(AppHost.texts(AppHost.root(found)).contains("刘一"));
    }

    // ---- helpers ----

    /** The app started as a stored agent, on the Me tab. */
    private static Activity me(String mobile, String password, Consumer<JsonObject> seed) {
        // launchAs logs in with the seed applied and returns the main screen.
        return me(AppHost.launchAs(mobile, password, seed));
    }

    /** The main screen on the Me tab. */
    private static Activity me(Activity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar_container)).selectTab(4);
        // Index 4 selects the fifth tab, and settling lets its data load.
        AppHost.settle(300);
        return main;
    }

    /** Clicks the text and starts the screen the app opened. */
    private static Activity open(Activity from, String text) {
        AppHost.click(AppHost.root(from), text);
        return AppHost.next();
    }

    /** Whether the screen shows the text, waiting (up to 10 s) for the answers it awaits. */
    private static boolean shows(Activity activity, String text) {
        // Gathers all texts under the activity's root again on each try.
        return until(() -> AppHost.texts(AppHost.root(activity)).contains(text));
    }

    /** The toast shown last is the one expected (waiting up to 10 s for it). */
    private static void assertToast(String expected) {
        // The poll's result is ignored, so the assertEquals after it reports the toast actually
        // shown when the wait runs out.
        until(() -> expected.equals(AppHost.toast()));
        assertEquals(expected, AppHost.toast());
    }

    /** Lets the app run until the condition holds, at most 10 s (a slow machine answers late). */
    private static boolean until(BooleanSupplier condition) {
        // 200 tries with a 50 ms settle after each add up to 10 s. The helper returns false rather
        // than failing, so each caller decides whether to assert.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            AppHost.settle(50);
        }
        return false;
    }

    /** The list row showing the text. */
    private static View row(Activity activity, int list, String text) {
        // Only the list's direct children are checked, and the first child whose subtree shows the
        // text is returned.
        ViewGroup rows = (ViewGroup) activity.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps a view (ButterKnife lets one click through per frame, so the frame passes). */
    private static void tap(Activity activity, int id) {
        // Clicks without looking the view up by text, then lets a frame pass.
        activity.findViewById(id).performClick();
        AppHost.settle(100);
    }

    /** Android hands a finished screen's result back to the one that started it for a result. */
    private static void returnTo(Activity parent, Activity child) {
        // Uses the child's own starting intent as the request, together with the result code and
        // intent the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle(300);
    }

    /** The user comes back to a screen: it pauses and resumes. */
    private static void resume(Activity activity) {
        // Runs the pause and resume callbacks, then settles so that reloads triggered on resume
        // can land.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppHost.settle(300);
    }

    /** The fragment the status tabs' pager holds at a position. */
    private static Fragment page(FragmentActivity activity, int index) {
        // The tag follows the "android:switcher:<pager id>:<position>" pattern of
        // FragmentPagerAdapter. A page not yet created gives null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mymerchantnext_viewpager + ":" + index);
    }

    /**
     * Finds the profile object in the agents array of any JSON with that layout: the seed before
     * launch, or the backend's data afterwards. Tests can therefore edit a seed's profile in
     * place.
     */
    private static JsonObject agent(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            JsonObject profile = e.getAsJsonObject().getAsJsonObject("profile");
            if (profile.get("id").getAsString().equals(id)) {
                return profile;
            }
        }
        throw new AssertionError("no agent " + id);
    }

    private static JsonObject profile(String id) {
        return agent(Backend.start().data(), id);
    }

    /**
     * Collects every card whose usid matches, and returns an empty list when there is none.
     */
    private static List<JsonObject> cardsOf(String usid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Backend.start().data().getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("usid").getAsString().equals(usid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Calls the backend's login directly and returns result.code as a string, for comparison with
     * Backend.OK and Backend.FAIL.
     */
    private static String loginCode(String mobile, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        p.put("password", password);
        return Backend.start().call("login", p).getAsJsonObject("result").get("code").getAsString();
    }

    private static void writePng(File file, int color) throws IOException {
        // Creates the parent directories first, then writes a 64x64 PNG filled with a single
        // colour.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
