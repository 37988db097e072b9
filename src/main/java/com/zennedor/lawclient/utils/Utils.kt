/*
 * Wires MagicIndicator tab rows to pagers. tabs fills a ViewPager with the given fragments and
 * builds a CommonNavigator whose title views and line indicator come from an adapter over the
 * titles. It then binds the indicator to the pager through ViewPagerHelper. bind does the same job
 * for a ViewPager2 by forwarding its page callbacks to the indicator.
 */
package com.zennedor.lawclient.utils

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.lawclient.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 项目通用工具
 */
object Utils {
    /**
     * ViewPagerHelper.bind only takes a ViewPager: this lets the indicator follow a ViewPager2.
     */
    fun bind(indicator: MagicIndicator?, viewPager: ViewPager2?) {
        // If either view is missing there is nothing to bind.
        if (indicator == null || viewPager == null) return
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Each callback is forwarded unchanged, so the indicator tracks drag offsets,
                // selection and scroll state as it does for a ViewPager.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * One fragment page per title, under a row of the titles as the app's category tabs show them:
     * grey titles, the selected one dark, a short blue line under it. A tap on a title turns the
     * pager to its page. With adjustMode the titles share the width; without it they scroll.
     */
    fun tabs(
        activity: FragmentActivity, indicator: MagicIndicator?, pager: ViewPager?,
        titles: List<String>, fragments: MutableList<Fragment>, adjustMode: Boolean = true
    ) {
        // The navigator counts the titles while the pager counts the fragments, so titles[i]
        // labels fragments[i].
        pager?.adapter = MyFragmentPagerAdapter(activity.supportFragmentManager, fragments)
        val navigator = CommonNavigator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // The title view blends between this grey and the dark selected colour as the
                // pager scrolls.
                titleView.normalColor = Color.parseColor("#999999")
                titleView.selectedColor = Color.parseColor("#333333")
                titleView.textSize = 15f
                titleView.text = titles[index]
                // Each listener captures its own index, so a tap selects that title's page; with a
                // null pager the tap does nothing.
                titleView.setOnClickListener { pager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(ContextCompat.getColor(activity, R.color.blue))
                indicator.lineWidth = SizeUtils.dp2px(27f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 27dp width set above rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        // adjustMode defaults to true, so callers that omit it get titles of equal width.
        navigator.isAdjustMode = adjustMode
        indicator?.navigator = navigator
        // Binding makes the line and the colours follow swipes on the pager, not only taps on the
        // titles.
        ViewPagerHelper.bind(indicator, pager)
    }
}
