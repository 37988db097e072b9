// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service, not served). The app registers its subclass
// for the broadcast JPushInterface.ACTION_RECEIVE; each broadcast carries EXTRA_KIND (one of the KIND_* values) and
// EXTRA_MESSAGE (the message object of that kind), and is handed to the matching callback. There is no push server:
// JPushInterface sends the register, connected, alias and tag events; anything that stands for the server sends
// KIND_MESSAGE (a CustomMessage) or KIND_ARRIVED (a NotificationMessage), and an arrived notification is shown in the
// status bar, where a tap reports KIND_OPENED and a swipe KIND_DISMISSED.
package cn.jpush.android.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_KIND = "stub_kind";
    public static final String EXTRA_MESSAGE = "stub_message";
    public static final String KIND_REGISTER = "register";   // message: the registration id (String)
    public static final String KIND_CONNECTED = "connected"; // message: Boolean
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_OPENED = "opened";
    public static final String KIND_DISMISSED = "dismissed";
    public static final String KIND_ACTION = "action";       // a notification button; the intent itself is passed on
    public static final String KIND_COMMAND = "command";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_TAGS = "tags";
    private static final String CHANNEL = "stub_jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (kind == null) return;
        switch (kind) {
            case KIND_REGISTER: onRegister(context, (String) message); break;
            case KIND_CONNECTED: onConnected(context, Boolean.TRUE.equals(message)); break;
            case KIND_MESSAGE: onMessage(context, (CustomMessage) message); break;
            case KIND_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) message);
                show(context, (NotificationMessage) message);
                break;
            case KIND_OPENED: onNotifyMessageOpened(context, (NotificationMessage) message); break;
            case KIND_DISMISSED: onNotifyMessageDismiss(context, (NotificationMessage) message); break;
            case KIND_ACTION: onMultiActionClicked(context, intent); break;
            case KIND_COMMAND: onCommandResult(context, (CmdMessage) message); break;
            case KIND_ALIAS: onAliasOperatorResult(context, (JPushMessage) message); break;
            case KIND_TAGS: onTagOperatorResult(context, (JPushMessage) message); break;
        }
    }

    private static void show(Context context, NotificationMessage message) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("推送").build());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent open = new Intent(context, NotificationOpenActivity.class).putExtra(EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent dismiss = new Intent(JPushInterface.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, KIND_DISMISSED).putExtra(EXTRA_MESSAGE, message);
        int icon = context.getApplicationInfo().icon;
        manager.notify(CHANNEL, message.notificationId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, message.notificationId, open, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, message.notificationId, dismiss, flags))
                .build());
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * No broadcast kind leads here, so this callback never runs in this stub, and neither do the
     * two below it; the SDK calls them with the results of tag checks, mobile number operations
     * and notification settings checks.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
