/*
 * Robolectric tests that drive the app's real-name verification screens end to end against a
 * seeded Backend, through the helpers of AppHost. Each test calls launch() with one seed change,
 * or several chained with andThen; global() sets a flag in the seed's "global" object,
 * newFlowSteps() sets new-flow step states and a lambda can rewrite one agent's profile. Taps then
 * move through the hub, data and photo screens, with AppHost.next() yielding each screen a tap
 * opened. Photo slots go through photo() and shoot(), which stand in for a camera app by writing a
 * PNG to RxGalleryFinalApi.fileImagePath. Outcomes are read back from the backend's data with
 * profile() and its "verifySubmissions" array.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import backend.Backend;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.CreditCardTakePhotoActivity;
import com.br.soltatix.activity.IDCardAndBankTakePhotoActivity;
import com.br.soltatix.activity.MyCertificateActivity;
import com.br.soltatix.activity.MyDataBankInfoActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyDataNewWayActivity;
import com.br.soltatix.activity.MyDataNext2Activity;
import com.br.soltatix.activity.My_Info_ListActivityOld;
import com.br.soltatix.activity.PhotoViewActivity;
import com.br.soltatix.activity.SafePayActivity;
import com.br.soltatix.activity.SearchBankAddrActivity;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.fragment.MeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Real-name verification in the new flow (up to the scanners' refusal) and the old flow, from the Me tab to the pending state. */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobsTest {

    /**
     * Both the login of the agent most tests seed and edit, and the mobile that profile() looks
     * up.
     */
    private static final String MOBILE = "13801000001";
    private static final String PASSWORD = "100001";

    @Test
    public void newFlowEndsWhereTheScannersRefuse() {
        // Setting authentication_auth to "1" selects the new flow: the Me tab's verify row then
        // opens MyCertificateActivity rather than the old data screen.
        FragmentActivity main = launch(MOBILE, PASSWORD, global("authentication_auth", "1"));
        meTab(main);
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("未完善"));
        main.findViewById(R.id.me_smrz).performClick();
        Activity hub = AppHost.next();
        assertTrue(hub instanceof MyCertificateActivity);
        // The third hub row is refused with a toast while the bank card step is not done.
        hub.findViewById(R.id.mycertificate_dj3).performClick();
        assertEquals("请先完善银行卡信息", AppHost.toast());
        // Lets the main looper run briefly before the next tap.
        AppHost.settle(20);
        hub.findViewById(R.id.mycertificate_dj1).performClick();
        Activity way = AppHost.next();
        assertTrue(way instanceof MyDataNewWayActivity);
        way.findViewById(R.id.idcard_iv_zhengmian).performClick();
        assertRefused(AppHost.next());
        // The manual entry path: name and ID are typed, yet submitting still asks for the front
        // scan, since the scanner never returned one.
        way.findViewById(R.id.change_info).performClick();
        AppHost.type(way, R.id.activity_edit_name, "李四");
        AppHost.type(way, R.id.activity_edit_idcard_zm, "440301199002023456");
        way.findViewById(R.id.next_btn_ok).performClick();
        assertEquals("请先扫描身份证正面", AppHost.toast());

        // an agent whose ID step is in goes on to the bank card, whose scan refuses as well
        main = launch(MOBILE, PASSWORD, global("authentication_auth", "1").andThen(newFlowSteps("2", "0")));
        hub = AppHost.start(new Intent(main, MyCertificateActivity.class));
        hub.findViewById(R.id.mycertificate_dj2).performClick();
        Activity bank = AppHost.next();
        assertTrue(bank instanceof MyDataBankInfoActivity);
        bank.findViewById(R.id.iv_bank_card).performClick();
        assertRefused(AppHost.next());
        AppHost.type(bank, R.id.activity_edit_bank_addr, "招商银行");
        AppHost.type(bank, R.id.activity_edit_bank_card_no, "6225880000001234");
        bank.findViewById(R.id.next_btn_ok).performClick();
        assertEquals("请先扫描银行卡正面", AppHost.toast());
        // Neither refused path may reach the backend: the data never gains a "verifySubmissions"
        // key.
        assertFalse(Backend.start().data().has("verifySubmissions"));
    }

    @Test
    public void safePayStepFromTheHubToPending() throws IOException {
        // Three seed changes chained with andThen, applied in order: the new flow, the zmrz_auth
        // flag and both earlier new-flow steps as "2".
        FragmentActivity main = launch(MOBILE, PASSWORD, global("authentication_auth", "1").andThen(global("zmrz_auth", "1"))
                .andThen(newFlowSteps("2", "2")));
        MeFragment me = meTab(main);
        main.findViewById(R.id.me_smrz).performClick();
        AppHost.next().findViewById(R.id.mycertificate_dj3).performClick();

        // the Zhima check needs the Alipay app, which the device lacks; the photos are the other way
        Activity safePay = AppHost.next();
        assertTrue(safePay instanceof SafePayActivity);
        safePay.findViewById(R.id.next_btn_ok).performClick();
        // Advances the main looper six seconds so delayed work posted by the button has run before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我不会这么做");
        assertTrue(AppHost.dialog().contains("是否下载并安装支付宝完成认证?"));
        // Dismissing the install prompt leaves SafePayActivity open, so toolbar_right can lead to
        // the photo path.
        ShadowDialog.getLatestDialog().dismiss();
        safePay.findViewById(R.id.toolbar_right).performClick();
        creditCardPhotos();
        assertTrue(safePay.isFinishing());

        JsonObject profile = profile(MOBILE);
        assertEquals("0", profile.get("status").getAsString());
        // The seed gave bank and info "2"; the credit photos sent by creditCardPhotos() turn
        // credit to "2" as well, and the whole object is compared as its JSON text.
        assertEquals("{\"credit\":\"2\",\"bank\":\"2\",\"info\":\"2\"}", profile.get("status_data_new").toString());
        for (String photo : new String[]{"creditcard_hand", "creditcard_front"}) {
            assertTrue(photo, profile.getAsJsonObject("auth_file").get(photo).getAsString().startsWith("http"));
        }
        // Exactly one submission, so the safe-pay step posts once.
        assertEquals(1, Backend.start().data().getAsJsonArray("verifySubmissions").size());
        // The app's own in-memory user shows the same status "0" as the backend profile.
        assertEquals("0", AppHost.user().getProfile().getStatus());
        // setsx() is called on the fragment directly, then the looper settles so the Me tab shows
        // the pending text.
        me.setsx();
        AppHost.settle(100);
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("待审核"));
        Activity again = AppHost.start(new Intent(main, MyCertificateActivity.class));
        assertTrue(AppHost.texts(again.getWindow().getDecorView()).contains("审核中"));
        // With the profile pending, the hub refuses even its first row.
        again.findViewById(R.id.mycertificate_dj1).performClick();
        assertEquals("用户当前为待审核状态，请耐心等待审核结果", AppHost.toast());
    }

    @Test
    public void oldFlowFromMeTabToPending() throws IOException {
        // Flag "0" selects the old flow, where the Me tab's row opens MyDataNewActivity.
        FragmentActivity main = launch(MOBILE, PASSWORD, global("authentication_auth", "0"));
        meTab(main);
        main.findViewById(R.id.me_smrz).performClick();
        Activity data = AppHost.next();
        assertTrue(data instanceof MyDataNewActivity);
        AppHost.type(data, R.id.ed_name, "李四");
        // A ten-digit ID number is refused; the 18-digit one below is accepted.
        AppHost.type(data, R.id.ed_idnum, "4403011990");
        data.findViewById(R.id.next_btn_ok).performClick();
        assertEquals("请输入正确的身份证号", AppHost.toast());
        AppHost.type(data, R.id.ed_idnum, "440301199002023456");
        data.findViewById(R.id.next_btn_ok).performClick();

        Activity next2 = AppHost.next();
        assertTrue(next2 instanceof MyDataNext2Activity);
        // Waits for the bank list to load before checking that a bank name is on screen.
        AppHost.settle(500);
        assertTrue(AppHost.texts(next2.getWindow().getDecorView()).contains("招商银行"));
        // Tapping the bank address before a province and city are chosen only gives a toast.
        next2.findViewById(R.id.layout_bank_addr).performClick();
        assertEquals("请选择省份城市", AppHost.toast());
        next2.findViewById(R.id.layout_select_city).performClick();
        // Confirms the city picker's default choice.
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        next2.findViewById(R.id.layout_bank_addr).performClick();
        Activity search = AppHost.next();
        assertTrue(search instanceof SearchBankAddrActivity);
        AppHost.type(search, R.id.ed_search_bank_addr, "科技园");
        search.findViewById(R.id.btn_search_icon).performClick();
        AppHost.settle(500);
        ListView branches = (ListView) search.findViewById(R.id.search_result_listview);
        assertEquals(1, branches.getAdapter().getCount());
        branches.performItemClick(null, 0, 0);
        // The branch pick is handed back by hand: the search screen's result code and intent are
        // delivered to next2 as the answer to a request naming SearchBankAddrActivity.
        shadowOf(next2).receiveResult(new Intent(next2, SearchBankAddrActivity.class), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        // An eight-digit card number is refused with the correct_bank_number string.
        AppHost.type(next2, R.id.ed_banknum, "62258800");
        next2.findViewById(R.id.next_btn_ok).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.correct_bank_number), AppHost.toast());
        AppHost.type(next2, R.id.ed_banknum, "6225880000001234");
        // A seven-digit reserved mobile passes the first check and the confirm dialog, then is
        // refused once the looper settles.
        AppHost.type(next2, R.id.ed_reserved_mobile, "1380100");
        next2.findViewById(R.id.next_btn_ok).performClick();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHost.settle(500);
        assertEquals("请填写正确的预留手机号", AppHost.toast());
        AppHost.type(next2, R.id.ed_reserved_mobile, MOBILE);
        next2.findViewById(R.id.next_btn_ok).performClick();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHost.settle(500);

        Activity photos = AppHost.next();
        assertTrue(photos instanceof IDCardAndBankTakePhotoActivity);
        // Submitting with no photo taken only gives a toast.
        photos.findViewById(R.id.tv_next).performClick();
        assertEquals("请先拍身份证正面+储蓄卡正面", AppHost.toast());
        photo(photos, R.id.front_iv1);
        photo(photos, R.id.front_iv2);
        // the card photo is gone when its turn comes: the run stops and says so; retaken, it goes to its own field
        assertTrue(RxGalleryFinalApi.fileImagePath.delete());
        photos.findViewById(R.id.tv_next).performClick();
        AppHost.settle(1500);
        assertEquals("文件不存在，请修改文件路径", AppHost.toast());
        photo(photos, R.id.front_iv2);
        // After the retake, a 32x20 picture overwrites the 64x40 one shoot() wrote, so the width
        // checked below shows that the upload reads the file at submit time and stores it under
        // bank_front.
        try (OutputStream file = new FileOutputStream(RxGalleryFinalApi.fileImagePath)) {
            Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        photos.findViewById(R.id.tv_next).performClick();
        AppHost.settle(1500);
        // Downloads the stored bank_front URL and decodes it: width 32 matches the overwrite, not
        // the 64 of shoot().
        try (InputStream in = new URL(profile(MOBILE).getAsJsonObject("auth_file").get("bank_front").getAsString()).openStream()) {
            assertEquals(32, BitmapFactory.decodeStream(in).getWidth());
        }

        creditCardPhotos();

        JsonObject profile = profile(MOBILE);
        assertEquals("0", profile.get("status").getAsString());
        JsonObject steps = profile.getAsJsonObject("status_data");
        // Joins the four old-flow step states with slashes so a single assertion covers them all,
        // expecting "2/2/2/2".
        assertEquals("2/2/2/2", steps.get("info").getAsString() + "/" + steps.get("img").getAsString() + "/"
                + steps.get("img_step1").getAsString() + "/" + steps.get("img_step2").getAsString());
        // The branch picked in the search lands in bank_address, and the chosen province and city
        // in bank_name.
        assertEquals("招商银行深圳科技园支行", profile.get("bank_address").getAsString());
        assertEquals("广东省深圳市", profile.get("bank_name").getAsString());
        JsonElement submitted = Backend.start().data().getAsJsonArray("verifySubmissions").get(0);
        // The first recorded submission carries this bank_type.
        assertEquals("308584000013", submitted.getAsJsonObject().get("bank_type").getAsString());
        Activity hub = AppHost.start(new Intent(main, My_Info_ListActivityOld.class));
        assertTrue(AppHost.texts(hub.getWindow().getDecorView()).contains("审核中"));
        hub.findViewById(R.id.actvity_info_rela_photo_credit).performClick();
        assertEquals("用户当前为待审核状态，请耐心等待审核结果", AppHost.toast());
        AppHost.settle(20);
        hub.findViewById(R.id.actvity_info_rela_bank).performClick();
        List<String> shown = AppHost.texts(AppHost.next().getWindow().getDecorView());
        // The shown texts go into the failure message; the name, the masked ID and the masked card
        // must all appear.
        assertTrue(shown.toString(), shown.contains("李四") && shown.contains("440301*******3456") && shown.contains("6225**********1234"));
    }

    @Test
    public void approvedAndPendingAgentsAreTurnedBack() {
        // A second seeded agent with other credentials; in the new flow's hub both the bank and
        // safe-pay rows turn it back with their toasts.
        FragmentActivity main = launch("13800000001", "123456", global("authentication_auth", "1"));
        Activity hub = AppHost.start(new Intent(main, MyCertificateActivity.class));
        hub.findViewById(R.id.mycertificate_dj2).performClick();
        assertEquals("用户银行卡认证已审核通过", AppHost.toast());
        AppHost.settle(20);
        hub.findViewById(R.id.mycertificate_dj3).performClick();
        assertEquals("用户安全支付认证已审核通过", AppHost.toast());

        // A third seeded agent, in the old flow, whose bank photo row is refused as pending.
        main = launch("13800000002", "654321", global("authentication_auth", "0"));
        Activity old = AppHost.start(new Intent(main, My_Info_ListActivityOld.class));
        old.findViewById(R.id.actvity_info_rela_photo_bank).performClick();
        assertEquals("用户当前为待审核状态，请耐心等待审核结果", AppHost.toast());

        // photos in review on a profile without Alipay data: the screen opens and the credit-card row waits too
        main = launch(MOBILE, PASSWORD, global("authentication_auth", "0").andThen(seed -> {
            JsonObject profile = profile(seed, MOBILE);
            profile.addProperty("status", "3");
            // alipay_data is set to JSON null to cover a profile without it.
            profile.add("alipay_data", com.google.gson.JsonNull.INSTANCE);
            // deepCopy keeps the shared profileDefaults unchanged while this profile gets its own
            // status_data with img set to "2".
            JsonObject steps = seed.getAsJsonObject("profileDefaults").getAsJsonObject("status_data").deepCopy();
            steps.addProperty("img", "2");
            profile.add("status_data", steps);
        }));
        old = AppHost.start(new Intent(main, My_Info_ListActivityOld.class));
        old.findViewById(R.id.actvity_info_rela_photo_credit).performClick();
        assertEquals("用户当前为待审核状态，请耐心等待审核结果", AppHost.toast());

        // signed out meanwhile: the photo rows ignore a tap, as the basic-info row does
        SPConfig.getInstance(old).clearUserInfo();
        old.findViewById(R.id.actvity_info_rela_photo_bank).performClick();
        old.findViewById(R.id.actvity_info_rela_photo_credit).performClick();
    }

    @Test
    public void rejectedAgentSeesTheKeptPhotoAndRetakesOnlyWithCameraPermission() {
        // The kept photo's URL is built on the backend's own base URL, so it can be compared
        // exactly with the extra PhotoViewActivity receives.
        String kept = Backend.start().url() + "uploads/kept.png";
        FragmentActivity main = launch(MOBILE, PASSWORD, global("authentication_auth", "0").andThen(seed -> {
            JsonObject profile = profile(seed, MOBILE);
            profile.addProperty("status", "3");
            // Step states are built from scratch: info and mobile "1", img and img_step1 "3",
            // img_step2 "0".
            JsonObject steps = new JsonObject();
            for (String step : new String[]{"info", "mobile"}) {
                steps.addProperty(step, "1");
            }
            for (String step : new String[]{"img", "img_step1"}) {
                steps.addProperty(step, "3");
            }
            steps.addProperty("img_step2", "0");
            profile.add("status_data", steps);
            // A copy of the default auth_file with card_front pointing at the kept photo, so the
            // photo screen has an image to show.
            JsonObject files = seed.getAsJsonObject("profileDefaults").getAsJsonObject("auth_file").deepCopy();
            files.addProperty("card_front", kept);
            profile.add("auth_file", files);
        }));
        meTab(main);
        main.findViewById(R.id.me_smrz).performClick();
        Activity hub = AppHost.next();
        assertTrue(hub instanceof My_Info_ListActivityOld);
        hub.findViewById(R.id.actvity_info_rela_photo_bank).performClick();
        Activity photos = AppHost.next();
        assertTrue(photos instanceof IDCardAndBankTakePhotoActivity);
        List<String> shown = AppHost.texts(photos.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("已通过") && shown.contains("未通过请重拍"));
        // Tapping the kept photo's slot opens PhotoViewActivity with its URL under "imgurl" rather
        // than asking for the camera.
        photos.findViewById(R.id.front_iv1).performClick();
        Activity view = AppHost.next();
        assertTrue(view instanceof PhotoViewActivity);
        assertEquals(kept, view.getIntent().getStringExtra("imgurl"));

        // With the camera permission denied, the second slot's guide leads to the help-text dialog
        // and no capture intent is started.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        photos.findViewById(R.id.front_iv2).performClick();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        assertTrue(AppHost.dialog().contains(RuntimeEnvironment.getApplication().getString(R.string.string_help_text)));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A scanner that can't recognise: it says so and hands back nothing, not even a photo. */
    private static void assertRefused(Activity scanner) {
        assertEquals("识别组件加载失败，请手动填写", AppHost.toast());
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The new flow's ID and bank card steps of the agent as given (its safe-pay step not yet in). */
    private static Consumer<JsonObject> newFlowSteps(String info, String bank) {
        return seed -> {
            JsonObject steps = seed.getAsJsonObject("profileDefaults").getAsJsonObject("status_data_new").deepCopy();
            steps.addProperty("info", info);
            steps.addProperty("bank", bank);
            profile(seed, MOBILE).add("status_data_new", steps);
        };
    }

    /**
     * Writes one key into the seed's "global" object; chained changes run in order, so a later one
     * with the same key wins.
     */
    private static Consumer<JsonObject> global(String key, String value) {
        return seed -> seed.getAsJsonObject("global").addProperty(key, value);
    }

    /**
     * Logs in as the given agent after applying seedChange, then registers an activity answering
     * ACTION_IMAGE_CAPTURE in the DEFAULT category, so a capture intent from the app resolves and
     * can be read back by shoot(). addActivityIfNotPresent lets a test call launch more than once.
     */
    private static FragmentActivity launch(String mobile, String password, Consumer<JsonObject> seedChange) {
        FragmentActivity main = (FragmentActivity) AppHost.launchAs(mobile, password, seedChange);
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName app = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, camera);
        return main;
    }

    /**
     * Selects bottom-bar tab index 4, lets it settle, and returns the MeFragment found among the
     * activity's fragments; the test fails with "no Me tab" if none is there.
     */
    private static MeFragment meTab(FragmentActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar_container)).selectTab(4);
        AppHost.settle(300);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The old flow's photo screen, opened last: both credit card photos taken and sent, then the review notice. */
    private static void creditCardPhotos() throws IOException {
        Activity credit = AppHost.next();
        assertTrue(credit instanceof CreditCardTakePhotoActivity);
        photo(credit, R.id.front_iv1);
        photo(credit, R.id.front_iv2);
        credit.findViewById(R.id.tv_next).performClick();
        AppHost.settle(1500);
        assertTrue(AppHost.dialog().contains("1-3个工作日"));
    }

    /** Taps a photo slot, the guide's button, and takes the picture. */
    private static void photo(Activity screen, int slot) throws IOException {
        screen.findViewById(slot).performClick();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        shoot(screen);
    }

    /** Plays the camera app for the screen that asked it for a photo: a picture in its output file, RESULT_OK. */
    private static void shoot(Activity asker) throws IOException {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        assertEquals("content", out.getScheme());
        try (OutputStream file = new FileOutputStream(RxGalleryFinalApi.fileImagePath)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, null);
        AppHost.settle(200);
    }

    /**
     * Reads the live backend data, so it sees what the app has posted during the test.
     */
    private static JsonObject profile(String mobile) {
        return profile(Backend.start().data(), mobile);
    }

    /**
     * Returns the first agent whose profile mobile matches; it is a live object, so seed lambdas
     * change the seed through it, and a missing mobile fails the test with that mobile as the
     * message.
     */
    private static JsonObject profile(JsonObject seed, String mobile) {
        for (JsonElement agent : seed.getAsJsonArray("agents")) {
            JsonObject profile = agent.getAsJsonObject().getAsJsonObject("profile");
            if (profile.get("mobile").getAsString().equals(mobile)) {
                return profile;
            }
        }
        throw new AssertionError(mobile);
    }
}
