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
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Backend {

    public static final String OK = "10000";
    public static final String FAIL = "10001";

    private static Backend instance;

    private final HttpServer server;
    private JsonObject seed;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    /** calls only a test makes (through call()), never answered over HTTP */
    private final Map<String, Function<Map<String, String>, JsonObject>> testCalls = new HashMap<>();
    /** access_token -> the agent it was issued to */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** mobile -> the last SMS code sent to it */
    private final Map<String, String> codes = new HashMap<>();
    /** uploaded files, by their path under the server's root */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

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

    /** Starts the server if needed and brings its data back to the seed (for tests). */
    public static synchronized Backend reset() {
        Backend backend = start();
        synchronized (backend) {
            backend.load();
            backend.sessions.clear();
            backend.codes.clear();
            backend.files.clear();
        }
        return backend;
    }

    private void load() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() throws IOException {
        load();
        routes.put("getMerchant", p -> ok(seed.get("merchant")));
        routes.put("login", this::login);
        routes.put("LoginUrl", this::login);
        routes.put("GET_Sy_Banner_Url", p -> ok(seed.get("banners")));
        routes.put("GET_Sy_indexType_Url", p -> ok(seed.get("goodsTypes")));
        routes.put("GET_Sy_Goods_Url", this::goods);
        routes.put("getCode", this::sms);
        routes.put("getCode1", this::sms);
        routes.put("SmsUrl", this::sms);
        routes.put("UploadFileUrl", this::upload);
        routes.put("Get_Bank_url", signedIn(this, this::cards));
        routes.put("getUserBank", signedIn(this, this::cards));
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        VerifyRoutes.register(this);
        PayRoutes.register(this);
        ProfitRoutes.register(this);
        ProfileRoutes.register(this);
        OrderMessageRoutes.register(this);
        MerchantRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data the server holds now (the seed, with the changes calls have made). */
    public JsonObject data() {
        return seed;
    }

    /**
     * Answers the call name (a Retrofit path, or a WebSite constant's a=) with the route; a route
     * named "name/type" answers only the calls whose type parameter is that type.
     */
    void route(String name, Function<Map<String, String>, JsonObject> route) {
        routes.put(name, route);
    }

    /** A call that only a test's own call() reaches (e.g. the channel's paid notice). */
    void testCall(String name, Function<Map<String, String>, JsonObject> call) {
        testCalls.put(name, call);
    }

    /** Runs a call as if it came over HTTP, or a test's own call (e.g. to mark an order paid). */
    public synchronized JsonObject call(String name, Map<String, String> params) {
        Map<String, String> p = new HashMap<>(params);
        p.put("_route", name);
        Function<Map<String, String>, JsonObject> route = routes.get(name + "/" + p.get("type"));
        if (route == null) {
            route = testCalls.containsKey(name) ? testCalls.get(name) : routes.get(name);
        }
        return route.apply(p);
    }

    /** The agent whose access_token the call carries, or null (signedIn answers it with expired()). */
    private JsonObject agentOf(Map<String, String> p) {
        return sessions.get(p.get("access_token"));
    }

    static JsonObject expired() {
        return result("10002", "登录失效，请重新登录");
    }

    /** The agent the login password belongs to, or null. */
    JsonObject agent(String mobile) {
        return agentByMobile(mobile);
    }

    /** Page p (1-based, the request's "p", default 1) of size rows. */
    static JsonArray page(JsonArray all, Map<String, String> p, int size) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(p.get("p")));
        } catch (NumberFormatException e) {
            // no page asked for: the first
        }
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * size; i < Math.min(all.size(), n * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The route with the agent of the call's access_token, or "登录失效" without one. */
    static Function<Map<String, String>, JsonObject> signedIn(Backend backend, BiFunction<JsonObject, Map<String, String>, JsonObject> route) {
        return p -> {
            JsonObject agent = backend.agentOf(p);
            return agent == null ? Backend.expired() : route.apply(agent, p);
        };
    }

    /** The agent's id (its profile's). */
    static String id(JsonObject agent) {
        return agent.getAsJsonObject("profile").get("id").getAsString();
    }

    /** The seed list of that key, made empty where the seed has none. */
    static JsonArray list(Backend backend, String key) {
        if (!backend.data().has(key)) {
            backend.data().add(key, new JsonArray());
        }
        return backend.data().getAsJsonArray(key);
    }

    /**
     * Refuses a new agent's registration: a malformed or registered mobile, or an unknown inviter
     * (invite_mobile); null when none of these holds.
     */
    static JsonObject registerRefusal(Backend backend, Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return result(FAIL, "手机号格式不正确");
        }
        if (backend.agent(mobile) != null) {
            return result(FAIL, "该手机号已注册");
        }
        return backend.agent(p.get("invite_mobile")) == null ? result(FAIL, "推荐人不存在") : null;
    }

    /** A new agent (not yet audited, id after the highest) with the mobile, password and inviter; returns its profile. */
    static JsonObject newAgent(Backend backend, String mobile, String password, JsonObject inviter) {
        int id = 0;
        for (JsonElement e : backend.data().getAsJsonArray("agents")) {
            id = Math.max(id, Integer.parseInt(e.getAsJsonObject().getAsJsonObject("profile").get("id").getAsString()));
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", String.valueOf(id + 1));
        profile.addProperty("mobile", mobile);
        profile.addProperty("nickname", mobile);
        profile.addProperty("status", "0");
        profile.addProperty("recommend_mobile", inviter.getAsJsonObject("profile").get("mobile").getAsString());
        profile.addProperty("recommend_name", inviter.getAsJsonObject("profile").get("name").getAsString());
        profile.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject agent = new JsonObject();
        agent.addProperty("password", password);
        agent.add("profile", profile);
        backend.data().getAsJsonArray("agents").add(agent);
        return profile;
    }

    /** Page p of all as data.list with data.count, all's size; "数据为空" when the page holds none. */
    static JsonObject countedPage(JsonArray all, Map<String, String> p, int size) {
        JsonArray page = page(all, p, size);
        if (page.size() == 0) {
            return result(FAIL, "数据为空");
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(all.size()));
        data.add("list", page);
        return ok(data);
    }

    /** The SMS code last sent to a mobile (what the phone would receive), or null. */
    public synchronized String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    /** Whether code is the one sent to mobile; a right code is used up. */
    boolean checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** getCode (reset password) needs a registered mobile, getCode1 and SmsUrl (register) a new one. */
    private JsonObject sms(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return result(FAIL, "手机号格式不正确");
        }
        boolean registered = agentByMobile(mobile) != null;
        if ("getCode".equals(p.get("_route")) != registered) {
            return result(FAIL, registered ? "该手机号已注册" : "该手机号未注册");
        }
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return result(OK, "验证码已发送");
    }

    /** The agent's bound cards (seed "cards", by usid). */
    private JsonObject cards(JsonObject agent, Map<String, String> p) {
        JsonObject data = new JsonObject();
        data.add("list", mine(agent, "cards"));
        return ok(data);
    }

    /** The records of a seed list that belong to the agent (their usid is the agent's id). */
    JsonArray mine(JsonObject agent, String list) {
        String id = agent.getAsJsonObject("profile").get("id").getAsString();
        JsonArray out = new JsonArray();
        if (seed.has(list)) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                if (id.equals(e.getAsJsonObject().get("usid").getAsString())) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** A multipart file, kept under uploads/ and served from there; data.url is its address. */
    private JsonObject upload(Map<String, String> p) {
        String file = p.get("file");
        if (file == null) {
            return result(FAIL, "请选择文件");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url() + file);
        return ok(data);
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject agent = agentByMobile(p.get("mobile"));
        if (agent == null) {
            return result(FAIL, "该手机号未注册");
        }
        if (!agent.get("password").getAsString().equals(p.get("password"))) {
            return result(FAIL, "账号或密码错误");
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

    /**
     * The agent's profile: the seed's defaults with the agent's own fields over them, and its
     * inviter's privacy switch as recommend_privacy.
     */
    JsonObject profile(JsonObject agent) {
        JsonObject defaults = seed.getAsJsonObject("profileDefaults");
        JsonObject profile = defaults.deepCopy();
        for (Map.Entry<String, JsonElement> e : agent.getAsJsonObject("profile").entrySet()) {
            profile.add(e.getKey(), e.getValue());
        }
        JsonObject inviter = agentByMobile(profile.get("recommend_mobile").getAsString());
        if (inviter != null) {
            JsonObject own = inviter.getAsJsonObject("profile");
            profile.add("recommend_privacy", own.has("privacy") ? own.get("privacy") : defaults.get("privacy"));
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
            return result(FAIL, "数据为空");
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
        JsonObject o = result(OK, "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject result(String code, String msg) {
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
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        }
        byte[] stored;
        synchronized (this) {
            stored = files.get(path.substring(1));
        }
        if (stored != null) {
            send(ex, "image/png", stored);
            return;
        }
        String name = path.endsWith("api.php") ? params.get("a") : path.substring(path.lastIndexOf('/') + 1);
        params.put("_route", name);
        Function<Map<String, String>, JsonObject> route = routes.get(name + "/" + params.get("type"));
        if (route == null) {
            route = routes.get(name);
        }
        JsonObject answer;
        synchronized (this) {
            answer = route == null ? result("404", "接口不存在：" + name) : route.apply(params);
        }
        send(ex, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Form fields into params; each file is kept under uploads/ and params holds its path. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String field = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.lastIndexOf("filename=\"", split) >= 0) {
                String path = "uploads/" + UUID.randomUUID().toString().replace("-", "") + ".png";
                synchronized (this) {
                    files.put(path, bytes);
                }
                params.put(field, path);
            } else {
                params.put(field, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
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
