/*
 * Screen that hands its view binding factory and layout resource to BaseActivity; both setup hooks
 * are empty, so it shows the layout with no listeners or data.
 */
package com.zennedor.lawclient.activity.v2

import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV2CaseAnalysisMoreBinding

/**
 * 案情分析更多页
 */
class CaseAnalysisMoreActivity : BaseActivity<ActivityV2CaseAnalysisMoreBinding>({ActivityV2CaseAnalysisMoreBinding.inflate(it)}) {

    override fun layoutID(): Int {
        return R.layout.activity_v2_case_analysis_more
    }

    override fun initView() {

    }

    override fun initData() {

    }
}
