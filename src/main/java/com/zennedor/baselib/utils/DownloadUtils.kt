/*
 * Downloads a URL through the app's HTTP layer and writes the response body to a local file. The
 * two OnCallback overloads choose a non-clashing file name with setFileReleaseNames and write the
 * stream on a coroutine IO thread. They then report the saved path, or an empty string on any
 * failure, on the main thread. The third overload builds its own RxJava chain that saves through
 * FileUtil and reports progress through HttpManager.FileCallback.
 */
package com.zennedor.baselib.utils

import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpManager
import com.zennedor.baselib.update.update_app.HttpManager
import com.zennedor.baselib.update.update_app.utils.FileUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

object DownloadUtils {

    /**
     * Saves into FileUtils.EnclosureCacheDir. An empty or null url shows a toast and returns
     * without ever invoking onCallback.
     */
    fun download(url: String?, fileName: String, onCallback: OnCallback<in String>) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载路径错误")
            return
        }
        val file = File(FileUtils.EnclosureCacheDir + File.separator + setFileReleaseNames(FileUtils.EnclosureCacheDir,fileName))

        HttpRequest.send(IHttpManager.request().downloadFile(url ?: ""),object :
            BaseObservableSubscriber<ResponseBody>() {
            // A request failure reports an empty string, the same value used for a failed write.
            override fun onFailed(msg: String?) {
                onCallback.callback("")
            }

            override fun onSuccess(t: ResponseBody) {
                // The body stream is written off the main thread. The callback runs on Main with
                // the path after a successful write, or with an empty string after a failed write.
                GlobalScope.launch(Dispatchers.IO) {
                    val written = FileIOUtils.writeFileFromIS(file.path, t.byteStream())
                    launch(Dispatchers.Main) {
                        onCallback.callback(if (written) file.path else "")
                    }
                }
            }
        })
    }

    /**
     * Follows the same flow as the first overload but writes into the caller-given dir. That dir
     * also scopes the duplicate-name check.
     */
    fun download(url: String?,fileName: String,  dir: String,onCallback: OnCallback<in String>) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载路径错误")
            return
        }
        val file = File(dir + File.separator + setFileReleaseNames(dir,fileName))

        HttpRequest.send(IHttpManager.request().downloadFile(url ?: ""),object :
            BaseObservableSubscriber<ResponseBody>() {
            override fun onFailed(msg: String?) {
                onCallback.callback("")
            }

            override fun onSuccess(t: ResponseBody) {
                GlobalScope.launch(Dispatchers.IO) {
                    val written = FileIOUtils.writeFileFromIS(file.path, t.byteStream())
                    launch(Dispatchers.Main) {
                        onCallback.callback(if (written) file.path else "")
                    }
                }
            }
        })
    }

    /**
     * The file name is used as given, with no duplicate check. onBefore runs on the thread that
     * subscribes, before the request result arrives. onResponse and onError are delivered on the
     * main thread.
     */
    fun download(url: String, path: String, fileName: String, callback: HttpManager.FileCallback) {
        // The request runs on io, and the later observeOn moves the saving map onto the single
        // scheduler. This serializes FileUtil.saveFile calls on one shared thread across
        // concurrent downloads.
        IHttpManager.request().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .map { responseBody -> FileUtil.saveFile(responseBody, path, fileName, callback) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<File> {
                    override fun onSubscribe(d: Disposable) {
                        callback.onBefore()
                    }

                    override fun onNext(file: File) {
                        callback.onResponse(file)
                    }

                    override fun onError(e: Throwable) {
                        callback.onError(e.message)
                    }

                    override fun onComplete() {
                    }
                })
    }


    /**
     * 如果文件名字相同，避免被覆盖，返回修改后的文件名字
     *
     * @param filePath:文件存储的路径
     * @param mFileName:文件的名字
     * @return 返回文件的名字
     */
    fun setFileReleaseNames(filePath:String?, mFileName: String):String{

        // Suppose report.pdf already exists in the folder. The first pass tests report.pdf and the
        // second builds report(2).pdf, so numbering starts at (2). A folder that does not exist
        // returns the name unchanged.
        var fileName = mFileName
        var fileIndex = 1
        val folder = File(filePath)
        if (folder.exists()) {
            val fileNames: MutableSet<String> = HashSet()
            val fileList = folder.listFiles()
            for (f in fileList) {
                // Only plain files count as taken names, so a subdirectory with the same name does
                // not block it.
                if (f.isFile)
                    fileNames.add(f.name)
            }
            while (true) {
                if (1 != fileIndex) {
                    // Only the text before the first dot and the text between the first and second
                    // dots surround the suffix. A name with no dot just gets "(n)" appended.
                    val nameArray = mFileName.split("\\.".toRegex()).toTypedArray()
                    fileName = if (nameArray.size > 1) nameArray[0] + "(" + fileIndex + ")." + nameArray[1] else nameArray[0] + "(" + fileIndex + ")"
                }
                if (!fileNames.contains(fileName)) {
                    break
                }
                fileIndex++
            }
        }
       return fileName
    }

}
