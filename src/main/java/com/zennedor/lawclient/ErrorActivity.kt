package com.zennedor.lawclient

import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityError404Binding

/**
 * 服务器异常页: MyReceiver opens it alone on a 502; a tap on the tips starts the app's main
 * screen again.
 */
class ErrorActivity : BaseActivity<ActivityError404Binding>({ ActivityError404Binding.inflate(it) }) {

    override fun layoutID(): Int {
        return R.layout.activity_error_404
    }

    override fun initView() {
        binding?.tvTips?.text = "服务器开小差了，点击重试"
    }

    override fun initData() {
        binding?.tvTips?.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
    }
}
