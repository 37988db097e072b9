/*
 * Adapts an RxJava Observer into onSuccess and onFailed callbacks, maps error text to user
 * messages and shows one loading dialog shared through a file-level variable. Building a
 * subscriber with an activity creates that dialog if none exists and shows it. onError or
 * onComplete dismisses it and clears the reference, so the next subscriber with an activity
 * creates a fresh one. onNext forwards each item to onSuccess.
 */
package com.zennedor.baselib.http

import android.app.Activity
import android.app.Dialog

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.custom.CustomDialog

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * One loading dialog is shared by all subscribers. The first one to finish dismisses it for
 * the others. (Not in a companion object: callers pass `this` in the super-constructor call of
 * their object expressions, where a companion would take its place.)
 */
/** 网络请求加载弹框  */
private var dialog: Dialog? = null

/**
 * @Description: 对Subscriber的拓展，统一处理网络错误
 */
abstract class BaseObservableSubscriber<T>(activity: Activity?) : Observer<T> {

    /**
     * With no activity, no dialog is created or shown.
     */
    constructor() : this(null)

    init {
        if (dialog == null && activity != null) {
            dialog = CustomDialog.showLoading(activity)
        }
        // A dialog created for an earlier activity is reused even when this subscriber was given a
        // different activity.
        if (dialog != null && activity != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    abstract fun onSuccess(t: T)

    abstract fun onFailed(msg: String?)

    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        // Uses a case-insensitive substring search on the exception's string form, which holds
        // both the class name and the message. Checks run in order and the first match wins.
        // Anything unmatched gets the generic text and is logged.
        val name = e.toString()
        if (name.contains(HttpConstants.FAIL_TIMEOUT.v1, true)) { //自己定义socket超时异常
            onFailed(HttpConstants.FAIL_TIMEOUT.v2)
        } else if (name.contains(HttpConstants.FAIL_JSON_PARSE_ERROR.v1, true)) { //Gson解析失败
            onFailed(HttpConstants.FAIL_JSON_PARSE_ERROR.v2)
        } else if (name.contains(HttpConstants.FAIL_400.v1, true)) {
            onFailed(HttpConstants.FAIL_400.v2)
        } else if (name.contains(HttpConstants.FAIL_404.v1, true)) {
            onFailed(HttpConstants.FAIL_404.v2)
        } else if (name.contains(HttpConstants.FAIL_401.v1, true)) { //登录失效，不返回错误信息
            // onFailed receives null so callers can tell a lost session from an error message to
            // display.
            onFailed(null)
        } else if (name.contains(HttpConstants.FAIL_441.v1, true)) { //登录失效，不返回错误信息
            onFailed(null)
        } else if (name.contains(HttpConstants.FAIL_411.v1, true)) {
            onFailed(HttpConstants.FAIL_411.v2)
        } else if (name.contains(HttpConstants.FAIL_413.v1, true)) {
            onFailed(HttpConstants.FAIL_413.v2)
        } else if (name.contains(HttpConstants.FAIL_500.v1, true)) {
            onFailed(HttpConstants.FAIL_500.v2)
        } else if (name.contains(HttpConstants.FAIL_502.v1, true)) {
            onFailed(HttpConstants.FAIL_502.v2)
        } else if (name.contains(HttpConstants.FAIL_504.v1, true)) {
            onFailed(HttpConstants.FAIL_504.v2)
        } else if (name.contains(HttpConstants.FAIL_TIMEOUT2.v1, true)) { //OkHttp拦截器自身的超时异常
            onFailed(HttpConstants.FAIL_TIMEOUT2.v2)
        } else if (name.contains(HttpConstants.FAIL_UNKNOWN_HOST.v1, true)) {
            onFailed(HttpConstants.FAIL_UNKNOWN_HOST.v2)
        } else {
            onFailed(HttpConstants.FAIL.v2)
            LogUtils.e("====获取异常===$e")
        }
        LogUtils.e("====获取出错===" + e.toString())
        // A dialog that is not showing keeps its reference, so the next subscriber reuses it
        // rather than creating one.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onComplete() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }
}
