/*
 * Opens every activity the manifest lists, one after another, as a logged-in agent, and fails if
 * any start throws. Each intent names the activity by class; extras() supplies a Bundle keyed by
 * the activity's simple name, and screens without an entry start with no extras. Failures are
 * gathered rather than thrown, so one run reports every screen that crashed, each with its first
 * stack frames.
 */
package com.br.soltatix.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.br.soltatix.AppHost;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.entity.AccountData;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.bean.entity.User_account_paytypeInfo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity the manifest registers opens from an intent naming it, with the extras its callers give, without a crash. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * Gson parses the single-quoted JSON below leniently into the beans the screens read.
     */
    private static final Gson GSON = new Gson();
    /**
     * One pay type with one fee channel, reused for the money screens and the channel list.
     */
    private static final String PAYTYPE = "{ptid:'1',pt_name:'快捷',money:'10.00',ms_channel:'0',ms_remark:'',"
            + "fee_rate:[{ptid:'1',ctid:'1',ct_name:'T1',fee_rate:'0.5',fee_static:'2',max:'50000',min:'10'}]}";
    /**
     * A store record with nested private_data and empty image fields, passed to the store upload
     * screen.
     */
    private static final String STORE = "{id:'1501',status:'2',pp_status:'1',addtime:'0',"
            + "private_data:{imgs_status:'0',bank_status:'1',shop_imgs:{oneself_store:'',cardbank_front:'',cardbank_back:'',"
            + "card_hand:'',business_license:'',shop_furnishings:''}}}";

    /** The extras each screen's callers hand it (screens that read none get none). */
    private static Map<String, Bundle> extras() {
        // Keys are simple class names, matched against the manifest names in
        // everyRegisteredActivityOpens.
        Map<String, Bundle> m = new HashMap<>();
        Bundle pay = strings("sn", "UP0001", "money", "100.00", "type_name", "付费升级", "type", "1", "api", "",
                "pay_url", "http://127.0.0.1/pay", "bank_url", "", "code_url", "", "pt_name", "快捷", "name", "张三",
                "idcard", "110101199001011234", "bank_no", "6225880000000001",
                "bank_type", "1", "tel", "13800000001", "pfid", "2");
        // All eight pay screens share this one Bundle instance.
        for (String name : new String[] {"CheckReservedMobileActivity", "OnePayActivity", "OrderPay_new_activity",
                "Order_OtherPayActivity", "Order_PayActivity", "Pay_successActivity", "SelectChannelActivity", "YLQrCodeActivity"}) {
            m.put(name, pay);
        }
        Bundle money = strings("money", "10.00", "type", "2", "ctid", "1", "ptid", "1", "fate", "0.5", "fee", "2",
                "max", "50000", "ct_name", "T1");
        // The pay type object goes in as a Serializable extra beside the string extras.
        money.putSerializable("useAccountPaytypeInfo", GSON.fromJson(PAYTYPE, User_account_paytypeInfo.class));
        m.put("BenefitGetMoneyActivity", money);
        m.put("GetMoneyProfitActivity", money);
        Bundle channels = strings("split_usable", "10.00");
        // The single pay type is wrapped in an ArrayList because putSerializable needs a
        // Serializable value.
        channels.putSerializable("paytype", new ArrayList<>(List.of(GSON.fromJson(PAYTYPE, User_account_paytypeInfo.class))));
        m.put("SelectChannelGetMoneyActivity", channels);
        Bundle account = new Bundle();
        account.putSerializable("infoData", GSON.fromJson("{all_profit:'0',today_profit:'0',yesterday_profit:'0',"
                + "usable_profit:'0',shop_all_profit:'0',shop_today_profit:'0',shop_yesterday_profit:'0',shop_usable_profit:'0',"
                + "fee_rate:'0.5',fee_static:'2',shop_fee_rate:'0.5',shop_fee_static:'2',ctid:'1',ptid:'1'}", AccountData.DataBean.class));
        // Both profit screens get the same account-totals object under infoData.
        m.put("ProfitOtoActivity", account);
        m.put("ProfitGoodsActivity", account);
        m.put("DownloadYundianmengActivity", strings("download_url", "http://127.0.0.1/d"));
        m.put("ExchangeDetailActivity", strings("merid", "1501", "title", "交易明细", "pos", "0"));
        m.put("SelectSettleWaysActivity", strings("merid", "1501"));
        Bundle store = strings("merid", "1501");
        store.putBoolean("is_ok", true);
        // The cast picks the Serializable overload of putSerializable.
        store.putSerializable("mer_data", (Serializable) GSON.fromJson(STORE, StoreMsgModelBean.DataBean.ListBean.class));
        m.put("MenDianUpLoadActivity", store);
        // flag, type and no_id go in as ints, not strings, next to the string extras.
        Bundle message = strings("title", "通知", "content", "内容", "time", "1700000000", "from", "");
        message.putInt("flag", 0);
        message.putInt("type", 4);
        message.putInt("no_id", 1);
        m.put("MessageCenterContentActivity", message);
        m.put("MoreGoodsItemActivity", strings("type", "1"));
        Bundle downline = strings("lfid", "1", "level", "1", "title", "普通会员", "account", "13800000001", "name", "张三");
        m.put("MyMerchantNextActivity", downline);
        m.put("MyMerchantSearchActivity", downline);
        m.put("MyMerchantSearchResultActivity", downline);
        // OrderActivity gets only the int index 0.
        Bundle orders = new Bundle();
        orders.putInt("index", 0);
        m.put("OrderActivity", orders);
        m.put("ProfitMxActivity", strings("time", "2026-12-01"));
        m.put("ProfitMxGoodsActivity", strings("time", "2026-12-01"));
        // RegisterActivity gets only the int register 0.
        Bundle register = new Bundle();
        register.putInt("register", 0);
        m.put("RegisterActivity", register);
        m.put("SearchResultActivity", strings("type", "1", "start_date", "2026-12-01", "end_date", "2026-12-13"));
        m.put("TxjlActivity", strings("type", "2"));
        // is_update is an int, while the other upgrade values are strings.
        Bundle upgrade = strings("money", "200.00", "lfid", "2", "level", "2", "level_name", "银牌会员", "flag", "0");
        upgrade.putInt("is_update", 1);
        m.put("Update_typeActivity", upgrade);
        return m;
    }

    /**
     * Builds a Bundle of string extras from alternating keys and values: strings("a", "1", "b",
     * "2") puts a=1 and b=2. An odd count throws at pairs[i + 1].
     */
    static Bundle strings(String... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            b.putString(pairs[i], pairs[i + 1]);
        }
        return b;
    }

    @Test
    public void everyRegisteredActivityOpens() throws Exception {
        // Logs in through the backend and leaves the app's stored account, profile and config in
        // place for the screens below.
        AppHost.launchAs("13800000001", "123456");
        // the card list the login screen caches (LoginActivity, Get_Bank_url) before 银行卡 opens
        SPConfig.getInstance(RuntimeEnvironment.getApplication())
                .saveUserBank(GSON.fromJson("{list:[]}", BankCardModelBean.DataBean.class));
        // The activities come from the package's own manifest through PackageManager, so any
        // screen added there is covered with no change here.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        Map<String, Bundle> extras = extras();
        List<String> crashed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(pkg, info.name);
            // Takes the part after the last dot: com.br.soltatix.activity.OrderActivity gives
            // OrderActivity; a name with no dot gives -1 + 1 = 0 and the whole name.
            Bundle given = extras.get(info.name.substring(info.name.lastIndexOf('.') + 1));
            if (given != null) {
                intent.putExtras(given);
            }
            try {
                // Each screen is finished right after it starts and settles for 300ms.
                AppHost.start(intent).finish();
            } catch (Throwable e) {
                StringBuilder trace = new StringBuilder(info.name + ": " + e);
                StackTraceElement[] st = e.getStackTrace();
                // At most eight frames, so a trace with three frames keeps all three.
                for (int i = 0; i < Math.min(8, st.length); i++) {
                    trace.append("\n    at ").append(st[i]);
                }
                crashed.add(trace.toString());
            }
        }
        // The joined traces are the failure message, so a failed run lists every crashed screen.
        assertEquals(String.join("\n", crashed), 0, crashed.size());
    }
}
