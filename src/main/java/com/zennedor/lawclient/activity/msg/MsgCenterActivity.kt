/*
 * Taps on the three rows go through onClickView, which sends guests to login first. onResume
 * refreshes the badges through getGroupMessageInfo. Service notices and system notices both open
 * ServerNoticeActivity, told apart by the type extra. A failed request leaves the badges as they
 * were.
 */
package com.zennedor.lawclient.activity.msg

import android.os.Bundle
import android.view.View
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.databinding.ActivityMsgCenterBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils

/**
 * 消息中心: platform, service and system notices with their unread counts, reloaded whenever
 * the screen comes back.
 */
class MsgCenterActivity : BaseActivity<ActivityMsgCenterBinding>({ ActivityMsgCenterBinding.inflate(it) }), IClickListener {

    override fun layoutID(): Int {
        return R.layout.activity_msg_center
    }

    override fun initView() {
        // The activity itself is the click listener for the back button and all three rows, and it
        // dispatches by view id.
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    override fun initData() {
        binding?.clPlatform?.setOnClickListener(this)
        binding?.clServer?.setOnClickListener(this)
        binding?.clSys?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, so the counts are fetched again after returning from a notice
        // list.
        getGroupMessageInfo()
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
            //平台消息
            R.id.clPlatform -> if (AppUtils.isLoginToLogin(this)) startActivity(PlatformMsgActivity::class.java)
            //服务消息 type 0, 系统通知 type 1
            R.id.clServer, R.id.clSys -> if (AppUtils.isLoginToLogin(this)) {
                val bundle = Bundle()
                bundle.putInt("type", if (view?.id == R.id.clServer) 0 else 1)
                startActivity(ServerNoticeActivity::class.java, bundle)
            }
        }
    }

    private fun getGroupMessageInfo() {
        // Guests send no request, so the badges keep the state set in the layout.
        if (!AppUtils.isLogin()) return
        HttpRequest.send(HttpManager.request().getGroupMessageInfo(),
            object : BaseObservableSubscriber<ResultBean<List<MsgBean>>>() {
                override fun onSuccess(t: ResultBean<List<MsgBean>>) {
                    if (!t.isSuccess) return
                    t.data?.forEach {
                        // Each item is matched by its type string. notice fills the platform
                        // badge, and items of unknown type are skipped.
                        val tvNum = when (it.type) {
                            "service" -> binding?.tvServerNum
                            "notice" -> binding?.tvPlatNum
                            "sys" -> binding?.tvSysNum
                            else -> null
                        }
                        tvNum?.text = (it.unreadNum ?: 0).toString()
                        // A missing count is taken as 0: null shows the text 0 but hides the
                        // badge. INVISIBLE keeps the badge's space in the row.
                        tvNum?.visibility = if ((it.unreadNum ?: 0) > 0) View.VISIBLE else View.INVISIBLE
                    }
                }

                override fun onFailed(msg: String?) {
                }
            })
    }
}
