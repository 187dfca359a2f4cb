/*
 * Drives the profit, withdrawal, withdrawal-record and bill screens for agent 1201 under
 * Robolectric and checks the figures shown against the backend's data. Each test starts from
 * home(), which logs in with a seed change; profit() and withdrawal() add records dated a number
 * of days back through daysAgo, so the asserted totals are the seed's own figures plus these
 * records. Screens are chained with AppHost.next() after clicks, screens that no button reaches
 * are started with an explicit Intent, and date ranges are set through pick() on a popup
 * DatePicker. Backend results are read back through account() and accountInfo(), both authorized
 * with the logged-in user's access token.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.br.soltatix.AppHost;
import com.br.soltatix.R;
import com.br.soltatix.activity.BenefitGetMoneyActivity;
import com.br.soltatix.activity.BillActivity;
import com.br.soltatix.activity.BillSearchActivity;
import com.br.soltatix.activity.ExchangeDetailActivity;
import com.br.soltatix.activity.FateDetialActivity;
import com.br.soltatix.activity.GetMoneyProfitActivity;
import com.br.soltatix.activity.MyAccountActivity;
import com.br.soltatix.activity.MyProfitActivity;
import com.br.soltatix.activity.MyProfitAllActivity;
import com.br.soltatix.activity.MyProfitDayActivity;
import com.br.soltatix.activity.MyRateActivity;
import com.br.soltatix.activity.ProfitActivity;
import com.br.soltatix.activity.ProfitGoodsActivity;
import com.br.soltatix.activity.ProfitMxActivity;
import com.br.soltatix.activity.ProfitOtoActivity;
import com.br.soltatix.activity.ProfitSeachActivity;
import com.br.soltatix.activity.ProfitSeachGoodsActivity;
import com.br.soltatix.activity.SearchDataActivity;
import com.br.soltatix.activity.SearchResultActivity;
import com.br.soltatix.activity.SelectChannelGetMoneyActivity;
import com.br.soltatix.activity.TxjlActivity;
import com.br.soltatix.activity.ZdmxActivity;
import com.br.soltatix.bean.entity.Account_Info;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profit, withdrawals, withdrawal records and bills, from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfitJobsTest {

    /**
     * Mobile of agent 1201; home() pairs it with that agent's password.
     */
    private static final String MOBILE = "13801200001";

    // ---- profit ----

    @Test
    public void profitTotalsDaysAndOneDaysDetailFromHome() {
        // Oto gets 8 + 2 today and 5 yesterday, shop gets 4 today, and back_level is set to a
        // one-element array.
        Activity main = home(seed -> {
            profit(seed, "oto", "NORMAL_PROFIT", "8.00", 0);
            profit(seed, "oto", "EQUAL_PROFIT", "2.00", 0);
            profit(seed, "oto", "NORMAL_PROFIT", "5.00", 1);
            profit(seed, "shop", "NORMAL_PROFIT", "4.00", 0);
            seed.getAsJsonObject("global").add("back_level", array("2"));
        });
        AppHost.click(AppHost.root(main), "我的分润");
        Activity profit = AppHost.next();
        assertTrue(profit instanceof ProfitActivity);
        AppHost.settle(300);
        // seeded: oto 65.70 less 10.00 withdrawn, shop 20.00; today 14.00, yesterday 5.00
        List<String> texts = AppHost.texts(AppHost.root(profit));
        // The total adds up as 94.70 = (65.70 − 10.00) + 15.00 oto + 20.00 + 4.00 shop;
        // profit_add_total adds the 10.00 withdrawn back, giving 104.7.
        assertTrue(texts.toString(), texts.contains("14.00") && texts.contains("5.00"));
        assertEquals("94.70", text(profit, R.id.profit_num));
        assertEquals("104.7", text(profit, R.id.profit_add_total));

        profit.findViewById(R.id.oto_profit_layout).performClick();
        Activity oto = AppHost.next();
        assertTrue(oto instanceof ProfitOtoActivity);
        // Oto alone: today 8 + 2 = 10.00, balance 55.70 + 15.00 = 70.70.
        assertEquals("10.00", text(oto, R.id.today_profit_one));
        assertEquals("70.70", text(oto, R.id.profit_num_one));

        AppHost.click(AppHost.root(oto), "明细");
        Activity days = AppHost.next();
        assertTrue(days instanceof ProfitSeachActivity);
        AppHost.settle(300);
        // the last six days by default: today and yesterday
        assertEquals("15.00", text(days, R.id.current_total_money));
        // The default range sums today's 10.00 and yesterday's 5.00 to 15.00; the day row opens
        // that day's entries, where both of today's types show and yesterday's 5.00 does not.
        assertTrue(AppHost.texts(AppHost.root(days)).contains("+ ¥5.00"));
        AppHost.click(AppHost.root(days), "+ ¥10.00");
        Activity detail = AppHost.next();
        assertTrue(detail instanceof ProfitMxActivity);
        AppHost.settle(300);
        List<String> shown = AppHost.texts(AppHost.root(detail));
        assertTrue(shown.toString(), shown.contains("普通分润") && shown.contains("平级分润") && shown.contains("+8.00") && shown.contains("+2.00"));
        assertFalse(shown.contains("+5.00"));
    }

    @Test
    public void commissionDaysPickedByDateOpenTheDaysEntries() {
        // Only one shop record here: 4.00 today.
        Activity main = home(seed -> profit(seed, "shop", "NORMAL_PROFIT", "4.00", 0));
        AppHost.click(AppHost.root(main), "我的分润");
        Activity profit = AppHost.next();
        AppHost.settle(300);
        profit.findViewById(R.id.goods_profit_layout).performClick();
        Activity goods = AppHost.next();
        assertTrue(goods instanceof ProfitGoodsActivity);
        // The seed's 20.00 plus 4.00 gives 24.00.
        assertEquals("24.00", text(goods, R.id.profit_num_three));
        AppHost.click(AppHost.root(goods), "明细");
        Activity days = AppHost.next();
        assertTrue(days instanceof ProfitSeachGoodsActivity);
        AppHost.settle(300);
        assertEquals("4.00", text(days, R.id.current_total_money));
        // a range that holds only the seeded 2026-12-02 commission
        pick(days, R.id.tv_starttime, LocalDate.of(2026, 12, 1));
        pick(days, R.id.tv_endtime, LocalDate.of(2026, 12, 2));
        assertEquals("20.00", text(days, R.id.current_total_money));
        AppHost.click(AppHost.root(days), "+ ¥20.00");
        Activity day = AppHost.next();
        assertTrue(day instanceof MyProfitDayActivity);
        AppHost.settle(300);
        List<String> shown = AppHost.texts(AppHost.root(day));
        assertTrue(shown.toString(), shown.contains("2026-12-02") && shown.contains("+20.00") && shown.contains("商品佣金"));
    }

    @Test
    public void olderProfitScreenListsItsDaysAndOpensAllDetailsAccountAndRates() {
        // One oto record of 6.00 from yesterday.
        home(seed -> profit(seed, "oto", "NORMAL_PROFIT", "6.00", 1));
        // MyProfitActivity is started directly by Intent, outside the Home navigation.
        Activity mine = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyProfitActivity.class));
        AppHost.settle(300);
        // 55.70 + 6.00 = 61.70, while search_total sums only the 6.00 in range.
        assertEquals("61.70", text(mine, R.id.myaccount_num));
        assertEquals("6.00", text(mine, R.id.search_total));
        // the fetched day rows reach the adapter, and a row opens that day
        AppHost.click(AppHost.root(mine), "+ ¥6.00");
        Activity day = AppHost.next();
        assertTrue(day instanceof MyProfitDayActivity);
        AppHost.settle(300);
        assertTrue(AppHost.texts(AppHost.root(day)).contains("+6.00"));
        // its withdrawal, and the same through the older twin screen
        AppHost.click(AppHost.root(mine), "提现");
        // peek leaves the withdrawal Intent, with its extras, queued for next(), so the same
        // extras can be replayed into GetMoneyProfitActivity below.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity cash = AppHost.next();
        assertTrue(cash instanceof BenefitGetMoneyActivity);
        ((EditText) cash.findViewById(R.id.benefitgetmoney_et)).setText("20");
        AppHost.click(AppHost.root(cash), "确认提现");
        // Two withdrawals of 20 bring the records from the seed's one to three and usable profit
        // from 61.70 to 21.70.
        Activity twin = AppHost.start(new Intent(asked).setClass(RuntimeEnvironment.getApplication(), GetMoneyProfitActivity.class));
        ((EditText) twin.findViewById(R.id.benefitgetmoney_et)).setText("20");
        AppHost.click(AppHost.root(twin), "确认提现");
        assertEquals(3, Backend.start().data().getAsJsonArray("withdrawals").size());
        assertEquals("21.70", account().get("usable_profit").getAsString());

        AppHost.click(AppHost.root(mine), "全部明细");
        Activity all = AppHost.next();
        assertTrue(all instanceof MyProfitAllActivity);
        AppHost.settle(300);
        List<String> shown = AppHost.texts(AppHost.root(all));
        // All details list the seed's 12.50 record and the new 6.00.
        assertTrue(shown.toString(), shown.contains("+12.50") && shown.contains("+6.00"));

        Activity account = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
        AppHost.settle(300);
        shown = AppHost.texts(AppHost.root(account));
        // The account screen shows its balance and the seed's two income rows.
        assertTrue(shown.toString(), shown.contains("71.70") && shown.contains("+300.00") && shown.contains("+200.00"));

        // The rate, fee and trade-detail screens are each started directly and checked only for
        // one seeded value; the trade screen needs the merid extra.
        Activity rate = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyRateActivity.class));
        AppHost.settle(300);
        assertTrue(AppHost.texts(AppHost.root(rate)).toString(), AppHost.texts(AppHost.root(rate)).contains("0.60%"));
        Activity fate = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FateDetialActivity.class));
        AppHost.settle(300);
        assertTrue(AppHost.texts(AppHost.root(fate)).toString(), AppHost.texts(AppHost.root(fate)).contains("VIP会员"));
        Activity trades = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class)
                .putExtra("merid", "120101"));
        AppHost.settle(300);
        assertTrue(AppHost.texts(AppHost.root(trades)).toString(), AppHost.texts(AppHost.root(trades)).toString().contains("1.20"));
        // The toolbar's left item finishes the screen.
        trades.findViewById(R.id.toolbar_left).performClick();
        assertTrue("the toolbar's back arrow closes the screen", trades.isFinishing());
    }

    // ---- withdraw ----

    @Test
    public void profitWithdrawalLowersTheBalanceAndIsRecorded() {
        // One 8.00 oto record today on top of the seed.
        Activity oto = otoProfit(seed -> profit(seed, "oto", "NORMAL_PROFIT", "8.00", 0));
        oto.findViewById(R.id.profit_btn_ok).performClick();
        Activity cash = AppHost.next();
        assertTrue(cash instanceof BenefitGetMoneyActivity);
        ((EditText) cash.findViewById(R.id.benefitgetmoney_et)).setText("20");
        AppHost.click(AppHost.root(cash), "确认提现");
        AppHost.settle(300);
        // Worked fee: 20 × 0.6% = 0.12, plus 2.00, so 20 − 2.12 = 17.88 arrives.
        List<String> dialog = AppHost.dialog();
        // 20 less 0.6% and 2.00
        assertTrue(dialog.toString(), dialog.contains("提现申请已提交") && dialog.contains("¥20.00") && dialog.contains("¥17.88"));
        // The record is the last in withdrawals, for agent 1201, 20.00, kind oto; usable profit
        // falls from 63.70 to 43.70.
        JsonObject last = last(Backend.start().data().getAsJsonArray("withdrawals"));
        assertEquals("1201", last.get("usid").getAsString());
        assertEquals("20.00", last.get("money").getAsString());
        assertEquals("oto", last.get("kind").getAsString());
        assertEquals("43.70", account().get("usable_profit").getAsString());
    }

    @Test
    public void withdrawalGates() {
        // earned today, but all of it withdrawn: empty balance
        Activity oto = otoProfit(seed -> {
            // A copy of the seed's last withdrawal for 63.70, exactly 55.70 + 8.00, leaves nothing
            // to withdraw.
            profit(seed, "oto", "NORMAL_PROFIT", "8.00", 0);
            seed.getAsJsonArray("withdrawals").add(withdrawal(seed, "63.70", 1));
        });
        oto.findViewById(R.id.profit_btn_ok).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("分润余额不足,不能结算"));
        // no verified data (the stored profile, as a later login would bring it)
        oto = otoProfit(seed -> profit(seed, "oto", "NORMAL_PROFIT", "8.00", 0));
        // Clearing the bank flag and image step in the stored user makes the withdraw button show
        // the incomplete-data dialog without a new login.
        com.br.soltatix.bean.LoginTes.DataBean user = AppHost.user();
        user.getProfile().getStatus_data_new().setBank("0");
        user.getProfile().getStatus_data().setImg_step1("0");
        com.br.soltatix.appconfig.SPConfig.getInstance(oto).saveUserInfo(user);
        oto.findViewById(R.id.profit_btn_ok).performClick();
        AppHost.settle(300);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("您的资料未完善，请先完善资料"));
        // Restoring only the bank flag is enough for the withdraw screen to open.
        user.getProfile().getStatus_data_new().setBank("1");
        com.br.soltatix.appconfig.SPConfig.getInstance(oto).saveUserInfo(user);
        // below the level's minimum, above the balance
        oto.findViewById(R.id.profit_btn_ok).performClick();
        Activity cash = AppHost.next();
        EditText amount = (EditText) cash.findViewById(R.id.benefitgetmoney_et);
        amount.setText("5");
        AppHost.click(AppHost.root(cash), "确认提现");
        // 5 is under the minimum of 10; 80 is over the 63.70 balance.
        assertEquals("结算金额必须大于10元", AppHost.toast());
        amount.setText("80");
        AppHost.click(AppHost.root(cash), "确认提现");
        assertEquals("结算金额超过可结算金额", AppHost.toast());
        // Neither refused amount added a record.
        assertEquals(1, Backend.start().data().getAsJsonArray("withdrawals").size());
    }

    @Test
    public void channelWithdrawalAsksTheWithdrawalPassword() {
        // channelWithdrawal leaves the password dialog open; a wrong password toasts and adds no
        // record.
        Activity cash = channelWithdrawal(seed -> { }, "100");
        typePassword("135790");
        assertEquals("提现密码错误", AppHost.toast());
        assertEquals(1, Backend.start().data().getAsJsonArray("withdrawals").size());
        // Pressing T0 again reopens the dialog; the right password withdraws 100, the dialog shows
        // 97.50 received, and the second paytype then reports 400.00.
        AppHost.click(AppHost.root(cash), "T0到账");
        typePassword("246810");
        AppHost.settle(300);
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("¥97.50"));
        JsonObject last = last(Backend.start().data().getAsJsonArray("withdrawals"));
        assertEquals("channel", last.get("kind").getAsString());
        assertEquals("100.00", last.get("money").getAsString());
        assertEquals("400.00", paytype(1).getMoney());
    }

    @Test
    public void withdrawalPasswordIsSetThroughIdNumberAndSmsCode() {
        Activity cash = channelWithdrawal(seed -> {
            // cash_password_set=0 and no stored password make the T0 press ask for the ID number
            // first.
            agent(seed).getAsJsonObject("profile").addProperty("cash_password_set", "0");
            seed.getAsJsonObject("cashPasswords").remove("1201");
        }, "100");
        EditText id = (EditText) AppHost.latestDialogView().findViewById(R.id.ed_idcardnum_check);
        // An ID number that does not match the agent's is refused.
        id.setText("110101199001011234");
        AppHost.click(AppHost.latestDialogView(), "确定");
        assertEquals("身份证号不正确", AppHost.toast());
        // asked again from the row
        AppHost.click(AppHost.root(cash), "T0到账");
        ((EditText) AppHost.latestDialogView().findViewById(R.id.ed_idcardnum_check)).setText("110101198805051201");
        // A matching ID sends a code to the masked mobile; the code is read back from the backend
        // and confirmed.
        AppHost.click(AppHost.latestDialogView(), "确定");
        assertTrue(AppHost.dialog().toString(), AppHost.dialog().contains("验证码已发送至138****0001"));
        ((EditText) AppHost.latestDialogView().findViewById(R.id.codeView)).setText(Backend.start().codeSentTo(MOBILE));
        AppHost.click(AppHost.latestDialogView(), "确定");
        // The new password is stored in the backend under agent 1201, and the stored user's flag
        // turns 1.
        typePassword("112233");
        assertEquals("密码设置成功", AppHost.toast());
        assertEquals("112233", Backend.start().data().getAsJsonObject("cashPasswords").get("1201").getAsString());
        assertEquals("1", AppHost.user().getProfile().getCash_password_set());
    }

    // ---- withdrawal records ----

    @Test
    public void withdrawalRecordsArePagedAndSearchedByDate() {
        Activity oto = otoProfit(seed -> {
            // Eleven extra withdrawals of 1.10 to 1.20, dated 20 to 30 days back; with the seed's
            // own one there are twelve.
            for (int i = 0; i < 11; i++) {
                JsonObject cash = withdrawal(seed, "1." + (10 + i), i + 20);
                seed.getAsJsonArray("withdrawals").add(cash);
            }
        });
        AppHost.click(AppHost.root(oto), "提现记录");
        Activity records = AppHost.next();
        assertTrue(records instanceof TxjlActivity);
        AppHost.settle(300);
        // The first page holds 10; load-more fetches the remaining 2.
        assertEquals(10, rows(records, R.id.bill_recyclerView));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadmore();
        AppHost.settle(300);
        assertEquals(12, rows(records, R.id.bill_recyclerView));

        AppHost.click(AppHost.root(records), "搜索");
        Activity search = AppHost.next();
        assertTrue(search instanceof SearchDataActivity);
        // A one-day range that holds only the seed's 10.00 withdrawal.
        pick(search, R.id.tv_starttime, LocalDate.of(2026, 12, 4));
        pick(search, R.id.tv_endtime, LocalDate.of(2026, 12, 4));
        AppHost.click(AppHost.root(search), "确认");
        Activity result = AppHost.next();
        assertTrue(result instanceof SearchResultActivity);
        AppHost.settle(300);
        assertEquals(1, rows(result, R.id.myprofit_recyclerView));
        assertTrue(AppHost.texts(AppHost.root(result)).contains("-10.00"));
    }

    // ---- bills ----

    @Test
    public void billsFromHomeAndTheirSearch() {
        // Default seed; the bill list shows two income rows and the 10.00 withdrawal.
        Activity main = home(seed -> { });
        AppHost.click(AppHost.root(main), "账单明细");
        Activity bills = AppHost.next();
        assertTrue(bills instanceof ZdmxActivity);
        AppHost.settle(300);
        List<String> shown = AppHost.texts(AppHost.root(bills));
        assertTrue(shown.toString(), shown.contains("+300.00") && shown.contains("-10.00") && shown.contains("+200.00"));
        AppHost.click(AppHost.root(bills), "搜索");
        Activity search = AppHost.next();
        // This range keeps the 200.00 row and drops the 300.00 one.
        pick(search, R.id.tv_starttime, LocalDate.of(2026, 12, 5));
        pick(search, R.id.tv_endtime, LocalDate.of(2026, 12, 6));
        AppHost.click(AppHost.root(search), "确认");
        Activity result = AppHost.next();
        AppHost.settle(300);
        shown = AppHost.texts(AppHost.root(result));
        assertTrue(shown.toString(), shown.contains("+200.00") && !shown.contains("+300.00"));

        // BillActivity and BillSearchActivity are started directly; the older search refuses to
        // confirm before both dates are set.
        Activity bill = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BillActivity.class));
        AppHost.settle(300);
        assertTrue(AppHost.texts(AppHost.root(bill)).toString(), AppHost.texts(AppHost.root(bill)).contains("-10.00"));
        Activity older = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BillSearchActivity.class));
        AppHost.click(AppHost.root(older), "确认");
        assertEquals("请输入时间", AppHost.toast());
        // This range keeps the 300.00 income and the withdrawal but not the 200.00.
        pick(older, R.id.billsearch_starttime, LocalDate.of(2026, 12, 3));
        pick(older, R.id.billsearch_endtime, LocalDate.of(2026, 12, 4));
        AppHost.click(AppHost.root(older), "确认");
        result = AppHost.next();
        AppHost.settle(300);
        shown = AppHost.texts(AppHost.root(result));
        assertTrue(shown.toString(), shown.contains("+300.00") && shown.contains("-10.00") && !shown.contains("+200.00"));
    }

    // ---- helpers ----

    private static Activity home(Consumer<JsonObject> seedChange) {
        // Logs in as agent 1201 with the given seed change and returns the Home screen.
        return AppHost.launchAs(MOBILE, "120120", seedChange);
    }

    /**
     * Settling lets the profit screen load before its oto layout is clicked; returns the oto
     * profit screen.
     */
    private static Activity otoProfit(Consumer<JsonObject> seedChange) {
        Activity main = home(seedChange);
        AppHost.click(AppHost.root(main), "我的分润");
        Activity profit = AppHost.next();
        AppHost.settle(300);
        profit.findViewById(R.id.oto_profit_layout).performClick();
        return AppHost.next();
    }

    /**
     * The channel withdrawal (SelectChannelGetMoneyActivity, which no screen starts, with the
     * extras it reads): the collection balance, the amount, the T0 channel; the password is asked.
     */
    private static Activity channelWithdrawal(Consumer<JsonObject> seedChange, String money) {
        // Wraps the caller's seed change so set_cashpassword_auth is switched on first; the
        // caller's change runs after it and may override it.
        home(seed -> {
            seed.getAsJsonObject("global").addProperty("set_cashpassword_auth", "1");
            seedChange.accept(seed);
        });
        // The paytype list and split_usable are fetched from the backend and passed as the extras
        // the screen reads.
        Account_Info info = accountInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectChannelGetMoneyActivity.class)
                .putExtra("paytype", info.getData().getPaytype())
                .putExtra("split_usable", info.getData().getTotal().getSplit_usable());
        Activity channels = AppHost.start(intent);
        AppHost.click(AppHost.root(channels), "微信收款");
        Activity cash = AppHost.next();
        assertTrue(cash instanceof BenefitGetMoneyActivity);
        ((EditText) cash.findViewById(R.id.benefitgetmoney_et)).setText(money);
        // Pressing T0 after typing the amount opens the password dialog or, with no password set,
        // the ID check; the caller handles either.
        AppHost.click(AppHost.root(cash), "T0到账");
        return cash;
    }

    private static void typePassword(String password) {
        // Types the whole password into each EditText of the password grid, then settles so the
        // check finishes.
        View dialog = AppHost.latestDialogView();
        ViewGroup grid = (ViewGroup) dialog.findViewById(R.id.pswView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) {
                ((EditText) grid.getChildAt(i)).setText(password);
            }
        }
        AppHost.settle(300);
    }

    private static void pick(Activity activity, int id, LocalDate date) {
        activity.findViewById(id).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        DatePicker picker = find(content, DatePicker.class);
        assertNotNull(picker);
        // DatePicker months are zero-based, hence getMonthValue() − 1; the popup's confirm button
        // applies the date.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        AppHost.click(content, "确定");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search from view: the first match in child order wins, and null comes back
        // if none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int rows(Activity activity, int id) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(id);
        // Counts adapter items, not views laid out.
        return list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject agent(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            // Returns the whole agent entry, not its profile, so callers reach profile and its
            // sibling objects; it fails if agent 1201 is missing.
            if (e.getAsJsonObject().getAsJsonObject("profile").get("id").getAsString().equals("1201")) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no agent 1201");
    }

    private static String daysAgo(int days) {
        // Epoch seconds, as a string, for 09:00 local time the given number of days before today,
        // so the record falls on that calendar day in the default zone.
        return String.valueOf(LocalDate.now().minusDays(days).atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    private static void profit(JsonObject seed, String kind, String profitType, String money, int days) {
        // Type 3 and the member fields are the same for each record; kind alone picks the
        // description.
        JsonObject r = new JsonObject();
        r.addProperty("usid", "1201");
        r.addProperty("kind", kind);
        r.addProperty("type", "3");
        r.addProperty("profit_type", profitType);
        r.addProperty("money", money);
        r.addProperty("addtime", daysAgo(days));
        r.addProperty("us_name", "周九");
        r.addProperty("us_mobile", "13801200013");
        r.addProperty("profit_desc", kind.equals("shop") ? "商品佣金" : "收款分润");
        r.addProperty("lf_name", "普通会员");
        seed.getAsJsonArray("profitRecords").add(r);
    }

    private static JsonObject withdrawal(JsonObject seed, String money, int days) {
        // deepCopy keeps the last withdrawal's other fields while money and time change only on
        // the copy; callers add the copy themselves.
        JsonObject cash = last(seed.getAsJsonArray("withdrawals")).deepCopy();
        cash.addProperty("money", money);
        cash.addProperty("addtime", daysAgo(days));
        return cash;
    }

    private static JsonArray array(String value) {
        JsonArray a = new JsonArray();
        a.add(value);
        return a;
    }

    private static JsonObject last(JsonArray a) {
        // Last element; an empty array throws from get(-1).
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static Map<String, String> token() {
        Map<String, String> p = new HashMap<>();
        // The user's access token, the one parameter the account calls take.
        p.put("access_token", AppHost.user().getAccess_token());
        return p;
    }

    private static JsonObject account() {
        // Returns the data object of AccountUrl_New, where usable_profit is read.
        return Backend.start().call("AccountUrl_New", token()).getAsJsonObject("data");
    }

    private static Account_Info accountInfo() {
        // Parses the raw getAccountInfo response into Account_Info with Gson.
        return new Gson().fromJson(Backend.start().call("getAccountInfo", token()), Account_Info.class);
    }

    private static com.br.soltatix.bean.entity.User_account_paytypeInfo paytype(int i) {
        // Paytype entry i of the account info, fetched fresh on each call.
        return accountInfo().getData().getPaytype().get(i);
    }
}
