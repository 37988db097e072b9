/*
 * Shows a file named by the launching intent's "url" and "name" extras. It first picks a file
 * suffix, then downloads the file to a local path. Images then go to an image view, and other
 * types go to the TBS file reader embedded in layoutWeb. When neither the name nor the URL has an
 * extension, it fetches STS credentials from the server, builds an OSS client and reads the
 * object's content type with a HEAD request to form the suffix, then joins the same download path
 * on the UI thread. The reader is released once, guarded by readerClosed.
 */
package com.zennedor.lawclient.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.HeadObjectResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DownloadUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.databinding.ActivityFilepreviewBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.popup.PopupFileMore
import com.zennedor.lawclient.utils.FileUtils
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

class FilePreviewActivity : BaseActivity<ActivityFilepreviewBinding>({ ActivityFilepreviewBinding.inflate(it) }) {
    private var fileUrl: String? = null
    private var fileName: String? = null
    private lateinit var popupFileMore: PopupFileMore
    // Set by destroy_2 so that layoutWeb is cleared and the reader is closed at most once, even
    // though both onPause and onDestroy call it.
    private var readerClosed = false

    override fun layoutID(): Int {
        return R.layout.activity_filepreview
    }

    override fun initView() {
        binding?.titleView?.imgRight?.setBackgroundResource(R.drawable.icon_more)
        binding?.titleView?.btnRightImg?.visibility = View.VISIBLE
        binding?.titleView?.btnBack?.setOnClickListener(View.OnClickListener { finish() })
    }

    override fun initData() {
        // Both extras fall back to an empty string when the key is absent, but stay null when the
        // intent carries no extras at all.
        fileUrl = intent?.extras?.getString("url", "")
        fileName = intent?.extras?.getString("name", "")
        binding?.titleView?.tvTitle?.text = fileName
        popupFileMore = PopupFileMore(this)
        binding?.titleView?.btnRightImg?.setOnClickListener(View.OnClickListener {
            popupFileMore.showPopupWindow()
        })
        // The suffix comes from the name's own extension first, then the URL's. For example, a
        // name with no extension and a URL that has one download as the name plus "." plus the
        // URL's extension. With neither, initOssInfo asks OSS for the type.
        val fileType =
            FileUtils.getExtension(fileName)
        val fileType2 =
            FileUtils.getExtension(fileUrl)
        if (!TextUtils.isEmpty(fileType)) {
            downFile(fileUrl, fileName)
        } else if (!TextUtils.isEmpty(fileType2)) {
            val fileName2 = fileName + "." + fileType2
            downFile(fileUrl, fileName2)
        } else {
            // A null URL is passed on as an empty string, from which the OSS path derives the
            // object key.
            initOssInfo(fileUrl?: "")
        }
    }

    private fun downFile(fileUrl: String?, filename: String?) {
        // The popup receives the final file name, including any added suffix, before the download
        // starts.
        popupFileMore.updateData(filename, fileUrl)
        // The loading dialog is attached to whatever activity is currently on top, and it is
        // dismissed in the download callback.
        val topActivity = ActivityUtils.getTopActivity()
        val dialog = CustomDialog.showLoading(topActivity)
        dialog?.show()
        DownloadUtils.download(
            fileUrl, filename?: "",
            object : OnCallback<String?> {

                override fun callback(result: String?) {
                    // The file is shown only when a non-empty local path comes back.
                    dialog?.dismiss()
                    if (!TextUtils.isEmpty(result)) {
                        displayFile(File(result))
                    }
                }
            })
    }

    /**
     * 图片用图片控件显示，其他文件交给TBS文件阅读器打开
     *
     * @param file 本地文件
     */
    fun displayFile(file: File) {
        // The reader takes its inputs through this bundle under the keys filePath, fileExt and
        // tempPath.
        val bundle = Bundle()
        bundle.putString("filePath", file.absolutePath)
        // A cache subfolder is first recorded as tempPath. For non-images this is replaced below
        // by the app's external files "temp" folder.
        val temp = File(externalCacheDir?.absolutePath, "tempPath/")
        if (!temp.parentFile.exists()) {
            temp.mkdirs()
        }
        bundle.putString("tempPath", temp.absolutePath)
        val fileType = FileUtils.getExtension(file.absolutePath)
        // Any dot is removed so the suffix compares as bare text, for example ".png" becomes
        // "png".
        val suffxex = fileType.replace(".", "")
        // The image check is case sensitive, so "PNG" is not treated as an image and goes to the
        // reader path.
        val isImage = suffxex == "jpg" || suffxex == "jpeg" || suffxex == "png" ||
                suffxex == "gif" || suffxex == "webp"
        if (!isImage){
            bundle.putString("filePath", file.absolutePath)
            bundle.putString("fileExt", suffxex)
            bundle.putString("tempPath", getExternalFilesDir("temp")!!.absolutePath)
            // Only suffixes the TBS reader reports it can open are passed on. Any other suffix is
            // shown in a toast.
            if (TbsFileInterfaceImpl.canOpenFileExt(suffxex)) {
                // The reader draws into layoutWeb and returns a status code. Any value other than
                // 0 is shown to the user in a toast.
                val ret =
                    TbsFileInterfaceImpl.getInstance().openFileReader(this, bundle, object :
                        ITbsReaderCallback {
                        override fun onCallBackAction(actionType: Int?, data: Any?, obj: Any?) {
                            // 动作7000且typeId为1时关闭页面
                            if (actionType != null) {
                                if (7000 == actionType) {
                                    if (data is Bundle && 1 == data.getInt("typeId")) {
                                        finish()
                                    }
                                }
                            }
                        }
                    }, binding?.layoutWeb)
                if (ret != 0) {
                    ToastUtils.showShort("文档打开失败code=$ret")
                }
            } else {
                ToastUtils.showShort("不支持的文档类型fileType=$suffxex")
            }
        }else{
            ImageLoader.showImage(fileUrl, binding?.ivImage)
            // The reader container is hidden and the image view is shown in its place.
            binding?.layoutWeb?.visibility = View.GONE
            binding?.ivImage?.visibility = View.VISIBLE
        }
    }

    private fun destroy_2() {
        // Once cleanup has run, later calls are skipped.
        if (readerClosed) {
            return
        }
        readerClosed = true
        // The embedded views are removed from layoutWeb before the reader itself is closed.
        binding?.layoutWeb?.removeAllViews()
        TbsFileInterfaceImpl.getInstance().closeFileReader()
    }

    override fun onPause() {
        super.onPause()
        // Cleaning up here, once the activity is finishing, releases the reader before onDestroy.
        // The flag then turns the later onDestroy call into a no-op.
        if (isFinishing) {
            destroy_2()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy_2()
    }

    //OSS配置
    fun initOssInfo(url: String){
        // Credentials come from the app's server. An unsuccessful result, missing credentials or
        // onFailed all end the flow silently, with no download.
        HttpRequest.send(
            HttpManager.request().getOssInfo(),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
                override fun onSuccess(t: ResultBean<ObjBean>) {
                    if (t.isSuccess) {
                        t.data?.credentials?.let {
                            // Missing credential fields become empty strings rather than stopping
                            // the request.
                            val credential = OSSStsTokenCredentialProvider(
                                it.accessKeyId ?: "",
                                it.accessKeySecret ?: "",
                                it.securityToken ?: ""
                            )
                            val clientConfiguration = ClientConfiguration()
                            // Timeouts are in milliseconds, so 30 * 1000 is 30 seconds. The client
                            // also allows at most 5 concurrent requests and 2 retries on error.
                            clientConfiguration.connectionTimeout = 30 * 1000
                            clientConfiguration.socketTimeout = 30 * 1000
                            clientConfiguration.maxConcurrentRequest = 5
                            clientConfiguration.maxErrorRetry = 2
                            // A new client is built on each call from these temporary credentials
                            // and the regional endpoint. It is used once, for the HEAD request.
                            val ossClient = OSSClient(this@FilePreviewActivity,  "oss-cn-chengdu.aliyuncs.com", credential, clientConfiguration)
                            getFileType(ossClient, url)
                        }
                    }
                }

                override fun onFailed(msg: String?) {
                }
            })
    }

    /**
     * 获取OSS文件信息，contentLength为文件大小，contentType为文件类型(例-image/png)，
     * 以contentType的子类型作为后缀下载文件
     * @param ossClient  OSS实例
     * @param url        文件地址
     */
    fun getFileType(ossClient: OSSClient, url: String) {
        LogUtils.e("url==$url")
        // The object key is the URL with the bucket's public host prefix removed. A URL without
        // that prefix is used whole as the key.
        val headObjectRequest =
            HeadObjectRequest("law-abiding", url.replace("https://law-abiding.oss-cn-chengdu.aliyuncs.com/",""))
        ossClient?.asyncHeadObject(
            headObjectRequest,
            object : OSSCompletedCallback<HeadObjectRequest, HeadObjectResult> {
                override fun onSuccess(
                    request: HeadObjectRequest?,
                    result: HeadObjectResult
                ) {
                    val objectSize = result.metadata.contentLength
                    val contentType = result.metadata.contentType
                    LogUtils.e("文件类型===$contentType")
                    // When the metadata has no content type, nothing is downloaded and the screen
                    // stays empty.
                    if (contentType != null)
                    {
                        LogUtils.e("文件后缀===" + fileName + "." + contentType!!.split("/")[1])
                        // downFile touches views, the dialog and the popup, so it is posted to the
                        // UI thread from this OSS callback.
                        runOnUiThread(Runnable {
                            // The suffix is the MIME subtype. A content type of "application/pdf"
                            // makes the name "report" download as "report.pdf".
                            downFile(fileUrl, fileName + "." + contentType!!.split("/")[1])
                        })
                    }
                }

                // On failure, only the client exception's stack trace is printed. No message
                // reaches the user, and no download or loading dialog follows.
                override fun onFailure(
                    request: HeadObjectRequest?,
                    clientExcepion: ClientException,
                    serviceException: ServiceException
                ) {
                    // 请求异常
                    clientExcepion.printStackTrace()
                }
            })
    }

}
