package com.zennedor.baselib.utils

/**
 * The request parameters as signed: "key=value" pairs joined by "&", keys in ascending ASCII order.
 */
object ParamUtils {
    fun mapKeyToASCII(map: HashMap<String, String>): String =
        map.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
}
