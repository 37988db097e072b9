package com.zennedor.baselib.utils

/**
 * Page pageNo (from 1) of pageSize items of a list.
 */
class ListPageUtil<T>(private val list: List<T>, private val pageNo: Int, private val pageSize: Int) {
    val pagedList: List<T>?
        get() {
            val from = (pageNo - 1) * pageSize
            if (pageNo < 1 || pageSize < 1 || from >= list.size) return null
            return list.subList(from, minOf(from + pageSize, list.size))
        }
}
