/*
 * Starts screens directly from their own explicit intent, mostly after logging in, and checks each
 * one's visible behaviour: an older login form, a demo list, a fee-tab screen, card payment with
 * an SMS code, the older wallet tab and the goods-profit screens. Like the other tests, each step
 * acts, settles and then reads a toast, the shown texts or the next started activity. The fee data
 * and the fragment hosting come from UpgradeJobsTest's feeTable and host, so both classes read the
 * same backend data.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import com.br.soltatix.AppHost;
import com.br.soltatix.Login1Activity;
import com.br.soltatix.R;
import com.br.soltatix.TestListActivity;
import com.br.soltatix.activity.BillActivity;
import com.br.soltatix.activity.FdddActivity;
import com.br.soltatix.activity.InputMoneyActivity;
import com.br.soltatix.activity.MainActivity;
import com.br.soltatix.activity.OnePayActivity;
import com.br.soltatix.activity.MyProfitActivity;
import com.br.soltatix.activity.ProfitMxGoodsActivity;
import com.br.soltatix.fragment.MyProfitMxItemGoodsTypeFragment;
import com.br.soltatix.fragment.WalletFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens nothing opens: each started from the intent that names it, with the extras its kind of caller gives. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * An explicit intent naming the class, created with the Robolectric application as its
     * context.
     */
    static Intent named(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void olderLoginChecksThePasswordAndOpensTheMainScreen() {
        AppHost.launch();
        // No login happens here, so the wait lets the launch screen finish and move on. Taking
        // that screen with next means the later next returns only what the login opens.
        AppHost.settle(4500);
        AppHost.next();
        Activity login = AppHost.start(named(Login1Activity.class));
        ((EditText) login.findViewById(R.id.login_Phone)).setText("13800000001");
        login.findViewById(R.id.login_btn_ok).performClick();
        // An empty password is caught before any request. A wrong password gives a toast and
        // leaves no logged-in user.
        assertEquals("请输入密码", AppHost.toast());
        AppHost.settle(50);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("000000");
        login.findViewById(R.id.login_btn_ok).performClick();
        AppHost.settle(300);
        assertEquals("账号或密码错误", AppHost.toast());
        assertNull(AppHost.user());
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_btn_ok).performClick();
        AppHost.settle(300);
        assertEquals("13800000001", AppHost.user().getProfile().getMobile());
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void demoListAndFeeTabs() {
        AppHost.launchAs("13800000001", "123456");
        Activity list = AppHost.start(named(TestListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The demo list starts with 5 items, and a pull-to-refresh adds 3 more for 8.
        assertEquals(5, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        AppHost.settle(100);
        assertEquals(8, rows.getAdapter().getItemCount());

        Activity tabs = AppHost.start(named(FdddActivity.class));
        AppHost.settle(300);
        ((TabLayout) tabs.findViewById(R.id.tablayout)).getTabAt(4).select();
        AppHost.settle(300);
        String shown = AppHost.texts(AppHost.root(tabs)).toString();
        com.google.gson.JsonObject table = UpgradeJobsTest.feeTable();
        assertTrue(shown, shown.contains(table.get("pt_type_name").getAsString())
                && shown.contains(table.getAsJsonArray("level_list").get(0).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void cardPaymentNeedsTheSmsCodeAndStaysUnpaid() {
        AppHost.launchAs("13800000001", "123456");
        Intent pay = named(OnePayActivity.class).putExtra("sn", "UP1010001").putExtra("money", "99.00");
        Activity onePay = AppHost.start(pay);
        AppHost.settle(300);
        assertEquals("招商银行", ((TextView) onePay.findViewById(R.id.pay_text_bank_name)).getText().toString());
        // The code button first checks the card number; once the card fields are filled, it sends
        // a code that Backend records for that phone.
        onePay.findViewById(R.id.confirmation_code_tv).performClick();
        assertEquals("请输入正确银行卡号", AppHost.toast());
        ((EditText) onePay.findViewById(R.id.pay_edit_bank)).setText("6225880000000001");
        ((EditText) onePay.findViewById(R.id.pay_edit_tel)).setText("13800000001");
        ((EditText) onePay.findViewById(R.id.pay_edit_time)).setText("1229");
        ((EditText) onePay.findViewById(R.id.pay_edit_cvv)).setText("123");
        onePay.findViewById(R.id.confirmation_code_tv).performClick();
        AppHost.settle(300);
        String code = Backend.start().codeSentTo("13800000001");
        ((EditText) onePay.findViewById(R.id.confirmation_et)).setText("x" + code);
        onePay.findViewById(R.id.pay_text_pay).performClick();
        AppHost.settle(300);
        assertEquals("验证码错误", AppHost.toast());
        ((EditText) onePay.findViewById(R.id.confirmation_et)).setText(code);
        onePay.findViewById(R.id.pay_text_pay).performClick();
        AppHost.settle(300);
        assertEquals("支付未完成，订单未支付", AppHost.toast());
        assertFalse("the order is unpaid", "1".equals(AppHost.user().getProfile().getIs_pay()));
        assertNull(AppHost.next());
    }

    @Test
    public void olderWalletTabOpensItsScreens() {
        Activity main = AppHost.launchAs("13800000001", "123456");
        View wallet = UpgradeJobsTest.host(main, new WalletFragment());
        AppHost.click(wallet, "扫码付");
        // Reads the last intent the app started, so the class and pay_type "2" can be checked
        // without running the scan screen.
        Intent scan = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InputMoneyActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("2", scan.getExtras().getString("pay_type"));
        AppHost.click(wallet, "我的分润");
        assertTrue(AppHost.next() instanceof MyProfitActivity);
        AppHost.click(wallet, "我的流水");
        assertTrue(AppHost.next() instanceof BillActivity);
    }

    @Test
    public void goodsProfitScreensOpen() {
        AppHost.launchAs("13800000001", "123456");
        Activity goods = AppHost.start(named(ProfitMxGoodsActivity.class).putExtra("time", "2026-12-01"));
        AppHost.settle(300);
        assertFalse(AppHost.texts(AppHost.root(goods)).isEmpty());
        // The type fragment gets its type set before it is attached by hand to the content view,
        // and it must build its refresh layout.
        MyProfitMxItemGoodsTypeFragment item = new MyProfitMxItemGoodsTypeFragment();
        item.setType("1");
        ((FragmentActivity) goods).getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
        AppHost.settle(300);
        assertTrue(item.getView().findViewById(R.id.myaccountitem_refreshLayout) != null);
    }
}
