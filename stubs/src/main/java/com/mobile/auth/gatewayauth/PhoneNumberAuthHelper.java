// Stand-in for Aliyun number auth's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth, not served): a sign-in
// service, not rebuilt. The device's SIM number is the system property lawclient.simNumber. With it, the environment
// check answers 600024, getLoginToken opens AuthPageActivity (600001) and its login button hands out the token
// "simtoken-" + number (600000); back on that page answers 700000 (cancelled). Without it, both answer 600007, as on a
// phone without a SIM. Results go to the listener on the main thread as JSON text {"code","msg","token"}.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private TokenResultListener listener;
    private Activity page;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    static String simNumber() {
        String number = System.getProperty("lawclient.simNumber");
        return number == null || number.isEmpty() ? null : number;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** The stand-in answers from the SIM setting alone, whatever the SDK key. */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        if (simNumber() == null) report(false, "600007", "未检测到sim卡", null);
        else report(true, "600024", "终端环境检查支持认证", null);
    }

    public void getLoginToken(Context context, int timeout) {
        if (simNumber() == null) {
            report(false, "600007", "未检测到sim卡", null);
            return;
        }
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void onPageShown(Activity page) {
        this.page = page;
        report(true, "600001", "唤起授权页成功", null);
    }

    void onLoginClicked() {
        String number = simNumber();
        if (number == null) report(false, "600007", "未检测到sim卡", null);
        else report(true, "600000", "获取token成功", "simtoken-" + number);
    }

    void onPageCancelled() {
        report(false, "700000", "用户取消登录", null);
    }

    void onPageClosed(Activity page) {
        if (this.page == page) this.page = null;
    }

    public void quitLoginPage() {
        if (page != null) page.finish();
    }

    /** The stand-in's page shows no loading after the login tap. */
    public void hideLoginLoading() {
    }

    /** The stand-in's page takes no XML views. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        viewConfigs.put(id, config);
    }

    private void report(boolean success, String code, String msg, String token) {
        final TokenResultListener target = listener;
        final String ret;
        try {
            ret = new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (reporter.loggerEnabled) Log.d("PhoneNumberAuthHelper", ret);
        main.post(() -> {
            if (target == null) return;
            if (success) target.onTokenSuccess(ret);
            else target.onTokenFailed(ret);
        });
    }
}
