/*
 * Accounts of the server stand-in (StubServer): timestamp and SMS code, logins (code, operator one-key token,
 * WeChat id with phone binding), profile, phone change, logout, deregistration. Creating a user creates its IM
 * account.
 */
package com.zennedor.stub.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static com.zennedor.stub.server.StubServer.Fail;
import static com.zennedor.stub.server.StubServer.Msg;
import static com.zennedor.stub.server.StubServer.Req;
import static com.zennedor.stub.server.StubServer.obj;
import static com.zennedor.stub.server.StubServer.str;

final class AccountApi {
    private AccountApi() {}

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;
        s.api("app/common/getTimestamp", false, r -> {
            String ts = String.valueOf(System.currentTimeMillis());
            st.timestamps.put(phone(r), ts);
            return ts;
        });
        s.api("app/common/getSecurityCode", false, r -> {
            String phone = phone(r), ts = st.timestamps.get(phone);
            if (ts == null) throw new Fail("请先获取时间戳");
            if (r.s("secret").isEmpty()) throw new Fail("签名错误");
            String code = ts + "_" + String.format("%06d", RANDOM.nextInt(1000000));
            st.codes.put(phone, code);
            return code;
        });
        s.api("app/account/loginSecurityCode", false, r -> {
            String phone = checkCode(st, r);
            return login(st, userByPhone(st, phone, true));
        });
        s.api("app/account/loginFast", false, r -> {
            // The phone number is taken straight from the token text after its prefix, and no
            // operator service is asked. A real operator one-key login token is opaque and has to
            // be exchanged with the carrier to get the number.
            String token = r.need("token");
            if (!token.startsWith("simtoken-")) throw new Fail("一键登录失败");
            r.p.put("account", token.substring("simtoken-".length()));
            return login(st, userByPhone(st, phone(r), true));
        });
        s.api("app/account/v5/loginThird", false, r -> {
            String id = r.need("thirdId");
            for (JsonObject u : st.list("users")) {
                if (id.equals(str(u, "thirdId")) && r.s("thirdType").equals(str(u, "thirdType"))) return login(st, u);
            }
            return obj("token", "");
        });
        s.api("app/account/v5/bindThird", false, r -> {
            String id = r.need("thirdId");
            JsonObject u = userByPhone(st, checkCode(st, r), true);
            if (!str(u, "thirdId").isEmpty() && !str(u, "thirdId").equals(id)) throw new Fail("该手机号已绑定其他微信");
            u.addProperty("thirdId", id);
            u.addProperty("thirdType", r.s("thirdType"));
            return login(st, u);
        });
        s.api("app/account/getLoginInfo", true, r -> obj("entity", entity(r.user), "account", account(r.user)));
        s.api("app/account/changeUserInfo", true, r -> {
            for (String k : new String[] {"nickname", "sex", "birthday", "headImg"}) {
                if (!r.p.containsKey(k)) continue;
                String v = r.s(k);
                if (k.equals("sex") && !v.matches("[01]")) throw new Fail("性别错误");
                if (k.equals("birthday") && !v.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail("生日格式错误");
                r.user.addProperty(k, v);
            }
            return new Msg("修改成功", null);
        });
        s.api("app/account/changeAccountApp", true, r -> {
            String phone = checkCode(st, r);
            JsonObject other = userByPhone(st, phone, false);
            if (other != null && other != r.user) throw new Fail("该手机号已注册");
            r.user.addProperty("account", phone);
            return new Msg("修改成功", null);
        });
        s.api("app/account/exitLoginApp", true, r -> {
            st.tokens.remove(r.ex.getRequestHeaders().getFirst("token"));
            return new Msg("退出成功", null);
        });
        s.api("app/account/v3/del", true, r -> {
            String id = r.uid();
            st.list("users").remove(r.user);
            st.tokens.values().removeIf(id::equals);
            st.list("imUsers").removeIf(u -> str(u, "accid").equals(id));
            st.list("serviceObjs").removeIf(o -> str(o, "userId").equals(id));
            st.list("collects").removeIf(o -> str(o, "userId").equals(id));
            return "注销成功";
        });
    }

    private static String phone(Req r) {
        String p = r.need("account");
        if (!p.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return p;
    }

    /** Checks securityCode ("<timestamp>_<code>") against the one issued for the phone, and uses it up. */
    private static String checkCode(Store st, Req r) {
        String phone = phone(r);
        if (!r.need("securityCode").equals(st.codes.get(phone))) throw new Fail("验证码错误");
        st.codes.remove(phone);
        return phone;
    }

    static JsonObject userByPhone(Store st, String phone, boolean create) {
        for (JsonObject u : st.list("users")) if (phone.equals(str(u, "account"))) return u;
        if (!create) return null;
        JsonObject u = st.add("users", obj("account", phone, "userType", "user", "nickname", "", "headImg", "",
                "sex", "", "birthday", ""));
        st.imAccount(str(u, "id"));
        return u;
    }

    private static JsonObject login(Store st, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, str(u, "id"));
        return obj("token", token, "entity", entity(u), "account", account(u));
    }

    static JsonObject entity(JsonObject u) {
        return obj("id", str(u, "id"), "nickname", str(u, "nickname"), "headImg", str(u, "headImg"),
                "sex", str(u, "sex"), "birthday", str(u, "birthday"));
    }

    private static JsonObject account(JsonObject u) {
        return obj("account", str(u, "account"), "userType", str(u, "userType"));
    }
}
