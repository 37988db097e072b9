/*
 * Keeps one process-wide OSSClient, which initAliOss builds from temporary STS credentials and
 * both upload methods then use. Calling an upload before initAliOss, or with a path that is not an
 * existing file, fails at once through the listener. uploadFile wraps the SDK's asynchronous put,
 * forwarding progress as a percentage and passing success or failure through unchanged.
 * uploadMultiFile starts one uploadFile per path at the same time and gathers their object keys by
 * index. Calling initAliOss again replaces the client for later uploads.
 */
package com.zennedor.baselib.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.Utils
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.callback.OssMultiCallbackListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Uploads files to the app's OSS bucket with the temporary credentials the backend hands out
 * (initAliOss). The endpoint is the setting lawclient.ossEndpoint, by default Aliyun's Chengdu
 * region. Each file is stored under app/<date>/<random id>.<extension>.
 */
class OssUtils private constructor() {
    companion object {
        private const val BUCKET = "law-abiding"
        /**
         * Created together with the companion object, so get() returns the same instance on every
         * call.
         */
        private val instance = OssUtils()

        fun get(): OssUtils = instance
    }

    /**
     * Null until initAliOss runs. uploadFile reads it once into a local, so the null check and the
     * upload use the same client.
     */
    private var ossClient: OSSClient? = null

    fun initAliOss(accessKeyId: String?, secret: String?, token: String?) {
        val endpoint = System.getProperty("lawclient.ossEndpoint")
        val conf = ClientConfiguration()
        // Both timeouts are in milliseconds, 30 seconds each; maxErrorRetry 2 allows up to two
        // retries after a failed attempt.
        conf.connectionTimeout = 30 * 1000
        conf.socketTimeout = 30 * 1000
        conf.maxErrorRetry = 2
        if (endpoint != null) {
            // a local endpoint such as http://127.0.0.1:port/oss is addressed path-style
            conf.setPathStyleAccessEnable(true)
            conf.setCustomPathPrefixEnable(true)
        }
        // Null credential parts are replaced by empty strings, so the client is built whatever the
        // backend returned.
        ossClient = OSSClient(
            Utils.getApp(), endpoint ?: "https://oss-cn-chengdu.aliyuncs.com",
            OSSStsTokenCredentialProvider(accessKeyId ?: "", secret ?: "", token ?: ""), conf
        )
    }

    fun uploadFile(path: String?, listener: OssCallbackListener<in PutObjectRequest, in PutObjectResult>) {
        val client = ossClient
        val name = path ?: ""
        // The request and its newly generated key are built before the checks, so even the early
        // failure hands the listener a request.
        val request = PutObjectRequest(BUCKET, objectKey(name), name)
        // A null path has become the empty string, which is not a file, so it also takes this
        // branch.
        if (client == null || !File(name).isFile) {
            listener.onFailure(request, ClientException("OSS not ready or no file: $name"), null)
            return
        }
        // The percentage is computed in Long before narrowing: 512 of 2048 bytes gives 51200 /
        // 2048 = 25. A zero or unknown total reports nothing.
        request.setProgressCallback { _, current, total ->
            if (total > 0) listener.onProgress((current * 100 / total).toInt())
        }
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(req: PutObjectRequest, result: PutObjectResult) = listener.onSuccess(req, result)

            override fun onFailure(req: PutObjectRequest, client: ClientException?, service: ServiceException?) =
                listener.onFailure(req, client, service)
        })
    }

    /**
     * Uploads every file; onNum counts the finished uploads and onResultData gets all object keys,
     * in the order of paths, once every one has succeeded. A failure is reported through onFailure.
     */
    fun uploadMultiFile(paths: List<String>, listener: OssMultiCallbackListener<in PutObjectRequest, in PutObjectResult>) {
        // One slot per path, filled by index as each upload succeeds, so the result follows the
        // order of paths whatever order the uploads finish in.
        val keys = arrayOfNulls<String>(paths.size)
        // incrementAndGet gives each success a distinct count even when callbacks run
        // concurrently, so exactly one success sees count == paths.size.
        val done = AtomicInteger()
        paths.forEachIndexed { i, path ->
            uploadFile(path, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    keys[i] = request?.objectKey
                    val count = done.incrementAndGet()
                    listener.onSuccess(request, result)
                    listener.onNum(count)
                    // Fires only once every upload has succeeded. With an empty paths list no
                    // upload starts, so it never fires.
                    if (count == paths.size) listener.onResultData(keys.map { it ?: "" })
                }

                override fun onProgress(progress: Int?) = listener.onProgress(progress)

                // Each failing file reports on its own, so the listener can hear several failures,
                // and onResultData is then never called.
                override fun onFailure(request: PutObjectRequest?, c: ClientException?, s: ServiceException?) =
                    listener.onFailure(request, c, s)
            })
        }
    }

    private fun objectKey(path: String): String {
        // A path without a dot gives no extension. For example, /a/b.jpg gives jpg, so the key
        // becomes app/ plus today's yyyyMMdd, a slash, 32 hex characters and .jpg.
        val ext = path.substringAfterLast('.', "")
        return "app/" + SimpleDateFormat("yyyyMMdd").format(Date()) + "/" +
                UUID.randomUUID().toString().replace("-", "") + if (ext.isEmpty()) "" else ".$ext"
    }
}
