package com.zennedor.lawclient.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.stub.server.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Issue 11: a logged-in user (HTTP and IM) and a paid contract with its team, made through the app and the stand-in. */
final class Issue11Support {
    private static int phones;

    private Issue11Support() {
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

    /** Taps the nearest clickable view around the first visible text that equals `text`; false if none. */
    static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Lays the screen out (lists create their rows in layout). */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The latest toast's text; utilcode's toasts carry it in their own view. */
    static String toast() {
        return AppHarness.toast();
    }
}
