package com.zennedor.lawclient.activity.personal

import androidx.fragment.app.Fragment
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityMyCollectBinding
import com.zennedor.lawclient.fragment.cases.CaseAnalysisFragment
import com.zennedor.lawclient.fragment.personal.LawyerCollectFragment
import com.zennedor.lawclient.utils.Utils

/**
 * 我的收藏: collected articles of both kinds and collected lawyers.
 */
class MyCollectActivity : BaseActivity<ActivityMyCollectBinding>({ ActivityMyCollectBinding.inflate(it) }) {

    // Titles in the order of the pages: articles are collected under their type "hot" or "case",
    // lawyers under "attorney".
    private val types = arrayListOf("法律热文", "案情分析", "律师")

    override fun layoutID(): Int {
        return R.layout.activity_my_collect
    }

    override fun initView() {
        val fragments: MutableList<Fragment> = arrayListOf(CaseAnalysisFragment.newInstance(2, "hot"), CaseAnalysisFragment.newInstance(2, "case"),
            LawyerCollectFragment.newInstance("0"))
        Utils.tabs(this, binding?.indicator, binding?.vPager, types, fragments)
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }
}
