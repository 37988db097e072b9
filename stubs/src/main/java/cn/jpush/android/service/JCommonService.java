// Stand-in for JPush's JCommonService (cn.jpush.android.service, not served): the SDK keeps its connection to the
// push server in this service; the stand-in has no push server, so it is a plain unbound service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
