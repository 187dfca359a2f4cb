// Stand-in for the app's backend: the calls of real-name verification (ID and bank card) and the safe-payment step.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each submission is kept in seed "verifySubmissions" and written into the agent's profile; its
 * step turns "2" (under review), and the profile's status turns "0" (pending) once every step of
 * the flow is in. Pending and approved agents can't submit again.
 */
final class VerifyRoutes {

    private static final String ID_NO = "\\d{15}|\\d{17}[\\dXx]";
    private static final String CARD_NO = "\\d{16,19}";
    private static final Map<String, String> LABELS = Map.of("name", "姓名", "card_no", "身份证号",
            "bank", "开户银行", "bank_no", "银行卡号", "bank_mobile", "预留手机号", "bank_address", "开户网点");

    private VerifyRoutes() {
    }

    static void register(Backend backend) {
        backend.route("Get_City_List_Url", p -> list(backend.data().get("verifyCities")));
        backend.route("BANK_UR", p -> list(backend.data().get("verifyBanks")));
        backend.route("Get_Search_Bank_Url", Backend.signedIn(backend, (agent, p) -> branches(backend, p)));
        // old flow: name, ID and settlement card, then two photo steps
        backend.route("IMPROVE_INFORMATION/1", Backend.signedIn(backend, (agent, p) -> submit(backend, agent, p, "status_data",
                "info", ".+", "name", ID_NO, "card_no", CARD_NO, "bank_no", "1\\d{10}", "bank_mobile", ".+", "bank", ".+",
                "bank_address")));
        backend.route("Upload_Img_Url", Backend.signedIn(backend, (agent, p) -> "1".equals(p.get("img_step_type"))
                ? submit(backend, agent, p, "status_data", "img_step1", "http.+", "card_front", "http.+", "bank_front")
                : submit(backend, agent, p, "status_data", "img_step2", "http.+", "cardbank_hand", "http.+", "card_back")));
        // new flow: its ID and debit card steps need the scanner's recognition, which can't be had
        // here; the safe-payment step sends the credit card photos
        backend.route("IMPROVE_INFORMATION_New/3", Backend.signedIn(backend, (agent, p) -> submit(backend, agent, p,
                "status_data_new", "credit", "http.+", "creditcard_hand", "http.+", "creditcard_front")));
        // The Zhima identity check runs in the Alipay app, a sign-in service that isn't rebuilt:
        // the stand-in hands out the address of its page and never reports a pass.
        backend.route("Get_ZMXY_URL", Backend.signedIn(backend,
                (agent, p) -> Backend.ok(object("request_url", backend.url() + "zmxy?return=" + p.get("url_scheme")))));
        backend.route("Get_ZMXY_CHECK_URL", Backend.signedIn(backend, (agent, p) -> {
            JsonObject data = object("passed", "false");
            data.addProperty("status", "0");
            data.addProperty("remark", "");
            data.addProperty("failed_reason", "");
            data.addProperty("err_msg", "芝麻认证未通过");
            return Backend.ok(data);
        }));
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject list(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    /** Bank branches of the bank, province and city asked for whose name holds the keyword. */
    private static JsonObject branches(Backend backend, Map<String, String> p) {
        JsonArray found = new JsonArray();
        for (JsonElement e : backend.data().getAsJsonArray("verifyBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (branch.get("bank").getAsString().equals(p.get("bank_type"))
                    && branch.get("province").getAsString().equals(p.get("provance"))
                    && branch.get("city").getAsString().equals(p.get("city"))
                    && branch.get("bank_name").getAsString().contains(String.valueOf(p.get("keyword")))) {
                found.add(branch);
            }
        }
        return list(found);
    }

    /**
     * Checks the fields (pairs of a pattern and a field name), stores the submission, copies its
     * fields into the profile (photos into auth_file), marks the step and answers the new login data.
     */
    private static JsonObject submit(Backend backend, JsonObject agent, Map<String, String> p, String steps, String step, String... checks) {
        JsonObject profile = agent.getAsJsonObject("profile");
        String status = profile.has("status") ? profile.get("status").getAsString() : "0";
        if (status.equals("0")) {
            return Backend.result(Backend.FAIL, "用户当前为待审核状态，请耐心等待审核结果");
        }
        if (status.equals("1")) {
            return Backend.result(Backend.FAIL, "用户已审核通过");
        }
        for (int i = 0; i < checks.length; i += 2) {
            String value = p.get(checks[i + 1]);
            if (value == null || !value.trim().matches(checks[i])) {
                String label = LABELS.get(checks[i + 1]);
                return Backend.result(Backend.FAIL, label == null ? "请上传照片" : "请填写正确的" + label);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("usid", profile.get("id").getAsString());
        record.addProperty("call", p.get("_route") + "/" + p.get("type"));
        JsonObject authFile = part(backend, profile, "auth_file");
        for (Map.Entry<String, String> field : p.entrySet()) {
            String key = field.getKey();
            if (key.equals("access_token") || key.startsWith("_") || key.equals("type")) {
                continue;
            }
            record.addProperty(key, field.getValue());
            if (authFile.has(key) || key.startsWith("creditcard_")) {
                authFile.addProperty(key, field.getValue());
            } else if (profile.has(key) || backend.data().getAsJsonObject("profileDefaults").has(key)) {
                profile.addProperty(key, field.getValue().trim());
            }
        }
        if (!backend.data().has("verifySubmissions")) {
            backend.data().add("verifySubmissions", new JsonArray());
        }
        backend.data().getAsJsonArray("verifySubmissions").add(record);
        JsonObject state = part(backend, profile, steps);
        state.addProperty(step, "2");
        String[] all = steps.equals("status_data") ? new String[]{"info", "img_step1", "img_step2"}
                : new String[]{"info", "bank", "credit"};
        boolean complete = true;
        for (String each : all) {
            complete &= !state.get(each).getAsString().matches("[03]");
        }
        if (complete) {
            profile.addProperty("status", "0");
            if (steps.equals("status_data")) {
                state.addProperty("img", "2");
            }
        }
        Map<String, String> login = new HashMap<>();
        login.put("mobile", profile.get("mobile").getAsString());
        login.put("password", agent.get("password").getAsString());
        JsonObject answer = backend.call("login", login);
        answer.getAsJsonObject("data").addProperty("access_token", p.get("access_token"));
        return answer;
    }

    /** The profile's own copy of a nested part, taken from the defaults when it has none yet. */
    private static JsonObject part(Backend backend, JsonObject profile, String key) {
        if (!profile.has(key)) {
            profile.add(key, backend.data().getAsJsonObject("profileDefaults").get(key).deepCopy());
        }
        return profile.getAsJsonObject(key);
    }
}
