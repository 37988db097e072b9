/*
 * Prepares the one-tap login result for a CustomCallback and hooks it to the login button. login2
 * reads the static configJson and errorCode, which must be set before it runs. With errorCode 0 it
 * builds the result JSON at once and registers a LoginCallBack on the LoginOnClick singleton. The
 * shared static firstLogin flag decides whether a click reuses that result or starts a fresh
 * operator login.
 */
package app.login;

import android.content.Context;

import com.example.cfYun.backInterface.CustomCallback;
import com.example.cfYun.utils.LoginCallBack;
import com.example.cfYun.utils.LoginOnClick;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;

import org.json.JSONException;
import org.json.JSONObject;

import belrovio.auth.sdk.operator.AuthHelper;
import belrovio.auth.constants.AuthKeys;

public class LoginHelper {

    public static String resultJson;
    public static String accessCode;
    public static String configJson;
    public static boolean firstLogin = true;

    public static int errorCode;
    public static String errorMessage;

    public static void login2(final CustomCallback listener) {
        try {
            JSONObject jsonConfig = new JSONObject(configJson);
            // optString does not throw when accessCode is missing. The value is copied to the
            // static field only on the errorCode 0 path.
            final String accessCode = jsonConfig.optString("accessCode");
            if (errorCode == 0) {
                LoginHelper.accessCode = accessCode;
                resultJson = "";
                //使用一键登录带回来的accessCode

                JSONObject json = new JSONObject();
                json.put("resultCode", "0");//值固定传"0"
                json.put("operatorType", AuthKeys.checkedListenerTag);//运营商类型
                json.put("channel", AuthKeys.otherLoginTag.substring(1));//鉴权渠道
                // The token is computed here, when login2 runs, so the first click returns this
                // snapshot, not a token built at click time.
                json.put("token", AuthHelper.buildEncryptedParams());
                final JSONObject result = json;
                //添加登录按钮的回调，点击登录按钮的时候执行
                LoginOnClick.getInstance().setLoginCallBack(new LoginCallBack() {
                    @Override
                    public void LoginCallBack(Context context) {
                        // After the first click, each click releases the earlier SDK connection
                        // and calls login again, whose result reaches listener through
                        // AccessCodeCallback.
                        if (!firstLogin) {
                            //释放上一次调用SDKManager初始化时的资源
                            SDKManager.releaseConnect(context);
                            //二次调用取号鉴权接口
                            UiOauthManager.getInstance(context).login(5, new AccessCodeCallback(listener, context));
                        } else {
                            //首次点击直接返回缓存的结果
                            listener.onResult(result.toString());
                            firstLogin = false;
                        }
                    }
                });
            } else {
                AuthHelper.reportResult(errorCode, errorMessage, AuthKeys.otherLoginTag, listener);
            }
        } catch (JSONException e) {
            // A bad configJson is only printed; listener is not called.
            e.printStackTrace();
        }
    }
}
