/*
 * Keeps a search keyword history as a JSON list of strings in the SPUtils store named by the
 * caller. Each getInstance call makes a new wrapper over that store.
 */
package com.zennedor.lawclient.utils

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 本地搜索历史: one store per name, newest keyword first, each keyword once.
 */
class SaveDataUtils private constructor(name: String) {
    private val sp = SPUtils.getInstance(name)

    val searchHistory: List<String>
        get() = Gson().fromJson<List<String>>(sp.getString(KEY_HISTORY, "[]"),
            object : TypeToken<List<String>>() {}.type) ?: emptyList()

    fun saveSearchHistory(key: String) {
        val list = searchHistory.toMutableList()
        // Removing the keyword and then inserting it at index 0 moves a repeat to the front
        // instead of adding it twice: [a, b] plus b gives [b, a].
        list.remove(key)
        list.add(0, key)
        sp.put(KEY_HISTORY, Gson().toJson(list))
    }

    fun clearData() {
        sp.clear()
    }

    companion object {
        private const val KEY_HISTORY = "search_history"

        fun getInstance(name: String): SaveDataUtils = SaveDataUtils(name)
    }
}
