/*
 * Drives the merchant onboarding screens from start to finish under Robolectric. Each test
 * launches the app through AppHost as a seeded agent, then checks what the screens show and what
 * the Backend's data holds afterwards. Most tests begin at business(), which seeds the
 * merchant_auth flag and the download URL before opening BusinessActivity, and then move from
 * screen to screen with AppHost.click and AppHost.next. Store records are read back through
 * store(). List contents are read through tab() or tabView(), which look for the
 * StoreMsgItemFragment whose type matches a status string. Photo steps go through shoot(), and
 * set() writes the input screens' private region fields by reflection, so no region picker is
 * driven.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.BusinessActivity;
import com.br.soltatix.activity.BusinessDataActivity;
import com.br.soltatix.activity.DownloadYundianmengActivity;
import com.br.soltatix.activity.ExchangeDetailActivity;
import com.br.soltatix.activity.MenDianInfoMapActivity;
import com.br.soltatix.activity.MenDianUpLoadActivity;
import com.br.soltatix.activity.MenDianUpLoadPublicActivity;
import com.br.soltatix.activity.MerDataInputActivity;
import com.br.soltatix.activity.MerDataInputPublicActivity;
import com.br.soltatix.activity.SelectSettleWaysActivity;
import com.br.soltatix.activity.StoreMsgActivity;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.fragment.StoreMsgItemFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Merchant onboarding from the 商家进件 menu: the stores by state, settlement data, photos, the download QR, trades and the map list. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

    /** A 1x1 PNG, what the camera stand-in "takes". */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Launches as the seeded agent with merchant_auth "1" when open is true and "0" otherwise, so
     * one helper gives both the locked menu and the working one. The seed callback edits the
     * "global" object before the app starts, and the helper returns the BusinessActivity that
     * AppHost.start opened.
     */
    static Activity business(boolean open) {
        AppHost.launchAs("13800000001", "123456", seed -> {
            seed.getAsJsonObject("global").addProperty("merchant_auth", open ? "1" : "0");
            seed.getAsJsonObject("global").addProperty("download_url", "http://127.0.0.1/download");
        });
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class));
    }

    /**
     * Scans the Backend's stores array and compares each id as a string, returning the first
     * match. It returns null when the id is absent, so a caller that reads a field from the result
     * fails with a NullPointerException rather than an assertion message.
     */
    static JsonObject store(String id) {
        for (JsonElement e : Backend.start().data().getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Looks among the fragments the support manager holds right now for the tab whose type equals
     * status, and returns every text under its view. A tab that has not been created yet counts as
     * missing and raises AssertionError. The tests use "88" for the list they treat as all stores,
     * and "1" for one state.
     */
    static List<String> tab(FragmentActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreMsgItemFragment && status.equals(((StoreMsgItemFragment) f).type)) {
                return AppHost.texts(f.getView());
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * Covers the locked menu, then the store list by state, one store's trades and the map, all
     * reached from the store list.
     */
    @Test
    public void storesByStateTradesAndMap() {
        // With merchant_auth "0", the store-management entry only raises a not-yet-open notice
        // dialog and starts no screen.
        AppHost.click(AppHost.root(business(false)), "店铺管理");
        assertTrue(AppHost.dialog().contains("该功能暂未开放，敬请期待！"));

        Activity menu = business(true);
        AppHost.click(AppHost.root(menu), "店铺管理");
        Activity stores = AppHost.next();
        assertTrue(stores instanceof StoreMsgActivity);
        // Settling lets the queued backend replies land before the tab texts are read; without it
        // the tabs may still be empty.
        AppHost.settle(300);
        List<String> all = tab((FragmentActivity) stores, "88");
        // Both of the agent's stores and the count "4" must show, while a store belonging to
        // another agent must not, which checks that the list is limited to the logged-in agent.
        assertTrue(all.toString(), all.contains("老王便利店") && all.contains("李记面馆") && all.contains("4"));
        assertFalse("another agent's store", all.contains("赵家烧饼"));
        // The status "1" tab holds only stores in that state, so one of the agent's stores shows
        // there and the other does not.
        List<String> open = tab((FragmentActivity) stores, "1");
        assertTrue(open.toString(), open.contains("李记面馆") && !open.contains("老王便利店"));

        AppHost.click(AppHost.root(stores), "查看交易明细");
        Activity trades = AppHost.next();
        assertTrue(trades instanceof ExchangeDetailActivity);
        AppHost.settle(300);
        // Asks the backend directly for store 1502's trades with the logged-in user's token. The
        // first entry's order_money, prefixed with ¥, must then be on screen, which ties the check
        // to the backend's first entry rather than to a fixed amount.
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("access_token", AppHost.user().getAccess_token());
        p.put("merid", "1502");
        String newest = Backend.start().call("getTradeData", p).getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("order_money").getAsString();
        assertTrue(AppHost.texts(AppHost.root(trades)).toString(), AppHost.texts(AppHost.root(trades)).contains("¥" + newest));

        // The toolbar's right image on the store list opens the map of stores.
        stores.findViewById(R.id.toolbar_right_img).performClick();
        Activity map = AppHost.next();
        assertTrue(map instanceof MenDianInfoMapActivity);
        AppHost.settle(300);
        List<String> placed = AppHost.texts(AppHost.root(map));
        // The map summary counts four stores and prints one store's longitude and latitude to four
        // decimals.
        assertTrue(placed.toString(), placed.contains("共 4 家门店") && placed.contains("经度 116.4110，纬度 39.9139"));
    }

    /**
     * Private settlement path: a rejected bank number, the branch search result, a photo run that
     * meets a missing file, a retake, and finally the download screen.
     */
    @Test
    public void onboardingSettlementDataPhotosAndDownloadQr() throws Exception {
        Activity menu = business(true);
        AppHost.click(AppHost.root(menu), "店铺管理");
        Activity stores = AppHost.next();
        AppHost.settle(300);
        // The link is looked for only inside the all-stores tab's root view, as returned by
        // tabView.
        AppHost.click(tabView((FragmentActivity) stores, "88"), "完善商家资料");
        Activity settle = AppHost.next();
        assertTrue(settle instanceof SelectSettleWaysActivity);
        AppHost.click(AppHost.root(settle), "对私结算");
        Activity input = AppHost.next();
        assertTrue(input instanceof MerDataInputActivity);

        ((EditText) input.findViewById(R.id.ed_idcardnum)).setText("110101198001011234");
        ((EditText) input.findViewById(R.id.ed_banknum)).setText("123");
        // A three-digit bank number is refused with the correct_bank_number toast before the form
        // moves on.
        input.findViewById(R.id.next_btn_ok).performClick();
        assertEquals(input.getString(R.string.correct_bank_number), AppHost.toast());
        ((EditText) input.findViewById(R.id.ed_banknum)).setText("6222020000000000001");
        ((TextView) input.findViewById(R.id.text_bank)).setText("工商银行");
        ((TextView) input.findViewById(R.id.ed_from)).setText("王老板");
        ((EditText) input.findViewById(R.id.ed_reserved_mobile)).setText("13900000001");
        // the region picker's choice, then the branch SearchBankAddrActivity hands back
        set(input, "strPandC", "北京市北京市");
        set(input, "mCurrentProviceName", "北京市");
        set(input, "mCurrentCityName", "北京市");
        // Tapping the branch row starts the branch search for a result, with the chosen city in
        // the "city" extra. receiveResult then hands back the addr and bank_no extras as if the
        // user had picked a branch.
        input.findViewById(R.id.layout_bank_addr).performClick();
        Intent search = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals("北京市", search.getStringExtra("city"));
        Intent branch = new Intent().putExtra("addr", "工商银行北京建国路支行").putExtra("bank_no", "102100000001");
        shadowOf(input).receiveResult(search, Activity.RESULT_OK, branch);
        // With every field filled, the submit goes through. pp_status "1" marks the private
        // settlement, where the company test expects "2", and private_data keeps the full bank
        // number.
        input.findViewById(R.id.next_btn_ok).performClick();
        AppHost.settle(300);
        JsonObject store = store("1501");
        assertEquals("1", store.get("pp_status").getAsString());
        JsonObject file = store.getAsJsonObject("private_data");
        assertEquals("6222020000000000001", file.get("bank_no").getAsString());
        assertEquals("1", file.get("bank_status").getAsString());

        // A successful submit moves straight on to the photo screen for private accounts.
        Activity photos = AppHost.next();
        assertTrue(photos instanceof MenDianUpLoadActivity);
        // Submitting before any photo is taken stops at the first required slot with a toast.
        photos.findViewById(R.id.tv_next).performClick();
        assertEquals("请先拍本人与门店照片", AppHost.toast());
        // This screen shows a guide dialog before each capture, hence guide is true. Each capture
        // is written to whatever RxGalleryFinalApi.fileImagePath names at that moment, so the file
        // deleted next is the one written for the last slot, back_iv.
        shoot(photos, true, R.id.front_iv1, R.id.furnish_iv, R.id.business_iv, R.id.hand_hold_iv, R.id.front_iv2, R.id.back_iv);
        // the back photo (fourth in line) is gone when its turn comes: the run stops and says so
        assertTrue(RxGalleryFinalApi.fileImagePath.delete());
        // The upload run works through the photos in turn and stops at the missing file with a
        // file-not-found toast. The 1500 ms settle leaves it time to get that far.
        photos.findViewById(R.id.tv_next).performClick();
        AppHost.settle(1500);
        assertEquals("文件不存在，请修改文件路径", AppHost.toast());
        // Retaking back_iv writes PHOTO again, and the file is then overwritten with a 3x2 PNG, so
        // the upload can be told apart from the first attempt's 1x1 picture by its width.
        shoot(photos, true, R.id.back_iv);
        try (OutputStream o = new FileOutputStream(RxGalleryFinalApi.fileImagePath)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        photos.findViewById(R.id.tv_next).performClick();
        // 2500 ms, longer than the failing run's 1500 ms, leaves time for all six uploads.
        AppHost.settle(2500);
        assertEquals("照片信息提交成功", AppHost.toast());
        store = store("1501");
        assertEquals("under review", "0", store.get("status").getAsString());
        JsonObject imgs = store.getAsJsonObject("private_data").getAsJsonObject("shop_imgs");
        assertTrue(imgs.get("card_hand").getAsString().contains("/uploads/"));
        // Fetches the stored back photo through its URL and decodes it. A width of 3 shows that
        // the rewritten 3x2 file was sent, not the 1x1 one.
        try (InputStream in = new URL(imgs.get("cardbank_back").getAsString()).openStream()) {
            assertEquals("the retaken back photo", 3, BitmapFactory.decodeStream(in).getWidth());
        }
        // After the photos are accepted, the flow ends on the download screen.
        Activity download = AppHost.next();
        assertTrue(download instanceof DownloadYundianmengActivity);
    }

    /**
     * The photo screen is given merid, is_ok true and the store record converted by Gson into the
     * list-bean type. A submit with no capture at all still succeeds when the record already holds
     * every photo.
     */
    @Test
    public void aStoreWithAllItsPhotosStoredIsSentAgainWithoutRetaking() {
        // Called only for the launch and the seed. The menu it returns is unused, because the
        // photo screen is started directly.
        business(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenDianUpLoadActivity.class)
                .putExtra("merid", "1504").putExtra("is_ok", true)
                .putExtra("mer_data", new Gson().fromJson(store("1504"), StoreMsgModelBean.DataBean.ListBean.class));
        Activity photos = AppHost.start(intent);
        photos.findViewById(R.id.tv_next).performClick();
        AppHost.settle(1500);
        assertEquals("照片信息提交成功", AppHost.toast());
    }

    /**
     * A new merchant needs the code the backend sent to the merchant's mobile. A wrong code is
     * refused, and a second request followed by the real code creates store 1506 under agent 101.
     */
    @Test
    public void newMerchantDataNeedsTheCodeSentToTheMerchant() {
        Activity menu = business(true);
        AppHost.click(AppHost.root(menu), "商家资料");
        Activity data = AppHost.next();
        assertTrue(data instanceof BusinessDataActivity);
        // fields and values are parallel arrays filled pair by pair, so they must keep the same
        // length and order.
        int[] fields = {R.id.bd_mer_name, R.id.bd_mer_addr, R.id.bd_city, R.id.bd_name, R.id.bd_card_no, R.id.bd_bank, R.id.bd_bank_no, R.id.bd_mobile};
        String[] values = {"新开小卖部", "建国路9号", "北京市", "钱六", "110101198501011234", "建设银行", "6227000000000000001", "13900000009"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) data.findViewById(fields[i])).setText(values[i]);
        }
        // The code is requested before the first submit. After the refusal a new one is requested,
        // and Backend.codeSentTo reads the code sent to that mobile so the test types what the
        // merchant would receive.
        data.findViewById(R.id.bd_get_code).performClick();
        AppHost.settle(300);
        ((EditText) data.findViewById(R.id.bd_code)).setText("wrong");
        data.findViewById(R.id.bd_submit).performClick();
        AppHost.settle(300);
        assertEquals("验证码错误", AppHost.toast());
        data.findViewById(R.id.bd_get_code).performClick();
        AppHost.settle(300);
        ((EditText) data.findViewById(R.id.bd_code)).setText(Backend.start().codeSentTo("13900000009"));
        data.findViewById(R.id.bd_submit).performClick();
        AppHost.settle(300);
        assertEquals("资料提交成功", AppHost.toast());
        // Store 1506 is the record the submit created, owned by the logged-in agent's usid.
        JsonObject made = store("1506");
        assertEquals("新开小卖部", made.get("merchant_name").getAsString());
        assertEquals("101", made.get("usid").getAsString());
    }

    /** Takes a photo for each slot with a camera that writes a small picture, as the user would. */
    static void shoot(Activity screen, boolean guide, int... slots) throws Exception {
        // Registers a camera activity for ACTION_IMAGE_CAPTURE in the shadow package manager, so
        // the screen finds a handler for the capture intent.
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // For each slot, in the given order: tap it, optionally close the guide, take the capture
        // request the screen started, write the picture, and answer RESULT_OK.
        for (int slot : slots) {
            screen.findViewById(slot).performClick();
            // On screens that show a guide dialog, its ll_i_know button is tapped before the
            // capture request is read.
            if (guide) {
                ShadowDialog.getLatestDialog().findViewById(R.id.ll_i_know).performClick();
            }
            ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
            Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output location handed to the camera must be a content URI.
            assertEquals("content", out.getScheme());
            // The picture is written to RxGalleryFinalApi.fileImagePath rather than through the
            // URI, because that path is the one the test reads, deletes and rewrites.
            try (OutputStream o = new FileOutputStream(RxGalleryFinalApi.fileImagePath)) {
                o.write(PHOTO);
            }
            // An empty result intent is enough, since the image travels by file.
            shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * Company settlement path. It mirrors the private one but uses the public input screen, checks
     * its fields in a different order and shows no guide before captures.
     */
    @Test
    public void companyAccountOnboarding() throws Exception {
        Activity menu = business(true);
        AppHost.click(AppHost.root(menu), "店铺管理");
        Activity stores = AppHost.next();
        AppHost.settle(300);
        AppHost.click(tabView((FragmentActivity) stores, "88"), "完善商家资料");
        Activity settle = AppHost.next();
        AppHost.click(AppHost.root(settle), "对公结算");
        Activity input = AppHost.next();
        assertTrue(input instanceof MerDataInputPublicActivity);
        // An empty submit names the account-holder field first. On this screen ed_idcardnum takes
        // the company name, as the later pb_username check confirms, and ed_idcardnum_two takes
        // the ID number.
        input.findViewById(R.id.next_btn_ok).performClick();
        assertEquals(input.getString(R.string.input_open_name), AppHost.toast());
        ((EditText) input.findViewById(R.id.ed_idcardnum)).setText("北京老王商贸有限公司");
        ((EditText) input.findViewById(R.id.ed_idcardnum_two)).setText("110101198001011234");
        ((EditText) input.findViewById(R.id.ed_banknum)).setText("11001234567890");
        ((TextView) input.findViewById(R.id.text_bank)).setText("建设银行");
        ((TextView) input.findViewById(R.id.ed_from)).setText("北京");
        set(input, "strPandC", "北京市北京市");
        set(input, "mCurrentProviceName", "北京市");
        set(input, "mCurrentCityName", "北京市");
        // Same branch-search round trip as the private path, answered with another branch's addr
        // and bank_no.
        input.findViewById(R.id.layout_bank_addr).performClick();
        Intent search = shadowOf(input).getNextStartedActivityForResult().intent;
        shadowOf(input).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("addr", "建设银行北京分行营业部").putExtra("bank_no", "105100000017"));
        input.findViewById(R.id.next_btn_ok).performClick();
        AppHost.settle(300);
        JsonObject store = store("1501");
        // pp_status "2" and public_data mark the company settlement, where the private path stores
        // "1" and private_data.
        assertEquals("2", store.get("pp_status").getAsString());
        assertEquals("北京老王商贸有限公司", store.getAsJsonObject("public_data").get("pb_username").getAsString());

        Activity photos = AppHost.next();
        assertTrue(photos instanceof MenDianUpLoadPublicActivity);
        // This screen needs four photos. With three taken, the check names the missing hand-held
        // ID photo.
        shoot(photos, false, R.id.front_iv1, R.id.furnish_iv, R.id.business_iv);
        photos.findViewById(R.id.tv_next).performClick();
        assertEquals("请先拍手持身份证正面", AppHost.toast());
        shoot(photos, false, R.id.hand_hold_iv);
        photos.findViewById(R.id.tv_next).performClick();
        // 2000 ms for four uploads, set against 2500 ms for six on the private path.
        AppHost.settle(2000);
        assertEquals("照片信息提交成功", AppHost.toast());
        assertEquals("under review", "0", store("1501").get("status").getAsString());
        assertTrue(AppHost.next() instanceof DownloadYundianmengActivity);
    }

    /**
     * Same fragment lookup as tab(), but returns the tab's root view so that clicks can be aimed
     * inside it.
     */
    static View tabView(FragmentActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreMsgItemFragment && status.equals(((StoreMsgItemFragment) f).type)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * Writes a String field declared on the target's own class, made accessible first.
     * getDeclaredField does not search superclasses, so a field declared higher up throws
     * NoSuchFieldException.
     */
    static void set(Object target, String field, String value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
