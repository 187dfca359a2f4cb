/*
 * Exercises the home screen and the features reached from it: the goods feed, notices after login,
 * the online shop, sharing, direct registration and customer service. Each test launches the app
 * through AppHost, often with a seed edit applied before login. It clicks views by text or id and
 * checks texts, toasts, dialogs, started intents and Backend's stored JSON. Changes made to
 * Backend.start().data() after launch show up on the app's next request, which the refresh and
 * permission checks rely on. The @Config qualifiers give every test a 400 by 2000 dp screen. The
 * helpers at the end locate seed objects by id, mobile or section class, and read what a web view
 * or a QR image holds.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import backend.Backend;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.DirectRegisterActivity;
import com.br.soltatix.activity.GuideActivity;
import com.br.soltatix.activity.MoreGoodsItemActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyWeiViewActivity;
import com.br.soltatix.activity.MydpActivity;
import com.br.soltatix.activity.MydpSetActivity;
import com.br.soltatix.activity.SearchDataActivity;
import com.br.soltatix.activity.ShareH5WebViewActivity;
import com.br.soltatix.activity.ShareQrcodePicLinkActivity;
import com.br.soltatix.activity.UpdateSpreadActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home feed, sharing, direct register, online shop, customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeJobsTest {

    /**
     * The login that most tests use. In the seed this agent's profile id is 101, which the shop
     * and logo checks look up.
     */
    private static final String AGENT = "13800000001";
    private static final String PASSWORD = "123456";

    // ---- home feed ----

    @Test
    public void homeFeedShowsTabsAndGoodsRefreshesAndOpensPages() {
        // Product 0 of section class 1 and banner 0 get known hrefs, so the pages they open can be
        // checked by their loaded URL.
        Activity main = AppHost.launchAs(AGENT, PASSWORD, seed -> {
            section(seed, "1").getAsJsonArray("products").get(0).getAsJsonObject().addProperty("href", "https://goods.example/card");
            seed.getAsJsonArray("banners").get(0).getAsJsonObject().addProperty("href", "https://goods.example/gift");
        });
        List<String> shown = texts(main);
        // Before any click, the feed must show the three section tabs, the featured heading, and
        // the first card product with its commission.
        assertTrue(shown.toString(), shown.containsAll(List.of("信用卡", "贷款", "保险", "精选·热门信用卡", "白金信用卡", "佣金: 80.00")));

        AppHost.click(AppHost.root(main), "白金信用卡");
        Activity page = AppHost.next();
        assertTrue(page instanceof MyWeiViewActivity);
        assertEquals("https://goods.example/card", loaded(page));
        assertTrue(texts(page).contains("白金信用卡"));

        // The banner pager sits inside wallet_pager. Its first page has no text to find it by, so
        // its image is clicked directly.
        ViewPager banners = (ViewPager) main.findViewById(R.id.wallet_pager).findViewById(R.id.item1_pager);
        banners.getChildAt(0).findViewById(R.id.tp_image).performClick();
        page = AppHost.next();
        assertEquals("https://goods.example/gift", loaded(page));
        assertTrue(texts(page).contains("新人有礼"));

        // Switching to the 贷款 tab replaces the listed goods: the loan product appears and the
        // credit-card product is no longer among the texts.
        AppHost.click(AppHost.root(main), "贷款");
        assertTrue(texts(main).contains("极速贷"));
        assertFalse(texts(main).contains("白金信用卡"));

        // the stand-in gets a new product; pulling to refresh shows it
        JsonObject product = new JsonObject();
        product.addProperty("title", "闪电贷");
        product.addProperty("href", "");
        product.addProperty("price", "0.00");
        product.addProperty("commission", "40.00");
        product.addProperty("image_url", "");
        // The new product goes into section class 2 in Backend's live data rather than the seed,
        // so it can only reach the screen through the refresh that follows.
        section(Backend.start().data(), "2").getAsJsonArray("products").add(product);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        AppHost.settle(400);
        assertTrue(texts(main).containsAll(List.of("极速贷", "闪电贷", "佣金: 40.00")));
    }

    @Test
    public void moreGoodsListsTheSectionsProductsAndOpensSearch() {
        AppHost.launchAs(AGENT, PASSWORD);
        // the intent SyFragment's 更多 makes: the section's type
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGoodsItemActivity.class);
        // The type extra selects the section. With 11 the list holds the card products and their
        // commission, and no loan product.
        intent.putExtra("type", "11");
        Activity more = AppHost.start(intent);
        assertTrue(texts(more).containsAll(List.of("商品", "白金信用卡", "青春信用卡", "佣金: 50.00")));
        assertFalse(texts(more).contains("极速贷"));
        more.findViewById(R.id.toolbar_right).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchDataActivity.class.getName(), search.getComponent().getClassName());

        // The same intent is reused with a type that matches no section. The activity reports the
        // empty result as the 查无数据 toast.
        intent.putExtra("type", "99");
        AppHost.start(intent);
        assertEquals("查无数据", AppHost.toast());
    }

    @Test
    public void afterLoginTheNoticesComeInTurnThenTheVerificationPrompt() {
        // A different agent logs in with two alert messages added to the seed. They appear one
        // dialog at a time: the first offers 下一条 and the last offers 知道了. After the last is
        // dismissed, AppHost.dialog() reports nothing.
        AppHost.launchAs("13800900001", "909090", seed -> {
            JsonArray alerts = seed.getAsJsonObject("message").getAsJsonArray("alert_msg");
            alerts.add(alert("系统升级", "今晚22点系统升级"));
            alerts.add(alert("新品上线", "信用卡新品已上线"));
        });
        assertTrue(AppHost.dialog().containsAll(List.of("系统升级", "今晚22点系统升级", "下一条")));
        AppHost.click(AppHost.latestDialogView(), "下一条");
        assertTrue(AppHost.dialog().containsAll(List.of("新品上线", "信用卡新品已上线", "知道了")));
        AppHost.click(AppHost.latestDialogView(), "知道了");
        assertTrue(AppHost.dialog().isEmpty());

        View prompt = null;
        // Searches every dialog shown so far instead of only the latest one. It keeps the last
        // dialog that is still showing and contains 前往完善.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && AppHost.find(view, "前往完善") != null) {
                prompt = view;
            }
        }
        assertNotNull("the verification prompt is shown", prompt);
        assertTrue(AppHost.texts(prompt).contains("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？"));
        AppHost.click(prompt, "前往完善");
        assertEquals(MyDataNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheShortcutsTabsSharesAndServiceAskForLogin() {
        // Cold start without login: after the 4500 settle the guide screen comes next, and
        // skipping it leads to the main screen.
        AppHost.launch();
        AppHost.settle(4500);
        Activity guide = AppHost.next();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.guide_skip).performClick();
        Activity main = AppHost.next();
        AppHost.settle(300);
        assertTrue("the default tab's goods need no login", texts(main).contains("白金信用卡"));

        // Each gated entry must raise the 请先登录 dialog. Its 确定 is clicked to close that dialog
        // before the next entry is tried.
        for (String gated : new String[]{"我的店铺", "O2O收银台", "贷款"}) {
            AppHost.click(AppHost.root(main), gated);
            assertTrue(gated, AppHost.dialog().contains("请先登录"));
            AppHost.click(AppHost.latestDialogView(), "确定");
        }
        AppHost.selectTab(main, 2);
        for (String gated : new String[]{"二维码图片分享", "注册链接分享", "H5营销分享", "直接注册"}) {
            AppHost.click(AppHost.root(main), gated);
            assertTrue(gated, AppHost.dialog().contains("请先登录"));
            AppHost.click(AppHost.latestDialogView(), "确定");
        }
        AppHost.selectTab(main, 3);
        assertTrue(texts(main).contains("登录后可咨询在线客服"));
        main.findViewById(R.id.toolbar_right_img).performClick();
        AppHost.settle(100);
        assertTrue(AppHost.dialog().contains("请先登录"));
        // No popup window has been shown, so the toolbar menu stayed closed without a login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // ---- online shop ----

    @Test
    public void shopShowsMyProductsAndSavedSettingsAfterReturn() {
        // The agent with id 101 gets a shop name, a description and a share URL in the seed, so
        // the shop screen and the SMS body have known values.
        Activity main = AppHost.launchAs(AGENT, PASSWORD, seed -> {
            JsonObject profile = agent(seed, "101").getAsJsonObject("profile");
            profile.addProperty("shop_name", "张三小铺");
            profile.addProperty("shop_description", "好卡好贷");
            profile.addProperty("shop_share_url", "https://shop.example/101");
        });
        AppHost.click(AppHost.root(main), "我的店铺");
        // The shop is taken over as a controller instead of through AppHost.next, so it can be
        // paused and resumed at the end.
        ActivityController<MydpActivity> shop = controller(MydpActivity.class);
        List<String> shown = texts(shop.get());
        assertTrue(shown.toString(), shown.containsAll(List.of("我的店铺", "张三小铺", "好卡好贷", "白金信用卡", "出行意外险")));
        assertFalse("another agent's product", shown.contains("极速贷"));

        AppHost.click(AppHost.root(shop.get()), "出行意外险");
        assertEquals("https://shop.example/p/2", loaded(AppHost.next()));

        shop.get().findViewById(R.id.toolbar_right_img).performClick();
        // The share dialog's 短信 choice starts an ACTION_SENDTO intent. Its sms_body is the shop
        // description, a space, then the share URL.
        AppHost.click(AppHost.latestDialogView(), "短信");
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("好卡好贷 https://shop.example/101", sms.getStringExtra("sms_body"));

        AppHost.click(AppHost.root(shop.get()), "店铺设置");
        Activity settings = AppHost.next();
        assertTrue(settings instanceof MydpSetActivity);
        ((EditText) settings.findViewById(R.id.yhxx_t1)).setText("");
        // An emptied shop name is refused with the 请输入微店名 toast, and the screen stays open.
        AppHost.click(AppHost.root(settings), "保存");
        assertEquals("请输入微店名", AppHost.toast());

        ((EditText) settings.findViewById(R.id.yhxx_t1)).setText("张三旗舰店");
        ((EditText) settings.findViewById(R.id.yhxx_t2)).setText("办卡就找我");
        AppHost.click(AppHost.root(settings), "保存");
        assertEquals("提交成功", AppHost.toast());
        // After a successful save the settings screen finishes itself, and the new name and
        // description are stored in agent 101's profile.
        assertTrue(settings.isFinishing());
        JsonObject stored = agent(Backend.start().data(), "101").getAsJsonObject("profile");
        assertEquals("张三旗舰店", stored.get("shop_name").getAsString());
        assertEquals("办卡就找我", stored.get("shop_description").getAsString());

        // After a pause and resume, the shop shows the saved values.
        shop.pause().resume();
        AppHost.settle(100);
        assertTrue(texts(shop.get()).containsAll(List.of("张三旗舰店", "办卡就找我")));
    }

    @Test
    public void shopLogoPickedFromTheGalleryIsUploadedAndStored() throws Exception {
        Activity main = AppHost.launchAs(AGENT, PASSWORD);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        // A 40 by 40 red bitmap is written as a PNG in the cache dir and registered with
        // AppHost.gallery, so the album picker lists shop.png.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.gallery(picture);
        AppHost.click(AppHost.root(main), "我的店铺");
        Activity shop = AppHost.next();
        AppHost.click(AppHost.root(shop), "店铺设置");
        Activity settings = AppHost.next();
        AppHost.click(AppHost.root(settings), "店铺头像");
        AppHost.click(AppHost.latestDialogView(), "从相册选择");
        // The failure message carries the dialog texts and the last toast, so a failed run shows
        // what appeared instead.
        assertTrue(AppHost.dialog() + " " + AppHost.toast(), AppHost.dialog().containsAll(List.of("选择图片", "shop.png")));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.settle(100);

        // Picking the file makes the settings screen start a CROP action on a content URI. The
        // test answers with a 25 by 25 scaled copy in the data extra, as a crop result would
        // carry.
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        Intent cropped = new Intent().putExtra("data", Bitmap.createScaledBitmap(image, 25, 25, false));
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, cropped);
        AppHost.settle(1500);

        // The upload is judged by the stored shop_logo address, which must start with Backend's
        // url followed by uploads/. The logged-in user object must hold the same address.
        String logo = agent(Backend.start().data(), "101").getAsJsonObject("profile").get("shop_logo").getAsString();
        assertTrue(logo, logo.startsWith(Backend.start().url() + "uploads/"));
        assertEquals(logo, AppHost.user().getProfile().getShop_logo());
    }

    // ---- sharing ----

    @Test
    public void qrPosterEncodesMyInviteLinkFromShareTabAndHomeToolbar() throws Exception {
        Activity main = AppHost.launchAs(AGENT, PASSWORD, seed -> {
            global(seed).getAsJsonObject("space").addProperty("share_qr_url", "https://reg.example/qr?m=13800000001");
            seed.getAsJsonObject("merchant").addProperty("replace_url", "https://reg.example/");
        });
        // The home toolbar's left button opens a poster. Its text and QR both carry an address
        // built from replace_url plus a fixed wap.php path ending in the agent's mobile, not
        // share_qr_url.
        main.findViewById(R.id.toolbar_left).performClick();
        Activity poster = AppHost.next();
        String home = "https://reg.example/wap.php?m=index&a=marketing&pfid=2&mobile=13800000001";
        assertTrue(texts(poster).contains(home));
        assertEquals(home, decode((ImageView) poster.findViewById(R.id.share_qr_img)));

        AppHost.selectTab(main, 2);
        AppHost.click(AppHost.root(main), "二维码图片分享");
        poster = AppHost.next();
        assertTrue(poster instanceof ShareQrcodePicLinkActivity);
        // Opened from the share tab, the same poster screen encodes share_qr_url itself.
        assertEquals("https://reg.example/qr?m=13800000001", decode((ImageView) poster.findViewById(R.id.share_qr_img)));
        poster.findViewById(R.id.share_qr_share).performClick();
        // Sharing goes through a chooser. The wrapped intent in EXTRA_INTENT carries the link as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://reg.example/qr?m=13800000001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referralLinkShowsLevelsAndSharesTheRegisterLink() {
        Activity main = AppHost.launchAs(AGENT, PASSWORD, seed -> {
            global(seed).getAsJsonObject("space").addProperty("share_reg_url", "https://reg.example/r/13800000001");
            global(seed).addProperty("share_title", "分润秒结");
        });
        AppHost.selectTab(main, 2);
        AppHost.click(AppHost.root(main), "注册链接分享");
        Activity spread = AppHost.next();
        assertTrue(spread instanceof UpdateSpreadActivity);
        List<String> shown = texts(spread);
        // The upgrade entries list the VIP and partner levels but not 普通会员.
        assertTrue(shown.toString(), shown.containsAll(List.of("我要推广", "推广", "升级:VIP会员", "升级:合伙人")));
        assertFalse(shown.contains("升级:普通会员"));

        AppHost.click(AppHost.root(spread), "分享下线");
        AppHost.click(AppHost.latestDialogView(), "短信");
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The SMS body is share_title, a space, then share_reg_url.
        assertEquals("分润秒结 https://reg.example/r/13800000001", sms.getStringExtra("sms_body"));
    }

    @Test
    public void h5PageOpensTheMarketingPageOrSaysItIsInTheMaking() {
        // With an empty marketing_share, the entry only toasts 内容正在制作中 and starts no activity.
        Activity main = AppHost.launchAs(AGENT, PASSWORD, seed -> global(seed).addProperty("marketing_share", ""));
        AppHost.selectTab(main, 2);
        AppHost.click(AppHost.root(main), "H5营销分享");
        assertEquals("内容正在制作中，敬请期待！", AppHost.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Relaunching with a marketing URL and title opens the H5 page. Its 分享 sends the title, a
        // newline, then the URL.
        main = AppHost.launchAs(AGENT, PASSWORD, seed -> {
            global(seed).addProperty("marketing_share", "https://h5.example/market");
            global(seed).addProperty("market_title", "快来赚钱");
        });
        AppHost.selectTab(main, 2);
        AppHost.click(AppHost.root(main), "H5营销分享");
        Activity h5 = AppHost.next();
        assertTrue(h5 instanceof ShareH5WebViewActivity);
        assertEquals("https://h5.example/market", loaded(h5));
        AppHost.click(AppHost.root(h5), "分享");
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("快来赚钱\nhttps://h5.example/market", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- direct register ----

    @Test
    public void directRegisterCreatesAMemberUnderMe() {
        Activity main = AppHost.launchAs(AGENT, PASSWORD);
        AppHost.selectTab(main, 2);
        AppHost.click(AppHost.root(main), "直接注册");
        Activity register = AppHost.next();
        assertTrue(register instanceof DirectRegisterActivity);
        String mobile = "13800900088";

        // A ten-digit number fails the phone check with the correct_phone string before any code
        // is verified.
        AppHost.type(register, R.id.direct_register_edit_tel, "1380090008");
        AppHost.type(register, R.id.direct_register_edit_getcode, "123456");
        AppHost.type(register, R.id.direct_register_edit_password, "pass88");
        tap(register, R.id.direct_register_text_ok);
        assertEquals(register.getString(R.string.correct_phone), AppHost.toast());

        // The agent's own number is already registered, so asking for a code is refused.
        AppHost.type(register, R.id.direct_register_edit_tel, AGENT);
        tap(register, R.id.direct_register_getcode);
        assertEquals("该手机号已注册", AppHost.toast());

        AppHost.type(register, R.id.direct_register_edit_tel, mobile);
        tap(register, R.id.direct_register_getcode);
        assertEquals("验证码已发送", AppHost.toast());
        // Backend records the code it sent to each number, which lets the test type the real one.
        String code = Backend.start().codeSentTo(mobile);
        assertNotNull(code);

        // Picks a code that cannot match: 111111 when the sent code is 000000, otherwise 000000.
        AppHost.type(register, R.id.direct_register_edit_getcode, code.equals("000000") ? "111111" : "000000");
        tap(register, R.id.direct_register_text_ok);
        assertEquals("验证码错误", AppHost.toast());
        // No agent with this mobile exists after the rejected attempt.
        assertNull(byMobile(mobile));

        AppHost.type(register, R.id.direct_register_edit_getcode, code);
        tap(register, R.id.direct_register_text_ok);
        assertEquals("注册成功", AppHost.toast());
        assertTrue(register.isFinishing());
        // The new member's profile names the logged-in agent as recommend_mobile and starts with
        // status 0.
        JsonObject member = byMobile(mobile).getAsJsonObject("profile");
        assertEquals(AGENT, member.get("recommend_mobile").getAsString());
        assertEquals("0", member.get("status").getAsString());
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("password", "pass88");
        // Logging in through Backend.call with the chosen password must return Backend.OK, which
        // shows the password was stored.
        assertEquals(Backend.OK, Backend.start().call("login", login).getAsJsonObject("result").get("code").getAsString());

        // the new member is in my team, at the level it was registered with
        AppHost.selectTab(main, 4);
        AppHost.click(AppHost.root(main), "我的商家");
        Activity team = AppHost.next();
        AppHost.settle(500);
        AppHost.click(AppHost.root(team), "普通会员");
        Activity level = AppHost.next();
        AppHost.settle(500);
        // The team list shows the number masked: the first three digits, four stars, then the last
        // four.
        assertTrue(AppHost.texts(AppHost.root(level)).contains("138****0088"));
    }

    // ---- customer service ----

    @Test
    public void serviceTabLoadsTheServicePageAndCallsThePlatformPhone() {
        Activity main = AppHost.launchAs(AGENT, PASSWORD, seed -> {
            global(seed).addProperty("wxkf_url", "https://kf.example/wx");
            global(seed).addProperty("content_us", "https://about.example/us");
        });
        AppHost.selectTab(main, 3);
        // Tab 3's kf_webview loads wxkf_url from the seed.
        assertEquals("https://kf.example/wx", shadowOf((WebView) main.findViewById(R.id.kf_webview)).getLastLoadedUrl());

        main.findViewById(R.id.toolbar_right_img).performClick();
        // The toolbar image opens a popup window. Its 电话客服 entry leads to a dialog showing the
        // service hours and a 拨打 button.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.click(popup, "电话客服");
        assertTrue(AppHost.dialog().containsAll(List.of("9:00-18:00", "拨打")));
        AppHost.click(AppHost.latestDialogView(), "拨打");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // 拨打 starts ACTION_CALL with a tel: URI for the platform number.
        assertEquals("tel:400-000-0000", call.getDataString());

        AppHost.selectTab(main, 4);
        AppHost.click(AppHost.root(main), "关于我们");
        Activity about = AppHost.next();
        assertTrue(about instanceof ShareH5WebViewActivity);
        // 关于我们 on tab 4 opens content_us in ShareH5WebViewActivity, and the page shows that title.
        assertEquals("https://about.example/us", loaded(about));
        assertTrue(texts(about).contains("关于我们"));
    }

    // ---- helpers ----

    private static List<String> texts(Activity activity) {
        // Every text under the activity's root view, as AppHost.texts collects it.
        return AppHost.texts(AppHost.root(activity));
    }

    private static String loaded(Activity web) {
        // The last URL loaded into the screen's web_view. The web page screens in these tests keep
        // their WebView under that id.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** A tap after the screen's double-tap guard (1 s) has passed. */
    private static void tap(Activity activity, int id) {
        // Waiting first keeps two taps made in a row at least 1000 apart, so neither is dropped as
        // a repeat. The wait after the click lets the request finish and its toast appear.
        AppHost.settle(1000);
        activity.findViewById(id).performClick();
        AppHost.settle(400);
    }

    /** The activity the app started last, driven by the test so that it can be paused and resumed. */
    private static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Checks that the next started intent names the expected class, then builds the activity
        // from it. setup() takes it through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppHost.settle(300);
        return controller;
    }

    private static String decode(ImageView view) throws Exception {
        // Copies the ImageView's pixels into a luminance source for ZXing. A drawable that is not
        // a BitmapDrawable throws ClassCastException, and an unreadable image makes the reader
        // throw.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // the app draws the code with a quiet zone of one module: read it as a pure code
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static JsonObject global(JsonObject seed) {
        return seed.getAsJsonObject("global");
    }

    /**
     * Finds an agent by its profile id and fails the test if none matches. byMobile instead
     * returns null, so that absence can be asserted.
     */
    private static JsonObject agent(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().getAsJsonObject("profile").get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no agent " + id);
    }

    private static JsonObject byMobile(String mobile) {
        // Searches Backend's live data, not a seed, so it sees agents registered during the test.
        for (JsonElement e : Backend.start().data().getAsJsonArray("agents")) {
            if (e.getAsJsonObject().getAsJsonObject("profile").get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Finds a goods section by class_id. It works equally on a seed or on Backend's live data, and
     * fails the test when no section matches.
     */
    private static JsonObject section(JsonObject seed, String classId) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("class_id").getAsString().equals(classId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no section " + classId);
    }

    /**
     * Builds one alert_msg entry with a title and content for the notices shown after login.
     */
    private static JsonObject alert(String title, String content) {
        JsonObject alert = new JsonObject();
        alert.addProperty("title", title);
        alert.addProperty("content", content);
        return alert;
    }
}
