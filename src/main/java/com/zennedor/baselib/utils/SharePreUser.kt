/*
 * Reads and writes strings in the private preferences file share_pre_user, looked up again on each
 * access. Writes use apply, so they reach disk asynchronously.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The signed-in user's preferences (token and the like), cleared at logout.
 */
object SharePreUser {
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("share_pre_user", Context.MODE_PRIVATE)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun saveString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun clear(key: String) = prefs.edit().remove(key).apply()

    /**
     * Removes every key in this file only; the app-wide preferences in SharePreUtils are kept.
     */
    fun clearAll() = prefs.edit().clear().apply()
}
