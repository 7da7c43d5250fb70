// A stand-in for the app's HTTP API (no real server can be had), for tests (in-process, start(0))
// and manual runs (main). It speaks the paths, parameters and JSON of net/APIService, keeps its
// state in memory, and seeds that state from the class-path resource /api-seed.json.
package com.valrira.sctofcct.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Action> routes = new LinkedHashMap<>();

    // The state, all guarded by this.
    private String phone;
    private BigDecimal balance, totalMoney, alreadyMoney, reward;
    private int inviteNum;
    private String alipayAccount, realName;
    private final List<JsonObject> records = new ArrayList<>(); // newest first
    private final Set<String> invited = new HashSet<>(), granted = new HashSet<>(); // granted: rewarded
    private final List<Coupon> coupons = new ArrayList<>();
    private final Map<String, String> validCodes = new HashMap<>(); // phone -> code not yet used
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> last code issued

    private interface Action {
        JsonElement run(Map<String, String> params) throws ApiError;
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Coupon {
        String id, name, type, typeName, expireTime;
        BigDecimal value; // reduction coupons only
        Set<Integer> orders = new HashSet<>();
        JsonArray courses, packages;
        boolean used;

        boolean isExchange() {
            return "4".equals(type) || "5".equals(type);
        }
    }

    private ApiServer(HttpServer server) {
        this.server = server;
        loadSeed();
        routes.put("POST sms/captcha", this::sendCaptcha);
        routes.put("POST cashback/qualification", this::qualification);
        routes.put("GET cashback/info", p -> info());
        routes.put("POST cashback/account", this::bindAccount);
        routes.put("POST cashback/withdraw", this::withdraw);
        routes.put("GET cashback/list", this::list);
        routes.put("GET coupon/usable", this::usable);
        routes.put("POST coupon/exchange", this::exchange);
        routes.put("GET coupon/courses", p -> findCoupon(p.get("ticket_id")).courses.deepCopy());
        routes.put("GET coupon/packages", p -> findCoupon(p.get("ticket_id")).packages.deepCopy());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on port (0 = a free port), loads fresh state from the seed and starts. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer api = new ApiServer(http);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued for phone, or null if none. */
    public synchronized String lastCaptcha(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening at " + api.getBaseUrl());
    }

    // ---- seed ----

    private void loadSeed() {
        InputStream in = ApiServer.class.getResourceAsStream("/api-seed.json");
        if (in == null) throw new IllegalStateException("/api-seed.json is not on the class path");
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject u = seed.getAsJsonObject("user");
        phone = u.get("phone").getAsString();
        balance = new BigDecimal(u.get("balance").getAsString());
        totalMoney = new BigDecimal(u.get("total_money").getAsString());
        alreadyMoney = new BigDecimal(u.get("already_money").getAsString());
        reward = new BigDecimal(u.get("reward").getAsString());
        inviteNum = u.get("invite_num").getAsInt();
        alipayAccount = u.has("alipay_account") ? u.get("alipay_account").getAsString() : "";
        realName = u.has("real_name") ? u.get("real_name").getAsString() : "";
        for (JsonElement e : seed.getAsJsonArray("invited")) invited.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("granted")) granted.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("records")) records.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = o.get("id").getAsString();
            c.name = o.get("name").getAsString();
            c.type = o.get("type").getAsString();
            c.typeName = o.get("type_name").getAsString();
            c.expireTime = o.get("expire_time").getAsString();
            c.value = o.has("value") ? new BigDecimal(o.get("value").getAsString()) : null;
            for (JsonElement id : o.getAsJsonArray("orders")) c.orders.add(id.getAsInt());
            c.courses = o.has("courses") ? o.getAsJsonArray("courses") : new JsonArray();
            c.packages = o.has("packages") ? o.getAsJsonArray("packages") : new JsonArray();
            coupons.add(c);
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod().toUpperCase();
            Action action = routes.get(method + " " + path);
            if (action == null) {
                boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                int code = known ? 405 : 404;
                send(ex, code, envelope(code, known ? "不支持的请求方法" : "接口不存在", JsonNull.INSTANCE));
                return;
            }
            String raw = "POST".equals(method) ? readBody(ex) : ex.getRequestURI().getRawQuery();
            JsonObject answer;
            try {
                Map<String, String> params = parseForm(raw);
                JsonElement data;
                synchronized (this) {
                    data = action.run(params);
                }
                answer = envelope(0, "成功", data == null ? JsonNull.INSTANCE : data);
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器内部错误", JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int httpCode, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String raw) throws IOException, ApiError {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        try {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IllegalArgumentException e) { // a malformed %-escape
            throw new ApiError(40001, "请求参数格式不正确");
        }
        return params;
    }

    // ---- the API ----

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int parseInt(String s, int errorCode, String errorMsg) throws ApiError {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(errorCode, errorMsg);
        }
    }

    private JsonElement sendCaptcha(Map<String, String> p) throws ApiError {
        String to = p.get("phone");
        if (to == null || !to.matches("^1[3-9]\\d{9}$")) throw new ApiError(40001, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        validCodes.put(to, code);
        lastCodes.put(to, code);
        System.out.println("[sms] " + to + ": " + code);
        return null;
    }

    /** Checks that code is the unused code last issued to phone; the caller consumes it on success. */
    private void checkCode(String to, String code) throws ApiError {
        if (isEmpty(to)) throw new ApiError(40001, "请输入手机号");
        if (isEmpty(code)) throw new ApiError(40002, "请输入验证码");
        if (!code.trim().equals(validCodes.get(to))) throw new ApiError(40002, "验证码错误或已失效");
    }

    private JsonElement qualification(Map<String, String> p) throws ApiError {
        String to = p.get("phone");
        checkCode(to, p.get("code"));
        if (!invited.contains(to)) throw new ApiError(41000, "该手机号不是您邀请的用户");
        if (granted.contains(to)) throw new ApiError(40003, "该手机号已领取过返现资格");
        validCodes.remove(to);
        granted.add(to);
        inviteNum++;
        totalMoney = totalMoney.add(reward);
        balance = balance.add(reward);
        return null;
    }

    private JsonElement info() {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("balance", money(balance));
        o.addProperty("total_money", money(totalMoney));
        o.addProperty("invite_num", String.valueOf(inviteNum));
        o.addProperty("already_money", money(alreadyMoney));
        o.addProperty("alipay_account", alipayAccount);
        return o;
    }

    private JsonElement bindAccount(Map<String, String> p) throws ApiError {
        String account = p.get("alipay_account"), name = p.get("real_name");
        if (isEmpty(account)) throw new ApiError(40001, "请输入支付宝账号");
        if (isEmpty(name)) throw new ApiError(40001, "请输入真实姓名");
        alipayAccount = account.trim();
        realName = name.trim(); // kept, though no answer shows it
        return null;
    }

    private JsonElement withdraw(Map<String, String> p) throws ApiError {
        String to = p.get("phone");
        checkCode(to, p.get("code"));
        if (isEmpty(p.get("alipay_account"))) throw new ApiError(40004, "请先绑定支付宝账号");
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("money") == null ? "" : p.get("money").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(40001, "提现金额格式不正确");
        }
        if (amount.stripTrailingZeros().scale() > 2) throw new ApiError(40001, "提现金额最多两位小数");
        if (amount.signum() <= 0) throw new ApiError(40001, "提现金额必须大于0");
        if (amount.compareTo(balance) > 0) throw new ApiError(40005, "余额不足");
        validCodes.remove(to);
        balance = balance.subtract(amount);
        alreadyMoney = alreadyMoney.add(amount);
        JsonObject record = new JsonObject();
        record.addProperty("money", money(amount));
        record.addProperty("create_time", LocalDateTime.now().format(TIME));
        record.addProperty("status", "审核中");
        records.add(0, record);
        return null;
    }

    private JsonElement list(Map<String, String> p) throws ApiError {
        int page = parseInt(p.get("page"), 40001, "页码不正确");
        if (page < 1) throw new ApiError(40001, "页码不正确");
        JsonArray items = new JsonArray();
        long from = (long) (page - 1) * PAGE_SIZE;
        for (long i = from; i < Math.min(from + PAGE_SIZE, records.size()); i++) {
            items.add(records.get((int) i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    private JsonElement usable(Map<String, String> p) throws ApiError {
        String rawOrder = p.get("order_id");
        Integer orderId = rawOrder == null ? null : parseInt(rawOrder, 40001, "订单号不正确");
        JsonArray convert = new JsonArray(), reduction = new JsonArray();
        for (Coupon c : coupons) {
            if (c.used) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("type", c.type);
            o.addProperty("type_name", c.typeName);
            o.addProperty("expire_time", c.expireTime);
            o.addProperty("usable", orderId == null || c.orders.contains(orderId) ? 1 : 0);
            if (!c.isExchange()) o.addProperty("value", c.value == null ? "0.00" : money(c.value));
            (c.isExchange() ? convert : reduction).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("convert", convert);
        o.add("reduction", reduction);
        return o;
    }

    private JsonElement exchange(Map<String, String> p) throws ApiError {
        Coupon c = findCoupon(p.get("tid"));
        if (c.used) throw new ApiError(40007, "该兑换券已使用");
        if (!c.isExchange()) throw new ApiError(40008, "该券不是兑换券，不能兑换");
        c.used = true;
        return null;
    }

    private Coupon findCoupon(String rawId) throws ApiError {
        String id = String.valueOf(parseInt(rawId, 40006, "优惠券不存在"));
        for (Coupon c : coupons) if (c.id.equals(id)) return c;
        throw new ApiError(40006, "优惠券不存在");
    }
}
