package com.zennedor.lawclient.utils

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * 一键登录授权页配置. The auth page keeps the SDK's own layout and shows the custom views that
 * OneKeyLoginActivity registers once the environment check passes.
 */
class BaseUIConfig private constructor(private val authHelper: PhoneNumberAuthHelper?) {

    fun configAuthPage() {
        authHelper?.hideLoginLoading()
    }

    companion object {
        fun init(activity: Activity, authHelper: PhoneNumberAuthHelper?): BaseUIConfig? =
            BaseUIConfig(authHelper)
    }
}
