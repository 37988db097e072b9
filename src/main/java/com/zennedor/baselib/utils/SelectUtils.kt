/*
 * Builds an OptionsPickerView with only its first wheel filled from list and attached to parent as
 * its decor view. The index chosen on that wheel is mapped back to the item in list.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.zennedor.baselib.callback.OnCallback

/**
 * A one-wheel picker over parent; the chosen item goes to callback.
 */
object SelectUtils {
    fun <T> showSingle(activity: Activity, parent: ViewGroup, list: List<T>, callback: OnCallback<T>) {
        // An empty list shows no picker and never calls callback.
        if (list.isEmpty()) return
        val picker = OptionsPickerBuilder(activity) { options1, _, _, _ -> callback.callback(list[options1]) }
            .setDecorView(parent)
            .build<T>()
        picker.setPicker(list)
        picker.show()
    }
}
