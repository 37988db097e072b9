package com.zennedor.baselib.utils

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Animations of the bottom popups.
 */
object AnimUtils {
    /** Moves vertically from `from` to `to`, both fractions of the view's own height. */
    fun getTranslateVerticalAnimation(from: Float, to: Float, duration: Int): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
        )
        animation.duration = duration.toLong()
        return animation
    }
}
