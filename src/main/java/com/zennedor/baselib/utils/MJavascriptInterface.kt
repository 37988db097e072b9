/*
 * Bridge whose methods are called by page scripts in a WebView: both openImage overloads launch
 * the image preview screen with the tapped image and the URL list, and getVerifyResult forwards a
 * verification code check result as an event.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.activity.WebPreviewActivityAbstract
import com.zennedor.baselib.bean.EventData
import org.greenrobot.eventbus.EventBus

class MJavascriptInterface(val context: Context, val imgs: Array<String>?) {
    /**
     * 放大图片
     */
    @JavascriptInterface
    fun openImage(img: String, urls: String) {
        val bundle = Bundle()
        bundle.putString("img", img)
        bundle.putString("imgs", urls)
        // Started from the application object rather than an Activity, so FLAG_ACTIVITY_NEW_TASK
        // is required or startActivity throws.
        BaseApp.instance.startActivity(
            Intent(
                BaseApp.instance,
                WebPreviewActivityAbstract::class.java
            ).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Chosen when the script passes three arguments; it also passes the start position.
     */
    @JavascriptInterface
    fun openImage(img: String, urls: String, position: Int) {
        val bundle = Bundle()
        bundle.putString("img", img)
        bundle.putString("imgs", urls)
        bundle.putInt("position", position)
        BaseApp.instance.startActivity(
            Intent(
                BaseApp.instance,
                WebPreviewActivityAbstract::class.java
            ).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * 校验验证码回调
     */
    @JavascriptInterface
    fun getVerifyResult(result: String) {
        // Runs on the WebView's bridge thread, not the main thread; subscribers match on the
        // action string.
        EventBus.getDefault().post(EventData("action_update_verify_code", result))
        LogUtils.e("====校验验证码回调==$result")
    }

}
