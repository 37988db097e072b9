package app.login;

import cn.com.chinatelecom.account.api.ResultListener;

import com.example.cfYun.backInterface.CustomCallback;

import static belrovio.auth.constants.AuthKeys.otherLoginTag;

import org.json.JSONException;
import org.json.JSONObject;

import static belrovio.auth.sdk.operator.AuthHelper.reportResult;

/**
 * AuthResultListener
 * ------------------------------------------------------------
 * 这是一个实现了 {@link ResultListener} 接口的认证回调处理类，
 * 用于接收中国电信 SDK 返回的认证结果，并将结果回调给业务层。
 *
 * 核心功能：
 *  - 解析电信返回的 JSON 数据；
 *  - 提取 number、msg 等关键字段；
 *  - 通过 reportResult 统一封装结果输出；
 *  - 通过 CustomCallback 反馈最终结果（成功 / 失败）。
 *
 * - result == 0 表示授权成功；
 * - 否则视为失败并输出 msg。
 */
public final class AuthResultListener implements ResultListener {

/** 自定义结果回调，用于与业务层交互 */
    public final CustomCallback callback;
    /**
     * 构造函数：传入自定义回调实例
     * @param callback 业务层回调接口
     */
    public AuthResultListener(CustomCallback callback) {
        this.callback = callback;
    }

    /**
     * 授权结果回调方法
     * @param result SDK 返回的 JSON 字符串
     */
    @Override
    public void onResult(String result) {
        // Stored before parsing, so dispatchLoginResult can read this raw response later even if
        // the parsing below fails.
        OperatorLoginHelper.lastResponse = result;
        // 标记为“登录结束”
        OperatorLoginHelper.setLoading(false);

        try {
            // 解析 JSON 结果
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when "result" is missing or not numeric, so such a response takes the
            // success branch.
            int status = jsonObject.optInt("result");
            String msg = jsonObject.optString("msg");

            if (status == 0) { // 授权成功
                // 从 data 字段中取出用户手机号
                JSONObject jsonData = jsonObject.getJSONObject("data");

                // getJSONObject and getString throw when data or number is missing. The
                // JSONException is caught below, logged and reported to the callback as a failure.
                OperatorLoginHelper.phoneNumber = jsonData.getString("number");

                // 调用统一结果上报方法
                reportResult(0, msg, otherLoginTag, callback);

            } else { // 授权失败
                reportResult(status, msg, otherLoginTag, callback);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            reportResult(-1, e.getMessage(), otherLoginTag, callback);
        }
    }
}
