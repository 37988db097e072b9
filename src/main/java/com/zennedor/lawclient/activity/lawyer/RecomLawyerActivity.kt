/*
 * Hosts one LawyerCollectFragment in linContent, with the back button wired to finish.
 */
package com.zennedor.lawclient.activity.lawyer

import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityRecomLawyerBinding
import com.zennedor.lawclient.fragment.personal.LawyerCollectFragment

/**
 * 更多推荐律师
 */
class RecomLawyerActivity : BaseActivity<ActivityRecomLawyerBinding>({ ActivityRecomLawyerBinding.inflate(it) }) {

    override fun layoutID(): Int {
        return R.layout.activity_recom_lawyer
    }

    // commitAllowingStateLoss commits even after the state has been saved, accepting that the add
    // could then be lost.
    override fun initView() {
        // Mode "1" pages through the recommended lawyers.
        supportFragmentManager.beginTransaction()
            .add(R.id.linContent, LawyerCollectFragment.newInstance("1"))
            .commitAllowingStateLoss()
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }
}
