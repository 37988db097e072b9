/*
 * Turns a token reply from the cmic SDK into the app's login result. When the reply's resultCode
 * string is "103000", the token is put into a map with the stored phone and fixed device fields.
 * The map is serialized by mapToJson and RSA-encrypted with the key from loadPublicKey. The cipher
 * text goes to callback.onResult inside a JSON object whose resultCode is "0". Any other
 * resultCode is converted to an int and passed with the desc text to reportResult.
 */
package app.login;

import com.cmic.gen.sdk.auth.GenTokenListener;
import com.example.cfYun.backInterface.MobileAuthCallback;

import java.util.HashMap;

import static belrovio.auth.constants.AuthKeys.checkedListenerTag;
import static belrovio.auth.constants.AuthKeys.dialogReturnTag;
import static belrovio.auth.constants.AuthKeys.loginTag;
import static belrovio.auth.constants.AuthKeys.otherLoginTag;
import static belrovio.auth.constants.AuthKeys.uncheckedTag;

import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.loadPublicKey;
import static belrovio.auth.sdk.operator.AuthHelper.mapToJson;
import static belrovio.auth.sdk.operator.AuthHelper.reportResult;
import static belrovio.auth.sdk.operator.AuthHelper.rsaEncrypt;

/**
 * GenTokenResultListener
 * ------------------------------------------------------------
 * 实现 cmic SDK 的授权结果监听接口（GenTokenListener）。
 * <p>
 * SDK 获取 token 完成后，会通过 onGetTokenComplete 回调结果。
 * <p>
 * 该类负责：
 * 1. 解析返回的授权结果；
 * 2. 提取 token 与认证信息；
 * 3. 构造统一参数并加密；
 * 4. 向上层业务返回统一格式的登录授权结果。
 */
public final class GenTokenResultListener implements GenTokenListener {

    /**
     * 手机号（由外部传入）
     */
    public final String phone;

    /**
     * 登录授权成功后的回调函数（进入登录逻辑）
     */
    public final MobileAuthCallback callback;

    /**
     * 构造函数：保存手机号与结果回调
     *
     * @param callback 登录授权回调接口
     */
    public GenTokenResultListener(String phone, MobileAuthCallback callback) {
        this.phone = phone;
        this.callback = callback;
    }

    /**
     * 当 SDK 获取 token 完成时触发该回调。
     *
     * @param resultCode SDK 回调的状态值（未使用）
     * @param jsonObject 授权返回结果的 JSON 对象，包含 token、resultCode、desc 等字段；
     *                   其中 resultCode 为 103000 表示成功，其他为失败。
     */
    @Override
    public void onGetTokenComplete(int resultCode, JSONObject jsonObject) {

        // authTypeDes is read up front so it can be echoed as resultMsg in the success reply;
        // optString yields an empty string when the key is absent.
        String authTypeDes = jsonObject.optString("authTypeDes");
        // This copy of the resultCode string is the one converted to an int for reportResult on
        // the failure path.
        String resultCode_str = jsonObject.optString("resultCode");

        // === 1️⃣ 授权成功 ===
        if (jsonObject.optString("resultCode").equals("103000")) {

                    // 提取 token 字段
                    String token = jsonObject.optString("token");

                    // 构造请求参数
                    HashMap<String, String> tokenParamMap = new HashMap<>();
                    // operatorType here is the otherLoginTag constant, not a value from the reply;
                    // TokenResultListener puts the reply's own operatorType in this slot.
                    tokenParamMap.put("operatorType", otherLoginTag);
                    tokenParamMap.put("accessCode", token);
                    tokenParamMap.put("phone", phone);
                    tokenParamMap.put("appVersion",uncheckedTag);
                    tokenParamMap.put("deviceModel", loginTag);
                    tokenParamMap.put("deviceSystemVersion", dialogReturnTag);
                    tokenParamMap.put("deviceSystem", "Android");
                    tokenParamMap.put("sdkVersion", "V1.2.0");
                    String json = mapToJson(tokenParamMap);


                    try {
                        // === 2️⃣ RSA 加密请求参数 ===
                        String paramsJson = json;

                        // The whole serialized map is encrypted in one call, and this cipher text,
                        // not the raw token, is what the caller receives as token.
                        String accessCode = rsaEncrypt(paramsJson, loadPublicKey());

                        // === 3️⃣ 构造最终返回结果 ===
                        JSONObject data = new JSONObject();
                        data.put("resultCode", "0");
                        data.put("operatorType", checkedListenerTag);
                        // channel is otherLoginTag without its first character.
                        data.put("channel", otherLoginTag.substring(1));
                        data.put("resultMsg", authTypeDes);
                        data.put("token", accessCode);

                        // === 4️⃣ 回调通知上层业务层 ===
                        callback.onResult(data.toString());

                    } catch (Exception ignored) {
                        // A failure in key loading, encryption or JSON building is only printed;
                        // callback is not called on this path, so the caller gets no result.
                        ignored.printStackTrace();
                    }
            }

            // === 授权失败 ===
            else {
                String desc = jsonObject.optString("desc");
                reportResult(Integer.parseInt(resultCode_str), desc, otherLoginTag, callback);
            }


    }

}
