/*
 * Handles the China Telecom SDK result for a known phone number and turns it into an encrypted
 * login token. The raw response is saved in OperatorLoginHelper.lastResponse and loading is
 * cleared before parsing. A non-zero result goes to reportResult. Result 0 takes accessCode and
 * operatorType from data, packs them with the phone and fixed device fields, serializes and
 * RSA-encrypts the map, and passes a JSON reply to callback.onResult.
 */
package app.login;

import cn.com.chinatelecom.account.api.ResultListener;

import com.example.cfYun.backInterface.MobileAuthCallback;

import java.util.HashMap;

import static belrovio.auth.constants.AuthKeys.checkedListenerTag;
import static belrovio.auth.constants.AuthKeys.dialogReturnTag;
import static belrovio.auth.constants.AuthKeys.loginTag;
import static belrovio.auth.constants.AuthKeys.otherLoginTag;
import static belrovio.auth.constants.AuthKeys.uncheckedTag;

import org.json.JSONException;
import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.loadPublicKey;
import static belrovio.auth.sdk.operator.AuthHelper.mapToJson;
import static belrovio.auth.sdk.operator.AuthHelper.reportResult;
import static belrovio.auth.sdk.operator.AuthHelper.rsaEncrypt;

/**
 * TokenResultListener
 * ------------------------------------------------------------
 * 实现中国电信 SDK 的结果监听接口（ResultListener）。
 * SDK 完成请求后会回调 onResult 方法。
 *
 * 该类负责解析运营商返回的授权结果，
 * 并将其转换为统一的 JSON 格式反馈给上层业务逻辑。
 */
public final class TokenResultListener implements ResultListener  {

/** 手机号 */
    public final String             phone;
/** 授权成功后的回调函数（用于通知外部登录流程结果） */
    public final MobileAuthCallback callback;
        /**
         * 构造函数：保存手机号与结果回调
         * @param callback 登录授权回调接口
         */
    public TokenResultListener(String phone, MobileAuthCallback callback) {
        this.phone = phone;
        this.callback              = callback;
    }

    /**
     * 实现 ResultListener 的唯一方法：
     * 接收电信 SDK 返回的授权结果字符串（JSON 格式）。
     *
     * @param response 授权结果 JSON 字符串，包含授权状态码、accessCode、错误信息等
     */
    @Override
    public void onResult(String response) {

// Done before parsing, so even an unparsable response is kept and loading ends.
OperatorLoginHelper.lastResponse = response;OperatorLoginHelper.setLoading(false);

        try {
// === 1️⃣ 解析电信返回的 JSON 结果 ===
            JSONObject jsonObject = new JSONObject(response);
int     resultCode = jsonObject.optInt("result");
            String resultMsg  = jsonObject.optString("msg");
            if (resultCode != 0) {

reportResult(resultCode, resultMsg, otherLoginTag, callback); return;

            }
// A missing data, accessCode or operatorType makes these getters throw; the outer catch only
// prints it and callback gets nothing.
JSONObject jsonData = jsonObject.getJSONObject("data");
            String accessCode   = jsonData.getString("accessCode");
            String operatorType = jsonData.getString("operatorType");

            // === 2️⃣ 构造授权参数 map，用于生成加密 token ===
            HashMap<String, String> tokenParamMap = new HashMap<>();
            // operatorType comes from the reply's data, unlike GenTokenResultListener, which uses
            // the otherLoginTag constant.
            tokenParamMap.put("operatorType", operatorType);
            tokenParamMap.put("accessCode",    accessCode);
            tokenParamMap.put("phone",                  phone);
            tokenParamMap.put("appVersion",   uncheckedTag);
            tokenParamMap.put("deviceModel",           loginTag);
            tokenParamMap.put("deviceSystemVersion",   dialogReturnTag);
            tokenParamMap.put("deviceSystem",          "Android");
            tokenParamMap.put("sdkVersion",            "V1.2.0");
            String requestBody = mapToJson(tokenParamMap);

try {
// === 3️⃣ 加密参数并构造返回结果 ===
                String paramsJson = requestBody;
                // The encrypted serialized map, not the raw accessCode, becomes the token of the
                // reply.
                String token  = rsaEncrypt(paramsJson, loadPublicKey());
                JSONObject data = new JSONObject();
                data.put("resultCode",  "0");
                data.put("operatorType",checkedListenerTag);
                data.put("channel",     otherLoginTag.substring(1));
                // resultMsg is the msg text from the response, echoed to the caller on success.
                data.put("resultMsg",   resultMsg);
                data.put("token",       token);
                callback.onResult(data.toString());

            } catch (Exception ignored) {
                // Key loading, encryption or JSON building failures are only printed; the caller
                // receives no result.
                ignored.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
