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
    fun request(header:HashMap<String,String>) = retrofit2(HttpService::class.java,header)
}
