/*
 * Starts Alipay and WeChat payments and reports each outcome to a caller as a string: "1" for
 * success, "0" for cancel, "-1" for failure, or a message text in other cases. Alipay runs as a
 * blocking call on an IO coroutine and delivers its result on the main thread. WeChat sends a
 * request through MyApp.api and keeps the callback in wxCallback until onResp maps the returned
 * code and clears it. WXPayEntryActivity is what calls onResp.
 */
package com.zennedor.lawclient.utils

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.zennedor.baselib.bean.PayBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.lawclient.MyApp
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PayUtils {

    // 支付状态 0取消支付，1支付成功，-1支付失败
    // 0
    const val PAY_CANCEL = "0"

    // 1
    const val PAY_SUCCESS = "1"

    // -1
    const val PAY_FAIL = "-1"


    fun toAliPay(
        a: Activity,
        orderInfo: String,
        onCallback: OnCallback<in String>
    ) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val alipay = PayTask(a);
            val pay = alipay.pay(orderInfo, true);

            // Switches to the main thread so the caller's callback can touch UI.
            launch(Dispatchers.Main) {
                val result = AlipayResult(pay);
                val resultStatus = result.resultStatus;

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    onCallback.callback(PAY_SUCCESS);
                } else {
                    // Callers can receive text other than the three constants. For example, "6001"
                    // gives "0", while "8000" gives a waiting message.
                    val callback: String
                    if (TextUtils.equals(resultStatus, "8000")) {
                        callback = "交易等待结果,请稍后刷新查看结果";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        callback = PAY_CANCEL;
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        callback = PAY_FAIL;
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        callback = PAY_FAIL;
                    } else {
                        callback = "未知异常";
                    }
                    onCallback.callback(callback)
                }
            }
        }
    }

    /**
     * Holds the callback for the one pending WeChat payment. A second toWechatPay call before a
     * response replaces the first callback.
     */
    var wxCallback: OnCallback<in String>? = null
    fun toWechatPay(orderBean: PayBean, onCallback: OnCallback<in String>) {
        val request = PayReq()
        request.appId = orderBean.appid
        request.partnerId = orderBean.partnerid
        request.prepayId = orderBean.prepayid
        request.nonceStr = orderBean.noncestr
        request.timeStamp = orderBean.timestamp
        request.packageValue = "Sign=WXPay"
        request.sign = orderBean.sign
        // Stored before sending so onResp can find it. If MyApp.api is null, nothing is sent and
        // the callback stays stored.
        wxCallback = onCallback
        MyApp.api?.sendReq(request)
    }

    fun onResp(error_code: Int) {
        // With no pending callback, a response is ignored.
        wxCallback?:return
        val callback : String
        when (error_code) {
            BaseResp.ErrCode.ERR_OK -> callback = PAY_SUCCESS
            BaseResp.ErrCode.ERR_USER_CANCEL -> callback = PAY_CANCEL
            BaseResp.ErrCode.ERR_COMM -> callback = PAY_FAIL
            else -> callback = "未知异常"
        }
        wxCallback?.callback(callback)
        // Cleared so that each stored callback fires at most once.
        wxCallback = null
    }
}
