// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/** Result of an asynchronous call; the callback always runs on the main thread. */
public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;
    private Throwable exception;

    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) deliver();
    }

    /** Completes the call: code 200 is success, otherwise a failure, or an exception if one is given. */
    public synchronized void complete(int code, T result, Throwable exception) {
        this.done = true;
        this.code = code;
        this.result = result;
        this.exception = exception;
        if (callback != null) deliver();
    }

    private void deliver() {
        final RequestCallback<T> cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exception != null) cb.onException(exception);
            else if (code == 200) cb.onSuccess(result);
            else cb.onFailed(code);
        });
    }
}
