/*
 * Callback that receives a user id and may throw JSONException.
 */
package com.example.cfYun.utils;

import org.json.JSONException;

public interface initCallBack {
    void initCallBack(String userId) throws JSONException;
}
