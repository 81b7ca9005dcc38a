/*
 * Stand-in for the app's own backend server (which can't be had): a plain JDK HttpServer with
 * Gson and in-memory data. It answers every call of the app's ApiService in the app's envelope
 * {"result":0,"message":"…","body":…}, checks the bearer token the app sends, serves the web pages
 * the app opens, issues short-lived storage credentials, takes the object-storage PUT uploads of
 * UploadHelper and serves them back, and answers the task module's signed calls under cattask/.
 * Start: StandInServer.start(port).
 */
package com.jalviren.cashbook.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Token missing, unknown or ended: the app's "login expired" code. */
    static final int TOKEN_EXPIRED = 300011;
    static final int ACCOUNT_ERROR = 410003;
    static final int PASSWORD_ERROR = 410008;
    /** A WeChat push turned on by a user with no WeChat bound: the app then asks to bind one. */
    static final int WECHAT_NOT_BOUND = 910005;

    /** A failed call: answered as {"result":code,"message":message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: path relative to the base URL, query, form/JSON body, path variables, user. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        JsonElement body;
        byte[] raw = new byte[0];
        Store.Account a;

        String q(String k) {
            String v = vars.containsKey(k) ? vars.get(k) : query.get(k);
            if (v == null && body != null && body.isJsonObject()) v = J.s(body.getAsJsonObject(), k);
            return v == null || v.isEmpty() ? null : v;
        }

        long ql(String k, long def) {
            try {
                return q(k) == null ? def : new java.math.BigDecimal(q(k)).longValue();
            } catch (RuntimeException e) {
                return def;
            }
        }

        JsonObject o() {
            return J.obj(body);
        }

        String header(String k) {
            return headers.get(k.toLowerCase());
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean open;

        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
            this.open = open;
        }

        boolean match(Req r, String[] segs) {
            if (!method.equals(r.method) || segs.length != parts.length) return false;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return false;
            }
            r.vars.putAll(vars);
            return true;
        }
    }

    final Store store = new Store();
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer http;

    /** Registers a call that needs a valid token. */
    void on(String methodAndPath, Handler h) {
        add(methodAndPath, h, false);
    }

    /** Registers a call answered without a token too (the user is still set when one is sent). */
    void open(String methodAndPath, Handler h) {
        add(methodAndPath, h, true);
    }

    private void add(String methodAndPath, Handler h, boolean open) {
        String[] mp = methodAndPath.split(" ", 2);
        Route route = new Route(mp[0], mp[1], h, open);
        if (mp[1].contains("{")) patterns.add(route);
        else exact.put(methodAndPath, route);
    }

    private StandInServer() {
        UserRoutes.register(this);
        BookRoutes.register(this);
        RecordRoutes.register(this);
        ReportRoutes.register(this);
        ShopRoutes.register(this);
        TaskRoutes.register(this);
        String[] titles = {"privacy", "隐私政策", "signprotocol", "用户协议", "vipprotocol", "会员服务协议", "api/help/v1/center", "帮助中心",
                "api/help/v1/detail/10", "佣金计算规则", "api/help/v1/detail/12", "佣金提现规则", "api/help/v1/detail/65", "零元购说明",
                "api/help/v1/dqbh/center", "任务帮助", "api/help/v1/tbk/center", "购物帮助", "api/help/v1/vip/center", "会员帮助"};
        for (int i = 0; i < titles.length; i += 2) pages.put(titles[i], titles[i + 1]);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        log("listening on " + s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The crash reports (api/crash/v1) received so far, oldest first. */
    public synchronized java.util.List<JsonObject> crashReports() {
        return new java.util.ArrayList<>(store.crashReports.rows);
    }

    /** The event reports (api/v1/buried) received so far, oldest first. */
    public synchronized java.util.List<JsonObject> buriedPoints() {
        return new java.util.ArrayList<>(store.buried.rows);
    }

    /** The SMS code last made for mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    /** A user who signed up with mobile earlier (as by an SMS login), with no password set. */
    public synchronized void register(String mobile) {
        if (store.byField("mobile", mobile) == null) UserRoutes.register(store, mobile);
    }

    /** The given field of the stored profile of the user with this mobile (or WeChat unionId), or null. */
    public synchronized String userField(String mobileOrUnionId, String field) {
        Store.Account a = store.byField("mobile", mobileOrUnionId);
        if (a == null) a = store.byField("unionId", mobileOrUnionId);
        return a == null ? null : J.s(a.user, field);
    }

    /** Whether the user with this mobile has this login password. */
    public synchronized boolean hasPassword(String mobile, String password) {
        Store.Account a = store.byField("mobile", mobile);
        return a != null && password.equals(a.password);
    }

    /** The last mail the server sent to each address (bill exports), as its subject line. */
    final java.util.Map<String, String> mails = new java.util.HashMap<>();

    /** The subject of the last mail sent to email, or null. */
    public synchronized String lastMail(String email) {
        return mails.get(email);
    }

    /** The release the server offers to the version check; null while the app's own version is the latest. */
    JsonObject release;

    /** Publishes a new app release: the version check offers it to every older app. */
    public synchronized void publishVersion(int versionNum, String version, String description, String url, boolean force) {
        release = J.o("version", version, "versionNum", versionNum, "isNeed", force ? 1 : 0, "isNotice", 1, "url", url, "description", description);
    }

    /** A field of the home-display ("custom") or order-field ("recordItem") settings the user of mobile saved, or null. */
    public synchronized String savedSetting(String mobile, String which, String field) {
        Store.Account a = store.byField("mobile", mobile);
        JsonObject o = a == null ? null : "custom".equals(which) ? a.custom : a.recordItem;
        return o == null ? null : J.s(o, field);
    }

    /** Makes the user of mobile a VIP until the given time (only a test's own call does this). */
    public synchronized void grantVip(String mobile, long untilMillis) {
        Store.Account a = store.byField("mobile", mobile);
        if (a == null) throw new IllegalArgumentException("no user " + mobile);
        a.user.addProperty("vipStatus", 1);
        a.user.addProperty("vipExpireTime", untilMillis);
    }

    /** Moves the incomes the user of mobile has so far back by the given days (only a test's own call does this). */
    public synchronized void backdateIncome(String mobile, int days) {
        Store.Account a = store.byField("mobile", mobile);
        if (a == null) throw new IllegalArgumentException("no user " + mobile);
        for (JsonObject j : a.t("journal").rows) {
            long t = J.l(j, "time", 0) - days * 86_400_000L;
            j.addProperty("time", t);
            j.addProperty("month", J.fmt(t, "yyyy-MM"));
        }
    }

    /** The operator gives the user of mobile a shopping red envelope for a platform ("0" Taobao, "2" JD, "3" PDD) valid until endMillis. */
    public synchronized void giveShopRedPacket(String mobile, String platformCode, String title, String amount, long endMillis) {
        Store.Account a = store.byField("mobile", mobile);
        if (a == null) throw new IllegalArgumentException("no user " + mobile);
        a.t("shopRedPackets").add(J.o("orderTypeCode", platformCode, "title", title, "amount", amount, "endTime", endMillis,
                "limitInfo", "下单即可使用", "remark", "", "statusCode", 0));
    }

    /** Icons the operator put on the shopping home that open a web page of this server (iconType "custom"). */
    final java.util.List<JsonObject> shopPageIcons = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The operator puts an icon with this title on the shopping home; it opens the page at path on this server. */
    public synchronized void addShopPage(String title, String path) {
        shopPageIcons.add(J.o("id", String.valueOf(store.nextId()), "iconTitle", title, "iconPic", ShopRoutes.picture(this), "iconType", "custom",
                "iconTypeValue", baseUrl() + path, "sort", 0, "platformCode", "tb"));
    }

    /**
     * The operator sets up a campaign pop-up for a position of the app ("home", "my", "tbk",
     * "home_rd"): a title, a text and one button with what tapping it does (an http page,
     * "text://…" a message, "req://…" a call, "none"). Each user sees it until they answer it once.
     */
    public synchronized long addCampaign(String position, String title, String text, String buttonUrl) {
        com.google.gson.JsonArray buttons = new com.google.gson.JsonArray();
        buttons.add(J.o("id", store.nextId(), "buttonName", "去看看", "url", buttonUrl, "imgUrl", baseUrl() + "cashbook/campaign-button.png"));
        return J.l(store.campaigns.add(J.o("position", position, "title", title, "text", text, "url", "none",
                "imgUrl", baseUrl() + "cashbook/campaign.png", "enforce", 0, "showText", true, "closeButtonId", 0,
                "buttonName", "", "dialogButtonList", buttons)), "id", 0);
    }

    /**
     * The operator turns ads on for users without VIP: a splash ad and an ad on return to the
     * app from the given ad company ("BYTE_DANCE" or "TENCENT"), shown again after the given
     * seconds in the background.
     */
    public synchronized void runAds(String company, int intervalSeconds) {
        com.google.gson.JsonArray sdk = new com.google.gson.JsonArray();
        for (String position : new String[]{"start", "interstitial"}) {
            sdk.add(J.o("adPosition", position, "adCode", position + "-1", "adCompany", company, "adType", position,
                    "backupAdCode", position + "-2", "backupAdCompany", company));
        }
        store.adStrategy = J.o("isEnable", 1, "isEnableCustom", 0, "adTimeInterval", intervalSeconds,
                "adPositionVoList", sdk, "customAdPositionVoList", new com.google.gson.JsonArray());
    }

    /** Whether the operator took the H5 games off; the game list then answers with no list in it. */
    boolean gamesOff;

    /** The operator takes the H5 games off (false) or puts them back (true). */
    public synchronized void offerGames(boolean offered) {
        gamesOff = !offered;
    }

    /** The operator reviews the user's task submissions under review: passed, or not with a reason. */
    public synchronized void reviewTasks(String mobile, boolean pass, String reason) {
        Store.Account a = store.byField("mobile", mobile);
        if (a == null) throw new IllegalArgumentException("no user " + mobile);
        TaskRoutes.review(this, a, pass, reason);
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("started; stop with Ctrl-C");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            if (r.header("authorization") != null && r.header("authorization").startsWith("OSS ")) {
                // object storage signed by the storage SDK, its host bound to the one bucket: the path is the object name
                r.path = "cashbook/" + r.path;
                file(ex, r);
            } else if (r.path.startsWith("cashbook/")) {
                file(ex, r);
            } else if ("GET".equals(r.method) && (r.path.equals("api/v1/oss/sts") || r.path.equals("cattask/oss/sts"))) {
                // the storage SDK's credentials: fresh random ones for an hour, in the SDK's STS form (the uploads' signatures go unchecked)
                java.util.function.Supplier<String> random = () -> java.util.UUID.randomUUID().toString().replace("-", "");
                sendJson(ex, J.o("StatusCode", 200, "AccessKeyId", "STS." + random.get(), "AccessKeySecret", random.get(), "SecurityToken", random.get(),
                        "Expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()));
            } else if ("GET".equals(r.method) && (pages.containsKey(r.path) || r.path.startsWith("taoke/item/") || r.path.startsWith("taoke/shop/"))) {
                page(ex, r.path, r.query);
            } else if (r.path.startsWith("cattask/")) {
                JsonObject reply = TaskRoutes.catTask(this, r);
                if (Boolean.getBoolean("standin.trace")) log(r.method + " " + r.path + " -> " + J.GSON.toJson(reply).replaceAll("\\s+", " "));
                sendJson(ex, reply);
            } else if (r.path.equals("getGameInfoList")) {
                synchronized (this) {
                    sendJson(ex, TaskRoutes.gameList(this, r));
                }
            } else {
                JsonObject reply = dispatch(r);
                if (Boolean.getBoolean("standin.trace")) log(r.method + " " + r.path + " -> " + J.GSON.toJson(reply).replaceAll("\\s+", " "));
                sendJson(ex, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, J.o("result", 500, "message", "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject dispatch(Req r) {
        String[] segs = r.path.split("/");
        Route route = exact.get(r.method + " " + r.path);
        if (route == null) {
            for (Route p : patterns) {
                if (p.match(r, segs)) {
                    route = p;
                    break;
                }
            }
        }
        if (route == null) return J.o("result", 404, "message", "no such call: " + r.method + " " + r.path);
        String auth = r.header("authorization");
        r.a = store.user(auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
        if (r.a == null && !route.open) return J.o("result", TOKEN_EXPIRED, "message", "登录已过期，请重新登录");
        try {
            Object body = route.handler.handle(r);
            return J.o("result", 0, "message", "ok", "body", body == null ? "" : body);
        } catch (Fail f) {
            return J.o("result", f.code, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return J.o("result", 1, "message", "bad request: " + e.getMessage());
        }
    }

    /** The web pages the app opens: plain HTML; goods and shop pages list what goods.json holds. */
    private void page(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        StringBuilder body = new StringBuilder();
        String title = pages.getOrDefault(path, path);
        synchronized (this) {
            for (JsonObject g : store.goods) {
                if (path.equals("taoke/item/" + J.s(g, "taoId")) || path.equals("taoke/shop/" + J.s(g, "sellerId"))) {
                    title = path.startsWith("taoke/item/") ? J.s(g, "title") : J.s(g, "shopTitle");
                    body.append("<p>").append(J.s(g, "title")).append(" ￥").append(J.s(g, "quanhoujiage")).append("</p>");
                    // An item page opened through a user's rebate link is where the user buys: the platform takes the order.
                    String via = query.get("relationId") != null ? query.get("relationId").replaceFirst("^R", "") : query.get("pid");
                    if (path.startsWith("taoke/item/") && via != null) {
                        body.append("<p>订单号 ").append(J.s(ShopRoutes.placeOrder(this, g, via), "tradeParentId")).append("</p>");
                    }
                }
            }
        }
        if (path.startsWith("taoke/") && body.length() == 0) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Object storage: PUT stores the bytes, GET gives them back. */
    private void file(HttpExchange ex, Req r) throws IOException {
        String name = r.path.substring("cashbook/".length());
        byte[] data;
        synchronized (this) {
            if ("PUT".equals(r.method) || "POST".equals(r.method)) {
                store.files.put(name, r.raw);
                log("stored upload " + name + " (" + r.raw.length + " bytes)");
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(r.raw)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            data = store.files.get(name);
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, guessType(name), data);
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        StringBuilder path = new StringBuilder();
        for (String seg : raw.split("/")) {
            if (seg.isEmpty()) continue;
            if (path.length() > 0) path.append('/');
            path.append(URLDecoder.decode(seg.replace("+", "%2B"), "UTF-8"));
        }
        r.path = path.toString();
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            r.raw = out.toByteArray();
        }
        String type = r.header("content-type") == null ? "" : r.header("content-type").toLowerCase();
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (type.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            try {
                parseForm(text, form);
            } catch (IllegalArgumentException binary) {
                // not a form (the crash reporter's binary upload): left as raw bytes
            }
            JsonObject o = new JsonObject();
            form.forEach(o::addProperty);
            r.body = o;
        } else if (type.contains("multipart/")) {
            parseMultipart(r, type);
        } else if (!text.isEmpty() && (text.startsWith("{") || text.startsWith("["))) {
            try {
                r.body = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
                // not JSON: left as raw bytes
            }
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Multipart form: each part's bytes under its name; the file name under name + ".filename". */
    private static void parseMultipart(Req r, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            r.parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) r.parts.put(m.group(1) + ".filename", f.group(1).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", J.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
