/*
 * Drives the agent payment flows through the UI under Robolectric and checks the backend's
 * recorded data after each one. Each test logs in with a seed change, opens the cashier from Home,
 * presses the scan or collect button, types an amount and follows one channel. The cashier,
 * amount, scanChannel and tapRow helpers chain screens by reading AppHost.next() after each click,
 * so they must run in flow order, and they return null where the app started nothing and left a
 * dialog or toast instead. Backend state is read back through orders(), agent() and markPaid(),
 * which work on Backend.start().data() and its calls, so assertions see what the app wrote.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import backend.Backend;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.AddCardActivity;
import com.br.soltatix.activity.AddOtherCreditActivity;
import com.br.soltatix.activity.AlipayDataActivity;
import com.br.soltatix.activity.CheckReservedFailedActivity;
import com.br.soltatix.activity.CheckReservedMobileActivity;
import com.br.soltatix.activity.InputMoneyActivity;
import com.br.soltatix.activity.OrderPay_new_activity;
import com.br.soltatix.activity.Order_PayActivity;
import com.br.soltatix.activity.Pay_successActivity;
import com.br.soltatix.activity.SelectChannelActivity;
import com.br.soltatix.activity.WX_QR_NEW2Activity;
import com.br.soltatix.activity.YLQrCodeActivity;
import com.br.soltatix.activity.YinLianWeiViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cashier, card quick-pay and QR payments, from the Home tab against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Labels of the two pay-type buttons on the cashier screen; the tests assert that SCAN leads
     * to the QR channels and FACE to the card channels.
     */
    private static final String SCAN = "扫码";
    private static final String FACE = "收款";

    /** Home → O2O收银台 → the pay-type button; returns what the app started next (null if nothing). */
    private static Activity cashier(String mobile, String password, Consumer<JsonObject> seed, String button) {
        // launchAs takes the seed consumer, which tests use to change agent or global settings; an
        // empty lambda keeps the default data.
        Activity main = AppHost.launchAs(mobile, password, seed);
        AppHost.click(AppHost.root(main), "O2O收银台");
        // Each click is followed by next() to take the screen it started; when a dialog blocks the
        // flow, the final next() is null and the caller reads AppHost.dialog().
        Activity oto = AppHost.next();
        AppHost.click(AppHost.root(oto), button);
        return AppHost.next();
    }

    /** Types the amount on InputMoneyActivity and confirms; returns the next screen (null if none). */
    private static Activity amount(Activity input, String money) {
        ((EditText) input.findViewById(R.id.inputmoney_et)).setText(money);
        // settle lets the amount check and the order request finish before next() is read; a
        // rejected amount starts nothing and leaves a toast.
        input.findViewById(R.id.inputmoney_ok).performClick();
        AppHost.settle(800);
        return AppHost.next();
    }

    /** Taps the shown row of a ListView that shows text. */
    private static void tapRow(ListView list, String text) {
        Adapter adapter = list.getAdapter();
        // Rows are built from the adapter with no convertView, so rows off screen are matched too;
        // the item id passed is the position.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (AppHost.texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                AppHost.settle(500);
                return;
            }
        }
        // Failing here keeps a missing channel from passing as a tap that did nothing.
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    private static List<String> rows(ListView list) {
        // Texts are flattened row by row in adapter order, so index 0 is the first text of the
        // first row.
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.addAll(AppHost.texts(list.getAdapter().getView(i, null, list)));
        }
        return shown;
    }

    private static JsonArray orders() {
        // Reads the live orders array on each call, so counts include every order created since
        // login.
        return Backend.start().data().getAsJsonArray("payOrders");
    }

    private static JsonObject agent(String id) {
        return agentOf(Backend.start().data(), id);
    }

    private static JsonObject agentOf(JsonObject seed, String id) {
        // Linear search of the seed's agents by profile id; it returns the profile object itself,
        // so addProperty on it changes the seed in place, and it returns null when no agent
        // matches.
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().getAsJsonObject("profile").get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().getAsJsonObject("profile");
            }
        }
        return null;
    }

    private static void markPaid(String sn) {
        // Sends the backend's payment notification for one order number, which is how these tests
        // turn an order paid.
        Backend.start().call("payNotify", Collections.singletonMap("order_sn", sn));
    }

    /** Scan pay from Home up to the channel chosen on SelectChannelActivity: Order_PayActivity. */
    private static Activity scanChannel(Consumer<JsonObject> seed, String channel) {
        // Fixed agent and amount; the channel screen must appear before a channel is clicked.
        Activity select = amount(cashier("13800000001", "123456", seed, SCAN), "88.8");
        assertTrue(select instanceof SelectChannelActivity);
        AppHost.click(AppHost.root(select), channel);
        Activity pay = AppHost.next();
        assertTrue(pay instanceof Order_PayActivity);
        return pay;
    }

    @Test
    public void scanPayCreatesAnUnpaidOrderAndListsTheQrChannels() {
        Activity input = cashier("13800000001", "123456", seed -> { }, SCAN);
        assertTrue(input instanceof InputMoneyActivity);
        Activity select = amount(input, "88.8");
        assertTrue(select instanceof SelectChannelActivity);
        List<String> shown = AppHost.texts(AppHost.root(select));
        // All four QR channels must be listed for scan pay.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("微信收款", "支付宝收款", "银联二维码", "云闪付")));
        assertFalse("card channels are for face pay", shown.contains("快捷支付"));

        // Confirming the amount alone creates the order: one order, money padded to two decimals
        // (88.8 becomes 88.80), entrance qrpay, owner 101 and status 0.
        assertEquals(1, orders().size());
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("88.80", order.get("money").getAsString());
        assertEquals("qrpay", order.get("entrance").getAsString());
        assertEquals("101", order.get("usid").getAsString());
        assertEquals("0", order.get("status").getAsString());

        AppHost.click(AppHost.root(select), "云闪付");
        Activity pay = AppHost.next();
        ListView list = (ListView) pay.findViewById(R.id.activity_order_pay_list_type);
        // The chosen channel heads the pay list, and tapping it only toasts that the channel is
        // not open.
        assertEquals(Collections.singletonList("云闪付"), rows(list).subList(0, 1));
        tapRow(list, "云闪付");
        assertEquals("该支付通道暂未开放！", AppHost.toast());
    }

    @Test
    public void frozenPendingRejectedOrIncompleteAgentsAndBadAmountsGetNoOrder() {
        // Blocked agents get a dialog instead of the amount screen, so cashier returns null; the
        // frozen agent is tried with scan and the pending one with collect.
        assertNull(cashier("13800000003", "111111", seed -> { }, SCAN));
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("您的账号已冻结，请联系客服"));
        assertNull(cashier("13800000002", "654321", seed -> { }, FACE));
        assertTrue(AppHost.dialog().contains("您的资料正在审核中，请耐心等待"));

        assertNull(cashier("13800000001", "123456", seed -> {
            // Status 3 with an audit memo makes the dialog show that memo, and its resubmit button
            // opens the older profile screen.
            agentOf(seed, "101").addProperty("status", "3");
            agentOf(seed, "101").addProperty("audit_memo", "身份证照片不清晰");
        }, SCAN));
        assertTrue(AppHost.dialog().contains("身份证照片不清晰"));
        AppHost.click(AppHost.latestDialogView(), "重新提交");
        assertEquals("My_Info_ListActivityOld", AppHost.next().getClass().getSimpleName());
        // Status 2 brings the real-name prompt instead.
        assertNull(cashier("13800000001", "123456", seed -> agentOf(seed, "101").addProperty("status", "2"), SCAN));
        assertTrue(AppHost.dialog().contains("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？"));

        Activity input = cashier("13800000001", "123456", seed -> { }, FACE);
        // A zero amount is refused with a toast, and none of the refused attempts created an
        // order.
        assertNull(amount(input, "0"));
        assertEquals("金额输入有误", AppHost.toast());
        assertEquals(0, orders().size());
    }

    @Test
    public void trialAgentMayOnlyScanAndWithinItsLimit() {
        // A trial agent is refused the collect path outright.
        assertNull(cashier("13801100001", "110011", seed -> { }, FACE));
        assertTrue(AppHost.dialog().toString().contains("体验用户只能进行总金额为100元的扫码付支付"));

        Activity input = cashier("13801100001", "110011", seed -> { }, SCAN);
        assertTrue(amount(input, "80") instanceof SelectChannelActivity);
        // After an 80 order is paid, a further 30 would bring the total to 110, over the limit of
        // 100, so the same input screen refuses it with a toast and no second order is made.
        markPaid(orders().get(0).getAsJsonObject().get("sn").getAsString());
        AppHost.settle(1000);
        assertNull(amount(input, "30"));
        assertTrue(AppHost.toast(), AppHost.toast().startsWith("体验用户收款总额不能超过100元"));
        assertEquals(1, orders().size());
    }

    @Test
    public void facePayWithQrScanShowsTheQrOfTheStandInsPayPage() throws Exception {
        // is_qr_scan=1 in global makes collect pay show a QR screen instead of the channel list;
        // the order is still created, with entrance facepay.
        Activity input = cashier("13800000001", "123456",
                seed -> seed.getAsJsonObject("global").addProperty("is_qr_scan", "1"), FACE);
        Activity qr = amount(input, "66");
        assertTrue(qr instanceof YLQrCodeActivity);
        String sn = orders().get(0).getAsJsonObject().get("sn").getAsString();
        assertEquals("facepay", orders().get(0).getAsJsonObject().get("entrance").getAsString());

        // The QR image is decoded back from the ImageView's pixels: ARGB ints feed
        // RGBLuminanceSource, HybridBinarizer thresholds them, and PURE_BARCODE tells the reader
        // the bitmap holds only the code.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The encoded text must be the backend's payPage URL for this order, and that page still
        // reports status 0.
        assertEquals(Backend.start().url() + "api.php?a=payPage&order_sn=" + sn, url);
        JsonObject page = Backend.start().call("payPage", Collections.singletonMap("order_sn", sn));
        assertEquals("0", page.getAsJsonObject("data").get("status").getAsString());

        // A long press opens the save dialog; saving toasts success.
        qr.findViewById(R.id.iv_qrcode).performLongClick();
        AppHost.click(AppHost.latestDialogView(), "保存到手机");
        assertEquals("已保存", AppHost.toast());
    }

    private static ListView channels(Activity pay) {
        // The pay-channel list on Order_PayActivity.
        return (ListView) pay.findViewById(R.id.activity_order_pay_list_type);
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after each click puts toasts and started screens in place before the asserts
        // read them.
        AppHost.settle(500);
    }

    @Test
    public void activationOfAChannelIsRecorded() {
        Activity pay = scanChannel(seed -> {
            // activation.ifshow=1 shows the points view, and describe becomes its dialog text.
            JsonObject activation = seed.getAsJsonObject("global").getAsJsonObject("activation");
            activation.addProperty("ifshow", "1");
            activation.addProperty("describe", "该通道需重新激活后使用");
        }, "微信收款");
        View points = pay.findViewById(R.id.tv_pay_points);
        assertEquals(View.VISIBLE, points.getVisibility());
        points.performClick();
        assertTrue(AppHost.dialog().contains("该通道需重新激活后使用"));
        // the confirm button is the dialog's last one
        View confirm = null;
        // getTouchables returns views in order, and the loop keeps the last one, taken as the
        // confirm button.
        for (View v : AppHost.latestDialogView().getTouchables()) {
            confirm = v;
        }
        confirm.performClick();
        AppHost.settle(500);
        assertEquals("重新激活成功", AppHost.toast());
        // Confirming toasts success, closes the pay screen and records one activation for agent
        // 101 with its pay type.
        assertTrue(pay.isFinishing());
        JsonObject record = Backend.start().data().getAsJsonArray("payActivations").get(0).getAsJsonObject();
        assertEquals("101", record.get("usid").getAsString());
        assertEquals("3", record.get("pt_type").getAsString());
    }

    @Test
    public void cardQuickPayTakesTheSmsCodeAndOnlyAPaidOrderReachesSuccess() {
        Activity pay = amount(cashier("13800000001", "123456", seed -> { }, FACE), "120");
        assertTrue(pay instanceof Order_PayActivity);
        List<String> shown = rows(channels(pay));
        // Collect pay lists the card channels and none of the QR ones.
        assertTrue(shown.toString(), shown.contains("快捷支付") && shown.contains("银联在线"));
        assertFalse("QR channels are for scan pay", shown.contains("微信收款"));
        tapRow(channels(pay), "快捷支付");
        // Quick pay opens a bank dialog; picking the saved card opens the card form for the only
        // order.
        tapRow((ListView) AppHost.latestDialogView().findViewById(R.id.dailog_linear_bank), "招商银行 银行卡(0001)");
        Activity form = AppHost.next();
        assertTrue(form instanceof OrderPay_new_activity);
        String sn = orders().get(0).getAsJsonObject().get("sn").getAsString();

        // Asking for the code before validity and CVV are typed only toasts; once they are typed,
        // the backend records a code for the agent's mobile.
        press(form, R.id.confirmation_code_tv);
        assertEquals("请将信息填写完整才能获取验证码", AppHost.toast());
        AppHost.type(form, R.id.a_order_pay_edit_validity, "1228");
        AppHost.type(form, R.id.a_order_pay_edit_cvv, "123");
        press(form, R.id.confirmation_code_tv);
        String code = Backend.start().codeSentTo("13800000001");
        assertTrue(code != null);
        // Picks a wrong code that is sure to differ from the one sent.
        AppHost.type(form, R.id.confirmation_et, code.equals("000000") ? "111111" : "000000");
        press(form, R.id.pay_text_pay);
        assertEquals("验证码错误", AppHost.toast());
        AppHost.type(form, R.id.confirmation_et, code);
        press(form, R.id.pay_text_pay);
        // The right code submits, but the order is still unpaid, so the app toasts that it is
        // processing and opens no success screen.
        assertEquals("支付处理中，订单尚未支付成功", AppHost.toast());
        assertNull("an unpaid order shows no success", AppHost.next());
        assertEquals("0", orders().get(0).getAsJsonObject().get("status").getAsString());

        // Once the backend marks the order paid, pressing pay again reaches the success screen
        // showing the amount.
        markPaid(sn);
        press(form, R.id.pay_text_pay);
        Activity success = AppHost.next();
        assertTrue(success instanceof Pay_successActivity);
        assertTrue(AppHost.texts(AppHost.root(success)).contains("您已成功支付120元"));
    }

    @Test
    public void cardDialogAddsACardOrTakesAnotherToTheUnionPayPage() {
        Activity pay = amount(cashier("13800000001", "123456", seed -> { }, FACE), "50");
        tapRow(channels(pay), "银联在线");
        // The dialog's add-card button opens AddCardActivity; the pay screen stays, so its list is
        // tapped again.
        AppHost.click(AppHost.latestDialogView(), "添加银行卡");
        assertTrue(AppHost.next() instanceof AddCardActivity);

        tapRow(channels(pay), "银联在线");
        AppHost.click(AppHost.latestDialogView(), "使用其他信用卡");
        Activity other = AppHost.next();
        assertTrue(other instanceof AddOtherCreditActivity);
        AppHost.type(other, R.id.ed_add_other_bank, "6222");
        // A four-digit number is refused for its length; a full number opens the UnionPay web
        // page.
        press(other, R.id.next_btn_add);
        assertEquals("银行卡位数不正确", AppHost.toast());
        AppHost.type(other, R.id.ed_add_other_bank, "6222020000000099");
        press(other, R.id.next_btn_add);
        Activity web = AppHost.next();
        assertTrue(web instanceof YinLianWeiViewActivity);
        String sn = orders().get(0).getAsJsonObject().get("sn").getAsString();
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL carries channel id, order number and card number in that order;
        // startsWith allows further parameters after them.
        assertTrue(url, url.startsWith(Backend.start().url() + "api.php?a=unionPayPage&ptid=13&order_sn=" + sn
                + "&credit_no=6222020000000099"));
        assertTrue("the pay step closes the channel list", pay.isFinishing());
    }

    @Test
    public void wechatChecksTheReservedMobileThenShowsThePayPage() {
        // status_data.mobile=0 marks the reserved mobile as unchecked, which makes WeChat ask for
        // the check.
        Activity pay = scanChannel(seed -> agentOf(seed, "101").getAsJsonObject("status_data").addProperty("mobile", "0"), "微信收款");
        tapRow(channels(pay), "微信收款");
        assertTrue(AppHost.dialog().contains("根据监管部门要求，微信支付必须实名认证，请验证您办理银行卡时预留的手机号码"));
        AppHost.click(AppHost.latestDialogView(), "前往验证");
        Activity check = AppHost.next();
        assertTrue(check instanceof CheckReservedMobileActivity);
        // A number that differs from the agent's mobile fails with a toast and opens the failure
        // screen; the check screen stays and is retried.
        AppHost.type(check, R.id.check_edit_bank_card_tel, "13900000000");
        press(check, R.id.check_text_ok);
        assertEquals("银行预留手机号验证失败", AppHost.toast());
        assertTrue(AppHost.next() instanceof CheckReservedFailedActivity);

        // The matching mobile opens the WeChat QR screen loading payPage with ptid 14, sets the
        // agent's mobile flag to 1 and leaves the order unpaid.
        AppHost.type(check, R.id.check_edit_bank_card_tel, "13800000001");
        press(check, R.id.check_text_ok);
        AppHost.settle(300);
        Activity qr = AppHost.next();
        assertTrue(qr instanceof WX_QR_NEW2Activity);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(Backend.start().url() + "api.php?a=payPage&order_sn=" + order.get("sn").getAsString() + "&ptid=14",
                shadowOf((WebView) qr.findViewById(R.id.weixin_qr_webview)).getLastLoadedUrl());
        assertEquals("1", agent("101").getAsJsonObject("status_data").get("mobile").getAsString());
        assertEquals("0", order.get("status").getAsString());

        // Save-image offers an SMS share, which starts a SENDTO intent.
        AppHost.click(AppHost.root(qr), "保存图片");
        AppHost.click(AppHost.latestDialogView(), "短信");
        assertEquals("android.intent.action.SENDTO", shadowOf(qr).getNextStartedActivity().getAction());
    }

    @Test
    public void alipayAsksForMerchantDataWithItsCategory() {
        Activity pay = scanChannel(seed -> { }, "支付宝收款");
        tapRow(channels(pay), "支付宝收款");
        // Without merchant data, Alipay prompts for it first.
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("使用支付宝收款需先提交支付宝商户资料，是否前往提交？"));
        AppHost.click(AppHost.latestDialogView(), "确定");
        Activity data = AppHost.next();
        assertTrue(data instanceof AlipayDataActivity);
        AppHost.type(data, R.id.ed_mer_name, "张三小吃");
        AppHost.type(data, R.id.ed_mer_addr, "北京市东城区1号");
        AppHost.type(data, R.id.ed_serval_tel, "01088886666");
        // Submitting without a category toasts the category prompt; confirming the category dialog
        // without choosing then lets the submit pass.
        press(data, R.id.submit_btn_ok);
        assertEquals(data.getString(R.string.mer_category), AppHost.toast());
        press(data, R.id.layout_category);
        AppHost.click(AppHost.latestDialogView(), "确定");
        press(data, R.id.submit_btn_ok);
        assertEquals("信息提交成功", AppHost.toast());
        // The backend then holds app status 2 with the category id and description, and the
        // logged-in user's profile shows status 2 too.
        JsonObject alipay = agent("101").getAsJsonObject("alipay_data");
        assertEquals("2", alipay.getAsJsonObject("app").get("status").getAsString());
        assertEquals("2015050700000001", alipay.get("category_id").getAsString());
        assertEquals("餐饮/餐饮美食/中餐", alipay.get("category_desc").getAsString());
        assertEquals("2", AppHost.user().getProfile().getAlipay_data().getApp().getStatus());
    }

    @Test
    public void unionPayQrOffersTheMissingPlugin() {
        Activity pay = scanChannel(seed -> { }, "银联二维码");
        tapRow(channels(pay), "银联二维码");
        Activity qr = AppHost.next();
        assertTrue(qr instanceof WX_QR_NEW2Activity);
        WebView web = (WebView) qr.findViewById(R.id.weixin_qr_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL carries uppay and paydata parameters.
        assertTrue(url, url.contains("uppay") && url.contains("&paydata="));
        // Robolectric's WebView does not navigate, so the URL is fed to the page's client by hand;
        // the app answers with a prompt to install the UnionPay plugin.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        AppHost.settle(1000);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("完成购买需要安装银联支付控件，是否安装？"));
    }
}
