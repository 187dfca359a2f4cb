// Stand-in for the app's backend: the calls of home feed, online shop, sharing, direct register, customer service.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend backend) {
        backend.route("GET_Sy_Goods_More_Url", p -> moreGoods(backend, p));
        backend.route("GET_My_Products_Url", Backend.signedIn(backend, (agent, p) -> shopProducts(backend, agent, p)));
        backend.route("GET_ShopOrder_updataShopLogo_Url", Backend.signedIn(backend, HomeRoutes::shopLogo));
        backend.route("GET_ShopOrder_updateShopSetting_Url", Backend.signedIn(backend, HomeRoutes::shopSetting));
        backend.route("getLevel", Backend.signedIn(backend, (agent, p) -> levels(backend)));
        backend.route("Register", Backend.signedIn(backend, (agent, p) -> register(backend, p)));
    }

    /** All products of the home sections of one type (the section's "更多"), 10 a page. */
    private static JsonObject moreGoods(Backend backend, Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonElement e : backend.data().getAsJsonArray("goods")) {
            JsonObject section = e.getAsJsonObject();
            if (section.get("type").getAsString().equals(p.get("type"))) {
                all.addAll(section.getAsJsonArray("products"));
            }
        }
        JsonArray page = Backend.page(all, p, 10);
        return page.size() == 0 ? Backend.result(Backend.FAIL, "数据为空") : Backend.ok(page);
    }

    /** The products of the agent's shop (seed "shopProducts", by usid), 10 a page. */
    private static JsonObject shopProducts(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonArray page = Backend.page(backend.mine(agent, "shopProducts"), p, 10);
        return page.size() == 0 ? Backend.result(Backend.FAIL, "数据为空") : Backend.ok(page);
    }

    /** The shop's logo becomes the uploaded file's address. */
    private static JsonObject shopLogo(JsonObject agent, Map<String, String> p) {
        String logo = p.get("shop_logo");
        if (logo == null || logo.isEmpty()) {
            return Backend.result(Backend.FAIL, "请上传店铺头像");
        }
        agent.getAsJsonObject("profile").addProperty("shop_logo", logo);
        return Backend.ok(shop(agent));
    }

    /** The shop's name and slogan; the answer holds the shop as it now stands. */
    private static JsonObject shopSetting(JsonObject agent, Map<String, String> p) {
        String name = p.get("shop_name");
        String description = p.get("shop_description");
        if (name == null || name.trim().isEmpty()) {
            return Backend.result(Backend.FAIL, "请输入微店名");
        }
        if (description == null || description.trim().isEmpty()) {
            return Backend.result(Backend.FAIL, "请输入微店广告语");
        }
        JsonObject profile = agent.getAsJsonObject("profile");
        profile.addProperty("shop_name", name.trim());
        profile.addProperty("shop_description", description.trim());
        return Backend.ok(shop(agent));
    }

    private static JsonObject shop(JsonObject agent) {
        JsonObject profile = agent.getAsJsonObject("profile");
        JsonObject shop = new JsonObject();
        for (String key : new String[]{"shop_name", "shop_logo", "shop_description"}) {
            shop.addProperty(key, profile.has(key) ? profile.get(key).getAsString() : "");
        }
        return shop;
    }

    /** The platform's agent levels (seed "spreadLevels"), lowest first. */
    private static JsonObject levels(Backend backend) {
        JsonObject data = new JsonObject();
        data.add("list", backend.data().getAsJsonArray("spreadLevels"));
        return Backend.ok(data);
    }

    /**
     * A downline member registered on the agent's phone: a new agent (not yet audited) at level
     * lfid with the inviter (invite_mobile), once the SMS code sent by SmsUrl is right.
     */
    private static JsonObject register(Backend backend, Map<String, String> p) {
        JsonObject refusal = Backend.registerRefusal(backend, p);
        if (refusal != null) {
            return refusal;
        }
        JsonObject level = null;
        for (JsonElement e : backend.data().getAsJsonArray("spreadLevels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("lfid"))) {
                level = e.getAsJsonObject();
            }
        }
        if (level == null) {
            return Backend.result(Backend.FAIL, "等级不存在");
        }
        if (p.get("password") == null || p.get("password").isEmpty()) {
            return Backend.result(Backend.FAIL, "密码不能为空");
        }
        if (!backend.checkCode(p.get("mobile"), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        Backend.newAgent(backend, p.get("mobile"), p.get("password"), backend.agent(p.get("invite_mobile")))
                .addProperty("lfid", level.get("id").getAsString());
        return Backend.result(Backend.OK, "注册成功");
    }
}
