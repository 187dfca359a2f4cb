// Stand-in for the app's backend: the calls of cashier orders, card quick-pay and QR payments.
// Payment is billing: an order is created and stays unpaid; only a test's own call of
// "payNotify" (the channel's paid notice) marks one paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class PayRoutes {

    /** A trial agent's paid scan payments may total this much (yuan). */
    private static final double TRIAL_LIMIT = 100;

    private PayRoutes() {
    }

    static void register(Backend backend) {
        backend.route("getZfType", Backend.signedIn(backend, (agent, p) -> channels(backend, p)));
        backend.route("getOrder", Backend.signedIn(backend, (agent, p) -> order(backend, agent, p)));
        backend.route("getZfb", Backend.signedIn(backend, (agent, p) -> trialLimit(backend, agent, p)));
        backend.route("qrPay", Backend.signedIn(backend, (agent, p) -> qrPay(backend, agent, p)));
        backend.route("Get_Bank_Wap_WeiXin", Backend.signedIn(backend, (agent, p) -> qrPay(backend, agent, p)));
        backend.route("WX_QR_URL", Backend.signedIn(backend, (agent, p) -> qrPay(backend, agent, p)));
        backend.route("Get_WeChatPay_Url", Backend.signedIn(backend, (agent, p) -> qrPay(backend, agent, p)));
        backend.route("Get_WeChatLeShuaPay_Url", Backend.signedIn(backend, (agent, p) -> qrPay(backend, agent, p)));
        backend.route("Get_leshuapay_Url", Backend.signedIn(backend, (agent, p) -> reservedMobile(backend, agent, p)));
        backend.route("payPage", p -> payPage(backend, p));
        backend.route("unionPayPage", p -> payPage(backend, p));
        backend.route("quickPayBanks", Backend.signedIn(backend, (agent, p) -> banks(backend, p)));
        backend.route("quickPayCode", Backend.signedIn(backend, (agent, p) -> quickPayCode(backend, agent, p)));
        backend.route("quickPay", Backend.signedIn(backend, (agent, p) -> quickPay(backend, agent, p)));
        backend.testCall("payNotify", p -> payNotify(backend, p));
        backend.route("activation", Backend.signedIn(backend, (agent, p) -> activation(backend, agent, p)));
        backend.route("Get_Alipay_Type_Url", p -> Backend.ok(list(backend.data().get("alipayCategories"))));
        backend.route("Modify_Url/alipay", Backend.signedIn(backend, (agent, p) -> alipayData(backend, agent, p)));
    }

    private static JsonObject list(JsonElement items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }

    private static String profile(JsonObject agent, String field) {
        JsonElement value = agent.getAsJsonObject("profile").get(field);
        return value == null ? "" : value.getAsString();
    }

    /** The channels of the agent's level (lfid): data.list is the level with its pt_info. */
    private static JsonObject channels(Backend backend, Map<String, String> p) {
        JsonArray pt = new JsonArray();
        for (JsonElement e : backend.data().getAsJsonArray("payChannels")) {
            if (e.getAsJsonObject().get("lfid").getAsString().equals(p.get("lfid"))) {
                pt.add(e);
            }
        }
        if (pt.size() == 0) {
            return Backend.result(Backend.FAIL, "数据为空");
        }
        JsonObject level = new JsonObject();
        level.addProperty("id", p.get("lfid"));
        level.add("pt_info", pt);
        return Backend.ok(list(level));
    }

    private static double money(Map<String, String> p) {
        try {
            return Double.parseDouble(p.get("money"));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** A new unpaid order of the agent for the amount; face pay gets a QR pay page when is_qr_scan is on. */
    private static JsonObject order(Backend backend, JsonObject agent, Map<String, String> p) {
        String status = profile(agent, "status");
        if (status.equals("-1")) {
            return Backend.result(Backend.FAIL, "您的账号已冻结，请联系客服");
        }
        if (status.equals("0")) {
            return Backend.result(Backend.FAIL, "您的资料正在审核中，请耐心等待");
        }
        if (!(money(p) > 0)) {
            return Backend.result(Backend.FAIL, "金额输入有误");
        }
        JsonArray orders = backend.data().getAsJsonArray("payOrders");
        JsonObject order = new JsonObject();
        order.addProperty("sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1));
        order.addProperty("usid", profile(agent, "id"));
        order.addProperty("money", String.format("%.2f", money(p)));
        order.addProperty("entrance", p.getOrDefault("entrance", ""));
        order.addProperty("message", p.getOrDefault("message", ""));
        order.addProperty("latitude", p.getOrDefault("latitude", ""));
        order.addProperty("longitude", p.getOrDefault("longitude", ""));
        order.addProperty("ptid", "");
        order.addProperty("status", "0");
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("sn", order.get("sn").getAsString());
        boolean qr = "facepay".equals(p.get("entrance"))
                && "1".equals(backend.data().getAsJsonObject("global").get("is_qr_scan").getAsString());
        data.addProperty("url", qr ? backend.url() + "api.php?a=payPage&order_sn=" + order.get("sn").getAsString() : "");
        data.addProperty("desc1", qr ? "请使用银联云闪付或银行APP扫码付款" : "");
        data.addProperty("desc2", qr ? "订单号：" + order.get("sn").getAsString() : "");
        data.addProperty("desc3", qr ? "付款成功后以到账为准" : "");
        return Backend.ok(data);
    }

    /** A trial agent's paid scan payments and this amount together stay within the trial limit. */
    private static JsonObject trialLimit(Backend backend, JsonObject agent, Map<String, String> p) {
        if (!profile(agent, "taste_status").equals("1")) {
            return Backend.result(Backend.OK, "成功");
        }
        double paid = 0;
        for (JsonElement e : backend.mine(agent, "payOrders")) {
            if (e.getAsJsonObject().get("status").getAsString().equals("1")) {
                paid += e.getAsJsonObject().get("money").getAsDouble();
            }
        }
        if (paid + money(p) > TRIAL_LIMIT) {
            return Backend.result(Backend.FAIL, String.format("体验用户收款总额不能超过100元，您已收款%.2f元", paid));
        }
        return Backend.result(Backend.OK, "成功");
    }

    /** The agent's own order (a cashier order or a membership upgrade) named by order_sn, or null. */
    private static JsonObject myOrder(Backend backend, JsonObject agent, String sn) {
        JsonObject order = anyOrder(backend, sn);
        return order != null && order.get("usid").getAsString().equals(Backend.id(agent)) ? order : null;
    }

    /** The order of a list named by sn, or null. */
    private static JsonObject order(JsonArray orders, String sn) {
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("sn").getAsString().equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Any agent's order named by sn, cashier or upgrade, or null. */
    private static JsonObject anyOrder(Backend backend, String sn) {
        JsonObject order = order(Backend.list(backend, "payOrders"), sn);
        return order != null ? order : order(Backend.list(backend, "upgradeOrders"), sn);
    }

    private static JsonObject channel(Backend backend, String ptid) {
        for (JsonElement e : backend.data().getAsJsonArray("payChannels")) {
            if (e.getAsJsonObject().get("ptid").getAsString().equals(ptid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A QR channel's pay page for the order (WeChat, Alipay, UnionPay QR): data.url points back at
     * the stand-in. The WeChat URLs have no ptid: the order keeps the first WeChat channel.
     */
    private static JsonObject qrPay(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject order = myOrder(backend, agent, p.get("order_sn"));
        if (order == null) {
            return Backend.result(Backend.FAIL, "订单不存在");
        }
        if (order.get("status").getAsString().equals("1")) {
            return Backend.result(Backend.FAIL, "该订单已支付");
        }
        JsonObject channel = channel(backend, p.getOrDefault("ptid", ""));
        if (channel == null) {
            for (JsonElement e : backend.data().getAsJsonArray("payChannels")) {
                if (e.getAsJsonObject().get("pt_type").getAsString().equals("3") && channel == null) {
                    channel = e.getAsJsonObject();
                }
            }
        }
        if (channel.get("pt_type").getAsString().equals("4")) {
            JsonObject alipay = agent.getAsJsonObject("profile").getAsJsonObject("alipay_data");
            if (alipay == null || !alipay.getAsJsonObject("app").get("status").getAsString().equals("1")) {
                return Backend.result(Backend.FAIL, "ALIPAY使用支付宝收款需先提交支付宝商户资料，是否前往提交？");
            }
        }
        order.addProperty("ptid", channel.get("ptid").getAsString());
        String url = backend.url() + "api.php?a=payPage&order_sn=" + order.get("sn").getAsString()
                + "&ptid=" + channel.get("ptid").getAsString();
        if (channel.get("api").getAsString().startsWith("uppay::")) {
            String paydata = "tn=" + order.get("sn").getAsString() + ",mode=00";
            url += "&uppay=1&paydata=" + Base64.getEncoder().encodeToString(paydata.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Backend.ok(data);
    }

    /** The page a payer opens (the QR's target): the order, unpaid until the channel says paid. */
    private static JsonObject payPage(Backend backend, Map<String, String> p) {
        JsonObject order = anyOrder(backend, p.get("order_sn"));
        return order != null ? Backend.ok(order) : Backend.result(Backend.FAIL, "订单不存在");
    }

    /** WeChat's real-name rule: the mobile must be the one the agent's settlement card reserves. */
    private static JsonObject reservedMobile(Backend backend, JsonObject agent, Map<String, String> p) {
        if (!profile(agent, "bank_mobile").equals(p.get("bank_mobile"))) {
            return Backend.result(Backend.FAIL, "银行预留手机号验证失败");
        }
        JsonObject statusData = agent.getAsJsonObject("profile").getAsJsonObject("status_data");
        if (statusData == null) {
            statusData = backend.data().getAsJsonObject("profileDefaults").getAsJsonObject("status_data").deepCopy();
            agent.getAsJsonObject("profile").add("status_data", statusData);
        }
        statusData.addProperty("mobile", "1");
        return Backend.result(Backend.OK, "验证成功");
    }

    private static JsonObject banks(Backend backend, Map<String, String> p) {
        return Backend.ok(list(backend.data().get("payBanks")));
    }

    /** The card details of a quick-pay request, checked as the bank would; null when they pass. */
    private static String cardProblem(Backend backend, JsonObject order, Map<String, String> p) {
        if (order == null) {
            return "订单不存在";
        }
        if (order.get("status").getAsString().equals("1")) {
            return "该订单已支付";
        }
        if (p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        if (p.get("validDate") == null || !p.get("validDate").matches("\\d{4}")) {
            return "信用卡有效期格式不正确";
        }
        if (p.get("credit_cvv") == null || !p.get("credit_cvv").matches("\\d{3}")) {
            return "CVV2码不正确";
        }
        JsonObject channel = channel(backend, p.getOrDefault("ptid", ""));
        if (channel != null && channel.get("pt_type").getAsString().equals("6")
                && (p.get("bank_type") == null || p.get("bank_type").isEmpty())) {
            return "请选择所属银行";
        }
        return null;
    }

    /** Sends the SMS code of a quick payment to the card's reserved mobile. */
    private static JsonObject quickPayCode(Backend backend, JsonObject agent, Map<String, String> p) {
        String problem = cardProblem(backend, myOrder(backend, agent, p.get("order_sn")), p);
        if (problem != null) {
            return Backend.result(Backend.FAIL, problem);
        }
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", p.get("mobile"));
        return backend.call(backend.agent(p.get("mobile")) != null ? "getCode" : "getCode1", sms);
    }

    /**
     * Submits a quick payment with its SMS code. The bank's answer is billing: the order stays
     * unpaid, so only an order a test marked paid answers success.
     */
    private static JsonObject quickPay(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject order = myOrder(backend, agent, p.get("order_sn"));
        if (order != null && order.get("status").getAsString().equals("1")) {
            return Backend.result(Backend.OK, "支付成功");
        }
        String problem = cardProblem(backend, order, p);
        if (problem != null) {
            return Backend.result(Backend.FAIL, problem);
        }
        if (!backend.checkCode(p.get("mobile"), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        order.addProperty("ptid", p.getOrDefault("ptid", ""));
        order.addProperty("credit_no", p.get("credit_no"));
        return Backend.result(Backend.FAIL, "支付处理中，订单尚未支付成功");
    }

    /** The channel's paid notice for an order: only a test calls it. A paid upgrade gives its agent the order's level. */
    private static JsonObject payNotify(Backend backend, Map<String, String> p) {
        JsonObject order = anyOrder(backend, p.get("order_sn"));
        if (order == null) {
            return Backend.result(Backend.FAIL, "订单不存在");
        }
        order.addProperty("status", "1");
        if (order.has("lfid")) { // an upgrade order names its level
            MerchantRoutes.upgrade(backend, order.get("usid").getAsString(), order.get("lfid").getAsString());
        }
        return Backend.ok(order);
    }

    /** Re-activates the agent's channels of a pt_type; kept in "payActivations". */
    private static JsonObject activation(Backend backend, JsonObject agent, Map<String, String> p) {
        String lfid = MerchantRoutes.ownLevel(backend, agent).get("id").getAsString();
        boolean known = false;
        for (JsonElement e : backend.data().getAsJsonArray("payChannels")) {
            JsonObject c = e.getAsJsonObject();
            known |= c.get("lfid").getAsString().equals(lfid) && c.get("pt_type").getAsString().equals(p.get("pt_type"));
        }
        if (!known) {
            return Backend.result(Backend.FAIL, "该通道不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("usid", profile(agent, "id"));
        record.addProperty("pt_type", p.get("pt_type"));
        backend.data().getAsJsonArray("payActivations").add(record);
        return Backend.result(Backend.OK, "激活成功");
    }

    /** The agent's Alipay merchant data: stored on the profile, pending review. */
    private static JsonObject alipayData(Backend backend, JsonObject agent, Map<String, String> p) {
        for (String field : new String[]{"mer_name", "mer_addr", "ser_phone", "category_id"}) {
            if (p.get(field) == null || p.get(field).trim().isEmpty()) {
                return Backend.result(Backend.FAIL, "请将信息填写完整");
            }
        }
        JsonObject alipay = backend.data().getAsJsonObject("profileDefaults").getAsJsonObject("alipay_data").deepCopy();
        alipay.addProperty("ali_status", "2");
        alipay.getAsJsonObject("app").addProperty("status", "2");
        for (String field : new String[]{"mer_name", "mer_addr", "ser_phone", "category_id", "category_desc"}) {
            alipay.addProperty(field, p.getOrDefault(field, ""));
        }
        agent.getAsJsonObject("profile").add("alipay_data", alipay);
        return Backend.ok(alipay);
    }
}
