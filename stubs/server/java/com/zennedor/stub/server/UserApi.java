/*
 * Per-user parts of the server stand-in (StubServer): notices and unread counts, feedback, team members and
 * complaints, the chat-record endpoints under im/manage/ (answered from the IM messages) and the evaluations
 * of finished chats.
 */
package com.zennedor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zennedor.stub.server.StubServer.Fail;
import static com.zennedor.stub.server.StubServer.Msg;
import static com.zennedor.stub.server.StubServer.Req;
import static com.zennedor.stub.server.StubServer.obj;
import static com.zennedor.stub.server.StubServer.page;
import static com.zennedor.stub.server.StubServer.str;
import static com.zennedor.stub.server.StubServer.time;

final class UserApi {
    private UserApi() {}

    static void register(StubServer s) {
        Store st = s.store;
        // ---- notices ----
        s.api("app/common/getGroupUnreadNum", true, r -> {
            int n = 0;
            for (JsonObject m : notices(st, r, "")) if (!read(m, r)) n++;
            return obj("notice", n, "unreadNum", n);
        });
        s.api("app/userHome/getGroupMessageInfo", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String type : new String[] {"notice", "service", "sys"}) {
                List<JsonObject> l = notices(st, r, type);
                int n = 0;
                for (JsonObject m : l) if (!read(m, r)) n++;
                JsonObject last = l.isEmpty() ? null : l.get(0);
                out.add(obj("type", type, "unreadNum", n, "createTime", str(last, "createTime"),
                        "content", str(last, "title").isEmpty() ? str(last, "content") : str(last, "title")));
            }
            return out;
        });
        s.api("app/common/getGroupMessageListPage", true, r -> {
            JsonObject p = page(notices(st, r, r.need("type")), r);
            for (JsonElement m : p.getAsJsonArray("records")) markRead(st.get("messages", str(m.getAsJsonObject(), "id")), r);
            return p;
        });
        s.api("app/common/getMessageInfo", true, r -> {
            for (JsonObject m : notices(st, r, "")) {
                if (str(m, "id").equals(r.s("id"))) {
                    markRead(m, r);
                    return m;
                }
            }
            throw new Fail("消息不存在");
        });
        s.api("app/common/submitFeedback", true, r -> {
            st.add("feedbacks", obj("userId", r.uid(), "content", r.need("content"), "imgs", r.s("imgs"), "port", r.s("port")));
            return new Msg("提交成功，感谢您的反馈", null);
        });
        // ---- team ----
        s.api("im/member/getTeamMember", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : st.members(OrderApi.myContract(st, r, r.need("contractId")))) {
                JsonObject f = st.get("staff", id), u = f == null ? st.get("users", id) : f;
                if (u != null) out.add(obj("userId", id, "nickname", str(u, "nickname"), "headImg", str(u, "headImg"),
                        "position", f == null ? "用户" : str(f, "position")));
            }
            return out;
        });
        s.api("im/member/getMemberInfo", true, r -> st.get("staff", r.need("staffId")));
        s.api("im/member/complainTeamMember", true, r -> {
            JsonObject c = OrderApi.myContract(st, r, r.need("contractId"));
            if (st.get("staff", r.need("staffId")) == null || !st.members(c).contains(r.s("staffId"))) throw new Fail("该成员不在群内");
            st.add("complaints", obj("userId", r.uid(), "staffId", r.s("staffId"), "contractId", str(c, "id"),
                    "content", r.need("content"), "imgs", r.s("imgs")));
            return new Msg("投诉已提交", null);
        });
        // ---- chat records ----
        s.api("im/manage/getChattingLogList", true, r -> {
            List<JsonObject> all = records(st, r);
            int idx = -1;
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(r.s("msgId"))) idx = i;
            int from, to;
            String site = "";
            if (r.s("action").equals("down") && idx >= 0) {
                from = idx + 1;
                to = Math.min(all.size(), from + 20);
                if (to == all.size()) site = "bottom";
            } else {
                to = idx < 0 ? all.size() : r.s("pageName").equals("listPage") ? idx : idx + 1;
                from = Math.max(0, to - 20);
                if (from == 0) site = "top";
            }
            return obj("site", site, "list", all.subList(from, to));
        });
        s.api("im/manage/getSearchChattingLogListPage", true, r -> {
            String q = r.s("search");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : records(st, r)) {
                String type = str(m, "type");
                boolean hit = type.equals("FILE") ? str(attach(m), "name").contains(q)
                        : type.equals("TEXT") && !q.isEmpty() && str(m, "bodyJson").contains(q);
                if (hit && (r.s("type").isEmpty() || r.s("type").equals(type))) l.add(0, m);
            }
            return page(l, r);
        });
        s.api("im/manage/getSearchChattingPicLogListPage", true, r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> pics = records(st, r);
            Collections.reverse(pics);
            for (JsonObject m : pics) {
                if (str(m, "type").equals("PICTURE")) days.computeIfAbsent(str(m, "createTime").substring(0, 10), d -> new JsonArray()).add(m);
            }
            List<JsonObject> l = new ArrayList<>();
            days.forEach((d, list) -> l.add(obj("createTime", d, "pictureList", list)));
            return page(l, r);
        });
        // ---- evaluations of finished chats ----
        s.api("im/manage/saveForumEvaluate", true, r -> {
            String id = chatEnd(st, r);
            int score = r.i("score", 0);
            if (score < 2 || score > 10 || score % 2 != 0) throw new Fail("评分错误");
            if (!st.find("evaluations", e -> str(e, "uId").equals(id)).isEmpty()) throw new Fail("已评价");
            st.add("evaluations", obj("uId", id, "userId", r.uid(), "score", String.valueOf(score), "description", r.need("description")));
            return new Msg("评价成功", null);
        });
        s.api("im/manage/getForumEvaluate", true, r -> {
            String id = chatEnd(st, r);
            for (JsonObject e : st.find("evaluations", e -> str(e, "uId").equals(id))) {
                return obj("id", id, "score", str(e, "score"), "description", str(e, "description"), "state", "1");
            }
            return obj("id", id, "state", "0");
        });
    }

    /** Notices the caller sees (their own and those for everyone), newest first; type "" = all. */
    private static List<JsonObject> notices(Store st, Req r, String type) {
        List<JsonObject> l = st.find("messages", m -> (str(m, "userId").isEmpty() || str(m, "userId").equals(r.uid()))
                && (type.isEmpty() || str(m, "type").equals(type)));
        Collections.reverse(l);
        return l;
    }

    private static boolean read(JsonObject m, Req r) {
        return m.has("readBy") && m.getAsJsonArray("readBy").toString().contains("\"" + r.uid() + "\"");
    }

    private static void markRead(JsonObject m, Req r) {
        if (m == null || read(m, r)) return;
        if (!m.has("readBy")) m.add("readBy", new JsonArray());
        m.getAsJsonArray("readBy").add(r.uid());
    }

    /** The chat records of a contract's team, oldest first, in the ChatRecordBean shape. */
    private static List<JsonObject> records(Store st, Req r) {
        String tid = str(OrderApi.myContract(st, r, r.need("contractId")), "code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.list("imMsgs")) {
            if (!str(m, "sessionType").equals("Team") || !str(m, "sessionId").equals(tid) || str(m, "msgType").equals("tip")) continue;
            String t = str(m, "msgType");
            String type = t.equals("image") ? "PICTURE" : t.equals("file") ? "FILE" : t.equals("audio") ? "AUDIO"
                    : t.equals("custom") ? "CUSTOM" : "TEXT";
            JsonObject who = ImApi.user(st, str(m, "fromAccount"));
            out.add(obj("id", str(m, "uuid"), "msgId", str(m, "uuid"), "sendId", str(m, "fromAccount"),
                    "sendName", str(m, "fromNick").isEmpty() ? str(who, "name") : str(m, "fromNick"),
                    "sendHead", str(who, "avatar"), "createTime", time(m.get("time").getAsLong()), "type", type,
                    "bodyJson", str(m, "content"), "attach", str(m, "attach"), "contractId", r.s("contractId")));
        }
        return out;
    }

    private static JsonObject attach(JsonObject m) {
        try {
            return JsonParser.parseString(str(m, "attach")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The id of a chat-end message (custom, uId = id) in one of the caller's teams. */
    private static String chatEnd(Store st, Req r) {
        String id = r.need("id");
        for (JsonObject m : st.list("imMsgs")) {
            JsonObject a = attach(m), d = a.has("data") && a.get("data").isJsonObject() ? a.getAsJsonObject("data") : a;
            JsonObject team = st.team(str(m, "sessionId"));
            if (str(m, "msgType").equals("custom") && str(d, "uId").equals(id) && team != null && st.members(team).contains(r.uid())) {
                return id;
            }
        }
        throw new Fail("会话不存在");
    }
}
