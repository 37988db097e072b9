package com.zennedor.lawclient.chat;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.stub.server.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Chat tests: a logged-in user (HTTP and IM) and a paid contract with its team, made through the app and the stand-in. */
final class ChatSupport {
    private static int phones;

    private ChatSupport() {
    }

    static Store store() {
        return AppHarness.server().store();
    }

    /** Logs a fresh user in as the app's one-key login does and returns the user's id. */
    static String login() {
        store();
        return AppHarness.login("1391100" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000)), true).getId();
    }

    /** A paid, running contract of the user with a team (code "t" + id) of the given staff, ending in `days` days. */
    static JsonObject contract(String userId, String team, int days, String... staff) {
        JsonArray ids = new JsonArray();
        for (String s : staff) ids.add(s);
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("conName", "常年法律顾问");
        c.addProperty("serName", "某某公司");
        c.addProperty("teamName", team);
        c.addProperty("payState", 1);
        c.addProperty("state", 1);
        c.addProperty("finalityTime", "");
        c.addProperty("chatType", "0");
        c.addProperty("agencyPhone", "");
        c.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L - 60000)));
        c.add("staffIds", ids);
        c.add("typeArray", new JsonArray());
        store().add("contracts", c);
        c.addProperty("code", "t" + c.get("id").getAsString());
        return c;
    }

    /** A message a staff member sends to the team, as the staff app would. */
    static JsonObject staffSays(String from, String tid, String type, String content, String attach) {
        JsonObject m = new JsonObject();
        m.addProperty("fromAccount", from);
        m.addProperty("fromNick", store().get("staff", from).get("nickname").getAsString());
        m.addProperty("sessionId", tid);
        m.addProperty("sessionType", "Team");
        m.addProperty("msgType", type);
        m.addProperty("content", content);
        m.addProperty("attach", attach);
        return store().imSend(m);
    }

    /** Staff member s5 sends a file into the contract's team; the file is stored in the OSS stand-in under `key`. Returns its URL. */
    static String staffSendsFile(JsonObject contract, String key, String name, String content) {
        byte[] bytes = content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        store().putObject(key, java.net.URLConnection.guessContentTypeFromName(key), bytes);
        String url = AppHarness.server().baseUrl() + "oss/" + key;
        staffSays("s5", contract.get("code").getAsString(), "file", "", "{\"url\":\"" + url + "\",\"name\":\"" + name
                + "\",\"size\":" + bytes.length + ",\"ext\":\"" + name.substring(name.lastIndexOf('.') + 1) + "\"}");
        return url;
    }

    /** Lays the screen out (lists create their rows in layout). */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }
}
