/*
 * Text view that draws its text underlined by adding the underline bit to the paint's existing
 * flags.
 */
package com.zennedor.lawclient.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带下划线的文本(附件名)
 */
class UnderlineTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
