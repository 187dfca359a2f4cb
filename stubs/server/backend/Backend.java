// Stand-in for the app's backend server (AppConfig.SERVER_HOST), which can't be had: a small HTTP
// server on 127.0.0.1 that answers the calls the app makes, from data seeded out of seed.json.
package backend;

import com.br.soltatix.appconfig.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public final class Backend {

    public static final String OK = "10000";
    public static final String FAIL = "10001";

    private static Backend instance;

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    /** access_token -> the agent it was issued to */
    private final Map<String, JsonObject> sessions = new HashMap<>();

    /** Starts the one server of this JVM (on first call) and points the app at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            AppConfig.SERVER_HOST = instance.url();
        }
        return instance;
    }

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes.put("getMerchant", p -> ok(seed.get("merchant")));
        routes.put("login", this::login);
        routes.put("LoginUrl", this::login);
        routes.put("UpdateUrl", p -> ok(seed.get("version")));
        routes.put("GET_Sy_Banner_Url", p -> ok(seed.get("banners")));
        routes.put("GET_Sy_indexType_Url", p -> ok(seed.get("goodsTypes")));
        routes.put("GET_Sy_Goods_Url", this::goods);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject agent = agentByMobile(p.get("mobile"));
        if (agent == null) {
            return fail(FAIL, "该手机号未注册");
        }
        if (!agent.get("password").getAsString().equals(p.get("password"))) {
            return fail(FAIL, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, agent);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.add("profile", profile(agent));
        data.add("global", seed.get("global"));
        data.add("message", seed.get("message"));
        return ok(data);
    }

    /** The agent's profile: the seed's defaults with the agent's own fields over them. */
    private JsonObject profile(JsonObject agent) {
        JsonObject profile = seed.getAsJsonObject("profileDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : agent.getAsJsonObject("profile").entrySet()) {
            profile.add(e.getKey(), e.getValue());
        }
        return profile;
    }

    /** The home page's goods sections of one class (class_id), with the top banners. */
    private JsonObject goods(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("class_id").getAsString().equals(p.get("class_id"))) {
                list.add(e);
            }
        }
        if (list.size() == 0) {
            return fail(FAIL, "数据为空");
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("top", seed.get("goodsTop"));
        return ok(data);
    }

    private JsonObject agentByMobile(String mobile) {
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            JsonObject agent = e.getAsJsonObject();
            if (agent.getAsJsonObject("profile").get("mobile").getAsString().equals(mobile)) {
                return agent;
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = fail(OK, "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String name = path.endsWith("api.php") ? params.get("a") : path.substring(path.lastIndexOf('/') + 1);
        Function<Map<String, String>, JsonObject> route = routes.get(name);
        JsonObject answer;
        synchronized (this) {
            answer = route == null ? fail("404", "接口不存在：" + name) : route.apply(params);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
