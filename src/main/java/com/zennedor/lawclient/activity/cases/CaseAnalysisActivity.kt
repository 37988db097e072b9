package com.zennedor.lawclient.activity.cases

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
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
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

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
        type = intent.extras?.getInt("type", 0) ?: 0
        val title = if (type == 1) "法律热文" else "案情分析"
        binding?.titleView?.tvTitle?.text = title
        requestParam["type"] = title
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
        HttpRequest.send(HttpManager.request(requestParam).getCateList(requestParam),
            object : BaseObservableSubscriber<ResultBean<List<CateBean>>>() {
                override fun onSuccess(t: ResultBean<List<CateBean>>) {
                    if (t.isSuccess) {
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
        cates.forEach { fragments.add(CaseAnalysisFragment.newInstance(type, it.name ?: "")) }
        binding?.vPager?.adapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = cates.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#999999")
                titleView.selectedColor = Color.parseColor("#333333")
                titleView.textSize = 15f
                titleView.text = cates[index].name
                titleView.setOnClickListener { binding?.vPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(this@CaseAnalysisActivity, R.color.blue))
                indicator.lineWidth = SizeUtils.dp2px(27f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        // Categories may be many: the titles scroll instead of sharing the width.
        navigator.isAdjustMode = false
        binding?.indicator?.navigator = navigator
        ViewPagerHelper.bind(binding?.indicator, binding?.vPager)
    }
}
