// Stand-in for the app's backend: the calls of bank cards, account management, password, profile, my team.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {

    /** Rows of a team page. */
    private static final int PAGE_SIZE = 10;

    private ProfileRoutes() {
    }

    static void register(Backend backend) {
        backend.route("bindCard", Backend.signedIn(backend, (agent, p) -> bindCard(backend, agent, p)));
        backend.route("Del_Bank_url", Backend.signedIn(backend, (agent, p) -> deleteCard(backend, agent, p)));
        backend.route("changPwd", Backend.signedIn(backend, ProfileRoutes::changePassword));
        backend.route("IMPROVE_INFORMATION/5", Backend.signedIn(backend, (agent, p) -> setImage(agent, p, "head_photo", "headpic", "请上传头像")));
        backend.route("IMPROVE_INFORMATION/6", Backend.signedIn(backend, (agent, p) -> setImage(agent, p, "wx_qrcode", "wx_qrcode", "请上传微信二维码")));
        backend.route("changNick", Backend.signedIn(backend, (agent, p) -> setName(agent, p, "nickname", "请输入昵称")));
        backend.route("changWx", Backend.signedIn(backend, (agent, p) -> setName(agent, p, "wx_account", "请输入微信号")));
        backend.route("setMyDataSign", Backend.signedIn(backend, ProfileRoutes::setPrivacy));
        backend.route("setSign", Backend.signedIn(backend, ProfileRoutes::setNotice));
        backend.route("getMyMerchant", Backend.signedIn(backend, (agent, p) -> team(backend, agent, p)));
        backend.route("getMyMerchantNext", Backend.signedIn(backend, (agent, p) -> teamMembers(backend, agent, p)));
    }

    private static String arg(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value.trim();
    }

    /** Binds a card in the agent's own name (approved agents only); the profile's bank_num follows. */
    private static JsonObject bindCard(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonObject profile = agent.getAsJsonObject("profile");
        String creditNo = arg(p, "credit_no").replace(" ", "");
        if (!"1".equals(profile.get("status").getAsString())) {
            return Backend.result(Backend.FAIL, "未通过实名认证，不能进行绑卡操作");
        }
        if (!profile.get("name").getAsString().equals(arg(p, "name"))
                || !profile.get("card_no").getAsString().equals(arg(p, "card_no"))) {
            return Backend.result(Backend.FAIL, "只能绑定本人名下的银行卡");
        }
        if (arg(p, "credit_type").isEmpty()) {
            return Backend.result(Backend.FAIL, "请填写银行名称");
        }
        if (!creditNo.matches("\\d{12,19}")) {
            return Backend.result(Backend.FAIL, "银行卡号格式不正确");
        }
        if (!arg(p, "mobile").matches("1\\d{10}")) {
            return Backend.result(Backend.FAIL, "预留手机号格式不正确");
        }
        int next = 1;
        for (JsonElement e : backend.data().getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("usid").getAsString().equals(Backend.id(agent)) && card.get("credit_no").getAsString().equals(creditNo)) {
                return Backend.result(Backend.FAIL, "该银行卡已绑定");
            }
            next = Math.max(next, card.get("id").getAsInt() + 1);
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(next));
        card.addProperty("usid", Backend.id(agent));
        card.addProperty("name", arg(p, "name"));
        card.addProperty("card_no", arg(p, "card_no"));
        card.addProperty("mobile", arg(p, "mobile"));
        card.addProperty("credit_no", creditNo);
        card.addProperty("credit_type", arg(p, "credit_type"));
        card.addProperty("credit_year", "");
        card.addProperty("credit_month", "");
        card.addProperty("bank_type", "");
        card.addProperty("cardType", arg(p, "cardType"));
        card.addProperty("icon", "");
        card.addProperty("color", "#1976D2");
        backend.data().getAsJsonArray("cards").add(card);
        countCards(backend, agent);
        return Backend.result(Backend.OK, "绑定成功");
    }

    /** Deletes one of the agent's own cards by id; the profile's bank_num follows. */
    private static JsonObject deleteCard(Backend backend, JsonObject agent, Map<String, String> p) {
        JsonArray cards = backend.data().getAsJsonArray("cards");
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            if (card.get("id").getAsString().equals(arg(p, "id")) && card.get("usid").getAsString().equals(Backend.id(agent))) {
                cards.remove(i);
                countCards(backend, agent);
                return Backend.result(Backend.OK, "删除成功");
            }
        }
        return Backend.result(Backend.FAIL, "银行卡不存在");
    }

    private static void countCards(Backend backend, JsonObject agent) {
        agent.getAsJsonObject("profile").addProperty("bank_num", String.valueOf(backend.mine(agent, "cards").size()));
    }

    /** The old password must match; the new one, typed twice, replaces it for later logins. */
    private static JsonObject changePassword(JsonObject agent, Map<String, String> p) {
        String password = arg(p, "password");
        if (!agent.get("password").getAsString().equals(arg(p, "old_password"))) {
            return Backend.result(Backend.FAIL, "原密码错误");
        }
        if (password.length() < 6) {
            return Backend.result(Backend.FAIL, "新密码不能少于6位");
        }
        if (!password.equals(arg(p, "repassword"))) {
            return Backend.result(Backend.FAIL, "两次输入的新密码不一致");
        }
        agent.addProperty("password", password);
        return Backend.result(Backend.OK, "修改成功");
    }

    /** IMPROVE_INFORMATION type 5 (head photo) and 6 (WeChat QR code): an uploaded image's URL into the profile. */
    private static JsonObject setImage(JsonObject agent, Map<String, String> p, String param, String field, String missing) {
        String url = arg(p, param);
        if (url.isEmpty()) {
            return Backend.result(Backend.FAIL, missing);
        }
        agent.getAsJsonObject("profile").addProperty(field, url);
        JsonObject data = new JsonObject();
        data.addProperty(field, url);
        return Backend.ok(data);
    }

    /** changNick (nickname) and changWx (wx_account): both send the new value as "nickname". */
    private static JsonObject setName(JsonObject agent, Map<String, String> p, String field, String missing) {
        String name = arg(p, "nickname");
        if (name.isEmpty()) {
            return Backend.result(Backend.FAIL, missing);
        }
        agent.getAsJsonObject("profile").addProperty(field, name);
        JsonObject data = new JsonObject();
        data.addProperty("nickname", name);
        return Backend.ok(data);
    }

    /** The privacy switch: "1" lets the agent's downline see the agent as their inviter. */
    private static JsonObject setPrivacy(JsonObject agent, Map<String, String> p) {
        String privacy = arg(p, "privacy");
        if (!"privacy".equals(p.get("type")) || !privacy.matches("[01]")) {
            return Backend.result(Backend.FAIL, "参数错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("privacy", privacy);
        data.addProperty("privacy_remark", "1".equals(privacy) ? "已开启，您的下级可以查看您的资料" : "已关闭，您的下级不能查看您的资料");
        JsonObject profile = agent.getAsJsonObject("profile");
        profile.addProperty("privacy", privacy);
        profile.add("privacy_remark", data.get("privacy_remark"));
        return Backend.ok(data);
    }

    /** The message reminders: notice_auth "1" or "0" into split_notice (type "1") or payment_notice (another type). */
    private static JsonObject setNotice(JsonObject agent, Map<String, String> p) {
        String notice = arg(p, "notice_auth");
        if (!notice.matches("[01]")) {
            return Backend.result(Backend.FAIL, "参数错误");
        }
        agent.getAsJsonObject("profile").addProperty("1".equals(p.get("type")) ? "split_notice" : "payment_notice", notice);
        return Backend.result(Backend.OK, "设置成功");
    }

    /**
     * The direct members of the agent of the id and mobile: the seed "team" rows whose usid is its
     * id, and the agents registered with its mobile as their inviter, in the rows' shape.
     */
    private static List<JsonObject> direct(Backend backend, String id, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.data().getAsJsonArray("team")) {
            if (e.getAsJsonObject().get("usid").getAsString().equals(id)) {
                out.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : backend.data().getAsJsonArray("agents")) {
            JsonObject profile = backend.profile(e.getAsJsonObject());
            if (profile.get("recommend_mobile").getAsString().equals(mobile)) {
                JsonObject row = new JsonObject();
                row.add("id", profile.get("id"));
                row.addProperty("usid", id);
                row.add("name", profile.get(profile.get("name").getAsString().isEmpty() ? "nickname" : "name"));
                row.add("mobile", profile.get("mobile"));
                row.add("lfid", profile.has("lfid") ? profile.get("lfid") : profile.getAsJsonObject("level").get("id"));
                row.add("status", profile.get("status"));
                row.add("image", profile.get("headpic"));
                row.addProperty("addtime", profile.has("addtime") ? profile.get("addtime").getAsString() : "0");
                out.add(row);
            }
        }
        return out;
    }

    /** The agent's whole downline: its direct members, and theirs in turn. */
    private static List<JsonObject> downline(Backend backend, String id, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject member : direct(backend, id, mobile)) {
            out.add(member);
            out.addAll(downline(backend, member.get("id").getAsString(), member.get("mobile").getAsString()));
        }
        return out;
    }

    private static String mobile(JsonObject agent) {
        return agent.getAsJsonObject("profile").get("mobile").getAsString();
    }

    /** Per level of seed "teamLevels": the direct and indirect members; total is the whole downline. */
    private static JsonObject team(Backend backend, JsonObject agent, Map<String, String> p) {
        List<JsonObject> all = downline(backend, Backend.id(agent), mobile(agent));
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.data().getAsJsonArray("teamLevels")) {
            JsonObject level = e.getAsJsonObject().deepCopy();
            int direct = 0;
            int indirect = 0;
            for (JsonObject member : all) {
                if (member.get("lfid").getAsString().equals(level.get("lfid").getAsString())) {
                    if (member.get("usid").getAsString().equals(Backend.id(agent))) {
                        direct++;
                    } else {
                        indirect++;
                    }
                }
            }
            level.addProperty("direct_count", String.valueOf(direct));
            level.addProperty("indirect_count", String.valueOf(indirect));
            list.add(level);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(all.size()));
        data.add("list", list);
        return Backend.ok(data);
    }

    /** The direct members of one level, newest first, filtered by status (88: all), name and mobile, paged. */
    private static JsonObject teamMembers(Backend backend, JsonObject agent, Map<String, String> p) {
        String status = arg(p, "status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : direct(backend, Backend.id(agent), mobile(agent))) {
            if (member.get("lfid").getAsString().equals(arg(p, "lfid"))
                    && (status.isEmpty() || "88".equals(status) || member.get("status").getAsString().equals(status))
                    && member.get("name").getAsString().contains(arg(p, "name"))
                    && member.get("mobile").getAsString().contains(arg(p, "mobile"))) {
                found.add(member);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject member : found) {
            all.add(shown(member));
        }
        return Backend.countedPage(all, p, PAGE_SIZE);
    }

    /** A member as the list shows it: masked mobile, the full one to call, the status in words. */
    private static JsonObject shown(JsonObject member) {
        String mobile = member.get("mobile").getAsString();
        String[] words = {"审核中", "已认证", "未完善", "未通过"};
        int status = member.get("status").getAsInt();
        JsonObject row = new JsonObject();
        row.add("id", member.get("id"));
        row.add("name", member.get("name"));
        row.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        row.addProperty("mobile_call", mobile);
        row.add("image", member.get("image"));
        row.add("addtime", member.get("addtime"));
        row.addProperty("status", status >= 0 && status < words.length ? words[status] : "已冻结");
        return row;
    }
}
