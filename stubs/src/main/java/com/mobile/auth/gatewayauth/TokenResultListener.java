// Stand-in for Aliyun number auth's TokenResultListener (com.mobile.auth.gatewayauth, not served): receives the
// helper's results as JSON text (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
