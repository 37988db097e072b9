/*
 * Edits a nickname on its own screen and returns it to the caller. The screen is prefilled from
 * the "nickname" extra and has a clear button. The right title button returns the trimmed text
 * under "content" with result code 100, while back finishes with no result set.
 */
package com.zennedor.lawclient.activity.personal

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityChangeNameBinding

class ChangeNameActivity : BaseActivity<ActivityChangeNameBinding>(ActivityChangeNameBinding::inflate),
    IClickListener {

    override fun onClick(v: View?) {
        super<IClickListener>.onClick(v)
    }

    override fun initView() {
        binding?.run {

            // A missing extras bundle or key leaves the field empty.
            editContent?.setText(intent.extras?.getString("nickname")?:"")
        }
    }

    override fun initData() {
        binding?.run {
            rlDel?.setOnClickListener(this@ChangeNameActivity)
            titleView?.btnBack?.setOnClickListener(this@ChangeNameActivity)
            titleView?.btnRightText?.setOnClickListener(this@ChangeNameActivity)
        }
    }

    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.btnBack->{
                finish()
            }
            R.id.btnRightText->{
                val trim = binding?.editContent?.text.toString().trim()
                // Input that is only whitespace trims to empty and is rejected.
                if (TextUtils.isEmpty(trim)){
                    ToastUtils.showShort("请输入内容")
                    return
                }
                val intent = Intent()
                intent.putExtra("content", trim)
                // The caller must check for code 100, since the back path finishes without calling
                // setResult.
                setResult(100, intent)
                finish()
            }
            R.id.rlDel->{
                binding?.editContent?.setText("")
            }
        }
    }
    override fun layoutID(): Int = R.layout.activity_change_name
}
