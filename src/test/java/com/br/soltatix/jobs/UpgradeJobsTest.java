/*
 * Exercises the membership upgrade flow under Robolectric, from the Me tab through the level list,
 * fee details, pay type and pay channels. It compares what the screens show with what Backend
 * holds. Helpers host the Me tab fragment and open the upgrade screen. They also query Backend
 * directly for the fee table and for a fresh login's level, so the tests check server state rather
 * than the app's cached user. The first test follows one order from creation by the card channel,
 * through the WeChat channel and payNotify, to the raised level. The other two check the refusals,
 * the invite screen and the list screen's approval gate. The tests rely on AppHost.next() giving
 * the activity started since the last step, or null when none was started.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import backend.Backend;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.FateDetialActivity;
import com.br.soltatix.activity.OrderPay_new_activity;
import com.br.soltatix.activity.Order_OtherPayActivity;
import com.br.soltatix.activity.UpdateSpreadActivity;
import com.br.soltatix.activity.Update_ListActivity;
import com.br.soltatix.activity.Update_typeActivity;
import com.br.soltatix.activity.UpgradeActivity;
import com.br.soltatix.activity.WX_QR_NEW2Activity;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.fragment.MineFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Membership upgrade from the older Me tab: levels, fees, the gates, and an upgrade order that stays unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {

    /**
     * Reads the texts of the activity's whole window through its decor view, so assertions see
     * everything on screen rather than one fragment.
     */
    static List<String> shown(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    /** Shows an older tab fragment in the main screen, as a tab would. */
    static View host(Activity main, Fragment tab) {
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // commitNow only attaches the fragment, so settling gives its queued work time to fill the
        // view before the view is read.
        AppHost.settle(100);
        return tab.getView();
    }

    /**
     * Checks that the stored agent starts at the basic level "普通会员". It then fails at once unless
     * the mine_myjb click starts UpgradeActivity.
     */
    static Activity upgradeScreen(Activity main) {
        View mine = host(main, new MineFragment());
        assertTrue(AppHost.texts(mine).contains("普通会员"));
        mine.findViewById(R.id.mine_myjb).performClick();
        Activity upgrade = AppHost.next();
        assertTrue(upgrade instanceof UpgradeActivity);
        return upgrade;
    }

    /** The first pay type of the fee table the stand-in serves the stored agent. */
    static JsonObject feeTable() {
        Map<String, String> p = new HashMap<>();
        p.put("access_token", AppHost.user().getAccess_token());
        // Throws if the data array is empty, which fails the test before any fee assertion.
        return Backend.start().call("getFate", p).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    static String levelIdAfterLogin(String mobile, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        p.put("password", password);
        // Logs in afresh instead of reading AppHost.user(), so the result is the level Backend
        // holds now, for example "1" while the order is unpaid.
        return Backend.start().call("login", p).getAsJsonObject("data").getAsJsonObject("profile")
                .getAsJsonObject("level").get("id").getAsString();
    }

    @Test
    public void upgradeOrderStaysUnpaidUntilPaidThenRaisesTheLevel() {
        Activity upgrade = upgradeScreen(AppHost.launchAs("13800000001", "123456"));
        List<String> levels = shown(upgrade);
        assertTrue(levels.toString(), levels.contains("银牌会员") && levels.contains("金牌会员"));
        // The upgrade list shows only levels Backend does not hide.
        assertFalse("hidden levels are not listed", levels.contains("内部会员"));

        upgrade.findViewById(R.id.upgradeheadview_fate).performClick();
        Activity fees = AppHost.next();
        assertTrue(fees instanceof FateDetialActivity);
        AppHost.settle(300);
        JsonObject table = feeTable();
        // The second entry of level_list is the one checked; its name must appear on the fee
        // screen next to the pay type name.
        String level = table.getAsJsonArray("level_list").get(1).getAsJsonObject().get("name").getAsString();
        assertTrue(shown(fees).toString(), shown(fees).contains(table.get("pt_type_name").getAsString()) && shown(fees).contains(level));

        // AppHost.click searches the root it is given, so the upgrade screen can still be clicked
        // while the fee screen is on top.
        AppHost.click(AppHost.root(upgrade), "银牌会员");
        Activity type = AppHost.next();
        assertTrue(type instanceof Update_typeActivity);
        assertTrue(shown(type).contains("￥99.00") && shown(type).contains("升级到银牌会员"));
        AppHost.click(AppHost.root(type), "在线支付升级");
        Activity pay = AppHost.next();
        assertTrue(pay instanceof Order_OtherPayActivity);
        AppHost.settle(300);
        assertTrue(shown(pay).toString(), shown(pay).contains("微信扫码支付"));
        // a card channel: pick one of the cards the login cached, then the card payment screen takes the order
        Map<String, String> token = new HashMap<>();
        token.put("access_token", AppHost.user().getAccess_token());
        JsonObject cards = Backend.start().call("Get_Bank_url", token).getAsJsonObject("data");
        // Stores Backend's card list in SPConfig, as a login would, so the card dialog opened next
        // has a first row to pick. This must happen before the channel click.
        SPConfig.getInstance(pay).saveUserBank(new Gson().fromJson(cards, BankCardModelBean.DataBean.class));
        ListView channels = pay.findViewById(R.id.activity_order_pay_list_type);
        // Position 2 of the channel list is the card channel; position 0 is WeChat, used further
        // down.
        channels.performItemClick(null, 2, 2);
        ListView cardList = ShadowDialog.getLatestDialog().findViewById(R.id.dailog_linear_bank);
        cardList.performItemClick(null, 0, 0);
        Activity cardPay = AppHost.next();
        assertTrue(cardPay instanceof OrderPay_new_activity);
        // The order already exists in Backend when the card screen opens, and its sn is the one
        // handed over in the intent.
        String sn = Backend.start().data().getAsJsonArray("upgradeOrders").get(0).getAsJsonObject().get("sn").getAsString();
        assertEquals(sn, cardPay.getIntent().getStringExtra("sn"));
        assertEquals("99.00", cardPay.getIntent().getStringExtra("money"));

        JsonArray orders = Backend.start().data().getAsJsonArray("upgradeOrders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("2", order.get("lfid").getAsString());
        assertEquals("99.00", order.get("money").getAsString());
        assertEquals("unpaid", "0", order.get("status").getAsString());
        // Creating an order alone must leave the level at id "1".
        assertEquals("the level stays while the order is unpaid", "1", levelIdAfterLogin("13800000001", "123456"));

        // the WeChat channel shows the order's QR page; once the channel says paid, the level is the order's
        Activity again = AppHost.start(pay.getIntent());
        AppHost.settle(300);
        ((ListView) again.findViewById(R.id.activity_order_pay_list_type)).performItemClick(null, 0, 0);
        AppHost.settle(300);
        Activity qr = AppHost.next();
        assertTrue(qr instanceof WX_QR_NEW2Activity);
        assertTrue(qr.getIntent().getStringExtra("url").contains("payPage&order_sn=" + sn));
        // Calls payNotify directly, as the channel's callback would, to mark the order paid.
        Backend.start().call("payNotify", Collections.singletonMap("order_sn", sn));
        // Logs in again so the app's cached user carries the new level. The fifth tab then shows
        // it.
        Activity main = AppHost.reopenAs("13800000001", "123456");
        AppHost.selectTab(main, 4);
        assertTrue(shown(main).contains("银牌会员"));
        View mine = host(main, new MineFragment());
        assertTrue(AppHost.texts(mine).contains("银牌会员"));
        mine.findViewById(R.id.mine_myjb).performClick();
        upgrade = AppHost.next();
        AppHost.click(AppHost.root(upgrade), "银牌会员");
        // Once silver is the agent's own level, clicking it starts no activity.
        assertNull("the own level offers no upgrade", AppHost.next());
    }

    @Test
    public void upgradeGatesAndPromotion() {
        // The seed sets img_step1 to "0" on the first agent, which makes the status check refuse
        // paid upgrades.
        Activity upgrade = upgradeScreen(AppHost.launchAs("13800000001", "123456", seed -> seed.getAsJsonArray("agents")
                .get(0).getAsJsonObject().getAsJsonObject("profile").getAsJsonObject("status_data").addProperty("img_step1", "0")));
        AppHost.click(AppHost.root(upgrade), "普通会员");
        assertNull("the own level offers no upgrade", AppHost.next());

        // The type screen opens for gold, but online payment is refused with a dialog.
        AppHost.click(AppHost.root(upgrade), "金牌会员");
        Activity type = AppHost.next();
        AppHost.click(AppHost.root(type), "在线支付升级");
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("无法升级到该级别！"));

        // Silver passes the level check and then hits the status check set up by the seed.
        AppHost.click(AppHost.root(upgrade), "银牌会员");
        type = AppHost.next();
        AppHost.click(AppHost.root(type), "在线支付升级");
        assertTrue(AppHost.dialog().contains("您现在状态不完善，无法付费升级"));
        // Neither refusal may create an order.
        assertFalse(Backend.start().data().has("upgradeOrders"));

        AppHost.click(AppHost.root(type), "邀请好友升级");
        Activity spread = AppHost.next();
        assertTrue(spread instanceof UpdateSpreadActivity);
        AppHost.settle(300);
        Map<String, String> p = new HashMap<>();
        p.put("access_token", AppHost.user().getAccess_token());
        JsonArray levels = Backend.start().call("getLevel", p).getAsJsonObject("data").getAsJsonArray("list");
        // Checks the second and third entries of Backend's level list, each shown as "升级:"
        // followed by its name.
        for (int i = 1; i < 3; i++) {
            String promoted = "升级:" + levels.get(i).getAsJsonObject().get("name").getAsString();
            assertTrue(shown(spread).toString(), shown(spread).contains(promoted));
        }
    }

    @Test
    public void levelListOrdersOnlyForAnApprovedAgent() {
        // This agent is still under review, so "去升级" gives a dialog and no order.
        AppHost.launchAs("13800000002", "654321");
        Activity list = AppHost.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Update_ListActivity.class));
        AppHost.settle(300);
        AppHost.click(AppHost.root(list), "去升级");
        assertTrue(AppHost.dialog().contains("还在审核中，请等待"));
        assertFalse(Backend.start().data().has("upgradeOrders"));

        // Backend keeps its data across both logins, so the single order counted below comes from
        // the approved agent alone.
        AppHost.launchAs("13800000001", "123456");
        list = AppHost.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Update_ListActivity.class));
        AppHost.settle(300);
        AppHost.click(AppHost.root(list), "去升级");
        assertTrue(AppHost.next() instanceof Order_OtherPayActivity);
        assertEquals(1, Backend.start().data().getAsJsonArray("upgradeOrders").size());
    }
}
