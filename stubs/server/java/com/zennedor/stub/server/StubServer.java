/*
 * Stand-in for the law client's backend, which can't be had: the REST API under HttpUrl.BASE_PATH
 * (answers in the envelope that ResultBean reads), its IM server (the HTTP protocol under im/ in
 * CONVENTIONS.md) and its OSS object store (PUT/GET/HEAD /oss/<bucket>/<key>, also /<bucket>/<key> as the
 * Aliyun OSS SDK sends it for an IP endpoint). In memory, bound to 127.0.0.1, seeded with catalogue content
 * from seed.json. Start: StubServer.start(port) in a test, or `java ... StubServer <port>` (0 = any free port).
 */
package com.zennedor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** A failed call: answered as an envelope with success=false and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    interface Fn { Object call(Req r) throws Exception; }

    /** One request: query and form parameters merged, the body, the logged-in user (or null). */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> p = new HashMap<>();
        byte[] body;
        JsonObject user;
        String otherData;

        Req(HttpExchange ex) { this.ex = ex; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("缺少参数" + k);
            return v;
        }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        String uid() { return user == null ? "" : str(user, "id"); }

        JsonObject json() { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
    }

    private static final class Route {
        final boolean login; final boolean raw; final Fn fn;
        Route(boolean login, boolean raw, Fn fn) { this.login = login; this.raw = raw; this.fn = fn; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Store store = new Store();
    final String base;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            store.seed(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
        }
        AccountApi.register(this);
        ContentApi.register(this);
        OrderApi.register(this);
        UserApi.register(this);
        ImApi.register(this);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL, e.g. http://127.0.0.1:PORT/ (backend, IM under im/, OSS under oss/). */
    public String baseUrl() { return base; }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server stand-in at " + s.baseUrl());
    }

    /** Registers an endpoint answered in the ResultBean envelope. */
    void api(String path, boolean login, Fn fn) { routes.put(path, new Route(login, false, fn)); }

    /** Registers an endpoint whose JSON answer is written as is (the IM protocol). */
    void raw(String path, Fn fn) { routes.put(path, new Route(false, true, fn)); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Route rt = routes.get(path);
            // the base URL may carry a path (e.g. /law-abiding/): try the rest after the first segment
            if (rt == null && path.indexOf('/') > 0) rt = routes.get(path.substring(path.indexOf('/') + 1));
            if (rt == null) {
                oss(ex, path.startsWith("oss/") ? path.substring(4) : path);
                return;
            }
            Req r = new Req(ex);
            r.body = ex.getRequestBody().readAllBytes();
            query(ex.getRequestURI().getRawQuery(), r.p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                query(new String(r.body, StandardCharsets.UTF_8), r.p);
            }
            Object data;
            synchronized (store) {
                r.user = store.userByToken(ex.getRequestHeaders().getFirst("token"));
                if (rt.login && r.user == null) {
                    send(ex, 401, envelope(401, false, "登录已失效，请重新登录", null, null));
                    return;
                }
                try {
                    data = rt.fn.call(r);
                } catch (Fail f) {
                    send(ex, 200, rt.raw ? obj("code", 302, "msg", f.getMessage())
                            : envelope(500, false, f.getMessage(), null, null));
                    return;
                }
            }
            send(ex, 200, rt.raw ? (JsonElement) data : envelope(200, true, "操作成功", data, r.otherData));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, false, String.valueOf(e), null, null));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, boolean ok, String msg, Object data, String other) {
        JsonObject o = obj("code", code, "success", ok, "message", msg);
        if (data instanceof Msg) {
            o.addProperty("message", ((Msg) data).text);
            data = ((Msg) data).data;
        }
        o.add("data", GSON.toJsonTree(data));
        if (other != null) o.addProperty("otherData", other);
        return o;
    }

    /** A result whose message the app shows: data plus the text for ResultBean.message. */
    static final class Msg {
        final String text; final Object data;
        Msg(String text, Object data) { this.text = text; this.data = data; }
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    private static void query(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The OSS part: objects by "bucket/key", and files of the seed served the same way (downloads by URL). */
    private void oss(HttpExchange ex, String path) throws IOException {
        String m = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        if ("PUT".equals(m)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Store.Blob b = store.putObject(path, type == null ? "application/octet-stream" : type,
                    ex.getRequestBody().readAllBytes());
            exact(ex, "ETag", "\"" + b.etag + "\"");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        Store.Blob b = store.object(path);
        boolean head = "HEAD".equals(m);
        if (b == null || !(head || "GET".equals(m))) {
            byte[] err = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + (b == null ? "NoSuchKey" : "MethodNotAllowed")
                    + "</Code><Message>" + path + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            ex.sendResponseHeaders(b == null ? 404 : 405, head ? -1 : err.length);
            if (!head) ex.getResponseBody().write(err);
            ex.close();
            return;
        }
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        exact(ex, "Content-Type", b.type);
        exact(ex, "ETag", "\"" + b.etag + "\"");
        ex.getResponseHeaders().set("Last-Modified", f.format(new Date(b.time)));
        if (head) {
            exact(ex, "Content-Length", String.valueOf(b.data.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, b.data.length == 0 ? -1 : b.data.length);
            ex.getResponseBody().write(b.data);
        }
        ex.close();
    }

    /**
     * The OSS SDK reads "Content-Type", "ETag" and "Content-Length" by exact name, while the JDK server writes
     * every name it is given as "Content-type": such headers go into the header map under their exact name.
     */
    @SuppressWarnings("unchecked")
    private static void exact(HttpExchange ex, String name, String value) {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe u = (sun.misc.Unsafe) theUnsafe.get(null);
            Map<String, List<String>> m = (Map<String, List<String>>) u.getObject(ex.getResponseHeaders(),
                    u.objectFieldOffset(Headers.class.getDeclaredField("map")));
            m.put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException e) {
            ex.getResponseHeaders().set(name, value);
        }
    }

    // ---- small JSON helpers shared by the handlers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** One page of a list in the BaseBean shape: records, total, pages. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 20)), num = Math.max(1, r.i("pageNum", 1));
        List<JsonObject> part = new ArrayList<>();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) part.add(all.get(i));
        return obj("records", arr(part), "total", all.size(), "pages", (all.size() + size - 1) / size,
                "current", num, "size", size);
    }

    static String now() { return time(System.currentTimeMillis()); }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
