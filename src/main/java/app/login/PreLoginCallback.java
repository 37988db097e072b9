package app.login;

import android.content.Context;

import com.example.cfYun.backInterface.CustomCallback;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;

import static belrovio.auth.constants.AuthKeys.otherLoginTag;

import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.reportResult;

/**
 * PreLoginCallback
 * ------------------------------------------------------------
 * 实现 com.sdk.base SDK 的预取号回调接口（CallBack<Object>）。
 *
 * 作用：负责处理预取号成功或失败的回调结果，
 *  - 解析返回的 JSON 数据；
 *  - 保存返回结果与掩码手机号；
 *  - 调用统一的结果上报方法；
 *  - 释放 SDK 网络连接及缓存资源。
 */
public final class PreLoginCallback implements CallBack<Object> {

/** 业务层自定义回调（用于反馈结果） */
    public final CustomCallback callback;
/** 上下文对象，用于释放 SDK 缓存与网络连接 */
    public final Context        context;
/**
 * 构造函数：传入回调与上下文
 * @param callback  业务层回调接口
 * @param context   Android 上下文环境
 */
    public PreLoginCallback(CustomCallback callback, Context context) {
        this.callback = callback;
        this.context  = context;
    }

/**
 * 预取号成功回调
 * @param resultCode 返回码（0 表示成功，其他为错误码）
 * @param message    返回提示信息
 * @param syscode    SDK 内部状态码
 * @param data       返回的数据对象（JSON 对象类型）
 * @param responseLen 附加返回信息
 */
    @Override
    public void onSuccess(int resultCode, String message, int syscode, Object data, String responseLen) {

        try {
            // Code and message go into SdkAuthState before anything can throw, on success and
            // error codes alike.
            SdkAuthState.errorCode = resultCode;SdkAuthState.errorMessage = message;
            String operatorType;
            if (resultCode == 0) {
                // 成功时返回的是 JSON 格式的掩码手机号等信息
                SdkAuthState.configJson = data.toString();
JSONObject jsonObject = new JSONObject(data.toString());
                // optString returns an empty string when fakeMobile is absent, so a success here
                // never leaves phoneNumber null.
                OperatorLoginHelper.phoneNumber = jsonObject.optString("fakeMobile");
                operatorType = otherLoginTag;
            } else {
                operatorType = otherLoginTag;
            }
// Runs for success and error codes alike, passing the SDK code to reportResult unchanged.
reportResult(resultCode, message, operatorType, callback);
        } catch (Exception e) {
            // Errors are only logged. The connection release and cache clear after this block
            // still run.
            e.printStackTrace();
        }
// 释放网络连接与缓存
        SDKManager.releaseConnect(context);ToolUtils.clearCache(context);
    }

/**
 * 预取号失败回调
 * @param resultCode  返回码（非0为错误）
 * @param syscode     系统内部状态码
 * @param message     错误描述
 * @param responseLen 附加返回信息
 */
    @Override
    public void onFailed(int resultCode, int syscode, String message, String responseLen) {

// Only the connection is released here. The cache is cleared only in onSuccess.
SDKManager.releaseConnect(context);reportResult(resultCode, message, otherLoginTag, callback);

    }
}
