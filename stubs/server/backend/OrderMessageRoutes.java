// Stand-in for the app's backend: the calls of orders and after-sales, addresses, coupons, points, messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class OrderMessageRoutes {

    /** Rows a page of the app's lists holds. */
    static final int PAGE = 10;

    private OrderMessageRoutes() {
    }

    static void register(Backend backend) {
        backend.route("GET_Shop_Orders_Url", Backend.signedIn(backend, (agent, q) -> orders(backend, agent, q)));
        backend.route("GET_Shop_addresses_Url", Backend.signedIn(backend, (agent, q) -> addresses(backend, agent, q)));
        backend.route("GET_Shop_addAddress_Url", Backend.signedIn(backend, (agent, q) -> addAddress(backend, agent, q)));
        backend.route("GET_Shop_deleteAddress_Url", Backend.signedIn(backend, (agent, q) -> deleteAddress(backend, agent, q)));
        backend.route("GET_Shop_updateAddress_Url", Backend.signedIn(backend, (agent, q) -> defaultAddress(backend, agent, q)));
        backend.route("Get_City_Url", p -> regions(backend));
        backend.route("GET_Shop_coupons_Url", Backend.signedIn(backend, (agent, q) -> Backend.ok(Backend.page(backend.mine(agent, "coupons"), q, PAGE))));
        backend.route("GET_INTEGRAL_SR", Backend.signedIn(backend, (agent, q) -> points(backend, agent, q, "income")));
        backend.route("GET_INTEGRAL_ZC", Backend.signedIn(backend, (agent, q) -> points(backend, agent, q, "expense")));
    }

    /** The agent's shop orders of one state (type "0": all), newest first as the seed holds them. */
    private static JsonObject orders(Backend backend, JsonObject agent, Map<String, String> p) {
        String type = p.get("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.mine(agent, "shopOrders")) {
            if ("0".equals(type) || e.getAsJsonObject().get("status").getAsString().equals(type)) {
                list.add(e);
            }
        }
        return Backend.ok(Backend.page(list, p, PAGE));
    }

    /** The agent's delivery addresses; the list shows the region and the detail as one address. */
    private static JsonObject addresses(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Backend.page(backend.mine(agent, "addresses"), p, PAGE)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("address", row.get("district").getAsString() + row.get("address").getAsString());
            list.add(row);
        }
        return Backend.ok(list);
    }

    private static JsonObject addAddress(Backend backend, JsonObject agent, Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(p.get("username")) || blank(p.get("district")) || blank(p.get("address"))) {
            return Backend.result(Backend.FAIL, "请填写完整的收货信息");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Backend.result(Backend.FAIL, "手机号码格式不正确");
        }
        JsonArray all = Backend.list(backend, "addresses");
        int id = 0;
        for (JsonElement e : all) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(id + 1));
        row.add("usid", agent.getAsJsonObject("profile").get("id"));
        row.addProperty("username", p.get("username"));
        row.addProperty("mobile", mobile);
        row.addProperty("district", p.get("district"));
        row.addProperty("address", p.get("address"));
        // The first address of an agent is the default one.
        row.addProperty("is_default", backend.mine(agent, "addresses").size() == 0 ? "1" : "0");
        all.add(row);
        return Backend.ok(row);
    }

    private static JsonObject deleteAddress(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject row = address(backend, agent, p.get("id"));
        if (row == null) {
            return Backend.result(Backend.FAIL, "地址不存在");
        }
        Backend.list(backend, "addresses").remove(row);
        return Backend.ok(null);
    }

    /** Makes one of the agent's addresses the default and the others not. */
    private static JsonObject defaultAddress(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject chosen = address(backend, agent, p.get("id"));
        if (chosen == null) {
            return Backend.result(Backend.FAIL, "地址不存在");
        }
        for (JsonElement e : backend.mine(agent, "addresses")) {
            e.getAsJsonObject().addProperty("is_default", e == chosen ? "1" : "0");
        }
        return Backend.ok(null);
    }

    private static JsonObject address(Backend backend, JsonObject agent, String id) {
        for (JsonElement e : backend.mine(agent, "addresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Provinces with their cities, for the address region picker. */
    private static JsonObject regions(Backend backend) {
        JsonObject data = new JsonObject();
        data.add("list", Backend.list(backend, "addressRegions"));
        return Backend.ok(data);
    }

    /** The agent's points records of one kind (income or expense), paged. */
    private static JsonObject points(Backend backend, JsonObject agent, Map<String, String> p, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.mine(agent, "points")) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Backend.page(list, p, PAGE));
        return Backend.ok(data);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
