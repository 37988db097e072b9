package com.zennedor.lawclient.activity.server

import androidx.fragment.app.Fragment
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityServerRecordBinding
import com.zennedor.lawclient.fragment.server.ServerRecordFragment
import com.zennedor.lawclient.utils.Utils

/**
 * 我的合同: ongoing and ended contracts; the "type" extra (0 or 1) picks the first tab shown.
 */
class ServerRecordActivity : BaseActivity<ActivityServerRecordBinding>({ ActivityServerRecordBinding.inflate(it) }) {

    // Titles in the order of the pages: ServerRecordFragment 0 lists ongoing, 1 ended contracts.
    private val types = arrayListOf("服务中", "已结束")

    override fun layoutID(): Int {
        return R.layout.activity_server_record
    }

    override fun initView() {
        val fragments: MutableList<Fragment> = arrayListOf(ServerRecordFragment.newInstance(0), ServerRecordFragment.newInstance(1))
        Utils.tabs(this, binding?.indicator, binding?.vPager, types, fragments)
        binding?.vPager?.currentItem = intent.extras?.getInt("type", 0) ?: 0
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }
}
