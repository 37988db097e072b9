/*
 * Receives the result of an SDK token request and turns it into an encrypted login token for a
 * MobileAuthCallback. On code 0 it packs the response's accessCode, the phone and the device
 * fields into a map, RSA-encrypts its JSON with AuthHelper's public key and sends the result JSON.
 * Other codes and any exception go to AuthHelper.reportResult. onSuccess clears the SDK cache for
 * context after either outcome, while onFailed does not.
 */
package app.login;

import android.content.Context;

import com.example.cfYun.backInterface.MobileAuthCallback;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import belrovio.auth.sdk.operator.AuthHelper;
import belrovio.auth.constants.AuthKeys;

public final class TokenCallback implements CallBack<Object> {
    public final MobileAuthCallback callback;
    public final String phone;
    public final Context context;

    public TokenCallback(String phone, MobileAuthCallback callback, Context context) {
        this.phone = phone;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailed(int code, int status, String msg, String seq) {
        // Only code and msg are forwarded; status and seq are dropped.
        AuthHelper.reportResult(code, msg, AuthKeys.otherLoginTag, this.callback);
    }

    @Override
    public void onSuccess(int code, String msg, int status, Object response, String seq) {
        try {
            // The response is parsed before code is checked. A non-JSON or null response ends in a
            // catch, which reports the result through the failure callback.
            JSONObject responseJson = new JSONObject(response.toString());
            if (code == 0) {
                String accessCode = responseJson.optString("accessCode");
                HashMap<String, String> params = new HashMap<>();
                params.put("operatorType", AuthKeys.otherLoginTag);
                params.put("accessCode", accessCode);
                params.put("phone", this.phone);
                params.put("appVersion", AuthKeys.uncheckedTag);
                params.put("deviceModel", AuthKeys.loginTag);
                params.put("deviceSystemVersion", AuthKeys.dialogReturnTag);
                params.put("deviceSystem", "Android");
                params.put("sdkVersion", "V1.2.0");
                // A mapping, key or encryption failure lands in the generic catch, which
                // reports it through the failure callback.
                String token = AuthHelper.rsaEncrypt(AuthHelper.mapToJson(params), AuthHelper.loadPublicKey());
                JSONObject resultJson = new JSONObject();
                //组装jsonObject回调
                resultJson.put("resultCode", code);
                resultJson.put("operatorType", AuthKeys.otherLoginTag);
                resultJson.put("channel", AuthKeys.otherLoginTag.substring(1));
                resultJson.put("resultMsg", msg);
                resultJson.put("token", token);
                JSONObject json = resultJson;
                this.callback.onResult(json.toString());
            } else {
                //code不等于0，走失败回调
                AuthHelper.reportResult(code, msg, AuthKeys.otherLoginTag, this.callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Both catches reuse the SDK's code and msg, so a parse failure on a code-0 reply is
            // reported with code 0 and the SDK message, not the exception text.
            AuthHelper.reportResult(code, msg, AuthKeys.otherLoginTag, this.callback);
        } catch (Exception e){
            e.printStackTrace();
            AuthHelper.reportResult(code, msg, AuthKeys.otherLoginTag, this.callback);
        }
        // Runs after the try block for both branches and both catches, so the cache is cleared
        // once per onSuccess.
        ToolUtils.clearCache(this.context);
    }
}
