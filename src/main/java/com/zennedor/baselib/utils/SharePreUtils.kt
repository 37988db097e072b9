package com.zennedor.baselib.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's preferences that outlive a login, such as the chosen city.
 */
object SharePreUtils {
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("share_pre_app", Context.MODE_PRIVATE)

    fun getString(key: String): String = getString(key, "")

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun saveString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
