/*
 * Shows a settings screen whose back button closes it and whose three text rows (about, agreement,
 * privacy) each open WebActivity. initData routes all four clicks to this activity as the
 * IClickListener, and onClickView picks the action by the clicked view's id.
 */
package com.zennedor.lawclient.activity.personal

import android.content.Intent
import android.view.View
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.WebActivity
import com.zennedor.lawclient.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding>({ ActivitySettingBinding.inflate(it) }), IClickListener {

    override fun layoutID(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {

    }

    // If getBinding() returns null, the safe calls skip every registration and no click ever
    // reaches onClickView.
    override fun initData() {
        getBinding()?.titleView?.btnBack?.setOnClickListener(this)
        getBinding()?.tvAbout?.setOnClickListener(this)
        getBinding()?.tvAgreement?.setOnClickListener(this)
        getBinding()?.tvPrivacy?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            // The three rows differ only in the numeric type extra (2, 3 or 4) and the title
            // string handed to WebActivity; any other id falls through the when and does nothing.
            R.id.tvAbout -> startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra("type", 2)
                    .putExtra("title", "关于我们")
            )
            R.id.tvAgreement -> startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra("type", 3)
                    .putExtra("title", "用户协议")
            )
            R.id.tvPrivacy -> startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra("type", 4)
                    .putExtra("title", "隐私政策")
            )
        }
    }

}
