/*
 * Reuses the 404 layout and only replaces its tip text. initData has nothing to load.
 */
package com.zennedor.lawclient

import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityError404Binding

/**
 * 服务器异常页: MyReceiver opens it alone on a 502.
 */
class ErrorActivity : BaseActivity<ActivityError404Binding>({ ActivityError404Binding.inflate(it) }) {

    override fun layoutID(): Int {
        return R.layout.activity_error_404
    }

    override fun initView() {
        binding?.tvTips?.text = "服务器开小差了"
    }

    override fun initData() {
    }
}
