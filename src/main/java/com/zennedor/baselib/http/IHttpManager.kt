/*
 * Supplies the app's default settings for BaseHttpManager: full body logging only in debug builds,
 * and no URL filter, so every 401 triggers the re-login broadcast.
 */
package com.zennedor.baselib.http

import com.blankj.utilcode.util.AppUtils

import okhttp3.logging.HttpLoggingInterceptor

/**
 * @Description: 网络请求的基类，获取和修改配置
 */
object IHttpManager : BaseHttpManager() {

    /**
     * 打印网络请求数据  debug包全都打印，release包不打印
     */
    override fun level(): HttpLoggingInterceptor.Level {
        return if (AppUtils.isAppDebug()) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }


    /**
     * 获取网络请求类
     */
    fun request(): IHttpService {
        // Builds a new client and service on each call. The null header selects the timestamp-only
        // signature.
        return retrofit2(IHttpService::class.java, null)
    }

    fun request(header: HashMap<String, String>): IHttpService {
        return retrofit2(IHttpService::class.java, header)
    }

    /** 过滤部分请求二次认证  */
    override fun filterUrls(): MutableList<String>? {
        return null
    }
}
