/*
 * Shows a bottom-anchored payment sheet that sends a payment request and passes the server's reply
 * to an Alipay or WeChat payment flow. The caller first runs updateData with a price, an id and a
 * mode, which fills the shared requestParam map and type. The pay button then picks payUrgent or
 * payFlow from type, and both send requestParam as it stands, so the radio group's payWay choice
 * is already in the map before the tap. A "1" result gives the registered callback 1 and closes
 * the sheet; every other outcome only shows a toast and leaves the sheet open.
 */
package com.zennedor.lawclient.popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.bean.PayBean
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.PayUtils
import com.qmuiteam.qmui.layout.QMUIButton
import java.math.BigDecimal
import razerdp.basepopup.BasePopupWindow

class PopupPay : BasePopupWindow {
    /**
     * Receives 1 only when a payment result of "1" comes back; it is never called on cancel,
     * failure or a request error.
     */
    private var onCallback: OnCallback<in Int>? = null
    fun setOnCallback(onCallback: OnCallback<in Int>?) { this.onCallback = onCallback }
    /**
     * Body of both payment requests, rebuilt by updateData and edited in place by the radio
     * listener; its payWay also decides which payment flow handles the reply.
     */
    private val requestParam = HashMap<String, String?>()
    private var type = 0       //0紧急案件支付，1收费节点支付

    /**
     * Runs after the super call and before either constructor body, so the views that init() looks
     * up already exist.
     */
    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        init()
    }

    constructor(context: Context, w: Int, h: Int) : super(context) {
        // Caps the sheet at height h; w is not used.
        setMaxHeight(h)
        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        init()
    }

    /**
     * Must be called before the pay button is tapped, because it puts the id, the amount and the
     * mode into requestParam.
     */
    fun updateData(price: BigDecimal?, id: String?, t: Int) {
        type = t
        // Rounds the price up to two places, so 12.341 shows as 费用:￥12.35; a null price shows as
        // 费用:￥0 with no decimals.
        findViewById<TextView>(R.id.tvPrice).text = "费用:￥%s".format(price?.setScale(2, BigDecimal.ROUND_UP) ?: 0)
        requestParam.clear()
        // Resets to alipay on every call, and ticks 支付宝 to match.
        requestParam["payWay"] = "alipay"
        findViewById<RadioGroup>(R.id.rbGroup).check(R.id.rbZfb)
        // Mode 0 sends the order id and the rounded amount, and mode 1 sends only the flow id with
        // no amount. Any other value leaves only payWay in the map, and the pay button then does
        // nothing.
        when (t) {
            0 -> {
                requestParam["workOrderId"] = id ?: ""
                requestParam["payMoney"] = "%s".format(price?.setScale(2, BigDecimal.ROUND_UP) ?: 0)
            }
            1 -> {
                requestParam["flowLogId"] = id ?: ""
            }
        }
    }

    private fun init() {
        val btnPay = findViewById<QMUIButton>(R.id.btnPay)
        val linClose = findViewById<LinearLayout>(R.id.linClose)
        // Any other checked id leaves payWay as it was.
        findViewById<RadioGroup>(R.id.rbGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbZfb -> requestParam["payWay"] = "alipay"
                R.id.rbWx -> requestParam["payWay"] = "wechat"
            }
        }
        btnPay.setOnClickListener {
            when (type) {
                0 -> payUrgent()
                1 -> payFlow()
            }
        }
        linClose.setOnClickListener { dismiss() }
    }

    private fun payFlow() {
        // Stops with the server's message when the result is not a success; otherwise turns data
        // into text and hands it to the payment flow named by payWay.
        HttpRequest.send(HttpManager.request(requestParam).payFlow(requestParam), object : BaseObservableSubscriber<ResultBean<Any>>(activity = ActivityUtils.getTopActivity()) {
            override fun onSuccess(t: ResultBean<Any>) {
                if (!t.isSuccess) {
                    ToastUtils.showShort(t.message)
                    return
                }
                when (requestParam["payWay"]) {
                    "alipay" -> PayUtils.toAliPay(this@PopupPay.context as Activity, "${t.data}", object : OnCallback<String> {
                        override fun callback(it: String?) {
                            when (it) {
                                "1" -> {
                                    ToastUtils.showLong("支付成功")
                                    onCallback?.callback(1)
                                    dismiss()
                                }
                                "0" -> {
                                    ToastUtils.showLong("取消支付")
                                }
                                "-1" -> {
                                    ToastUtils.showLong("支付失败")
                                }
                                else -> ToastUtils.showLong(it)
                            }
                        }
                    })
                    "wechat" -> PayUtils.toWechatPay(GsonUtils.asEntity("${t.data}", PayBean::class.java), object : OnCallback<String> {
                        override fun callback(it: String?) {
                            when (it) {
                                "1" -> {
                                    ToastUtils.showLong("支付成功")
                                    onCallback?.callback(1)
                                    dismiss()
                                }
                                "0" -> {
                                    ToastUtils.showLong("取消支付")
                                }
                                "-1" -> {
                                    ToastUtils.showLong("支付失败")
                                }
                                else -> ToastUtils.showLong(it)
                            }
                        }
                    })
                }
            }

            // Only shows the message; requestParam is left unchanged, so another tap resends the
            // same request.
            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun payUrgent() {
        // Handles the reply the same way as payFlow but posts to the urgent-case payment call.
        HttpRequest.send(HttpManager.request(requestParam).payUrgent(requestParam), object : BaseObservableSubscriber<ResultBean<Any>>(activity = ActivityUtils.getTopActivity()) {
            override fun onSuccess(t: ResultBean<Any>) {
                if (!t.isSuccess) {
                    ToastUtils.showShort(t.message)
                    return
                }
                when (requestParam["payWay"]) {
                    "alipay" -> PayUtils.toAliPay(this@PopupPay.context as Activity, "${t.data}", object : OnCallback<String> {
                        override fun callback(it: String?) {
                            when (it) {
                                "1" -> {
                                    ToastUtils.showLong("支付成功")
                                    onCallback?.callback(1)
                                    dismiss()
                                }
                                "0" -> {
                                    ToastUtils.showLong("取消支付")
                                }
                                "-1" -> {
                                    ToastUtils.showLong("支付失败")
                                }
                                else -> ToastUtils.showLong(it)
                            }
                        }
                    })
                    "wechat" -> PayUtils.toWechatPay(GsonUtils.asEntity("${t.data}", PayBean::class.java), object : OnCallback<String> {
                        override fun callback(it: String?) {
                            when (it) {
                                "1" -> {
                                    ToastUtils.showLong("支付成功")
                                    onCallback?.callback(1)
                                    dismiss()
                                }
                                "0" -> {
                                    ToastUtils.showLong("取消支付")
                                }
                                "-1" -> {
                                    ToastUtils.showLong("支付失败")
                                }
                                else -> ToastUtils.showLong(it)
                            }
                        }
                    })
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * Show and dismiss use the same helper with the start and end values swapped and the same 500
     * duration.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    /**
     * Called from the init block, before any constructor body runs.
     */
    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_pay)
    }
}
