/*
 * Screen that wires two controls on its inflated binding: the title bar back button closes the
 * activity, and the contract buy button opens ServiceActivity. The purchase path goes through
 * AppUtils.isLoginToLogin, so ServiceActivity starts only when that check returns true.
 */
package com.zennedor.lawclient.activity.v2

import android.view.View
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV2ChoiceContractBinding
import com.zennedor.lawclient.utils.AppUtils

/**
 * 选择合同
 */
class ChoiceContractActivity : BaseActivity<ActivityV2ChoiceContractBinding>({ActivityV2ChoiceContractBinding.inflate(it)}) {

    override fun layoutID(): Int {
        return R.layout.activity_v2_choice_contract
    }

    override fun initView() {

    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener { finish() }

        binding?.btnContractBuy?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // When the check returns false, nothing is started here and the user stays on this
                // screen.
                if (AppUtils.isLoginToLogin(this@ChoiceContractActivity)) {
                    startActivity(ServiceActivity::class.java)
                }
            }

        })
    }
}
