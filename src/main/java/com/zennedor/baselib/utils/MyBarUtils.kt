/*
 * Sets the status bar icon mode and makes room for a title view under the status bar. The
 * two-argument overloads only set the mode; the three-argument ones also pad the view's top by the
 * status bar height, and setTitleCL also fixes the view's height.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 状态栏工具类
 */
object MyBarUtils {
    /**
     * 设置状态栏
     */
    fun setTitle(activity: AppCompatActivity, isBlack: Boolean) {
        // isBlack is passed as the light-mode flag, so true gives dark icons.
        BarUtils.setStatusBarLightMode(activity, isBlack)
    }

    fun setTitle(activity: FragmentActivity, isBlack: Boolean) {
        BarUtils.setStatusBarLightMode(activity, isBlack)
    }

    /**
     * 给标题布局 添加paddingTop
     */
    fun setTitleCL(activity: Activity, isBlack: Boolean, layout: View) {
        BarUtils.setStatusBarLightMode(activity, isBlack)
        //获取状态栏高度
        val statusBarHeight: Int = BarUtils.getStatusBarHeight()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 版本4.4以上的处理
            // Height is the status bar plus 48dp, e.g. 72px + 144px at density 3 = 216px; the view
            // needs a ConstraintLayout parent.
            var params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight + SizeUtils.dp2px(48F)
            )
            // Sets left, right and bottom padding to 0.
            layout.setPadding(0, statusBarHeight, 0, 0)
            layout.layoutParams = params
        }
    }

    /**
     * 给标题布局 添加paddingTop
     */
    fun setTitle(activity: Activity, isBlack: Boolean, layout: View) {
        BarUtils.setStatusBarLightMode(activity, isBlack)
        //获取状态栏高度
        val statusBarHeight: Int = BarUtils.getStatusBarHeight()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 版本4.4以上的处理
            layout.setPadding(0, statusBarHeight, 0, 0)
        }
    }

}
