package app.login;

import com.cmic.gen.sdk.auth.GenTokenListener;
import com.example.cfYun.backInterface.CustomCallback;

import static belrovio.auth.constants.AuthKeys.checkedListenerTag;
import static belrovio.auth.constants.AuthKeys.otherLoginTag;

import org.json.JSONException;
import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.appVersion;
import static belrovio.auth.sdk.operator.AuthHelper.buildEncryptedParams;
import static belrovio.auth.sdk.operator.AuthHelper.operatorName;
import static belrovio.auth.sdk.operator.AuthHelper.reportResult;

/**
 * TokenCompleteListener
 * ------------------------------------------------------------
 * 实现 cmic SDK 的取号结果监听接口（GenTokenListener）。
 * SDK 获取 token 后会触发 onGetTokenComplete 回调，该类负责处理授权结果：
 *  - token 直接表示 accessCode（取号后的授权码）；
 *  - 若获取成功，通过 CustomCallback 回调结果，否则调用 reportResult() 上报。
 */
public final class TokenCompleteListener implements GenTokenListener {

    /** 自定义回调接口，用于与外部模块通信 */
    public final CustomCallback callback;
/**
 * 构造函数：传入自定义回调
 *
 * @param callback 自定义回调接口，用于返回授权结果
 */
    public TokenCompleteListener(CustomCallback callback) {
        this.callback = callback;
    }
/**
 * 当 SDK 获取 token 完成时触发该回调。
 *
 * @param resultCode SDK 回调的状态值（未使用）
 * @param jsonObject 授权返回结果的 JSON 对象，包含 token、resultCode、desc 等字段；
 *                   resultCode 为 103000 表示成功，200020 时不做处理，其他为失败。
 */
    @Override
    public void onGetTokenComplete(int resultCode, JSONObject jsonObject) {

// 防止空指针
        if (jsonObject == null) {return;

        }

// === 1️⃣ resultCode 为 200020 时不执行任何操作 ===
        if (jsonObject.optString("resultCode").equals("200020")) {
            // Code 200020 ends the call silently. Neither callback nor reportResult is invoked.
            return;

        }

// === 2️⃣ 授权成功逻辑 ===
        if (jsonObject.optString("resultCode").equals("103000")) {
// 取号成功，返回结果
            if (!jsonObject.has("token")) {
// 无 token 字段，但状态码 103000，说明返回结果异常
                reportResult(Integer.parseInt(jsonObject.optString("resultCode")), jsonObject.optString("desc"), otherLoginTag, callback);

    }

// 有 token 字段，说明成功获取认证凭证
            else if (jsonObject.has("token")) {

        // Reached only when token is present. A 103000 without token is reported above with its
        // resultCode and the desc text.
        String token = jsonObject.optString("token");
        // These shared AuthHelper fields are overwritten on every successful result, before
        // buildEncryptedParams is called.
        appVersion = "";
        operatorName = token;

try {
            JSONObject data = new JSONObject();
            data.put("resultCode",  "0");
            data.put("operatorType",checkedListenerTag);
            data.put("channel",     otherLoginTag.substring(1));
            data.put("token",       buildEncryptedParams());
            callback.onResult(data.toString());

} catch (JSONException e) {
            // A JSON error is only logged, and callback is left without a result.
            e.printStackTrace();
        }
    }
} else {
String desc       = jsonObject.optString("desc");
            String resultCode_str = jsonObject.optString("resultCode");


            // Any code other than 103000 and 200020 ends here, including an empty one. parseInt
            // needs a decimal string.
            int code;
            try {
                code = Integer.parseInt(resultCode_str);
            } catch (NumberFormatException e) {
                code = resultCode;
            }
            reportResult(code, desc, otherLoginTag, callback);

        }
    }
}
