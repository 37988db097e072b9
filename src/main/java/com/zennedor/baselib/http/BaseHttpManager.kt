/*
 * Builds Retrofit service proxies on an OkHttp client whose interceptors sign each request and
 * react to login and server errors. retrofit2 calls httpClient, which chains requestInterceptor
 * (token, timestamp and sign headers), then baseResponseInterceptor (status codes become app-wide
 * broadcasts or cleared preferences), then a logging interceptor whose level comes from the
 * subclass. Subclasses supply level() and filterUrls(). Each retrofit2 call builds a new client
 * and Retrofit instance, and timeout is read at that point, so changing it affects only clients
 * built afterwards.
 */
package com.zennedor.baselib.http

import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.ParamUtils
import com.zennedor.baselib.utils.SharePreUser

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @Description: 网络请求配置
 */
abstract class BaseHttpManager {
    /** 请求超时时间(s) */
    var timeout: Long = 30
    /** 请求头  */
    var headers: Headers? = null
    /**
     * 是否打印请求日志信息
     * [HttpLoggingInterceptor.Level.NONE]:       默认值，请求/响应没有body
     * [HttpLoggingInterceptor.Level.BASIC]:      请求/响应行
     * [HttpLoggingInterceptor.Level.HEADERS]:    请求/响应行 + 头
     * [HttpLoggingInterceptor.Level.BODY]:       请求/响应行 + 头  + body
     */
    abstract fun level(): HttpLoggingInterceptor.Level
    /** 排除的url  */
    abstract fun filterUrls(): MutableList<String>?

    init {
        LogUtils.e("====BaseHttpManager====111111")
    }

    /**
     * Only 401, 409, 404, 502 and 504 trigger side effects, and every response is still returned
     * to the caller. A 401 always clears the stored token first, then either broadcasts
     * action_http_401 or, for a filtered URL, clears all stored user data without broadcasting.
     */
    var baseResponseInterceptor: Interceptor = Interceptor { chain ->
        try {
            val response = chain.proceed(chain.request())
            if (response.code == 401) { //token 过期重新登录
                SharePreUser.clear(Constance.TOKEN.v2)
                var isEqual = false
                // Substring match, so an entry such as "/user/" matches every URL containing it. A
                // null list matches nothing, so the 401 broadcast is sent.
                filterUrls()?.forEach {
                    if (chain.request().url.toString().contains(it)) {
                        isEqual = true
                    }
                }
                if (!isEqual) { //非过滤请求才发送
                    BaseApp.instance.sendBroadcast(Intent("action_http_401"))
                } else { //401请求，且是过滤的指定请求
                    SharePreUser.clearAll()
                }
            } else if (response.code == 409) { //该账号在其他地方登录
                BaseApp.instance.sendBroadcast(Intent("action_http_409"))
            } else if (response.code == 502 || response.code == 504 || 404 ==response.code) { //服务器连接失败按当做网络连接失败处理
                BaseApp.instance.sendBroadcast(Intent("action_http_502"))
            }
            // Replaces whatever Cache-Control header the server sent on every response handed back
            // to the caller.
            return@Interceptor response.newBuilder().header("Cache-Control", "no-cache, max-age=0").build()
        } catch (e: Exception) {
            LogUtils.e("=====Interceptor===${chain.request()?.url}====\n 换行了===${e.message}=====$e")
            // Anything thrown from this point inward, including network errors from proceed and
            // errors in the logging interceptor, is logged here and rethrown as a
            // SocketTimeoutException with no message. Subscribers therefore see only that type for
            // these failures.
            throw SocketTimeoutException()
        }
    }

    /**
     * 请求拦截器：添加token、时间戳和签名请求头
     */
    fun requestInterceptor(header: HashMap<String, String>?): Interceptor {
        // The sign header depends on the header map. With no map it is MD5 applied twice to the
        // timestamp plus a fixed suffix. With a map it is MD5 of the key-sorted map string
        // followed by the single MD5 of that timestamp string.
        return Interceptor { chain ->
            var builder: Request.Builder = chain.request().newBuilder()
            val token: String = SharePreUser.getString(Constance.TOKEN.v2)
            builder.addHeader("token", token)
            // The timestamp is in milliseconds and is read once, so the timestamp header and the
            // signature always carry the same value.
            val timestamp = System.currentTimeMillis()
            builder.addHeader("timestamp", timestamp.toString())
            if (header == null) {
                val sign = String.format("%sccys", timestamp)
                builder.addHeader("sign", MD5Utils.encode(MD5Utils.encode(sign) + ""))
            } else if (header.isNotEmpty()) {
                val headerStr: String = ParamUtils.mapKeyToASCII(header) // key升序并转换string
                LogUtils.e("====header===$headerStr")
                val sign = String.format("%sccys", timestamp)
                val sign1: String = MD5Utils.encode(sign) //第一次sign
                builder.addHeader("sign", MD5Utils.encode(headerStr + sign1))
            }
            // 无网络情况下设置不使用缓存 (asks the system's connectivity state: isAvailable() would
            // look up a public host and ping a fixed public address on every request)
            if (!NetworkUtils.isConnected()) {
                builder = builder.header("Cache-Control", "no-cache, max-age=0")
            }
            chain.proceed(builder.build())
        }
    }

    /**
     * 自定义okhttp
     */
    fun httpClient(header: HashMap<String, String>?): OkHttpClient {
        // Application interceptors run in the order added. Signing runs first, so the status
        // handling and the logging both see the signed request, and logging, being innermost,
        // records the exact request sent.
        return OkHttpClient.Builder()
            .addInterceptor(requestInterceptor(header))
            .addInterceptor(baseResponseInterceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(level()))
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * 自定义retrofit2
     */
    fun <T> retrofit2(t: Class<T>, header: HashMap<String, String>?): T {
        // Relative paths resolve against IHttpUrl.BASE_URL. Gson converts bodies, and the RxJava3
        // adapter lets service methods return Observable.
        return Retrofit.Builder()
            .baseUrl(IHttpUrl.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(httpClient(header))
            .build()
            .create(t)
    }
}
