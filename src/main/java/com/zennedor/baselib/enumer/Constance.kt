package com.zennedor.baselib.enumer

/**
 * Stored keys: v1 is the description, v2 the key.
 */
enum class Constance(val v1: String, val v2: String) {
    TOKEN("登录令牌", "token")
}
