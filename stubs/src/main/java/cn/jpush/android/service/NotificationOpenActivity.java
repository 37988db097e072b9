// Part of the JPush stand-in (not served): the tap on a push notification opens this invisible screen, which reports
// the notification as opened to the app's JPushMessageReceiver (Android does not let a receiver started by a
// notification tap open screens itself).
package cn.jpush.android.service;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;

import cn.jpush.android.api.JPushInterface;

public class NotificationOpenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable message = getIntent().getSerializableExtra(JPushMessageReceiver.EXTRA_MESSAGE);
        if (message != null) JPushInterface.send(this, JPushMessageReceiver.KIND_OPENED, message);
        finish();
    }
}
