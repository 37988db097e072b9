package com.zennedor.lawclient;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.bean.UserBean;

/**
 * Shared steps of the job tests: store rows, what a view or dialog shows, a tap on a text, a private field, and a session
 * stored the way the one-key login stores it, with a token from the stand-in.
 */
public final class JobSupport {
    private JobSupport() {
    }

    /** A store row from key/value pairs. */
    public static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** The texts of the latest dialog (or any view tree), in layout order. */
    public static String texts(android.view.View view) {
        if (view == null || view.getVisibility() != android.view.View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append(" | ");
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) out.append(texts(g.getChildAt(i)));
        }
        return out.toString();
    }

    public static String dialogTexts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Taps the first shown text equal to the given one that a finger reaches: its nearest clickable view. */
    public static void tap(android.view.View root, String text) {
        if (!click(root, text)) throw new AssertionError("not shown: " + text);
        AppHarness.settle(100);
    }

    private static boolean click(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return false;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            for (android.view.View v = view; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) if (click(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The value of a private field the screen keeps (a popup, a fragment's list). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in (creating the user) with a complete profile; returns the user's id. */
    public static String login(String phone) {
        UserBean user = AppHarness.login(phone, true);
        for (JsonObject u : AppHarness.server().store().find("users", u -> u.get("id").getAsString().equals(user.getId()))) {
            u.addProperty("nickname", "用户" + phone.substring(7));
            u.addProperty("headImg", "h.png");
            u.addProperty("sex", "1");
            u.addProperty("birthday", "1990-01-01");
        }
        return user.getId();
    }
}
