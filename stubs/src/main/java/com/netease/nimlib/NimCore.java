// Stand-in for NetEase's IM SDK: the core of the IM stand-in (login, message store, send, poll), written from the app's callers.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The services behind NIMClient. Messages live in memory; with lawclient.imServer set they go to and come from
 * the IM part of the server stand-in (POST im/login, im/send; GET im/poll, im/history, im/team, im/user), files
 * going first to its OSS part. HTTP runs on worker threads; callbacks and observers run on the main thread.
 */
public final class NimCore implements AuthService, MsgService, MsgServiceObserve {
    public static final NimCore INSTANCE = new NimCore();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final long POLL_MS = 500;

    public volatile StatusCode status = StatusCode.UNLOGIN;
    volatile String account;
    private Context context;
    private MsgAttachmentParser parser;
    private volatile int generation;
    private final OkHttpClient http = new OkHttpClient();
    private final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nim-io");
        t.setDaemon(true);
        return t;
    });
    /**
     * Messages are kept only in memory and are cleared by init and logout, so history outlives the
     * process only on the server, unlike the SDK, which keeps it in a local database.
     */
    private final List<MessageImpl> store = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();

    private NimCore() {
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        generation++;
        status = StatusCode.UNLOGIN;
        account = null;
        store.clear();
        receiveObservers.clear();
        statusObservers.clear();
        teams.clear();
        users.clear();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public File cacheDir() {
        return new File(context.getCacheDir(), "nim");
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> future = new InvocationFuture<>();
        status = StatusCode.LOGINING;
        io.execute(() -> {
            try {
                // With no server configured, any non-empty account and token log in, whereas the
                // SDK checks them with NetEase's servers.
                int code = empty(info.getAccount()) || empty(info.getToken()) ? 302 : 200;
                if (code == 200 && server() != null) {
                    JsonObject body = new JsonObject();
                    body.addProperty("accid", info.getAccount());
                    body.addProperty("token", info.getToken());
                    code = call(post("im/login", body)).get("code").getAsInt();
                }
                if (code != 200) {
                    status = StatusCode.UNLOGIN;
                    future.complete(code, null, null);
                    return;
                }
                int gen;
                synchronized (this) {
                    gen = ++generation;
                    account = info.getAccount();
                    status = StatusCode.LOGINED;
                }
                if (server() != null) {
                    user(info.getAccount());
                    long since = System.currentTimeMillis();
                    io.execute(() -> poll(gen, info.getAccount(), since));
                }
                future.complete(200, info, null);
            } catch (Exception e) {
                status = StatusCode.UNLOGIN;
                future.complete(1000, null, e);
            }
        });
        return future;
    }

    @Override
    public synchronized void logout() {
        generation++;
        status = StatusCode.UNLOGIN;
        account = null;
        store.clear();
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        // The resend flag is ignored, and with no server configured the send completes with 200 at
        // once without leaving the process.
        MessageImpl m = (MessageImpl) msg;
        if (m.fromAccount == null) m.fromAccount = account;
        if (!store.contains(m)) store.add(m);
        InvocationFuture<Void> future = new InvocationFuture<>();
        io.execute(() -> {
            try {
                int code = 200;
                if (server() != null) {
                    if (m.attachment instanceof FileAttachment && m.msgType != MsgTypeEnum.custom) upload(m);
                    JsonObject answer = call(post("im/send", m.toJson()));
                    code = answer.get("code").getAsInt();
                    if (code == 200 && answer.has("msg")) m.time = answer.getAsJsonObject("msg").get("time").getAsLong();
                }
                // Status observers learn nothing of how the send ends, since only attachment
                // status changes reach them, whereas the SDK reports a message's sending, success
                // and failure through observeMsgStatus.
                future.complete(code, null, null);
            } catch (Exception e) {
                if (m.attachment instanceof FileAttachment) setAttachStatus(m, AttachStatusEnum.fail);
                future.complete(1000, null, e);
            }
        });
        return future;
    }

    /** PUT the file to <server>oss/im/<uuid>.<ext> and keep the URL in the attachment. */
    private void upload(MessageImpl m) throws IOException {
        FileAttachment file = (FileAttachment) m.attachment;
        setAttachStatus(m, AttachStatusEnum.transferring);
        String ext = file.getExtension();
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        MediaType mediaType = MediaType.get(type == null ? "application/octet-stream" : type);
        // Files go by HTTP PUT to the configured server, not to NetEase's storage as in the SDK.
        String url = server() + "oss/im/" + m.uuid + (ext == null ? "" : "." + ext);
        Request request = new Request.Builder().url(url).put(RequestBody.create(new File(file.getPath()), mediaType)).build();
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("upload failed: HTTP " + response.code());
        }
        file.setUrl(url);
        setAttachStatus(m, AttachStatusEnum.transferred);
    }

    private void setAttachStatus(MessageImpl m, AttachStatusEnum s) {
        m.attachStatus = s;
        post(() -> {
            for (Observer<IMMessage> o : statusObservers) o.onEvent(m);
        });
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        // Contacts are built from the in-memory messages, one per session and newest first, and
        // carry no unread count or last message as the SDK's do; the future is already complete
        // when it is returned.
        List<MessageImpl> all = new ArrayList<>(store);
        all.sort(Comparator.comparingLong(IMMessage::getTime).reversed());
        List<RecentContact> contacts = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (MessageImpl m : all) {
            if (seen.contains(m.sessionType + "/" + m.sessionId)) continue;
            seen.add(m.sessionType + "/" + m.sessionId);
            contacts.add(new RecentContact() {
                public String getContactId() {
                    return m.sessionId;
                }

                public SessionTypeEnum getSessionType() {
                    return m.sessionType;
                }
            });
        }
        InvocationFuture<List<RecentContact>> future = new InvocationFuture<>();
        future.complete(200, contacts, null);
        return future;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) receiveObservers.add(observer);
        else receiveObservers.remove(observer);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        if (register) statusObservers.add(observer);
        else statusObservers.remove(observer);
    }

    // ---------------------------------------------------------------- receiving

    /** While this login lasts, asks the server for messages newer than the newest one seen. */
    private void poll(int gen, String accid, long since) {
        // Messages arrive by polling over HTTP every 500 ms instead of over the SDK's long-lived
        // connection, and any error is swallowed before the loop tries again.
        while (gen == generation) {
            try {
                HttpUrl url = HttpUrl.get(server() + "im/poll").newBuilder()
                        .addQueryParameter("accid", accid).addQueryParameter("since", String.valueOf(since)).build();
                JsonArray msgs = call(new Request.Builder().url(url).build()).getAsJsonArray("msgs");
                List<IMMessage> received = new ArrayList<>();
                for (JsonElement e : msgs) {
                    MessageImpl m = MessageImpl.fromJson(e.getAsJsonObject(), accid, parser);
                    since = Math.max(since, m.time);
                    if (gen == generation && find(m.uuid) == null) received.add(m);
                }
                if (!received.isEmpty()) deliver(received);
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** Hands a message object of the IM protocol to this account as if it had come from the server. */
    public void receive(String messageJson) {
        MessageImpl m = MessageImpl.fromJson(JsonParser.parseString(messageJson).getAsJsonObject(), account, parser);
        deliver(Collections.singletonList(m));
    }

    private void deliver(List<IMMessage> received) {
        for (IMMessage m : received) store.add((MessageImpl) m);
        post(() -> {
            for (Observer<List<IMMessage>> o : receiveObservers) o.onEvent(received);
        });
    }

    private MessageImpl find(String uuid) {
        for (MessageImpl m : store) if (m.uuid.equals(uuid)) return m;
        return null;
    }

    /** The session's messages, oldest first, after merging the last `limit` from the server; done runs on the main thread. */
    public void history(String sessionId, SessionTypeEnum type, int limit, Observer<List<IMMessage>> done) {
        String me = account;
        io.execute(() -> {
            if (server() != null && me != null) {
                try {
                    HttpUrl url = HttpUrl.get(server() + "im/history").newBuilder().addQueryParameter("accid", me)
                            .addQueryParameter("sessionId", sessionId).addQueryParameter("sessionType", type.name())
                            .addQueryParameter("limit", String.valueOf(limit)).build();
                    for (JsonElement e : call(new Request.Builder().url(url).build()).getAsJsonArray("msgs")) {
                        MessageImpl m = MessageImpl.fromJson(e.getAsJsonObject(), me, parser);
                        if (find(m.uuid) == null) store.add(m);
                    }
                } catch (Exception ignored) {
                    // the local messages are shown alone
                }
            }
            List<IMMessage> list = new ArrayList<>();
            for (MessageImpl m : store) if (m.sessionType == type && sessionId.equals(m.sessionId)) list.add(m);
            list.sort(Comparator.comparingLong(IMMessage::getTime));
            post(() -> done.onEvent(list));
        });
    }

    // ---------------------------------------------------------------- teams and users

    /** The team from the server (cached once found); null if unknown. Blocks the caller up to 5 s. */
    public Team team(String tid) {
        Team cached = tid == null ? null : teams.get(tid);
        if (cached != null || server() == null || tid == null) return cached;
        JsonObject t = fetch("im/team", "tid", tid, "team");
        if (t == null) return null;
        List<String> members = new ArrayList<>();
        if (t.has("members")) for (JsonElement e : t.getAsJsonArray("members")) members.add(e.getAsString());
        Team team = new TeamImpl(str(t, "id"), str(t, "name"), str(t, "icon"), str(t, "extServer"), members);
        teams.put(tid, team);
        return team;
    }

    /** The user from the server (cached once found); one named by the account if unknown. Blocks the caller up to 5 s. */
    public UserInfo user(String accid) {
        UserInfo cached = accid == null ? null : users.get(accid);
        if (cached != null) return cached;
        JsonObject u = server() == null || accid == null ? null : fetch("im/user", "accid", accid, "user");
        if (u == null) return new UserImpl(accid, accid, null);
        UserInfo user = new UserImpl(accid, str(u, "name"), str(u, "avatar"));
        users.put(accid, user);
        return user;
    }

    String cachedName(String accid) {
        UserInfo u = accid == null ? null : users.get(accid);
        return u == null ? null : u.getName();
    }

    private JsonObject fetch(String path, String param, String value, String field) {
        HttpUrl url = HttpUrl.get(server() + path).newBuilder().addQueryParameter(param, value).build();
        try {
            JsonObject answer = io.submit(() -> call(new Request.Builder().url(url).build())).get(5, TimeUnit.SECONDS);
            return answer.has(field) && answer.get(field).isJsonObject() ? answer.getAsJsonObject(field) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static final class TeamImpl implements Team {
        final String id, name, icon, extServer;
        final List<String> members;

        TeamImpl(String id, String name, String icon, String extServer, List<String> members) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.extServer = extServer;
            this.members = members;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getExtServer() {
            return extServer;
        }

        public boolean isMyTeam() {
            return members.contains(INSTANCE.account);
        }
    }

    private static final class UserImpl implements UserInfo {
        final String account, name, avatar;

        UserImpl(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name == null || name.isEmpty() ? account : name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static String server() {
        String s = System.getProperty("lawclient.imServer");
        if (s == null || s.isEmpty()) return null;
        return s.endsWith("/") ? s : s + "/";
    }

    private static Request post(String path, JsonObject body) {
        return new Request.Builder().url(server() + path).post(RequestBody.create(body.toString(), JSON)).build();
    }

    private JsonObject call(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A member as a string: text as it is, an object or array as its JSON, null as null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
