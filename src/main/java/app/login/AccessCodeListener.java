/*
 * Turns an operator SDK reply into the app's login result for a CustomCallback. On result 0 it
 * takes accessCode and gwAuth from the data object, stores them in OperatorLoginHelper's static
 * fields and sends a JSON with an encrypted token. Any other result, or a JSON error, goes to
 * AuthHelper.reportResult instead.
 */
package app.login;

import cn.com.chinatelecom.account.api.ResultListener;

import com.example.cfYun.backInterface.CustomCallback;

import org.json.JSONException;
import org.json.JSONObject;

import belrovio.auth.sdk.operator.AuthHelper;
import belrovio.auth.constants.AuthKeys;

public final class AccessCodeListener implements ResultListener {
    public final CustomCallback callback;

    public AccessCodeListener(CustomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            // optInt returns 0 when result is absent, so a reply without that key takes the
            // success branch and then depends on data being present.
            int result = responseJson.optInt("result");
            String msg = responseJson.optString("msg");
            if (result == 0) {
                // getJSONObject and getString throw when data or a key is missing. The catch reports
                // that as -1.
                JSONObject data = responseJson.getJSONObject("data");
                String accessCode = data.getString("accessCode");
                String gwAuth = data.getString("gwAuth");
                OperatorLoginHelper.accessCode = accessCode;
                OperatorLoginHelper.gwAuth = gwAuth;
                JSONObject resultJson = new JSONObject();
                //鉴权码获取成功，组装成json格式回调
                resultJson.put("resultCode", "0");//值固定传"0"
                resultJson.put("operatorType", AuthKeys.checkedListenerTag);//运营商类型
                resultJson.put("channel", AuthKeys.otherLoginTag.substring(1));//鉴权渠道
                resultJson.put("token",AuthHelper.buildEncryptedParams());
                JSONObject json = resultJson;
                this.callback.onResult(json.toString());
            } else {
                AuthHelper.reportResult(result, msg, AuthKeys.otherLoginTag, this.callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are reported as -1 with the parser's message.
            AuthHelper.reportResult(-1, e.getMessage(), AuthKeys.otherLoginTag, this.callback);
        }
    }
}
