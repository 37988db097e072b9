/*
 * Activity that receives WeChat payment responses. It passes its starting intent, and any later
 * one, to MyApp.api.handleIntent with itself as the handler. For pay responses, onResp forwards
 * the error code to PayUtils.onResp, which completes the waiting payment callback. Every response
 * then closes the activity and logs the code and message.
 */
package com.zennedor.lawclient.wxapi

import android.content.Intent
import android.util.Log
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityWxpayEntryBinding
import com.zennedor.lawclient.utils.PayUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : BaseActivity<ActivityWxpayEntryBinding>(ActivityWxpayEntryBinding::inflate), IWXAPIEventHandler {

    override fun layoutID(): Int {
        return R.layout.activity_wxpay_entry
    }

    override fun initView() {
        MyApp.api?.handleIntent(intent, this)
    }

    override fun initData() {
    }

    override fun onResp(p0: BaseResp?) {
        // A null response or a non-pay type is not forwarded, so any stored PayUtils callback
        // stays pending.
        if (p0?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (p0.errCode) {
                BaseResp.ErrCode.ERR_OK -> {}
                BaseResp.ErrCode.ERR_USER_CANCEL -> {}
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                }
            }
            PayUtils.onResp(p0.errCode)
        }
        // Runs for every response, so the activity closes whether or not it was a payment.
        finish()
        Log.e("wx", "------>当前返回的错误码=" + p0?.errCode.toString() + ",-" + p0?.errStr)
    }

    override fun onReq(p0: BaseReq?) {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates the stored intent so that the intent property returns the newest one.
        setIntent(intent)
        MyApp.api?.handleIntent(intent, this)
    }
}
