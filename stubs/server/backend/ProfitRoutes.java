// Stand-in for the app's backend: the calls of profit, withdrawals and their records, bills, rates.
// Seed: "profitRecords" (kind oto/credit/shop, type 3/6/9/8, profit_type, money, addtime in Unix
// seconds), "gatherRecords" (collections by ptid), "withdrawals", "billRecords", "tradeRecords",
// "withdrawFees" (the profit withdrawal's channel and fees), "withdrawPayTypes" (collection
// balances' channels), "rateTable" (the platform's rate table), "cashPasswords" (agent id ->
// withdrawal password). Balances are the records' sums less the withdrawals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class ProfitRoutes {

    private static final int PAGE = 10;
    private static final String[] KINDS = {"oto", "credit", "shop"};
    /** AccountUrl_New's field prefix of each kind. */
    private static final String[] PREFIX = {"", "credit_", "shop_"};
    /** The withdrawal record types of CashListUrl, getSearchFlTx and getGatherInfoEnd. */
    private static final Map<String, String> CASH_KIND = Map.of("1", "channel", "2", "oto", "3", "shop");

    private final Backend backend;

    private ProfitRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        ProfitRoutes r = new ProfitRoutes(backend);
        backend.route("AccountUrl_New", Backend.signedIn(backend, r::account));
        backend.route("getAccountInfo", Backend.signedIn(backend, r::accountInfo));
        backend.route("GET_DAY_PROFIT", Backend.signedIn(backend, (a, p) -> r.days(a, p, "oto")));
        backend.route("getProfitData", Backend.signedIn(backend, (a, p) -> r.days(a, p, "oto")));
        backend.route("GET_SHOP_DAY_PROFIT", Backend.signedIn(backend, (a, p) -> r.days(a, p, "shop")));
        backend.route("getProfitDayData", Backend.signedIn(backend, (a, p) -> r.day(a, p, "oto")));
        backend.route("getProfitDayData2", Backend.signedIn(backend, (a, p) -> r.day(a, p, "credit")));
        backend.route("getProfitDayData3", Backend.signedIn(backend, (a, p) -> r.day(a, p, "shop")));
        backend.route("GET_SOLIT_LIST", Backend.signedIn(backend, r::dayDetail));
        backend.route("getMyProfitInfoData", Backend.signedIn(backend, r::profitsOfType));
        backend.route("getSearchFl", Backend.signedIn(backend, r::profitsOfType));
        backend.route("getGatherInfo", Backend.signedIn(backend, (a, p) -> r.list(r.dated(backend.mine(a, "gatherRecords"), p), p)));
        backend.route("getSearchSk", Backend.signedIn(backend, (a, p) -> r.list(r.dated(backend.mine(a, "gatherRecords"), p), p)));
        backend.route("getGatherInfoEnd", Backend.signedIn(backend, r::cashList));
        backend.route("getSearchFlTx", Backend.signedIn(backend, r::cashList));
        backend.route("CashListUrl", Backend.signedIn(backend, r::cashList));
        backend.route("getBillData", Backend.signedIn(backend, (a, p) -> r.list(r.dated(backend.mine(a, "billRecords"), p), p)));
        backend.route("getSearchZd", Backend.signedIn(backend, (a, p) -> r.list(r.dated(backend.mine(a, "billRecords"), p), p)));
        backend.route("getTradeData", Backend.signedIn(backend, r::trades));
        backend.route("getFate", Backend.signedIn(backend, (a, p) -> Backend.ok(backend.data().get("rateTable"))));
        backend.route("getRate", Backend.signedIn(backend, (a, p) -> Backend.ok(backend.data().get("rateTable"))));
        backend.route("getMoney1", Backend.signedIn(backend, (a, p) -> r.withdraw(a, p, "oto")));
        backend.route("getMoney2", Backend.signedIn(backend, (a, p) -> r.withdraw(a, p, "credit")));
        backend.route("getMoney3", Backend.signedIn(backend, (a, p) -> r.withdraw(a, p, "shop")));
        backend.route("getMoney", Backend.signedIn(backend, (a, p) -> r.withdraw(a, p, "channel")));
        backend.route("checkPwd", Backend.signedIn(backend, r::checkPwd));
        backend.route("postIdCard", Backend.signedIn(backend, r::postIdCard));
        backend.route("postCode", Backend.signedIn(backend, r::postCode));
        backend.route("postPwd", Backend.signedIn(backend, r::postPwd));
    }

    // ---- totals ----

    /** ProfitActivity's totals: today, yesterday, usable and all of each kind and of them all. */
    private JsonObject account(JsonObject agent, Map<String, String> p) {
        JsonObject data = backend.data().getAsJsonObject("withdrawFees").deepCopy();
        double[] whole = new double[4];
        for (int i = 0; i < KINDS.length; i++) {
            double[] t = totals(agent, KINDS[i]);
            String[] names = {"today_profit", "yesterday_profit", "usable_profit", "all_profit"};
            for (int j = 0; j < 4; j++) {
                data.addProperty(PREFIX[i] + names[j], money(t[j]));
                whole[j] += t[j];
            }
        }
        data.addProperty("whole_today_profit", money(whole[0]));
        data.addProperty("whole_yesterday_profit", money(whole[1]));
        data.addProperty("whole_usable_profit", money(whole[2]));
        data.addProperty("whole_all_profit", money(whole[3]));
        return Backend.ok(data);
    }

    /** MyProfitActivity's and MyAccountActivity's totals, and the balances one can withdraw. */
    private JsonObject accountInfo(JsonObject agent, Map<String, String> p) {
        double[] oto = totals(agent, "oto");
        double[] shop = totals(agent, "shop");
        JsonObject total = new JsonObject();
        total.addProperty("usid", Backend.id(agent));
        total.addProperty("split_total", money(oto[3]));
        total.addProperty("split_usable", money(oto[2]));
        total.addProperty("profit_today", money(oto[0]));
        total.addProperty("profit_yesterday", money(oto[1]));
        total.addProperty("commission_total", money(shop[3]));
        total.addProperty("commission_usable", money(shop[2]));
        JsonObject fees = backend.data().getAsJsonObject("withdrawFees");
        JsonObject profit = new JsonObject();
        profit.addProperty("ptid", "-1");
        profit.addProperty("pt_name", "分润");
        profit.addProperty("money", money(oto[2]));
        profit.addProperty("total_money", money(oto[3]));
        profit.addProperty("ms_channel", "0");
        JsonObject rate = new JsonObject();
        rate.addProperty("ptid", "-1");
        rate.addProperty("ctid", fees.get("ctid").getAsString());
        rate.addProperty("ct_name", fees.get("ct_name").getAsString());
        rate.addProperty("fee_rate", fees.get("fee_rate").getAsString());
        rate.addProperty("fee_static", fees.get("fee_static").getAsString());
        JsonArray rates = new JsonArray();
        rates.add(rate);
        profit.add("fee_rate", rates);
        JsonArray paytype = new JsonArray();
        paytype.add(profit);
        for (JsonElement e : backend.data().getAsJsonArray("withdrawPayTypes")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            double all = sum(where(backend.mine(agent, "gatherRecords"), "ptid", type.get("ptid").getAsString()));
            type.addProperty("total_money", money(all));
            type.addProperty("money", money(all - sum(channelCash(agent, type.get("ptid").getAsString()))));
            paytype.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.add("paytype", paytype);
        return Backend.ok(data);
    }

    /** today, yesterday, usable (all less withdrawn) and all of one kind of profit. */
    private double[] totals(JsonObject agent, String kind) {
        JsonArray records = where(backend.mine(agent, "profitRecords"), "kind", kind);
        LocalDate today = LocalDate.now();
        double all = sum(records);
        return new double[]{sum(between(records, today, today)), sum(between(records, today.minusDays(1), today.minusDays(1))),
                all - sum(where(backend.mine(agent, "withdrawals"), "kind", kind)), all};
    }

    // ---- profit lists ----

    /** The days of start_time..end_time with profit of the kind, newest first, and their sum. */
    private JsonObject days(JsonObject agent, Map<String, String> p, String kind) {
        JsonArray records = within(where(backend.mine(agent, "profitRecords"), "kind", kind), p.get("start_time"), p.get("end_time"));
        TreeMap<Long, Double> byDay = new TreeMap<>(Collections.reverseOrder());
        for (JsonElement e : records) {
            long start = dayOf(e).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            byDay.merge(start, num(e, "money"), Double::sum);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<Long, Double> day : byDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("addtime", String.valueOf(day.getKey()));
            row.addProperty("money", money(day.getValue()));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("income_sum", money(sum(records)));
        data.add("list", Backend.page(rows, p, PAGE));
        return Backend.ok(data);
    }

    /** MyProfitDayActivity: the profit entries of one day (time) of the kind. */
    private JsonObject day(JsonObject agent, Map<String, String> p, String kind) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : newest(within(where(backend.mine(agent, "profitRecords"), "kind", kind), p.get("time"), p.get("time")))) {
            JsonObject r = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("addtime", r.get("addtime"));
            row.add("money", r.get("money"));
            row.add("type", r.get("profit_desc"));
            row.addProperty("upgrade_memo", r.get("us_name").getAsString() + " " + r.get("us_mobile").getAsString());
            rows.add(row);
        }
        return list(rows, p);
    }

    /** ProfitMxActivity's pages: one day's (time) entries of a list (type) and a profit_type. */
    private JsonObject dayDetail(JsonObject agent, Map<String, String> p) {
        String kind = "shop_profit".equals(p.get("type")) ? "shop" : "oto";
        JsonArray records = within(where(backend.mine(agent, "profitRecords"), "kind", kind), p.get("time"), p.get("time"));
        String profitType = p.get("profit_type");
        return list(profitType == null || profitType.isEmpty() ? records : where(records, "profit_type", profitType), p);
    }

    /** The profit entries of one class (type 3, 6, 9, 8), in the dates asked for if any. */
    private JsonObject profitsOfType(JsonObject agent, Map<String, String> p) {
        return list(dated(where(backend.mine(agent, "profitRecords"), "type", p.get("type")), p), p);
    }

    // ---- withdrawals ----

    /** Withdrawal records of one type ("1" balances, "2" profit, "3" commission), dated if asked. */
    private JsonObject cashList(JsonObject agent, Map<String, String> p) {
        return list(dated(where(backend.mine(agent, "withdrawals"), "kind", CASH_KIND.get(p.get("type"))), p), p);
    }

    private JsonArray channelCash(JsonObject agent, String ptid) {
        return where(where(backend.mine(agent, "withdrawals"), "kind", "channel"), "ptid", ptid);
    }

    /**
     * Withdraws money of a kind of profit, or (channel) of the collection balance of ptid through
     * ctid: at least the level's cash_limit, at most the balance; the fee is the channel's.
     */
    private JsonObject withdraw(JsonObject agent, Map<String, String> p, String kind) {
        double amount;
        try {
            amount = Double.parseDouble(p.get("money"));
        } catch (NumberFormatException | NullPointerException e) {
            return Backend.result(Backend.FAIL, "请输入提现金额");
        }
        JsonObject level = MerchantRoutes.ownLevel(backend, agent);
        double limit = level.get("cash_limit").getAsDouble();
        if (amount <= 0 || amount < limit) {
            return Backend.result(Backend.FAIL, "结算金额必须大于" + level.get("cash_limit").getAsString() + "元");
        }
        JsonObject fee = null;
        String ptName;
        double balance;
        if (kind.equals("channel")) {
            JsonObject type = null;
            for (JsonElement e : where(backend.data().getAsJsonArray("withdrawPayTypes"), "ptid", p.get("ptid"))) {
                type = e.getAsJsonObject();
            }
            if (type == null) {
                return Backend.result(Backend.FAIL, "通道不存在");
            }
            for (JsonElement e : where(type.getAsJsonArray("fee_rate"), "ctid", p.get("ctid"))) {
                fee = e.getAsJsonObject();
            }
            ptName = type.get("pt_name").getAsString();
            balance = sum(where(backend.mine(agent, "gatherRecords"), "ptid", p.get("ptid"))) - sum(channelCash(agent, p.get("ptid")));
        } else {
            fee = backend.data().getAsJsonObject("withdrawFees");
            String prefix = kind.equals("shop") ? "shop_" : kind.equals("credit") ? "credit_" : "";
            fee = fee.deepCopy();
            fee.add("fee_rate", fee.get(prefix + "fee_rate"));
            fee.add("fee_static", fee.get(prefix + "fee_static"));
            ptName = kind.equals("shop") ? "佣金" : "分润";
            balance = totals(agent, kind)[2];
        }
        if (fee == null) {
            return Backend.result(Backend.FAIL, "结算通道不存在");
        }
        if (amount > balance + 1e-9) {
            return Backend.result(Backend.FAIL, "结算金额超过可结算金额");
        }
        String sn = "TX" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject cash = new JsonObject();
        cash.addProperty("usid", Backend.id(agent));
        cash.addProperty("kind", kind);
        cash.addProperty("sn", sn);
        cash.addProperty("ptid", p.get("ptid"));
        cash.addProperty("ctid", fee.get("ctid").getAsString());
        cash.addProperty("pt_name", ptName);
        cash.addProperty("ct_name", fee.get("ct_name").getAsString());
        cash.add("fee_rate", fee.get("fee_rate"));
        cash.add("fee_static", fee.get("fee_static"));
        cash.addProperty("money", money(amount));
        cash.addProperty("real_money", money(amount * (1 - fee.get("fee_rate").getAsDouble()) - fee.get("fee_static").getAsDouble()));
        cash.addProperty("addtime", now);
        cash.addProperty("status", "1");
        backend.data().getAsJsonArray("withdrawals").add(cash);
        JsonObject bill = new JsonObject();
        bill.addProperty("usid", Backend.id(agent));
        bill.addProperty("order_sn", sn);
        bill.addProperty("money", money(amount));
        bill.add("cash_fee", fee.get("fee_rate"));
        bill.add("ct_name", cash.get("ct_name"));
        bill.add("fee_static", fee.get("fee_static"));
        bill.addProperty("remark", ptName + "提现");
        bill.addProperty("addtime", now);
        bill.addProperty("status", "1");
        bill.addProperty("type", "2");
        backend.data().getAsJsonArray("billRecords").add(bill);
        return Backend.result(Backend.OK, "提现申请已提交");
    }

    // ---- withdrawal password ----

    private JsonObject checkPwd(JsonObject agent, Map<String, String> p) {
        JsonElement pwd = backend.data().getAsJsonObject("cashPasswords").get(Backend.id(agent));
        if (pwd == null) {
            return Backend.result(Backend.FAIL, "请先设置提现密码");
        }
        return pwd.getAsString().equals(p.get("cash_password"))
                ? Backend.result(Backend.OK, "验证成功") : Backend.result(Backend.FAIL, "提现密码错误");
    }

    /** The ID number must be the agent's; then an SMS code goes to the agent's mobile. */
    private JsonObject postIdCard(JsonObject agent, Map<String, String> p) {
        JsonObject profile = agent.getAsJsonObject("profile");
        if (!profile.has("card_no") || !profile.get("card_no").getAsString().equalsIgnoreCase(p.get("card_no"))) {
            return Backend.result(Backend.FAIL, "身份证号不正确");
        }
        String mobile = profile.get("mobile").getAsString();
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", mobile);
        JsonObject sent = backend.call("getCode", sms);
        if (!Backend.OK.equals(sent.getAsJsonObject("result").get("code").getAsString())) {
            return sent;
        }
        JsonObject data = new JsonObject();
        data.addProperty("desc", "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
        return Backend.ok(data);
    }

    private JsonObject postCode(JsonObject agent, Map<String, String> p) {
        if (!backend.checkCode(agent.getAsJsonObject("profile").get("mobile").getAsString(), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        agent.addProperty("cash_code_checked", true);
        return Backend.result(Backend.OK, "验证成功");
    }

    private JsonObject postPwd(JsonObject agent, Map<String, String> p) {
        String pwd = p.get("cash_password");
        if (!agent.has("cash_code_checked")) {
            return Backend.result(Backend.FAIL, "请先验证手机验证码");
        }
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return Backend.result(Backend.FAIL, "请输入6位数字密码");
        }
        agent.remove("cash_code_checked");
        backend.data().getAsJsonObject("cashPasswords").addProperty(Backend.id(agent), pwd);
        agent.getAsJsonObject("profile").addProperty("cash_password_set", "1");
        return Backend.result(Backend.OK, "设置成功");
    }

    // ---- trades ----

    private JsonObject trades(JsonObject agent, Map<String, String> p) {
        return list(where(backend.mine(agent, "tradeRecords"), "merid", p.get("merid")), p);
    }

    // ---- helpers ----

    /** Page p of the records, newest first, as data.list; "数据为空" when the page holds none. */
    private JsonObject list(JsonArray records, Map<String, String> p) {
        JsonArray page = Backend.page(newest(records), p, PAGE);
        if (page.size() == 0) {
            return Backend.result(Backend.FAIL, "数据为空");
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        return Backend.ok(data);
    }

    /** The records within starttime..endtime (yyyy-MM-dd, each optional). */
    private JsonArray dated(JsonArray records, Map<String, String> p) {
        return within(records, p.get("starttime"), p.get("endtime"));
    }

    private static JsonArray where(JsonArray records, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The records from the day start to the day end (yyyy-MM-dd; empty or unreadable: open). */
    private static JsonArray within(JsonArray records, String start, String end) {
        return between(records, date(start, LocalDate.MIN), date(end, LocalDate.MAX));
    }

    private static JsonArray between(JsonArray records, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            LocalDate day = dayOf(e);
            if (!day.isBefore(from) && !day.isAfter(to)) {
                out.add(e);
            }
        }
        return out;
    }

    private static LocalDate date(String text, LocalDate open) {
        try {
            return text == null || text.isEmpty() ? open : LocalDate.parse(text);
        } catch (RuntimeException e) {
            return open;
        }
    }

    private static LocalDate dayOf(JsonElement record) {
        long seconds = record.getAsJsonObject().get("addtime").getAsLong();
        return java.time.Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonArray newest(JsonArray records) {
        List<JsonElement> sorted = new ArrayList<>();
        records.forEach(sorted::add);
        sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("addtime").getAsLong(), a.getAsJsonObject().get("addtime").getAsLong()));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static double num(JsonElement record, String field) {
        return record.getAsJsonObject().get(field).getAsDouble();
    }

    private static double sum(JsonArray records) {
        double total = 0;
        for (JsonElement e : records) {
            total += num(e, "money");
        }
        return total;
    }

    private static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value + 0.0);
    }
}
