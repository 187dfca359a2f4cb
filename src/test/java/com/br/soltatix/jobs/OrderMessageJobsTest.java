/*
 * Drives the app under Robolectric from a logged-in start to check order lists, delivery
 * addresses, coupons, points and the push-message flow, reading results from the screens, from the
 * in-process Backend data and from the Realm message tables. Each test logs in with
 * AppHost.launchAs and moves between screens by tapping. After each tap, AppHost.settle lets
 * queued work finish, and AppHost.next picks up the activity that was started. Pushes and
 * notification taps are faked by broadcasting JPush intents built by push and tap, and tasksTop
 * sets what ActivityManager reports as the top of the running task. The @Before hook empties
 * Realm's static tables so that messages stored by one test never appear in the next.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.AddDzActivity;
import com.br.soltatix.activity.JiFenMsgActivity;
import com.br.soltatix.activity.MainActivity;
import com.br.soltatix.activity.MessageCenterContentActivity;
import com.br.soltatix.activity.MsgNoticeActivity;
import com.br.soltatix.activity.MsgProfitActivity;
import com.br.soltatix.activity.MsgRegisterActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyIntegralActivity;
import com.br.soltatix.activity.MyYhqActivity;
import com.br.soltatix.activity.OrderActivity;
import com.br.soltatix.activity.OrderSHActivity;
import com.br.soltatix.activity.ShdzActivity;
import com.br.soltatix.activity.WelcomeActivity;
import com.br.soltatix.bean.entity.PushMessage;
import com.br.soltatix.bean.entity.PushMessageNew;
import com.br.soltatix.broadcastreseiver.DBUtilsgzq;
import com.br.soltatix.broadcastreseiver.DBUtilsgzqNew;
import com.br.soltatix.fragment.MessageFragment;
import com.br.soltatix.fragment.OrderItemFragment;
import com.br.soltatix.service.YunfuServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Orders, addresses, coupons, points, push messages and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageJobsTest {

    /**
     * The Robolectric application, used as the context for every broadcast, intent and system
     * service in these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The message store lives in the process (the Realm stand-in is in memory): each test starts empty. */
    @Before
    @SuppressWarnings("unchecked")
    public void emptyMessageStore() throws ReflectiveOperationException {
        // TABLES is static (it is read with get(null)), so its rows outlive a single test in the
        // same JVM; clearing the map resets every model class at once.
        Field tables = Realm.class.getDeclaredField("TABLES");
        tables.setAccessible(true);
        ((Map<Class<?>, List<Object>>) tables.get(null)).clear();
    }

    // ---- orders ----

    @Test
    public void ordersAreListedByStateAndPagedAndAfterSalesApart() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        OrderActivity orders = (OrderActivity) fromMe(main, R.id.me_bar);
        assertTrue(AppHost.describe(orders).startsWith("OrderActivity | 订单管理"));
        // The first page holds ten rows; the load-more below fetches the remaining two, so 10 plus
        // 2 gives the agent's 12 orders.
        assertEquals(10, rows(orderList(orders, "0")).size());
        ((SmartRefreshLayout) orderList(orders, "0").getParent()).autoLoadmore();
        AppHost.settle(300);
        List<?> all = rows(orderList(orders, "0"));
        assertEquals("12 orders of the agent, none of another", 12, all.size());

        // Tab position 1 is matched by orderList through the fragment's type string "1", not by
        // position, so the two indexes only agree by layout.
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.storemsg_tablayout);
        tabs.getTabAt(1).select();
        AppHost.settle(300);
        assertEquals("待付款", tabs.getTabAt(1).getText());
        assertEquals(3, rows(orderList(orders, "1")).size());
        assertTrue(AppHost.texts(orderList(orders, "1")).contains("待付款"));
        // The unpaid tab must contain no row in the awaiting-receipt state, which shows the list
        // is filtered by order state rather than sharing one data set.
        assertFalse(AppHost.texts(orderList(orders, "1")).contains("待收货"));
        orders.findViewById(R.id.toolbar_left).performClick();
        assertTrue("the toolbar's back arrow closes the screen", orders.isFinishing());

        // After-sales orders open from a separate Me entry and list only the one return/exchange
        // row, apart from the normal order tabs.
        OrderSHActivity afterSales = (OrderSHActivity) fromMe(main, R.id.bar_item5);
        RecyclerView list = (RecyclerView) afterSales.findViewById(R.id.storemsgitem_recyclerView);
        assertEquals(1, rows(list).size());
        assertTrue(AppHost.texts(list).contains("退换货"));
        assertTrue(AppHost.texts(list).contains("商品订单7"));
    }

    @Test
    public void aTabWithoutOrdersShowsNoneFoundAndAnExpiredSessionAsksToLogIn() {
        Activity main = AppHost.launchAs("13800000002", "654321");
        OrderActivity orders = (OrderActivity) fromMe(main, R.id.bar_item2);
        // The tab of type "7" receives no rows, and an empty result is reported with a toast
        // instead of a list.
        assertEquals(0, rows(orderList(orders, "7")).size());
        assertEquals("查无数据", AppHost.toast());

        // After Backend.reset, the request from the next screen is answered so that the app shows
        // the expired-session toast checked below; the open order screen is finished first so that
        // the Me tab is reachable again.
        Backend.reset();
        orders.finish();
        fromMe(main, R.id.bar_item5);
        assertEquals("登录失效，请重新登录", AppHost.toast());
    }

    // ---- addresses ----

    @Test
    public void addressesAreListedMadeDefaultDeletedAndAdded() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        ShdzActivity shdz = (ShdzActivity) fromMe(main, R.id.me_shdz);
        RecyclerView list = (RecyclerView) shdz.findViewById(R.id.recyclerView);
        assertTrue(AppHost.texts(list).contains("李四 13900000002"));
        assertTrue(AppHost.texts(list).contains("浙江省杭州市西湖路2号"));
        assertEquals(2, rows(list).size());

        // Tapping the default switch on the second row makes address 2 the default and clears
        // address 1, so exactly one address stays default in the backend data.
        list.getChildAt(1).findViewById(R.id.add_layout).performClick();
        AppHost.settle(300);
        assertEquals("修改成功", AppHost.toast());
        assertEquals("1", address("2").get("is_default").getAsString());
        assertEquals("0", address("1").get("is_default").getAsString());

        // Deleting the first row removes address 1 on the server, and the list drops from 2 to 1
        // rows without being reopened.
        list.getChildAt(0).findViewById(R.id.layout_delete).performClick();
        AppHost.settle(300);
        assertEquals("删除成功", AppHost.toast());
        assertNull(address("1"));
        assertEquals(1, rows(list).size());

        // the footer's add button
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.mycard_bt).performClick();
        // The footer is the last child of the list. The add screen is started for a result, so its
        // request intent is captured now so that receiveResult can hand the result back later.
        AddDzActivity add = (AddDzActivity) AppHost.next();
        Intent asked = shadowOf(shdz).getNextStartedActivityForResult().intent;
        ((EditText) add.findViewById(R.id.user_name_edit)).setText("王小二");
        ((EditText) add.findViewById(R.id.edit_tel)).setText("1381234567");
        // Validation stops at the first failing check, in this order: a phone that is not 11 long,
        // then no province or city, then no detail address; each click here trips the next check.
        add.findViewById(R.id.mpos_sh_ok).performClick();
        assertEquals("手机号码长度为11位", AppHost.toast());
        ((EditText) add.findViewById(R.id.edit_tel)).setText("13812345678");
        add.findViewById(R.id.mpos_sh_ok).performClick();
        assertEquals("请选择省份城市", AppHost.toast());

        // The first tap on the picker comes before the city data has loaded and only toasts. After
        // the settle, the second tap opens the dialog, and confirming keeps its initial selection.
        add.findViewById(R.id.mpos_sh_dz_ok).performClick();
        assertEquals("正在加载城市数据", AppHost.toast());
        AppHost.settle(300);
        add.findViewById(R.id.mpos_sh_dz_ok).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppHost.click(picker.getWindow().getDecorView(), "确定");
        assertEquals("广东省广州市", ((TextView) add.findViewById(R.id.mpos_sh_dz)).getText().toString());
        add.findViewById(R.id.mpos_sh_ok).performClick();
        assertEquals("请填写详细地址", AppHost.toast());

        ((EditText) add.findViewById(R.id.ed_addr)).setText("体育西路8号");
        add.findViewById(R.id.mpos_sh_ok).performClick();
        AppHost.settle(300);
        assertEquals("添加成功", AppHost.toast());
        assertTrue(add.isFinishing());
        // The new record is found in backend data under id "4" and carries the logged-in agent's
        // usid "101" together with the picked district.
        JsonObject added = address("4");
        assertEquals("王小二", added.get("username").getAsString());
        assertEquals("广东省广州市", added.get("district").getAsString());
        assertEquals("101", added.get("usid").getAsString());

        // Robolectric does not deliver results by itself. Passing the add screen's result code and
        // intent to the address list makes it reload, so the new address appears as the second
        // row.
        shadowOf(shdz).receiveResult(asked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppHost.settle(300);
        assertEquals(2, rows(list).size());
        assertTrue(AppHost.texts(list).contains("广东省广州市体育西路8号"));
    }

    @Test
    public void aPhoneOfElevenCharactersThatIsNoNumberIsRefusedByTheServer() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        fromMe(main, R.id.me_shdz);
        AddDzActivity add = (AddDzActivity) AppHost.start(new Intent(app, AddDzActivity.class));
        // The same two picker taps as in the test above: the first loads the city data, the second
        // opens the dialog so it can be confirmed.
        add.findViewById(R.id.mpos_sh_dz_ok).performClick();
        AppHost.settle(300);
        add.findViewById(R.id.mpos_sh_dz_ok).performClick();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.user_name_edit)).setText("王小二");
        ((EditText) add.findViewById(R.id.edit_tel)).setText("1381234567a");
        ((EditText) add.findViewById(R.id.ed_addr)).setText("体育西路8号");
        // The 11-character phone passes the client's length check, so the request reaches the
        // server. The server refuses it, the screen stays open and the backend still holds 3
        // addresses.
        add.findViewById(R.id.mpos_sh_ok).performClick();
        AppHost.settle(300);
        assertEquals("手机号码格式不正确", AppHost.toast());
        assertFalse(add.isFinishing());
        assertEquals(3, Backend.start().data().getAsJsonArray("addresses").size());
    }

    // ---- coupons, points ----

    @Test
    public void couponsOfTheAgentAreShown() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        MyYhqActivity coupons = (MyYhqActivity) fromMe(main, R.id.me_yhq);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recyclerView);
        // Only this agent's two coupons are listed; the coupon named in the last assertion exists
        // in the data but must not appear here.
        assertEquals(2, rows(list).size());
        assertTrue(AppHost.texts(list).contains("¥ 50"));
        assertTrue(AppHost.texts(list).contains("满100减10"));
        assertFalse(AppHost.texts(list).contains("新人券"));
    }

    @Test
    public void pointsIncomeAndExpenseAreListedInTheirTabs() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        MyIntegralActivity points = (MyIntegralActivity) fromMe(main, R.id.my_credit_bean_rl);
        // pointsList picks fragments by their position in the fragment manager, so 0 is the income
        // tab and 1 the expense tab.
        List<String> income = AppHost.texts(pointsList(points, 0));
        assertTrue(income.contains("签到奖励"));
        assertTrue(income.contains("+100"));
        assertFalse(income.contains("兑换优惠券"));

        ((TabLayout) points.findViewById(R.id.integral_tablayout)).getTabAt(1).select();
        AppHost.settle(300);
        List<String> expense = AppHost.texts(pointsList(points, 1));
        // The expense tab's text views add up to exactly three strings, and the expense row with
        // its negative amount is among them.
        assertEquals(3, expense.size());
        assertTrue(expense.contains("兑换优惠券"));
        assertTrue(expense.contains("-50"));
    }

    // ---- push and messages ----

    @Test
    public void anIncomePushIsStoredShownOnTheMessageTabSpokenAndBadged() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        AppHost.selectTab(main, 1);
        // push takes its arguments in this order: id, category, title, content, if_voice, voice
        // text, is_change. Category "1" is income, and if_voice "1" asks for speech.
        push(501, "1", "分润到账", "您有一笔分润10.00元", "1", "分润到账十元", "0");

        // One income push is written both to the per-category table (queried with category 1) and
        // to the older flat table.
        assertEquals(1, DBUtilsgzqNew.chaUser(1).size());
        assertEquals(1, DBUtilsgzq.chaUser().size());
        assertEquals("分润到账", ((TextView) main.findViewById(R.id.news_profit_content)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.news_profit_dot).getVisibility());

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("income with if_voice 1 is spoken", tts);
        // Speech only happens after the engine reports it is ready, so the init callback is fired
        // by hand with SUCCESS before checking the spoken text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("分润到账十元", shadowOf(tts).getLastSpokenText());

        push(502, "1", "分润到账", "又一笔分润", "0", "不读", "0");
        // With if_voice "0", no new TextToSpeech is created, so the last instance is still the
        // first one.
        assertEquals("no voice asked: nothing new spoken", tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(2, DBUtilsgzqNew.chaUser(1).size());

        BadgeItem badge = badge(main);
        // The badge is hidden first, so that the assertion below shows that a
        // notification-received broadcast makes it visible again while unread messages exist.
        badge.hide(false);
        Intent shown = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        shown.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(shown);
        AppHost.settle(100);
        assertFalse("unread messages: the message tab shows its badge", badge.isHidden());
    }

    @Test
    public void aTappedNotificationOpensTheMessageOrTheAppFromItsStart() {
        AppHost.launchAs("13800000001", "123456");
        push(601, "4", "系统公告", "周六系统维护", "0", "", "0");

        // When MainActivity is reported on top of the task, tapping the notification opens the
        // message detail directly.
        tasksTop(new ComponentName(app, MainActivity.class));
        tap(601, "4");
        Activity detail = AppHost.next();
        assertTrue(detail instanceof MessageCenterContentActivity);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("周六系统维护"));
        detail.findViewById(R.id.toolbar_left).performClick();
        assertTrue("the toolbar's back arrow closes the message", detail.isFinishing());

        // When another app is on top, or no task is reported at all (below), the tap starts the
        // app again from its welcome screen.
        tasksTop(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
        tap(601, "4");
        assertTrue(AppHost.next() instanceof WelcomeActivity);

        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(new ArrayList<>());
        tap(601, "4");
        assertTrue("no task: the app starts from its start", AppHost.next() instanceof WelcomeActivity);
    }

    @Test
    public void eachCategoryOpensItsListPagedByTenWithReadStateAndClear() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        // Twelve income messages make more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            push(700 + i, "1", "分润" + i, "分润内容" + i, "0", "", "0");
        }
        push(800, "2", "注册成功", "新用户注册", "0", "", "0");
        push(801, "3", "积分到账", "获得10积分", "0", "", "0");
        push(802, "4", "公告", "系统公告内容", "0", "", "0");
        AppHost.selectTab(main, 1);

        main.findViewById(R.id.news_profit_layout).performClick();
        MsgProfitActivity profit = (MsgProfitActivity) AppHost.next();
        assertTrue(AppHost.describe(profit).startsWith("MsgProfitActivity | 分润通知"));
        RecyclerView list = (RecyclerView) profit.findViewById(R.id.msg_recyclerView);
        assertEquals(10, rows(list).size());
        ((SmartRefreshLayout) profit.findViewById(R.id.msg_refreshLayout)).autoLoadmore();
        AppHost.settle(100);
        assertEquals(12, rows(list).size());

        // Tapping the first row opens the detail for that message and marks it read in Realm, so
        // exactly one of the twelve is counted as read below.
        list.getChildAt(0).performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof MessageCenterContentActivity);
        PushMessageNew first = (PushMessageNew) rows(list).get(0);
        assertTrue(detail.getWindow().getDecorView().findViewById(R.id.content_tv) != null);
        assertEquals(first.getContent(), ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
        int read = 0;
        for (PushMessageNew m : DBUtilsgzqNew.chaUser(1)) {
            read += m.isRead() ? 1 : 0;
        }
        assertEquals("only the tapped message is read", 1, read);

        // Clearing asks for confirmation and removes only category 1. The register category keeps
        // its message, and its dot stays on while the income dot goes away.
        AppHost.click(profit.getWindow().getDecorView(), "清空消息");
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(0, rows(list).size());
        assertEquals(0, DBUtilsgzqNew.chaUser(1).size());
        assertEquals("other categories are kept", 1, DBUtilsgzqNew.chaUser(2).size());
        assertEquals(View.GONE, main.findViewById(R.id.news_profit_dot).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.news_register_dot).getVisibility());
        profit.finish();

        // Three parallel arrays that index i ties together: the screen class, the row that opens
        // it on the message tab, and the content of its one message.
        Class<?>[] screens = {MsgRegisterActivity.class, JiFenMsgActivity.class, MsgNoticeActivity.class};
        int[] rowsOf = {R.id.news_register_layout, R.id.news_jifen_layout, R.id.news_notice_layout};
        String[] contents = {"新用户注册", "获得10积分", "系统公告内容"};
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(rowsOf[i]).performClick();
            Activity screen = AppHost.next();
            assertEquals(screens[i], screen.getClass());
            RecyclerView msgs = (RecyclerView) screen.findViewById(R.id.msg_recyclerView);
            assertEquals(1, rows(msgs).size());
            assertEquals(contents[i], ((PushMessageNew) rows(msgs).get(0)).getContent());
            screen.finish();
        }
    }

    @Test
    public void tappingTheLastUnreadMessageOnALaterPageOpensIt() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        // Eleven messages put ten on the first page, so the last one lands at position 10, which
        // only appears after loading more.
        for (int i = 1; i <= 11; i++) {
            push(1100 + i, "2", "注册" + i, "新用户注册" + i, "0", "", "0");
        }
        AppHost.selectTab(main, 1);
        main.findViewById(R.id.news_register_layout).performClick();
        Activity screen = AppHost.next();
        ((SmartRefreshLayout) screen.findViewById(R.id.msg_refreshLayout)).autoLoadmore();
        AppHost.settle(100);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.msg_recyclerView);
        assertEquals(11, rows(list).size());
        PushMessageNew last = (PushMessageNew) rows(list).get(10);
        // Inside one Realm transaction every message except the last is marked read, which leaves
        // the only unread row on the second page.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (PushMessageNew m : DBUtilsgzqNew.chaUser(2)) {
                m.setRead(!m.getContent().equals(last.getContent()));
            }
        });

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The click goes straight through the adapter's item listener with a null view and
        // position 10, the same path a tap on that row takes.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 10);
        Activity detail = AppHost.next();
        assertTrue(detail instanceof MessageCenterContentActivity);
        assertEquals(last.getContent(), ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void theOlderMessageCentreListsAllMessagesAndClearsThem() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        push(901, "1", "分润到账", "分润一", "0", "", "0");
        push(902, "3", "积分到账", "积分一", "0", "", "0");
        MessageFragment centre = new MessageFragment();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(centre, "message").commitNow();
        AppHost.settle(100);
        // no container: the fragment's own view is the screen
        View root = centre.getView();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.msg_recyclerView);
        assertEquals(2, rows(list).size());
        // deleteMsg only opens a confirmation dialog; the flat table and the list are emptied
        // after its confirm button is clicked.
        centre.deleteMsg();
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(0, DBUtilsgzq.chaUser().size());
        assertEquals(0, rows(list).size());
    }

    @Test
    public void aDataChangedPushLogsInAgainAndARejectedAgentIsLedToVerification() {
        Activity main = AppHost.launchAs("13801400001", "140140");
        // Logging in records a start of YunfuServer. The service is then built and started here by
        // hand, because Robolectric only records the start and does not run it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YunfuServer.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(YunfuServer.class, started).create().startCommand(0, 1);
        // With overlay permission granted, the service can show its dialog; the second half of the
        // test withdraws it.
        ShadowSettings.setCanDrawOverlays(true);
        String token = AppHost.user().getAccess_token();
        // The audit memo is set on profile 1401 in the backend data. The app only sees it after
        // logging in again, which is what the change push triggers.
        for (JsonElement agent : Backend.start().data().getAsJsonArray("agents")) {
            JsonObject profile = agent.getAsJsonObject().getAsJsonObject("profile");
            if (profile.get("id").getAsString().equals("1401")) {
                profile.addProperty("audit_memo", "银行卡照片模糊");
            }
        }

        // is_change "1" makes the app log in again, so the access token differs and the profile
        // carries the new memo. The dialog shows the memo, and its resubmit button opens the data
        // screen.
        push(1001, "4", "审核结果", "资料审核未通过", "0", "", "1");
        AppHost.settle(800);
        assertNotEquals("logged in again", token, AppHost.user().getAccess_token());
        assertEquals("银行卡照片模糊", AppHost.user().getProfile().getAudit_memo());
        List<String> dialog = AppHost.dialog();
        assertTrue(dialog.toString(), dialog.contains("银行卡照片模糊"));
        AppHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新提交");
        assertTrue(AppHost.next() instanceof MyDataNewActivity);

        // Without overlay permission, the same push instead starts the system screen for managing
        // overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        push(1002, "4", "审核结果", "资料审核未通过", "0", "", "1");
        AppHost.settle(800);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    // ---- helpers ----

    /** Opens the Me tab, taps the entry and returns the screen it opens. */
    private static Activity fromMe(Activity main, int entry) {
        // The Me tab is at index 4. The settle lets the opened screen start and load before next
        // returns it.
        AppHost.selectTab(main, 4);
        main.findViewById(entry).performClick();
        AppHost.settle(300);
        return AppHost.next();
    }

    private static RecyclerView orderList(OrderActivity orders, String type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their type field; if no order fragment of that type is
            // attached, the loop ends in the AssertionError below.
            if (f instanceof OrderItemFragment && type.equals(((OrderItemFragment) f).type)) {
                return (RecyclerView) f.getView().findViewById(R.id.storemsgitem_recyclerView);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static RecyclerView pointsList(MyIntegralActivity points, int position) {
        // The tab position is used as an index into the fragment manager's list, so this depends
        // on the fragments being added in tab order.
        Fragment f = points.getSupportFragmentManager().getFragments().get(position);
        return (RecyclerView) f.getView().findViewById(R.id.myaccountitem_recyclerView);
    }

    private static List<?> rows(RecyclerView list) {
        // Reads the adapter's data list, not the child views, so rows that are not laid out are
        // still counted and can be cast to their entity type.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Returns null when no address has the id, which is how a deletion is shown.
     */
    private static JsonObject address(String id) {
        for (JsonElement e : Backend.start().data().getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static BadgeItem badge(Activity main) {
        try {
            // newsBadgeItem is private to MainActivity and read by reflection; any reflection
            // failure becomes an IllegalStateException.
            Field f = MainActivity.class.getDeclaredField("newsBadgeItem");
            f.setAccessible(true);
            return (BadgeItem) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A custom message as the push SDK hands it to the app. */
    private void push(int msgId, String msgType, String title, String content, String ifVoice, String voice, String isChange) {
        // Builds the extras JSON the receiver parses: type is always "0", and is_change sits next
        // to a fixed user_status of "3" inside a nested "other" object.
        JsonObject extra = new JsonObject();
        extra.addProperty("title", title);
        extra.addProperty("content", content);
        extra.addProperty("type", "0");
        extra.addProperty("msg_type", msgType);
        extra.addProperty("if_voice", ifVoice);
        extra.addProperty("voice", voice);
        JsonObject other = new JsonObject();
        other.addProperty("is_change", isChange);
        other.addProperty("user_status", "3");
        extra.add("other", other);
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, content);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra.toString());
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, msgId);
        // The broadcast goes to every receiver registered for this JPush action, and the short
        // settle lets it store, show and speak before the caller asserts.
        app.sendBroadcast(intent);
        AppHost.settle(40);
    }

    private void tap(int msgId, String msgType) {
        // A notification tap carries only the category in its extras, plus the message id the
        // message was pushed with.
        JsonObject extra = new JsonObject();
        extra.addProperty("msg_type", msgType);
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extra.toString());
        opened.putExtra(JPushInterface.EXTRA_MSG_ID, msgId);
        app.sendBroadcast(opened);
        AppHost.settle(40);
    }

    /** The activity the device reports on top of the running task. */
    private void tasksTop(ComponentName top) {
        // Replaces the shadow's task list with a single task whose top activity is the given
        // component.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(new ArrayList<>(Collections.singletonList(task)));
    }
}
