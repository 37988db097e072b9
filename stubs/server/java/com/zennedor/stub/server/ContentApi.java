/*
 * Content of the server stand-in (StubServer): home data, ads, categories, articles and knowledge with search
 * and paging, lawyers, collections per user, system codes, consult navigation, OSS credentials and the update
 * check.
 */
package com.zennedor.stub.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static com.zennedor.stub.server.StubServer.Fail;
import static com.zennedor.stub.server.StubServer.Msg;
import static com.zennedor.stub.server.StubServer.Req;
import static com.zennedor.stub.server.StubServer.num;
import static com.zennedor.stub.server.StubServer.obj;
import static com.zennedor.stub.server.StubServer.page;
import static com.zennedor.stub.server.StubServer.str;

final class ContentApi {
    private ContentApi() {}

    static void register(StubServer s) {
        Store st = s.store;
        s.api("app/userHome/getUserHomeInfo", false, r -> obj("bannerList", st.list("banners"),
                "consultSortList", st.list("consults"), "staffList", lawyers(st), "subareaList", st.list("cities")));
        s.api("app/userHome/getAdvertisement", false, r -> st.list("adverts"));
        s.api("app/common/getTreeInfoByType", false, r -> {
            for (JsonObject t : st.list("trees")) if (str(t, "type").equals(r.s("type"))) return t.get("list");
            return new ArrayList<>();
        });
        s.api("app/code/findCodeList", false, r -> st.find("codes", c -> str(c, "codeKey").equals(r.s("codeKey"))
                && (r.s("type").isEmpty() || str(c, "type").equals(r.s("type")))));
        s.api("app/userHome/getInformationListPage", false, r -> {
            String search = r.s("search");
            List<JsonObject> l = st.find("articles", a -> str(a, "type").equals(r.s("type"))
                    && (r.s("classify").isEmpty() || str(a, "classify").equals(r.s("classify")))
                    && (search.isEmpty() || str(a, "title").contains(search) || str(a, "content").contains(search)));
            l.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
            return page(l, r);
        });
        s.api("app/userHome/getInformationInfo", false, r -> viewed(st, r, get(st, "articles", r.need("id"), "文章不存在"), "article"));
        s.api("app/userHome/getHotInformationList", false, r -> {
            List<JsonObject> l = st.find("articles", a -> str(a, "type").equals("hot"));
            l.sort(Comparator.comparingInt((JsonObject a) -> num(a, "realView") + num(a, "fakeView")).reversed());
            return l.subList(0, Math.min(5, l.size()));
        });
        s.api("app/userHome/getAttorneyInfo", false, r -> viewed(st, r, lawyer(st, r.need("id")), "attorney"));
        s.api("app/userHome/getMoreAttorneyPage", false, r -> page(lawyers(st), r));
        s.api("app/userHome/getUserKnowLedgePage", false, r -> page(st.find("knowledge",
                k -> str(k, "title").contains(r.s("search")) || str(k, "content").contains(r.s("search"))), r));
        s.api("app/userHome/getUserKnowLedgeInfo", false, r -> {
            for (JsonObject k : st.list("knowledge")) {
                if (str(k, "number").equals(r.need("number"))) {
                    k.addProperty("view", num(k, "view") + 1);
                    return k;
                }
            }
            throw new Fail("条目不存在");
        });
        s.api("app/collect/changeCollectLog", true, r -> {
            String objId = r.need("objId"), type = r.s("type");
            if (type.equals("attorney")) lawyer(st, objId);
            else if (!str(get(st, "articles", objId, "内容不存在"), "type").equals(type)) throw new Fail("收藏类型错误");
            List<JsonObject> have = mine(st, r, type, objId);
            if (!have.isEmpty()) {
                st.list("collects").removeAll(have);
                return new Msg("已取消收藏", false);
            }
            st.add("collects", obj("userId", r.uid(), "objId", objId, "type", type));
            return new Msg("收藏成功", true);
        });
        s.api("app/collect/getCollectListPage", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> mine = mine(st, r, r.s("type"), null);
            for (int i = mine.size() - 1; i >= 0; i--) {
                String id = str(mine.get(i), "objId");
                JsonObject o = r.s("type").equals("attorney") ? st.get("staff", id) : st.get("articles", id);
                if (o != null) l.add(o);
            }
            return page(l, r);
        });
        s.api("app/userHome/v3/getConsultInfo", false, r -> {
            JsonObject c = get(st, "consults", r.need("id"), "咨询分类不存在");
            String button;
            if (!st.find("contracts", k -> OrderApi.paid(k) && str(k, "userId").equals(r.uid())
                    && str(k, "consultId").equals(str(c, "id")) && str(k, "finalityTime").isEmpty()).isEmpty()) {
                button = "1";
            } else if (!st.find("contracts", k -> OrderApi.paid(k) && str(k, "userId").equals(r.uid())
                    && !str(k, "code").isEmpty() && str(k, "finalityTime").isEmpty()).isEmpty()) {
                button = "2";
            } else {
                button = Double.parseDouble("0" + str(c, "price")) > 0 ? "0" : "1";
            }
            return obj("content", str(c, "content"), "button", button, "price", str(c, "price"),
                    "cover", str(c, "cover"), "nickname", str(c, "nickname"));
        });
        // The key id, secret and token are random strings made here, and no STS call is made.
        // STS-issued credentials carry a valid key and token, but OSS will not accept these; only
        // their field names, shape and one-hour expiry match.
        s.api("plugins/oss/getOssInfo", false, r -> obj("Credentials", obj(
                "AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                "SecurityToken", UUID.randomUUID().toString(),
                "Expiration", Instant.now().plusSeconds(3600).toString())));
        s.api("app/version/getLatestVersion", false, r -> {
            JsonObject v = st.list("version").get(0).deepCopy();
            String have = r.s("versionCode").isEmpty() ? r.s("version") : r.s("versionCode");
            boolean newer = have.matches("\\d+") ? Integer.parseInt(have) < num(v, "versionCode")
                    : !have.isEmpty() && !have.equals(str(v, "new_version"));
            v.addProperty("update", newer ? "Yes" : "No");
            return v;
        });
        s.api("app/common/getTest", false, r -> StubServer.GSON.toJson(r.p));
    }

    private static List<JsonObject> lawyers(Store st) {
        return st.find("staff", o -> str(o, "userType").equals("attorney"));
    }

    private static JsonObject lawyer(Store st, String id) {
        JsonObject o = st.get("staff", id);
        if (o == null || !str(o, "userType").equals("attorney")) throw new Fail("律师不存在");
        return o;
    }

    static JsonObject get(Store st, String table, String id, String missing) {
        JsonObject o = st.get(table, id);
        if (o == null) throw new Fail(missing);
        return o;
    }

    private static List<JsonObject> mine(Store st, Req r, String type, String objId) {
        return st.find("collects", c -> str(c, "userId").equals(r.uid()) && str(c, "type").equals(type)
                && (objId == null || str(c, "objId").equals(objId)));
    }

    /** Counts a view and answers the row with the caller's collect state. */
    private static JsonObject viewed(Store st, Req r, JsonObject o, String kind) {
        o.addProperty("realView", num(o, "realView") + 1);
        JsonObject out = o.deepCopy();
        String type = kind.equals("attorney") ? "attorney" : str(o, "type");
        out.addProperty("collectState", r.user != null && !mine(st, r, type, str(o, "id")).isEmpty());
        return out;
    }
}
