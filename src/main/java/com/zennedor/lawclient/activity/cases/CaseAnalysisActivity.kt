/*
 * initView reads type from the extras and sets the title. initData then fetches the category list
 * for that title and, on success, builds one CaseAnalysisFragment per category behind a scrolling
 * tab strip. A locally made 全部 entry is put before the server's categories. An unsuccessful result
 * or a failed request shows a toast, and no tabs are built.
 */
package com.zennedor.lawclient.activity.cases

import androidx.fragment.app.Fragment
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.databinding.ActivityCaseAnalysisBinding
import com.zennedor.lawclient.fragment.cases.CaseAnalysisFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.Utils

/**
 * 案情分析 (extra "type" 0) or 法律热文 (type 1): one page of articles per category, after "全部".
 */
class CaseAnalysisActivity : BaseActivity<ActivityCaseAnalysisBinding>({ ActivityCaseAnalysisBinding.inflate(it) }) {

    private var type = 0
    private val cates = arrayListOf<CateBean>()
    private val requestParam = HashMap<String, String>()

    override fun layoutID(): Int {
        return R.layout.activity_case_analysis
    }

    override fun initView() {
        // Missing extras give type 0, and any value other than 1 is treated as 案情分析.
        type = intent.extras?.getInt("type", 0) ?: 0
        val title = if (type == 1) "法律热文" else "案情分析"
        binding?.titleView?.tvTitle?.text = title
        // The title string itself is sent as the type parameter, so the request depends on these
        // exact strings.
        requestParam["type"] = title
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
        HttpRequest.send(HttpManager.request(requestParam).getCateList(requestParam),
            object : BaseObservableSubscriber<ResultBean<List<CateBean>>>() {
                override fun onSuccess(t: ResultBean<List<CateBean>>) {
                    if (t.isSuccess) {
                        // The first entry comes from no server data: its id and name are both 全部,
                        // and its name is what its fragment receives.
                        val bean = CateBean()
                        bean.id = "全部"
                        bean.name = "全部"
                        cates.add(bean)
                        t.data?.let { cates.addAll(it) }
                        initViewPager()
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun initViewPager() {
        val fragments: MutableList<Fragment> = ArrayList()
        // Each fragment gets the page type and the category name, not its id; a null name is sent
        // as the empty string.
        cates.forEach { fragments.add(CaseAnalysisFragment.newInstance(type, it.name ?: "")) }
        // Categories may be many: the titles scroll instead of sharing the width.
        Utils.tabs(this, binding?.indicator, binding?.vPager, cates.map { it.name ?: "" }, fragments, false)
    }
}
