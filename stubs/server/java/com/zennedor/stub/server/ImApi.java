/*
 * The IM part of the server stand-in (StubServer), standing in for the IM vendor's server with the protocol of
 * CONVENTIONS.md: im/login, im/send, im/poll, im/history, im/team, im/user. Accounts are the users and staff
 * (accid = id, token = MD5(id)); a team is a contract with a team code.
 */
package com.zennedor.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.zennedor.stub.server.StubServer.Fail;
import static com.zennedor.stub.server.StubServer.obj;
import static com.zennedor.stub.server.StubServer.str;

final class ImApi {
    private ImApi() {}

    static void register(StubServer s) {
        Store st = s.store;
        s.raw("im/login", r -> {
            JsonObject b = r.json();
            for (JsonObject a : st.list("imUsers")) {
                if (str(a, "accid").equals(str(b, "accid")) && str(a, "token").equals(str(b, "token"))) return obj("code", 200);
            }
            throw new Fail("账号或令牌错误");
        });
        s.raw("im/send", r -> {
            JsonObject m = r.json();
            String from = str(m, "fromAccount"), to = str(m, "sessionId");
            if (user(st, from) == null) throw new Fail("发送者不存在");
            if (str(m, "sessionType").equals("Team")) {
                JsonObject team = st.team(to);
                if (team == null || !st.members(team).contains(from)) throw new Fail("不在该群");
            } else if (!str(m, "sessionType").equals("P2P") || user(st, to) == null) {
                throw new Fail("接收者不存在");
            }
            if (str(m, "fromNick").isEmpty()) m.addProperty("fromNick", str(user(st, from), "name"));
            return obj("code", 200, "msg", st.imSend(m));
        });
        s.raw("im/poll", r -> {
            String a = r.need("accid");
            long since = Long.parseLong("0" + r.s("since"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.list("imMsgs")) {
                if (m.get("time").getAsLong() > since && !str(m, "fromAccount").equals(a) && to(st, m, a)) out.add(m);
            }
            return obj("code", 200, "msgs", out);
        });
        s.raw("im/history", r -> {
            String a = r.need("accid"), sid = r.need("sessionId");
            boolean team = r.s("sessionType").equals("Team");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.list("imMsgs")) {
                String from = str(m, "fromAccount"), to = str(m, "sessionId");
                if (team ? str(m, "sessionType").equals("Team") && to.equals(sid) && to(st, m, a)
                        : str(m, "sessionType").equals("P2P") && (from.equals(a) && to.equals(sid) || from.equals(sid) && to.equals(a))) {
                    out.add(m);
                }
            }
            int limit = r.i("limit", 100);
            return obj("code", 200, "msgs", out.subList(Math.max(0, out.size() - limit), out.size()));
        });
        s.raw("im/team", r -> {
            JsonObject c = st.team(r.need("tid"));
            if (c == null) throw new Fail("群不存在");
            String phone = str(c, "agencyPhone");
            for (JsonObject code : st.find("codes", k -> str(k, "codeKey").equals("客服电话"))) {
                if (phone.isEmpty()) phone = str(code, "codeValue");
            }
            return obj("code", 200, "team", obj("id", str(c, "code"), "name", str(c, "teamName"), "icon", str(c, "cover"),
                    "extServer", obj("contractId", str(c, "id"), "supportPhone", phone).toString(), "members", st.members(c)));
        });
        s.raw("im/user", r -> {
            JsonObject u = user(st, r.need("accid"));
            if (u == null) throw new Fail("账号不存在");
            return obj("code", 200, "user", u);
        });
    }

    /** Whether message m is addressed to accid a: P2P to a, or Team of a team a belongs to. */
    private static boolean to(Store st, JsonObject m, String a) {
        if (str(m, "sessionType").equals("P2P")) return str(m, "sessionId").equals(a);
        JsonObject team = st.team(str(m, "sessionId"));
        return team != null && st.members(team).contains(a);
    }

    /** The IM user {accid, name, avatar} of an account (user or staff), or null. */
    static JsonObject user(Store st, String accid) {
        if (st.find("imUsers", a -> str(a, "accid").equals(accid)).isEmpty()) return null;
        JsonObject u = st.get("staff", accid);
        if (u == null) u = st.get("users", accid);
        if (u == null) return null;
        String name = str(u, "nickname").isEmpty() ? str(u, "account") : str(u, "nickname");
        return obj("accid", accid, "name", name, "avatar", str(u, "headImg"));
    }
}
