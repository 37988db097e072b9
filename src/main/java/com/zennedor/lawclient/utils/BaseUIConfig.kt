package com.zennedor.lawclient.utils

import android.app.Activity
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * 一键登录授权页配置. The user accepts the agreements on the login screen before the page opens,
 * so the page starts with its privacy box checked.
 */
class BaseUIConfig private constructor(private val authHelper: PhoneNumberAuthHelper?) {

    fun configAuthPage() {
        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyState(true)
                .create()
        )
    }

    companion object {
        fun init(activity: Activity, authHelper: PhoneNumberAuthHelper?): BaseUIConfig? =
            BaseUIConfig(authHelper)
    }
}
