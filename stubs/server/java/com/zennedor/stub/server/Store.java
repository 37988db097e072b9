/*
 * The in-memory store of the server stand-in (StubServer): tables of JSON rows, login tokens, SMS codes, IM
 * messages and OSS objects. Tests reach it through StubServer.store() to put state in (a paid contract, a work
 * order, a staff message).
 */
package com.zennedor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.zennedor.stub.server.StubServer.md5;
import static com.zennedor.stub.server.StubServer.now;
import static com.zennedor.stub.server.StubServer.str;

public final class Store {

    /** An OSS object. */
    public static final class Blob {
        public final String type; public final byte[] data; final String etag; final long time = System.currentTimeMillis();
        Blob(String type, byte[] data) { this.type = type; this.data = data; this.etag = md5(new String(data, StandardCharsets.ISO_8859_1)).toUpperCase(); }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Blob> objects = new HashMap<>();
    /** token → user id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone → issued timestamp; phone → "<timestamp>_<code>" */
    final Map<String, String> timestamps = new HashMap<>(), codes = new HashMap<>();
    private long seq = 10000, lastMsgTime;

    /** Tables: users, staff (lawyers and team staff), versions, consults, articles, knowledge, banners, adverts,
     *  codes, trees (rows {type, list}), cities, version, contracts, orders, workOrders, flowLogs, urges,
     *  serviceObjs, collects, messages, feedbacks, complaints, evaluations, invoices, imUsers, imMsgs. */
    public synchronized List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(table)) if (p.test(o)) out.add(o);
        return out;
    }

    public synchronized JsonObject get(String table, String id) {
        for (JsonObject o : list(table)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    /** Adds a row, giving it an id and a createTime when it has none. */
    public synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId());
        if (!row.has("createTime")) row.addProperty("createTime", now());
        list(table).add(row);
        return row;
    }

    public synchronized String nextId() { return String.valueOf(++seq); }

    synchronized void seed(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    JsonObject o = f.getValue().getAsJsonObject();
                    byte[] data = o.has("base64") ? Base64.getDecoder().decode(str(o, "base64"))
                            : str(o, "text").getBytes(StandardCharsets.UTF_8);
                    putObject(f.getKey(), str(o, "type"), data);
                }
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) list(e.getKey()).add(row.getAsJsonObject());
            } else {
                list(e.getKey()).add(e.getValue().getAsJsonObject());
            }
        }
        for (JsonObject s : list("staff")) imAccount(str(s, "id"));
    }

    synchronized JsonObject userByToken(String token) {
        return token == null ? null : get("users", tokens.getOrDefault(token, ""));
    }

    /** The IM account the app derives at login: accid = id, token = MD5(id). */
    synchronized void imAccount(String id) {
        list("imUsers").add(StubServer.obj("accid", id, "token", md5(id)));
    }

    /** Stores an IM message (see the IM protocol in CONVENTIONS.md), giving it a rising "time". */
    public synchronized JsonObject imSend(JsonObject msg) {
        long t = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
        if (msg.has("time") && msg.get("time").getAsLong() > 0) t = msg.get("time").getAsLong();
        lastMsgTime = Math.max(lastMsgTime, t);
        msg.addProperty("time", t);
        if (!msg.has("uuid")) msg.addProperty("uuid", "m" + nextId());
        list("imMsgs").add(msg);
        return msg;
    }

    /** The contract whose team id (code) is tid, or null. */
    synchronized JsonObject team(String tid) {
        if (tid.isEmpty()) return null;
        for (JsonObject c : list("contracts")) if (str(c, "code").equals(tid)) return c;
        return null;
    }

    /** Team members: the contract's user and its staff. */
    synchronized List<String> members(JsonObject contract) {
        List<String> m = new ArrayList<>();
        m.add(str(contract, "userId"));
        JsonArray staff = contract.getAsJsonArray("staffIds");
        if (staff != null) staff.forEach(s -> m.add(s.getAsString()));
        return m;
    }

    public synchronized Blob putObject(String path, String type, byte[] data) {
        Blob b = new Blob(type, data);
        objects.put(path, b);
        return b;
    }

    public synchronized Blob object(String path) { return objects.get(path); }
}
