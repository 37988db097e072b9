// Stand-in for JPush's JPushInterface (cn.jpush.android.api, not served). There is no push server: the registration
// id, alias and tags are kept locally in the SharedPreferences "stub_jpush" (keys registration_id, alias, tags), and
// each call reports its result to the app's JPushMessageReceiver the way the SDK does, by a broadcast of
// ACTION_RECEIVE to this package (see JPushMessageReceiver for the extras).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        send(context, JPushMessageReceiver.KIND_REGISTER, id);
        send(context, JPushMessageReceiver.KIND_CONNECTED, Boolean.TRUE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        send(context, JPushMessageReceiver.KIND_ALIAS, result(sequence, alias, null));
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        send(context, JPushMessageReceiver.KIND_ALIAS, result(sequence, null, null));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> copy = tags == null ? new HashSet<>() : new HashSet<>(tags);
        prefs(context).edit().putStringSet("tags", copy).apply();
        send(context, JPushMessageReceiver.KIND_TAGS, result(sequence, null, copy));
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
        send(context, JPushMessageReceiver.KIND_TAGS, result(sequence, null, new HashSet<>()));
    }

    private static JPushMessage result(int sequence, String alias, Set<String> tags) {
        JPushMessage message = new JPushMessage();
        message.sequence = sequence;
        message.alias = alias;
        message.tags = tags;
        return message;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("stub_jpush", Context.MODE_PRIVATE);
    }

    /** Delivers one event to the receivers registered for ACTION_RECEIVE in this package. */
    public static void send(Context context, String kind, Serializable message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind).putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
    }
}
