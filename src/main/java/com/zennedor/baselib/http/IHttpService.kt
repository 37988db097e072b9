/*
 * Declares the Retrofit endpoints. Each takes a @Url, so the base URL applies only when that
 * argument is relative. downloadFile streams its body without buffering it, so the caller must
 * read and close it.
 */
package com.zennedor.baselib.http

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.update.update_app.UpdateAppBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * @Description: 接口请求的所有方法
 */
interface IHttpService {
    /**
     * 获取app更新数据
     */
    @GET
    fun getAppUpdateInfo(
        @Url url:String,
        @QueryMap params: Map<String, String>
    ): Observable<ResultBean<UpdateAppBean>>

    @POST
    fun getAppUpdateInfoPost(
        @Url url:String,
        @QueryMap params: Map<String, String>
    ): Observable<ResultBean<UpdateAppBean>>

    /**
     * 文件下载
     */
    @Streaming
    @Headers("Cache-Control:no-cache, max-age=0")
    @GET
    fun downloadFile(
        @Url urlStr: String
    ): Observable<ResponseBody>
}
