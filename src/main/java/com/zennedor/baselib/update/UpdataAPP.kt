package com.zennedor.baselib.update

import android.app.Activity
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpManager
import com.zennedor.baselib.update.update_app.HttpManager
import com.zennedor.baselib.update.update_app.UpdateAppBean
import com.zennedor.baselib.utils.DownloadUtils
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.baselib.utils.ToastUtils
import java.io.File

/**
 * Asks the backend at url whether a newer version than this one exists; if so, offers it, and on
 * consent downloads and installs the package. A forced update (constraint) has no cancel button.
 */
object UpdataAPP {
    fun updataApp(activity: Activity, url: String) {
        val params = hashMapOf("versionCode" to com.blankj.utilcode.util.AppUtils.getAppVersionCode().toString())
        HttpRequest.send(IHttpManager.request().getAppUpdateInfo(url, params),
            object : BaseObservableSubscriber<ResultBean<UpdateAppBean>>() {
                override fun onSuccess(t: ResultBean<UpdateAppBean>) {
                    val bean = t.data ?: return
                    if (t.isSuccess && bean.update == "Yes" && !activity.isFinishing) {
                        CustomDialog.showAlert(activity, "发现新版本 ${bean.new_version ?: ""}\n${bean.update_log ?: ""}",
                            bean.constraint, false, OnCallback<Int?> { if (it == 1) download(bean) })
                    }
                }

                override fun onFailed(msg: String?) {}
            })
    }

    private fun download(bean: UpdateAppBean) {
        val url = bean.apk_file_url ?: return
        DownloadUtils.download(url, FileUtils.CACHE_PATH, "update.apk", object : HttpManager.FileCallback {
            override fun onProgress(progress: Float, total: Long) {}

            override fun onError(error: String?) = ToastUtils.showShort("下载失败")

            override fun onResponse(file: File) {
                com.blankj.utilcode.util.AppUtils.installApp(file)
            }

            override fun onBefore() = ToastUtils.showShort("正在下载新版本")
        })
    }
}
