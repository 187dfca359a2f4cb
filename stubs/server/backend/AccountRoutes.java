// Stand-in for the app's backend: the calls of start and auto-login, log in, register, reset password, app update, settings.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend backend) {
        backend.route("getRegister", p -> register(backend, p));
        backend.route("forgetPwd", p -> forgetPwd(backend, p));
        backend.route("UpdateUrl", p -> update(backend, p));
    }

    /** A new agent (not yet audited) with the mobile, password and inviter, once the SMS code is right. */
    private static JsonObject register(Backend backend, Map<String, String> p) {
        JsonObject refusal = Backend.registerRefusal(backend, p);
        if (refusal != null) {
            return refusal;
        }
        if (p.get("password") == null || p.get("password").isEmpty()) {
            return Backend.result(Backend.FAIL, "密码不能为空");
        }
        if (!backend.checkCode(p.get("mobile"), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        Backend.newAgent(backend, p.get("mobile"), p.get("password"), backend.agent(p.get("invite_mobile")));
        return Backend.result(Backend.OK, "注册成功");
    }

    /** The registered agent's new password, once the SMS code (getCode) is right. */
    private static JsonObject forgetPwd(Backend backend, Map<String, String> p) {
        JsonObject agent = backend.agent(p.get("mobile"));
        if (agent == null) {
            return Backend.result(Backend.FAIL, "该手机号未注册");
        }
        if (p.get("password") == null || p.get("password").isEmpty()) {
            return Backend.result(Backend.FAIL, "密码不能为空");
        }
        if (!backend.checkCode(p.get("mobile"), p.get("code"))) {
            return Backend.result(Backend.FAIL, "验证码错误");
        }
        agent.addProperty("password", p.get("password"));
        return Backend.result(Backend.OK, "密码修改成功");
    }

    /**
     * is_update from the app's version against the seed's "version": below min_version a forced
     * update ("2"), below version an optional one ("1"), else none ("0"). The version is the
     * version_code the call carries (compared with version_code), or else the name in its os
     * ("Android1.0").
     */
    private static JsonObject update(Backend backend, Map<String, String> p) {
        JsonObject seed = backend.data().getAsJsonObject("version");
        String app = p.get("version_code");
        String latest = seed.get("version_code").getAsString();
        String lowest = seed.get("min_version_code").getAsString();
        if (app == null || app.isEmpty()) {
            app = String.valueOf(p.get("os")).replace("Android", "").trim();
            latest = seed.get("version").getAsString();
            lowest = seed.get("min_version").getAsString();
        }
        String isUpdate = older(app, lowest) ? "2" : older(app, latest) ? "1" : "0";
        JsonObject data = new JsonObject();
        data.addProperty("is_update", isUpdate);
        data.addProperty("down_url", seed.get("down_url").getAsString());
        data.addProperty("version_desc", isUpdate.equals("0") ? "已是最新版本" : seed.get("version_desc").getAsString());
        return Backend.ok(data);
    }

    /** Whether dotted version a is below b, part by part as numbers ("1.9" < "1.10"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return u < v;
            }
        }
        return false;
    }
}
