// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;

/**
 * Entry point of the IM stand-in. It talks to the IM part of the server stand-in at the system property
 * lawclient.imServer; when that is unset it works in-process only.
 */
public class NIMClient {

    /** Call once from Application.onCreate; it resets the in-memory state (logged out, no messages). */
    public static void init(Context context) {
        NimCore.INSTANCE.init(context);
    }

    /** AuthService, MsgService or MsgServiceObserve. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimCore.INSTANCE);
    }

    public static StatusCode getStatus() {
        return NimCore.INSTANCE.status;
    }
}
