package com.zennedor.baselib.callback;

/**
 * A single result handed back to the caller.
 */
public interface OnCallback<T> {
    void callback(T t);
}
