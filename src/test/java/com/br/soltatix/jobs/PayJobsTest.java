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
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9 cashier, J10 card quick-pay and J11 QR payments, from the Home tab against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    private static final String SCAN = "扫码";
    private static final String FACE = "收款";

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Home → O2O收银台 → the pay-type button; returns what the app started next (null if nothing). */
    private static Activity cashier(String mobile, String password, Consumer<JsonObject> seed, String button) {
        Activity main = AppHost.launchAs(mobile, password, seed);
        AppHost.click(root(main), "O2O收银台");
        Activity oto = AppHost.next();
        AppHost.click(root(oto), button);
        return AppHost.next();
    }

    /** Types the amount on InputMoneyActivity and confirms; returns the next screen (null if none). */
    private static Activity amount(Activity input, String money) {
        ((EditText) input.findViewById(R.id.inputmoney_et)).setText(money);
        input.findViewById(R.id.inputmoney_ok).performClick();
        AppHost.settle(800);
        return AppHost.next();
    }

    /** Taps the shown row of a ListView that shows text. */
    private static void tapRow(ListView list, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (AppHost.texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                AppHost.settle(500);
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    private static List<String> rows(ListView list) {
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.addAll(AppHost.texts(list.getAdapter().getView(i, null, list)));
        }
        return shown;
    }

    private static View dialogRoot() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static JsonArray orders() {
        return Backend.start().data().getAsJsonArray("payOrders");
    }

    private static JsonObject agent(String id) {
        for (JsonElement e : Backend.start().data().getAsJsonArray("agents")) {
            if (e.getAsJsonObject().getAsJsonObject("profile").get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().getAsJsonObject("profile");
            }
        }
        return null;
    }

    private static void markPaid(String sn) {
        Backend.start().call("payNotify", Collections.singletonMap("order_sn", sn));
    }

    /** Scan pay from Home up to the channel chosen on SelectChannelActivity: Order_PayActivity. */
    private static Activity scanChannel(Consumer<JsonObject> seed, String channel) {
        Activity select = amount(cashier("13800000001", "123456", seed, SCAN), "88.8");
        assertTrue(select instanceof SelectChannelActivity);
        AppHost.click(root(select), channel);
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
        List<String> shown = AppHost.texts(root(select));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("微信收款", "支付宝收款", "银联二维码", "云闪付")));
        assertFalse("card channels are for face pay", shown.contains("快捷支付"));

        assertEquals(1, orders().size());
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("88.80", order.get("money").getAsString());
        assertEquals("qrpay", order.get("entrance").getAsString());
        assertEquals("101", order.get("usid").getAsString());
        assertEquals("0", order.get("status").getAsString());

        AppHost.click(root(select), "云闪付");
        Activity pay = AppHost.next();
        ListView list = (ListView) pay.findViewById(R.id.activity_order_pay_list_type);
        assertEquals(Collections.singletonList("云闪付"), rows(list).subList(0, 1));
        tapRow(list, "云闪付");
        assertEquals("该支付通道暂未开放！", AppHost.toast());
    }

    @Test
    public void frozenAndPendingAgentsAndBadAmountsGetNoOrder() {
        assertNull(cashier("13800000003", "111111", seed -> { }, SCAN));
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("您的账号已冻结，请联系客服"));
        assertNull(cashier("13800000002", "654321", seed -> { }, FACE));
        assertTrue(AppHost.dialog().contains("您的资料正在审核中，请耐心等待"));

        Activity input = cashier("13800000001", "123456", seed -> { }, FACE);
        assertNull(amount(input, "0"));
        assertEquals("金额输入有误", AppHost.toast());
        assertEquals(0, orders().size());
    }

    @Test
    public void trialAgentMayOnlyScanAndWithinItsLimit() {
        assertNull(cashier("13801100001", "110011", seed -> { }, FACE));
        assertTrue(AppHost.dialog().toString().contains("体验用户只能进行总金额为100元的扫码付支付"));

        Activity input = cashier("13801100001", "110011", seed -> { }, SCAN);
        assertTrue(amount(input, "80") instanceof SelectChannelActivity);
        markPaid(orders().get(0).getAsJsonObject().get("sn").getAsString());
        AppHost.settle(1000);
        assertNull(amount(input, "30"));
        assertTrue(AppHost.toast(), AppHost.toast().startsWith("体验用户收款总额不能超过100元"));
        assertEquals(1, orders().size());
    }

    @Test
    public void facePayWithQrScanShowsTheQrOfTheStandInsPayPage() throws Exception {
        Activity input = cashier("13800000001", "123456",
                seed -> seed.getAsJsonObject("global").addProperty("is_qr_scan", "1"), FACE);
        Activity qr = amount(input, "66");
        assertTrue(qr instanceof YLQrCodeActivity);
        String sn = orders().get(0).getAsJsonObject().get("sn").getAsString();
        assertEquals("facepay", orders().get(0).getAsJsonObject().get("entrance").getAsString());

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(Backend.start().url() + "api.php?a=payPage&order_sn=" + sn, url);
        JsonObject page = Backend.start().call("payPage", Collections.singletonMap("order_sn", sn));
        assertEquals("0", page.getAsJsonObject("data").get("status").getAsString());

        qr.findViewById(R.id.iv_qrcode).performLongClick();
        AppHost.click(dialogRoot(), "保存到手机");
        assertEquals("已保存", AppHost.toast());
    }
}
