package com.zennedor.lawclient.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 项目通用工具
 */
object Utils {
    /**
     * ViewPagerHelper.bind only takes a ViewPager: this lets the indicator follow a ViewPager2.
     */
    fun bind(indicator: MagicIndicator?, viewPager: ViewPager2?) {
        if (indicator == null || viewPager == null) return
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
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
}
