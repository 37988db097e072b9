package com.zennedor.baselib.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Text helpers of the screens.
 */
object AppUtils {
    /** Shows text with the characters from start to end in the given colour. */
    fun setPartColor(context: Context, textView: TextView, colorRes: Int, text: String, start: Int, end: Int) {
        val span = SpannableString(text)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
            start, minOf(end, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = span
    }

    /** Shows a price with its leading currency sign at size sp. */
    fun setTextFont(textView: TextView, size: Float, text: String) {
        val span = SpannableString(text)
        if (text.isNotEmpty()) {
            span.setSpan(AbsoluteSizeSpan(size.toInt(), true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = span
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss". */
    fun splitTime(time: String?): String = time?.trim()?.split(" ")?.get(0) ?: ""

    /** The non-empty items of a comma-separated list. */
    fun strToList(str: String?): List<String> = str?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
}
