/*
 * Both public methods funnel into show, which skips null or empty text and otherwise shows the
 * toast on the application context, so no activity is needed.
 */
package com.zennedor.baselib.utils

import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * Short and long toasts; an empty message shows nothing.
 */
object ToastUtils {
    fun showShort(msg: CharSequence?) = show(msg, Toast.LENGTH_SHORT)

    fun showLong(msg: CharSequence?) = show(msg, Toast.LENGTH_LONG)

    private fun show(msg: CharSequence?, duration: Int) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(Utils.getApp(), msg, duration).show()
        }
    }
}
