package com.zennedor.lawclient.http

import com.zennedor.baselib.http.BaseHttpManager
import java.util.Arrays
import okhttp3.logging.HttpLoggingInterceptor

object HttpManager:BaseHttpManager(){
    override fun level(): HttpLoggingInterceptor.Level {
       // No request or response traffic is logged.
       return HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Empty fixed-size list from Arrays.asList; add or remove throws
     * UnsupportedOperationException.
     */
    override fun filterUrls(): MutableList<String> = Arrays.asList<String>()

    fun request() = retrofit2(HttpService::class.java,null)
    /** Callers build their parameter maps with various key and value types; the headers take them as text. */
    fun request(header: Map<out String?, Any?>) =
        retrofit2(HttpService::class.java, HashMap(header.entries.associate { "${it.key}" to "${it.value ?: ""}" }))
}
