// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), which no registry serves. WeChat is
// another app that is not on this device: it counts as installed only when the setting
// lawclient.wechatAccount names a WeChat account, and that account is then the one that signs in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry to the share platforms: whether a platform app is installed, and its user's identity.
 */
public class UMShareAPI {
    /** The action code of getPlatformInfo in UMAuthListener callbacks. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    private static String wechatAccount() {
        String account = System.getProperty("lawclient.wechatAccount");
        return account == null || account.isEmpty() ? null : account;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && wechatAccount() != null;
    }

    /** Answers at once: the WeChat account as unionid, or an error when not installed. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String account = wechatAccount();
        if (!isInstall(activity, platform) || !PlatformConfig.KEYS.containsKey("weixin")) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("微信未安装"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("unionid", account);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** getPlatformInfo above always signs the account in, as with needAuthOnGetUserInfo set. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** The authorisation above answers without leaving the app, so no result is pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
