/*
 * Declares an activity whose layout is activity_v2_service and whose view and data hooks are
 * empty, so it only shows that layout through BaseActivity.
 */
package com.zennedor.lawclient.activity.v2

import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV2ServiceBinding

class ServiceActivity:BaseActivity<ActivityV2ServiceBinding>(ActivityV2ServiceBinding::inflate) {
    override fun layoutID(): Int {
        return R.layout.activity_v2_service
    }

    override fun initView() {
    }

    override fun initData() {
    }

}
