/*
 * Screen with two tabs, each backed by its own fragment in a pager. initViewPager builds the
 * fragment list and a CommonNavigator whose titles come from type. Tab index i both labels and
 * selects page i, so the two lists must keep the same order and length. Clicking a title moves the
 * pager to that page, and Utils.bind then links the indicator to the pager.
 */
package com.zennedor.lawclient.activity.v2

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.FragmentPager2Adapter
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV2PersonalInvoicingBinding
import com.zennedor.lawclient.fragment.v2.InvoicedFragment
import com.zennedor.lawclient.fragment.v2.NotInvoicedFragment
import com.zennedor.lawclient.utils.Utils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 个人开票
 */
class InvoicedActivity : BaseActivity<ActivityV2PersonalInvoicingBinding>({ActivityV2PersonalInvoicingBinding.inflate(it)}) {

    override fun layoutID(): Int {
        return R.layout.activity_v2_personal_invoicing
    }

    override fun initView() {
        initViewPager()
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener { finish() }
    }

    // Tab labels; getCount uses this size, so a label added here without a matching fragment in
    // initViewPager gives a title with no page.
    private val type: ArrayList<String> = arrayListOf("待开票", "已开票")
    /**
     * 加载viewpager
     */
    private fun initViewPager() {
        // The order of the list sets the page indices: 0 is NotInvoicedFragment and 1 is
        // InvoicedFragment, matching the first and second labels in type.
        val mFragmentList: ArrayList<Fragment> = ArrayList()
        mFragmentList.add(NotInvoicedFragment())
        mFragmentList.add(InvoicedFragment())
        val adapter: FragmentPager2Adapter = FragmentPager2Adapter(this,mFragmentList)
        binding?.vPager?.setAdapter(adapter)

        val navigator: CommonNavigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return type.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: ColorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = Color.parseColor("#999999")
                titleView.selectedColor = Color.parseColor("#333333")
                titleView.textSize = 15F
                titleView.text = type[index]
                // The captured index ties each title to the page at the same position; for
                // example, tapping the second title calls setCurrentItem(1).
                titleView.setOnClickListener { binding?.vPager?.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(this@InvoicedActivity, R.color.blue))
                // The dp values are converted to pixels for the screen density. MODE_EXACTLY makes
                // the line use this fixed width rather than the title's width.
                indicator.lineWidth = SizeUtils.dp2px(27f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        // Adjust mode spreads the tabs across the indicator's full width instead of sizing them to
        // their text.
        navigator.isAdjustMode = true
        binding?.indicator?.navigator = navigator
        binding?.indicator?.isEnabled = false
        Utils.bind(binding?.indicator, binding?.vPager)
    }
}
