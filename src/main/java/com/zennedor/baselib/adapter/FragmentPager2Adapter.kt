/*
 * Backs a ViewPager2 with a fixed list of fragment instances, one page per list entry.
 */
package com.zennedor.baselib.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPager2Adapter(
    fragmentActivity: FragmentActivity,
    val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Returns the stored instance at that index rather than building a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        // 返回第position个位置的数据
        return fragments[position]
    }

    override fun getItemCount(): Int {
        // 总共显示几个数据
        return fragments.size
    }
}
