package com.zennedor.baselib.conf

/**
 * What the app tells the library at start: backend addresses, names and third-party keys.
 */
interface BaseConf {
    fun basePath(): String
    fun baseImgUrl(): String
    fun appName(): String
    fun comName(): String
    fun umengKey(): String
    fun wechatID(): String
    fun wechatSEC(): String
    fun qqID(): String
    fun qqKey(): String
}
