/*
 * Asks a server which operator serves an app, then starts that operator's SDK. initOperator signs
 * appId and operatorType with four MD5 rounds and sends them through Request.mobileVerify. It
 * handles the reply in a RequestListener, which stores the returned client credentials and
 * operator tag in AuthKeys, where AuthHelper later reads the tag. The listener then starts the SDK
 * that matches the tag and reports one JSON result through initCallOnClick's callback. A null
 * reply body produces no callback.
 */
package belrovio.auth.sdk.operator;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.c;
import com.example.cfYun.init.IdealSplash;
import com.example.cfYun.net.Request;
import com.example.cfYun.net.RequestListener;
import com.example.cfYun.utils.initCallOnClick;
import com.sdk.base.module.manager.SDKManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import belrovio.auth.constants.AuthKeys;
import app.login.OperatorLoginHelper;

/**
 * 运营商初始化工具类
 */
public class OperatorInitializer {

    /**
     * 请求 getOperatorByAppIdV2 获取运营商信息，并初始化对应运营商的 SDK
     * @param context 上下文
     * @param appId  前端appId
     * @param operatorType 运营商类型
     * @param sign 参与签名计算的密钥，签名为 appId + operatorType + sign 做 4 次 md5 的结果
     */
    public static void initOperator(final Context context, final String appId, final String operatorType, String sign) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("operatorType", operatorType);
        // For example, appId "a1", operatorType "CT" and sign "k" give the source "a1CTk", which
        // md5Hex hashes four times, each round over the previous lowercase hex.
        String signSource = appId + operatorType + sign;
        String signValue = "";
        try {
            String newSign = AuthHelper.md5Hex(signSource, 0, 4);
            signValue = newSign;
        } catch (Exception e) {
        }
        // If md5Hex threw, signValue is still empty and the request is sent with that empty sign.
        params.put("sign", signValue);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // Two headers carry the same SDK version in two forms.
        headers.put("Sdk-Version", "V1.2.0");
        headers.put("sdkVersion", "120");
        String requestUrl = "https://sso.ctyun.cn/oauth-api/oauth/getOperatorByAppIdV2";
        Request.getInstance().mobileVerify(context,
                requestUrl,
                params,
                headers,
                new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        // A null body ends here with no callback at all.
                        if (s != null) {

                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.optString("msg");
                                String code = jsonObject.optString("code");

                                // Any failure inside this block is reported with only the
                                // top-level msg and code. Examples are a missing "data" object, or
                                // an empty operatorType that makes substring(1) throw. A body that
                                // is not JSON at all reaches the outer catch, which reports the
                                // parse error message with an empty code.
                                try {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    String baseTag = jsonObject1.optString("operatorType");
                                    String otherJsontag = jsonObject1.optString("userId");
                                    JSONObject jsonObject2 = new JSONObject();
                                    jsonObject2.put("msg", msg);
                                    jsonObject2.put("code", code);
                                    jsonObject2.put("operatorType", operatorType);
                                    // The channel drops the first character of the tag, so "CU"
                                    // gives "U".
                                    jsonObject2.put("channel", baseTag.substring(1));
                                    jsonObject2.put("userId", otherJsontag);

                                    // The body is parsed a second time; jsonObject4 is the same
                                    // data object read above.
                                    JSONObject jsonObject3 = new JSONObject(s);
                                    // 解析"data"部分
                                    JSONObject jsonObject4 = jsonObject3.getJSONObject("data");
                                    // optString returns "" for a missing key, so an absent
                                    // clientId or clientSecret is stored as "".
                                    String appKey = jsonObject4.optString("clientId");
                                    String appSecret = jsonObject4.optString("clientSecret");
                                    String isTriCacc = jsonObject4.optString("mobileTripleNet");  // CM可能会用到
                                    if (appKey != null) {
                                        AuthKeys.baseTag = appKey;
                                    }

                                    if (appSecret != null) {
                                        AuthKeys.returnTag = appSecret;
                                    }
                                    // The tag is saved before any check, because
                                    // AuthHelper.buildEncryptedParams and reportResult read it.
                                    // The unsupported branches below clear it to "" again, but if
                                    // an SDK init throws, the catch reports msg and code while the
                                    // tag stays set.
                                    AuthKeys.otherLoginTag = baseTag;

                                    // When the server's operator equals the requested one, only
                                    // the matching SDK is started; the CU init reads
                                    // AuthKeys.baseTag and returnTag, so the credentials must be
                                    // stored first.
                                    if (operatorType.equals(baseTag)) {
                                        if (baseTag.equals("CM")) {
                                            GenAuthnHelper.getInstance(context);
                                            c.setDebugMode(IdealSplash.isLog);
                                        } else if (baseTag.equals("CU")) {
                                            SDKManager.setDebug(IdealSplash.isLog);
                                            SDKManager.init(context, AuthKeys.baseTag, AuthKeys.returnTag);
                                        } else if (baseTag.equals("CT")) {
                                            OperatorLoginHelper.initSdk(context);
                                        }
                                    } else {
                                        // On a mismatch only CM can go on, and only when
                                        // mobileTripleNet is exactly "true"; every other case
                                        // reports code 205 and returns without sending the success
                                        // payload.
                                        if (baseTag.equals("CM")) {
                                            if (isTriCacc.equals("true")) {
                                                GenAuthnHelper.getInstance(context);
                                                c.setDebugMode(IdealSplash.isLog);
                                            } else {
                                                AuthKeys.otherLoginTag = "";
                                                JSONObject jsonObject5 = new JSONObject();
                                                jsonObject5.put("code", 205);
                                                jsonObject5.put("msg", "不支持的运营商类型，请联系管理员");
                                                initCallOnClick.getInstance().getOnclickCallBack().initCallBack(jsonObject5.toString());
                                                return;
                                            }
                                        } else {
                                            AuthKeys.otherLoginTag = "";
                                            JSONObject jsonObject5 = new JSONObject();
                                            jsonObject5.put("code", 205);
                                            jsonObject5.put("msg", "不支持的运营商类型，请联系管理员");
                                            initCallOnClick.getInstance().getOnclickCallBack().initCallBack(jsonObject5.toString());
                                            return;
                                        }
                                    }
                                    // Success path: the callback receives msg, code, the requested
                                    // operatorType, the channel and userId.
                                    initCallOnClick.getInstance().getOnclickCallBack().initCallBack(jsonObject2.toString());
                                } catch (Exception e) {
                                    JSONObject jsonObject5 = new JSONObject();
                                    jsonObject5.put("msg", msg);
                                    jsonObject5.put("code", code);
                                    initCallOnClick.getInstance().getOnclickCallBack().initCallBack(jsonObject5.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                HashMap<String, String> error = new HashMap<>();
                                // A body that can't be parsed is reported with an empty code and
                                // the parser's message; String.valueOf turns a null message into
                                // "null".
                                error.put("code", "");
                                error.put("msg", String.valueOf(e.getMessage()));
                                initCallOnClick.getInstance().getOnclickCallBack().initCallBack(new JSONObject(error).toString());
                            }
                        }
                    }
                });
    }

}
