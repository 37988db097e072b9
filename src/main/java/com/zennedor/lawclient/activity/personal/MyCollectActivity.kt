package com.zennedor.lawclient.activity.personal

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityMyCollectBinding
import com.zennedor.lawclient.fragment.cases.CaseAnalysisFragment
import com.zennedor.lawclient.fragment.personal.LawyerCollectFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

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
        binding?.vPager?.adapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = types.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#999999")
                titleView.selectedColor = Color.parseColor("#333333")
                titleView.textSize = 15f
                titleView.text = types[index]
                titleView.setOnClickListener { binding?.vPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(this@MyCollectActivity, R.color.blue))
                indicator.lineWidth = SizeUtils.dp2px(27f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        navigator.isAdjustMode = true
        binding?.indicator?.navigator = navigator
        ViewPagerHelper.bind(binding?.indicator, binding?.vPager)
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }
}
