// Stand-in for OPPO push's HeytapPushManager (com.heytap.msp.push, not served): there is no OPPO push service here,
// so init only keeps the application context and the debug flag.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static Context context;
    private static boolean debug;

    public static void init(Context context, boolean debug) {
        HeytapPushManager.context = context.getApplicationContext();
        HeytapPushManager.debug = debug;
    }
}
