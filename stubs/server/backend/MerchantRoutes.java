// Stand-in for the app's backend: the calls of membership upgrade, merchant onboarding, copy library and the other screens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MerchantRoutes {

    /** The names a store's status (seed stores) shows. */
    private static final String[] STATUS_NAMES = {"审核中", "已开通", "未完善", "未通过"};

    private MerchantRoutes() {
    }

    static void register(Backend backend) {
        backend.route("getData", Backend.signedIn(backend, (agent, p) -> levels(backend, agent, p)));
        backend.route("User_UpdateUrl", Backend.signedIn(backend, (agent, p) -> upgradeOrder(backend, agent, p)));
        backend.route("GetUpChannel_URL", Backend.signedIn(backend, (agent, p) -> upgradeChannels(backend, p)));
        backend.route("getStoreData", Backend.signedIn(backend, (agent, p) -> stores(backend, agent, p)));
        backend.route("getLocationData", Backend.signedIn(backend, (agent, p) -> stores(backend, agent, p)));
        backend.route("putMerJinJian_URL", Backend.signedIn(backend, (agent, p) -> storeBank(backend, agent, p)));
        backend.route("UploadMerFileUrl", Backend.signedIn(backend, (agent, p) -> storeImages(backend, agent, p)));
        backend.route("getCode2", Backend.signedIn(backend, (agent, p) -> storeCode(backend, p)));
        backend.route("upData", Backend.signedIn(backend, (agent, p) -> newStore(backend, agent, p)));
        backend.route("getArticleLibData", Backend.signedIn(backend, (agent, p) -> articles(backend, agent, p)));
        backend.route("POST_CENTER_DOC_DOWNLOAD", Backend.signedIn(backend, (agent, p) -> articleDownload(backend, p)));
        backend.route("DELETE_CENTER_DOC_URL", Backend.signedIn(backend, (agent, p) -> articleDelete(backend, agent, p)));
        backend.route("POST_CENTER_DOC_PIC", Backend.signedIn(backend, (agent, p) -> articlePost(backend, agent, p)));
        backend.route("SUMAPAY_URL", Backend.signedIn(backend, (agent, p) -> cardBanks(backend, p)));
        backend.route("SENDCODE_URL", Backend.signedIn(backend, (agent, p) -> cardPayCode(backend, agent, p)));
        backend.route("Pay_Order_URL", Backend.signedIn(backend, (agent, p) -> cardPay(backend, agent, p)));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** The agent's level (its profile's, else the defaults'). */
    static JsonObject ownLevel(Backend backend, JsonObject agent) {
        JsonObject profile = agent.getAsJsonObject("profile");
        return profile.has("level") ? profile.getAsJsonObject("level")
                : backend.data().getAsJsonObject("profileDefaults").getAsJsonObject("level");
    }

    /** The agent's level number. */
    private static int levelOf(Backend backend, JsonObject agent) {
        return number(str(ownLevel(backend, agent), "level"));
    }

    /** The agent of the id takes the upgrade level lfid: its level with that level's fields over it. */
    static void upgrade(Backend backend, String usid, String lfid) {
        for (JsonElement e : backend.data().getAsJsonArray("agents")) {
            JsonObject profile = e.getAsJsonObject().getAsJsonObject("profile");
            if (str(profile, "id").equals(usid)) {
                JsonObject level = ownLevel(backend, e.getAsJsonObject()).deepCopy();
                JsonObject target = level(backend, lfid);
                for (String field : new String[] {"id", "name", "level", "fee_upgrade", "child_upgrade", "is_show", "is_update"}) {
                    level.add(field, target.get(field));
                }
                profile.add("level", level);
            }
        }
    }

    private static JsonObject level(Backend backend, String lfid) {
        for (JsonElement e : backend.data().getAsJsonArray("upgradeLevels")) {
            if (str(e.getAsJsonObject(), "id").equals(lfid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The platform's levels, those above the agent's own marked as upgrade targets. */
    private static JsonObject levels(Backend backend, JsonObject agent, Map<String, String> p) {
        int own = levelOf(backend, agent);
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.data().getAsJsonArray("upgradeLevels")) {
            JsonObject level = e.getAsJsonObject().deepCopy();
            level.addProperty("upgrade_show", number(str(level, "level")) > own ? "1" : "0");
            list.add(level);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    /** A paid upgrade order, created unpaid: the level changes only once it is paid. */
    private static JsonObject upgradeOrder(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject level = level(backend, p.get("lfid"));
        if (level == null || !"1".equals(str(level, "is_update")) || number(str(level, "level")) <= levelOf(backend, agent)) {
            return Backend.result(Backend.FAIL, "无法升级到该级别");
        }
        JsonArray orders = Backend.list(backend, "upgradeOrders");
        JsonObject order = new JsonObject();
        order.addProperty("sn", "UP" + Backend.id(agent) + String.format("%04d", orders.size() + 1));
        order.addProperty("usid", Backend.id(agent));
        order.addProperty("lfid", str(level, "id"));
        order.addProperty("money", str(level, "fee_upgrade"));
        order.addProperty("status", "0");
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("sn", str(order, "sn"));
        return Backend.ok(data);
    }

    /** The channels an upgrade order can be paid through (type "1": paid upgrade). */
    private static JsonObject upgradeChannels(Backend backend, Map<String, String> p) {
        JsonArray channels = new JsonArray();
        for (JsonElement e : backend.data().getAsJsonArray("upgradeChannels")) {
            if (str(e.getAsJsonObject(), "types").contains(String.valueOf(p.get("type")))) {
                channels.add(e);
            }
        }
        JsonObject list = new JsonObject();
        list.add("pt_info", channels);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    private static JsonObject store(Backend backend, JsonObject agent, String merid) {
        for (JsonElement e : backend.mine(agent, "stores")) {
            if (str(e.getAsJsonObject(), "id").equals(merid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The agent's stores of one status ("88" or none: all), newest first, paged by 10, with their count. */
    private static JsonObject stores(Backend backend, JsonObject agent, Map<String, String> p) {
        String status = p.get("status");
        JsonArray all = new JsonArray();
        JsonArray mine = backend.mine(agent, "stores");
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject store = mine.get(i).getAsJsonObject();
            if (status == null || "88".equals(status) || status.equals(str(store, "status"))) {
                store.addProperty("status_name", STATUS_NAMES[number(str(store, "status"))]);
                all.add(store);
            }
        }
        return Backend.countedPage(all, p, 10);
    }

    /** The store's file; a company's (pp_status 2) is read as public_data and private_data alike. */
    private static JsonObject file(JsonObject store) {
        if (!store.has("private_data")) {
            JsonObject file = new JsonObject();
            file.addProperty("imgs_status", "0");
            file.addProperty("bank_status", "0");
            file.add("shop_imgs", new JsonObject());
            store.add("private_data", file);
        }
        if ("2".equals(str(store, "pp_status"))) {
            store.add("public_data", store.get("private_data"));
        }
        return store.getAsJsonObject("private_data");
    }

    /** One more than the highest id of a seed list. */
    private static String nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, number(str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    /** Settlement data of a store (type 1: private account, 2: company account). */
    private static JsonObject storeBank(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject store = store(backend, agent, p.get("merid"));
        if (store == null) {
            return Backend.result(Backend.FAIL, "商户不存在");
        }
        boolean company = "2".equals(p.get("type"));
        String[] fields = company
                ? new String[] {"pb_username", "card_no", "pb_bank", "pb_bank_no", "pb_bank_name", "pb_bank_area"}
                : new String[] {"card_no", "bank", "bank_name", "bank_no", "bank_address", "bank_mobile"};
        for (String field : fields) {
            if (p.get(field) == null || p.get(field).isEmpty()) {
                return Backend.result(Backend.FAIL, "资料不完整");
            }
        }
        if (!p.get("card_no").matches("\\d{17}[\\dXx]")) {
            return Backend.result(Backend.FAIL, "身份证号格式不正确");
        }
        store.addProperty("pp_status", company ? "2" : "1");
        store.addProperty("status", "2");
        JsonObject file = file(store);
        for (String field : fields) {
            file.addProperty(field, p.get(field));
        }
        file.addProperty("bank_type", String.valueOf(p.get(company ? "pb_bank_type" : "bank_type")));
        file.addProperty("bank_status", "1");
        JsonObject data = new JsonObject();
        data.addProperty("merid", str(store, "id"));
        return Backend.ok(data);
    }

    /** The store's photos (uploaded before through UploadFileUrl); with all of them the store goes to review. */
    private static JsonObject storeImages(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject store = store(backend, agent, p.get("merid"));
        if (store == null) {
            return Backend.result(Backend.FAIL, "商户不存在");
        }
        JsonObject file = file(store);
        JsonObject imgs = file.getAsJsonObject("shop_imgs");
        String[] kinds = {"oneself_store", "shop_furnishings", "business_license", "card_hand", "cardbank_front", "cardbank_back"};
        for (String kind : kinds) {
            if (p.get(kind) != null && !p.get(kind).isEmpty()) {
                imgs.addProperty(kind, p.get(kind));
            }
        }
        // a company account (pp_status 2) has no ID-with-card photos
        for (String kind : java.util.Arrays.copyOf(kinds, "2".equals(str(store, "pp_status")) ? 4 : 6)) {
            if (str(imgs, kind).isEmpty()) {
                return Backend.result(Backend.FAIL, "请上传全部照片");
            }
        }
        file.addProperty("imgs_status", "1");
        store.addProperty("status", "0");
        return Backend.ok(null);
    }

    /** The SMS code that confirms a new merchant's mobile. */
    private static JsonObject storeCode(Backend backend, Map<String, String> p) {
        return sms(backend, p.get("mobile"));
    }

    /** An SMS code to a mobile, through the core's reset-password (registered) or register (new) sender. */
    private static JsonObject sms(Backend backend, String mobile) {
        Map<String, String> sms = new java.util.HashMap<>();
        sms.put("mobile", mobile);
        return backend.call(backend.agent(mobile) != null ? "getCode" : "getCode1", sms);
    }

    /** The banks whose credit cards the card payment (OnePayActivity) takes. */
    private static JsonObject cardBanks(Backend backend, Map<String, String> p) {
        JsonObject credit = new JsonObject();
        credit.addProperty("bankCardType", "1");
        credit.add("bankList", backend.data().get("onePayBanks"));
        JsonObject data = new JsonObject();
        data.add("credit", credit);
        return Backend.ok(data);
    }

    /** Starts a card payment of an order: the card's reserved mobile gets the code that confirms it. */
    private static JsonObject cardPayCode(Backend backend, JsonObject agent, Map<String, String> p) {
        if (p.get("order_sn") == null || p.get("order_sn").isEmpty()) {
            return Backend.result(Backend.FAIL, "订单号不能为空");
        }
        if (p.get("credit_no") == null || !p.get("credit_no").matches("\\d{13,19}")) {
            return Backend.result(Backend.FAIL, "信用卡号不正确");
        }
        JsonObject answer = sms(backend, p.get("mobile"));
        if (!Backend.OK.equals(answer.getAsJsonObject("result").get("code").getAsString())) {
            return answer;
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("order_sn", p.get("order_sn"));
        payment.addProperty("usid", Backend.id(agent));
        payment.addProperty("mobile", p.get("mobile"));
        payment.addProperty("bankCode", p.get("bankCode"));
        payment.addProperty("status", "0");
        Backend.list(backend, "onePayPayments").add(payment);
        return answer;
    }

    /** Confirms a card payment with its code. Paying is billing: the stand-in answers unpaid. */
    private static JsonObject cardPay(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject payment = null;
        for (JsonElement e : backend.mine(agent, "onePayPayments")) {
            if (str(e.getAsJsonObject(), "order_sn").equals(p.get("order_sn"))) {
                payment = e.getAsJsonObject();
            }
        }
        if (payment == null) {
            return Backend.result(Backend.FAIL, "请先获取验证码");
        }
        if (!backend.checkCode(str(payment, "mobile"), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        return Backend.result(Backend.FAIL, "支付未完成，订单未支付");
    }

    /** A new store with its settlement data, once the code sent to the merchant's mobile checks. */
    private static JsonObject newStore(Backend backend, JsonObject agent, Map<String, String> p) {
        if (!backend.checkCode(p.get("mobile"), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        JsonArray stores = Backend.list(backend, "stores");
        JsonObject store = new JsonObject();
        store.addProperty("id", nextId(stores));
        store.addProperty("usid", Backend.id(agent));
        store.addProperty("merchant_name", p.get("mer_name"));
        store.addProperty("detailed_address", p.get("city") + p.get("mer_addr"));
        store.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        store.addProperty("status", "2");
        store.addProperty("pp_status", "1");
        store.addProperty("shop_icon", "");
        JsonObject file = file(store);
        file.addProperty("name", p.get("name"));
        file.addProperty("card_no", p.get("card_no"));
        file.addProperty("bank", p.get("bank"));
        file.addProperty("bank_no", p.get("bank_no"));
        file.addProperty("bank_mobile", p.get("mobile"));
        stores.add(store);
        return Backend.ok(null);
    }

    /** The copy library's articles of one type (its tab), newest first, paged by 10. */
    private static JsonObject articles(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonArray all = new JsonArray();
        JsonArray articles = backend.data().getAsJsonArray("articles");
        for (int i = articles.size() - 1; i >= 0; i--) {
            JsonObject article = articles.get(i).getAsJsonObject();
            if (str(article, "type").equals(p.get("type"))) {
                JsonObject shown = article.deepCopy();
                shown.addProperty("is_auth_del", Backend.id(agent).equals(str(article, "usid")) ? "1" : "0");
                all.add(shown);
            }
        }
        JsonArray page = Backend.page(all, p, 10);
        if (page.size() == 0) {
            return Backend.result(Backend.FAIL, "数据为空");
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        return Backend.ok(data);
    }

    private static JsonObject article(Backend backend, String id) {
        for (JsonElement e : backend.data().getAsJsonArray("articles")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy or save of an article: its download count goes up by one. */
    private static JsonObject articleDownload(Backend backend, Map<String, String> p) {
        JsonObject article = article(backend, p.get("cid"));
        if (article == null) {
            return Backend.result(Backend.FAIL, "文案不存在");
        }
        article.addProperty("downloadNum", String.valueOf(number(str(article, "downloadNum")) + 1));
        JsonObject data = new JsonObject();
        data.addProperty("downloadNum", str(article, "downloadNum"));
        return Backend.ok(data);
    }

    /** Deletes an article its author asks to delete. */
    private static JsonObject articleDelete(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject article = article(backend, p.get("id"));
        if (article == null || !Backend.id(agent).equals(str(article, "usid"))) {
            return Backend.result(Backend.FAIL, "无权删除该文案");
        }
        backend.data().getAsJsonArray("articles").remove(article);
        return Backend.ok(null);
    }

    /** Publishes an article under the type sent: its text and the comma-joined addresses of its uploaded images. */
    private static JsonObject articlePost(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject profile = agent.getAsJsonObject("profile");
        if (!"1".equals(str(profile, "central_copy_personal_auth"))) {
            return Backend.result(Backend.FAIL, "暂无发布权限");
        }
        String content = p.get("content");
        String imgs = p.get("imgs");
        if (content == null || content.isEmpty() || imgs == null || imgs.isEmpty()) {
            return Backend.result(Backend.FAIL, "请填写文案并选择图片");
        }
        JsonArray images = new JsonArray();
        for (String url : imgs.split(",")) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", url);
            images.add(image);
        }
        JsonArray articles = backend.data().getAsJsonArray("articles");
        long now = System.currentTimeMillis() / 1000;
        java.time.LocalDate day = java.time.Instant.ofEpochSecond(now).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        JsonObject article = new JsonObject();
        article.addProperty("id", nextId(articles));
        article.addProperty("usid", Backend.id(agent));
        article.addProperty("type", p.get("type"));
        article.addProperty("content", content);
        article.addProperty("addtime", String.valueOf(now));
        article.addProperty("day", String.valueOf(day.getDayOfMonth()));
        article.addProperty("month", String.valueOf(day.getMonthValue()));
        article.addProperty("downloadNum", "0");
        article.add("images", images);
        articles.add(article);
        return Backend.ok(null);
    }
}
