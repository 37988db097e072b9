/*
 * Holds static login state shared by the China Telecom listeners and turns the last SDK response
 * into a login reply. initSdk registers a TraceLogger with CtAuth. The listeners store the raw
 * response in lastResponse and clear loading. dispatchLoginResult then parses lastResponse and, on
 * success, installs a login-click callback that either hands back the prepared reply or starts a
 * new pre-login. LoginViewCleaner closes the login activity and the popup window.
 */
package app.login;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.example.cfYun.backInterface.CustomCallback;
import com.example.cfYun.init.IdealSplash;
import com.example.cfYun.operator_mut.CtLoginActivity;
import com.example.cfYun.utils.LoginCallBack;
import com.example.cfYun.utils.LoginOnClick;

import java.util.LinkedList;

import static belrovio.auth.constants.AuthKeys.baseTag;
import static belrovio.auth.constants.AuthKeys.checkedListenerTag;
import static belrovio.auth.constants.AuthKeys.otherLoginTag;
import static belrovio.auth.constants.AuthKeys.returnTag;

import org.json.JSONException;
import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.buildEncryptedParams;
import static belrovio.auth.sdk.operator.AuthHelper.reportResult;

public class OperatorLoginHelper extends AppCompatActivity {

/**
 * Raw JSON from the last onResult of AuthResultListener or TokenResultListener;
 * dispatchLoginResult parses it, so a response must arrive before that call.
 */
public static String lastResponse;
    public static TraceLogger traceLogger;
public static       boolean  loading     ;
    /**
     * Starts true so the first login click delivers the prepared reply; the click handler then
     * sets it false.
     */
    public static   boolean  tokenReady  = true ;
    public static    String  phoneNumber;
    public static    String  accessCode;     //  电信取号鉴权 accessCode
    public static    String  gwAuth;

    public static boolean setLoading(boolean loading) {
        OperatorLoginHelper.loading = loading;return loading;
    }

    public static boolean setTokenReady(boolean tokenReady) {
        OperatorLoginHelper.tokenReady = tokenReady;return tokenReady;
    }

    public static void initSdk(Context context) {
        // debug and warn messages are dropped; info goes to Logcat only while IdealSplash.isLog is
        // true.
        traceLogger = new TraceLogger() {
            @Override
            public void debug(String tag, String message) {}
            @Override
            public void warn(String tag, String message, Throwable throwable) {}
            @Override
            public void info(String tag, String message) {
                if (IdealSplash.isLog) {
                    Log.i(tag, message);
                }
            }
        };
        CtAuth.getInstance().init(context, baseTag, returnTag, traceLogger);
    }


    public static void dispatchLoginResult(CustomCallback callback) {
        try {

            // On success, data, accessCode and gwAuth are required; getJSONObject or getString
            // throws when any is missing, and the JSONException is only printed, with no callback.
            JSONObject jsonObject = new JSONObject(lastResponse);
            int status = jsonObject.optInt("result");
            String msg = jsonObject.optString("msg");

            if (status == 0) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                String accessCode = jsonData.getString("accessCode");
                String gwAuth = jsonData.getString("gwAuth");

                // The local names shadow the static fields, so the class name is needed to store
                // into them.
                OperatorLoginHelper.accessCode = accessCode;//  保存鉴权 token
                OperatorLoginHelper.gwAuth = gwAuth;

                JSONObject data = new JSONObject();
                data.put("resultCode",  "0");
                data.put("operatorType",checkedListenerTag);
                data.put("channel",     otherLoginTag.substring(1));
                // The reply, including the encrypted token, is built once here; every later click
                // while tokenReady is true hands back this same string.
                data.put("token",       buildEncryptedParams());

                // 设置登录点击回调
                LoginOnClick.getInstance().setLoginCallBack(new LoginCallBack() {
                    @Override
                    public void LoginCallBack(Context mContext) {
                        // token 未就绪时重新预取号
                        if (!OperatorLoginHelper.tokenReady) {
                            AccessCodeListener tokenResultListener = new AccessCodeListener(callback);
                            CtSetting ctSetting = new CtSetting(5000, 5000, 10000);
                            CtAuth.getInstance().requestPreLogin(ctSetting, tokenResultListener);

                        }
                        else {

                            callback.onResult(data.toString());
                            setTokenReady(false);

                        }
                    }
                });


            } else {
                // A non-zero result is reported at once and no click callback is installed.
                reportResult(status, msg, otherLoginTag, callback);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static class LoginViewCleaner {

        public static LoginViewCleaner instance = new LoginViewCleaner();

        public LoginViewCleaner() {
            new LinkedList<>();
        }

        public void dismissLoginViews() {
            // Both references are static and are cleared after closing, so a repeated call does
            // nothing; a popup that is not showing keeps its reference.
            if (CtLoginActivity.activity != null) {
                CtLoginActivity.activity.finish();
                CtLoginActivity.activity = null;
            }

            if (PopupHolder.popupWindow != null && PopupHolder.popupWindow.isShowing()) { PopupHolder.popupWindow.dismiss();
                PopupHolder.popupWindow = null;
            }
        }

    }




}
