package com.zennedor.lawclient.utils

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * 按设计图比例设置控件高度
 */
object ViewHeightUtil {
    /**
     * The view takes 1/n of the screen width less marginDp, and its height keeps the design's
     * designW:designH ratio. With a 375dp-wide screen, (…, 30, 1, 345, 90) gives 345dp by 90dp.
     */
    fun setViewHeight(activity: Activity, view: View?, marginDp: Int, n: Int, designW: Int, designH: Int) {
        val params = view?.layoutParams ?: return
        val width = (activity.resources.displayMetrics.widthPixels - SizeUtils.dp2px(marginDp.toFloat())) / n
        params.height = width * designH / designW
        view.layoutParams = params
    }
}
