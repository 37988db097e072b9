package com.zennedor.baselib.utils

/**
 * Tells a repeat within 1 s of the last call from a first call.
 */
object ClickUtils {
    private var lastTime = 0L

    fun isMultipleJump(): Boolean {
        val now = System.currentTimeMillis()
        val repeated = now - lastTime < 1000
        lastTime = now
        return repeated
    }
}
