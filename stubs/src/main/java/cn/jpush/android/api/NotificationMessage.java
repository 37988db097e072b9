// Stand-in for JPush's NotificationMessage (cn.jpush.android.api, not served): a notification with its id, title, content and extras (a JSON string).
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{" + notificationId + ", " + notificationTitle + ", " + notificationContent + ", " + notificationExtras + "}";
    }
}
