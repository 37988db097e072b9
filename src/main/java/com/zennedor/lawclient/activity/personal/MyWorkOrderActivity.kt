/*
 * Hosts three WorkOrderFragment pages, created with 0, 1 and 2, in the same order as the titles in
 * types. Utils.tabs builds the tab row over them, and the back button finishes the activity.
 */
package com.zennedor.lawclient.activity.personal

import androidx.fragment.app.Fragment
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityMyWorkOrderBinding
import com.zennedor.lawclient.fragment.server.WorkOrderFragment
import com.zennedor.lawclient.utils.Utils

/**
 * 我的工单: all, ongoing and finished work orders.
 */
class MyWorkOrderActivity : BaseActivity<ActivityMyWorkOrderBinding>({ ActivityMyWorkOrderBinding.inflate(it) }) {

    // Titles in the order of the pages: WorkOrderFragment 0 lists all, 1 ongoing, 2 finished orders.
    private val types = arrayListOf("全部", "进行中", "已完成")

    override fun layoutID(): Int {
        return R.layout.activity_my_work_order
    }

    override fun initView() {
        // Utils.tabs pairs each title with the fragment at the same index, so this order must
        // match types.
        val fragments: MutableList<Fragment> = arrayListOf(WorkOrderFragment.newInstance(0), WorkOrderFragment.newInstance(1), WorkOrderFragment.newInstance(2))
        Utils.tabs(this, binding?.indicator, binding?.vPager, types, fragments)
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }
}
