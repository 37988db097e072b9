package app.login;

import android.content.Context;

import com.example.cfYun.backInterface.CustomCallback;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;

import static belrovio.auth.constants.AuthKeys.checkedListenerTag;
import static belrovio.auth.constants.AuthKeys.otherLoginTag;

import org.json.JSONException;
import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.buildEncryptedParams;
import static belrovio.auth.sdk.operator.AuthHelper.reportResult;

/**
 * AccessCodeCallback
 * ------------------------------------------------------------
 * 实现 com.sdk.base SDK 中获取 AccessCode 的回调接口。
 *
 * 作用：
 *  - 获取 accessCode 用于换取 token；
 *  - 在取得 accessCode 后，调用 buildEncryptedParams() 生成加密参数；
 *  - 统一调用 reportResult() 输出失败结果；
 *  - 释放 SDK 网络连接、清理缓存；
 *  - 向上层业务通过 CustomCallback 回传加密后的授权字符串。
 */
public final class AccessCodeCallback implements CallBack<Object> {
/** 业务层自定义回调（用于向上层反馈授权结果） */
    public final CustomCallback callback;
    /** 上下文对象，用于释放 SDK 网络连接与缓存 */
    public final Context        context;
    /**
     * 构造函数：传入自定义回调与上下文
     * @param callback  业务层回调接口
     * @param context   Android 上下文
     */
    public AccessCodeCallback(CustomCallback callback, Context context) {
        this.callback = callback;
        this.context  = context;
    }
    /**
     * 获取 accessCode 失败回调
     * @param resultCode  返回码（非 0 表示错误）
     * @param syscode     系统内部错误码
     * @param message     错误信息描述
     * @param responseLen 附加返回信息
     */
    @Override
    public void onFailed(int resultCode, int syscode, String message, String responseLen) {

// Only the connection is released on failure. The cache is cleared only in onSuccess.
SDKManager.releaseConnect(context); reportResult(resultCode, message, otherLoginTag, callback);

    }
    /**
     * 获取 accessCode 成功回调
     * @param resultCode 状态码（0 表示成功）
     * @param message   提示信息
     * @param syscode    内部状态码
     * @param data       accessCode 的 JSON 数据对象
     * @param responseLen 附加返回信息
     */
    @Override
    public void onSuccess(int resultCode, String message, int syscode, Object data, String responseLen) {

        // data is parsed before resultCode is checked. A JSON error here, even for an error code,
        // is logged and reported through reportResult(), with -1 in place of the success code.
        try {
// === 1️⃣ 提取 accessCode 字段 ===
            JSONObject jsonObject = new JSONObject(data.toString());
            // optString yields an empty string when accessCode is absent.
            String     accessCode = jsonObject.optString("accessCode");

            if (resultCode== 0) {
SdkAuthState.accessToken = accessCode;

// Reset to an empty string on every successful result.
SdkAuthState.resultJson = "";



// === 2️⃣ 统一格式化回调结果 ===
                JSONObject data0 = new JSONObject();
                data0.put("resultCode",  "0");
                data0.put("operatorType",checkedListenerTag);
                data0.put("channel",     otherLoginTag.substring(1));
                // The token sent upward comes from buildEncryptedParams, not from accessCode
                // directly.
                data0.put("token",       buildEncryptedParams());
                callback.onResult(data0.toString());

            } else {
reportResult(resultCode, message, otherLoginTag, callback);

            }


        } catch (JSONException e) {
            // The release below runs when parsing succeeds or fails with a JSONException.
            e.printStackTrace();
            reportResult(resultCode == 0 ? -1 : resultCode, message, otherLoginTag, callback);
        }
// === 3️⃣ 释放 SDK 网络连接与缓存 ===
        SDKManager.releaseConnect(context);ToolUtils.clearCache(context);

    }
}
