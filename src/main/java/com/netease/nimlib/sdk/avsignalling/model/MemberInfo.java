/*
 * Describes one member of a channel, read from a JSON object and printable as JSON.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.x.i;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通道成员相关信息
 */

public class MemberInfo implements Serializable {
    /**
     * These are the keys as stored in the incoming JSON. toString writes readable names instead,
     * so its output cannot be fed back into the constructor.
     */
    private static final String KEY_ACCOUNT_ID = "1";
    private static final String KEY_UID = "2";
    private static final String KEY_JOIN_TIME = "3";
    private static final String KEY_EXPIRE_TIME = "4";

    private String accountId;
    private long uid;
    private long joinTime;
    private long expireTime;

    /**
     * Each value is read through helper i under its numeric key. The constructor declares
     * JSONException, so callers must handle it.
     */
    public MemberInfo(JSONObject jsonObject) throws JSONException {
        accountId = i.e(jsonObject, KEY_ACCOUNT_ID);
        uid = i.b(jsonObject, KEY_UID);
        joinTime = i.b(jsonObject, KEY_JOIN_TIME);
        expireTime = i.b(jsonObject, KEY_EXPIRE_TIME);
    }

    /*
    账户Id
     */
    public String getAccountId() {
        return accountId;
    }

    /*
    音视频uid
     */
    public long getUid() {
        return uid;
    }

    /*
    加入通道时间
     */
    public long getJoinTime() {
        return joinTime;
    }

    /*
    通道内到期时间
     */
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        // On a JSONException the stack trace is printed and the fields put so far are still
        // returned as a string, so toString never throws it.
        try {
            jsonObject.put("accountId", accountId);
            jsonObject.put("uid", uid);
            jsonObject.put("joinTime", joinTime);
            jsonObject.put("expireTime", expireTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
