/*
 * Shows a WorkOrderFragment in R.id.fragment, built from -1 and the "type" extra, with a back
 * button that closes the screen.
 */
package com.zennedor.lawclient.activity.v5

import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV5MyservicedataBinding
import com.zennedor.lawclient.fragment.server.WorkOrderFragment

class MyServiceDataActivity : BaseActivity<ActivityV5MyservicedataBinding>({ActivityV5MyservicedataBinding.inflate(it)}) {

    override fun initData() {
        this.binding?.titleBar?.let {
            it.btnBack?.setOnClickListener { this.finish() }
        }
        //type :服务单类型
        val type = this.intent?.extras?.getString("type", "")
        // A missing "type" extra becomes an empty string.
        val workOrderFragment = WorkOrderFragment.newInstance2(-1, type ?: "")
        // The "tag1" check stops a second fragment being added when the fragment manager has
        // restored the first one, for example after the activity is recreated.
        if (this.supportFragmentManager.findFragmentByTag("tag1") == null) {
            this.supportFragmentManager.beginTransaction().add(R.id.fragment, workOrderFragment!!, "tag1").commitAllowingStateLoss()
        }
    }

    override fun initView() {
    }

    override fun layoutID(): Int {
        return R.layout.activity_v5_myservicedata
    }
}
