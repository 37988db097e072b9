/*
 * Collects a written report with up to six images and sends it to the server. initView stores the
 * staff and contract ids in requestParam. initData builds a three-column image grid. The grid's
 * callback either picks images or removes one, and then posts message 0 so handler can rebuild the
 * grid. Submitting checks the text and uploads the images through OssUtils, saving their joined
 * URLs under "imgs". reportUser then posts requestParam, which gathers every field along the way.
 */
package com.zennedor.lawclient.activity.server

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.ImageListAdapter
import com.zennedor.baselib.bean.OtherBean
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssMultiCallbackListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityReportBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReportActivity : BaseActivity<ActivityReportBinding?>({ ActivityReportBinding.inflate(it) }), IClickListener {

    override fun onClick(view: View?) {
        super<IClickListener>.onClick(view)
    }
    

    override fun layoutID() = R.layout.activity_report


    override fun initView() {
        AppUtils.initOssInfo()
        // Missing extras become empty strings, so "staffId" and "contractId" are always present in
        // requestParam, even if empty.
        var userId = intent.extras?.getString("id") ?: ""
        var orderId = intent.extras?.getString("contractId") ?: ""
        requestParam["staffId"] = userId
        requestParam["contractId"] = orderId
    }

    override fun initData() {
        getBinding()?.rvImg?.setNestedScrollingEnabled(false)
        getBinding()?.rvImg?.setLayoutManager(GridLayoutManager(this, 3))
        // The single empty string is the "add" slot shown before anything is picked; handler keeps
        // the same convention.
        imgList.add("")
        imgAdapter =
            ImageListAdapter(this, imgList)
        // The adapter gets the screen width minus 30dp to split across its three columns.
        imgAdapter?.setWid(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f))
        imgAdapter?.setGridCount(3)
        imgAdapter?.isShowDel(true)
        imgAdapter?.isShowNum(false)
        imgAdapter?.setMaxNum(6)
        getBinding()?.rvImg?.setAdapter(imgAdapter)
        getBinding()?.rvImg?.setFocusable(false)
        imgAdapter?.setOnCallback(object : OnCallback<OtherBean?> {
            override fun callback(t: OtherBean?) {
                if (t == null) return
                // Type 1 comes from tapping the add slot; type 2 deletes the image at t.position.
                when (t.type) {
                    1 -> {
                        // Without camera permission it only asks for it and returns, so the user
                        // has to tap again after granting.
                        if (!PermissionUtils.isPermission(this@ReportActivity, *PermissionUtils.cameraPermission)) {
                            PermissionUtils.requestPermission(*PermissionUtils.cameraPermission)
                            return
                        }
                        // The current media list is passed in as the preselection, and the picker
                        // is capped at six.
                        ImageSelector.selectImg(this@ReportActivity,
                            imgSelectMedia,
                            6,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>?) {
                                    if (result == null || result.isEmpty()) return
                                    val iterator = imgSelectList.iterator()
                                    while (iterator.hasNext())
                                        if (iterator.next().toString().startsWith("/storage/"))
                                            iterator.remove()
                                    imgSelectMedia.clear()
                                    imgSelectList.clear()
                                    for (media in result) {
                                        imgSelectMedia.add(media)
                                        // Only compressed media add a path, so imgSelectList can
                                        // be shorter than imgSelectMedia; for example, three picks
                                        // with two compressed show two thumbnails.
                                        if (media.isCompressed) imgSelectList.add(media.compressPath)
                                    }
                                    handler.sendEmptyMessage(0)
                                }

                                override fun onCancel() {}
                            })
                    }

                    2 -> {
                        val iterator = imgSelectMedia.iterator()
                        while (iterator.hasNext())
                            // Media entries are matched by compressPath against the path at the
                            // tapped position; a null position falls back to index 0.
                            if (iterator.next().compressPath == imgSelectList[t.position ?: 0]) iterator.remove()
                        imgSelectList.removeAt(t.position ?: 0)
                        handler.sendEmptyMessage(0)
                    }
                }
            }
        })
        getBinding()?.titleView?.btnBack?.setOnClickListener(this@ReportActivity)
        getBinding()?.tvSubmit?.setOnClickListener(this@ReportActivity)
    }

    private var imgAdapter: ImageListAdapter? = null
    private val imgList = ArrayList<String>()
    val imgSelectList = ArrayList<String>()
    val imgSelectMedia: ArrayList<LocalMedia> = ArrayList()

    // Rebuilds the grid from the selected images, adding an empty "add" slot while under six
    val handler = Handler((Looper.myLooper())!!, Handler.Callback { msg: Message ->
        if (msg.what == 0) {
            imgList.clear()
            for (s in imgSelectList) imgList.add(s)
            // With four images the grid shows five cells, the last being the add slot; with six
            // images no add slot is shown.
            if (imgList.size < 6) imgList.add("")
            imgAdapter?.notifyDataSetChanged()
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return@Callback false
    })
    private val requestParam = HashMap<String, String>()

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
            R.id.tvSubmit -> {
                val content: String =
                    getBinding()?.editDesc?.getText().toString().trim()
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请填写反馈内容")
                    return
                }
                // The trimmed text is stored, so whitespace-only input is rejected by the check
                // above.
                requestParam["content"] = content
                uploadFile()
            }
        }
    }

    private fun uploadFile() {
        // With no images the report goes out at once, with no loading dialog and no "imgs"
        // value.
        if (imgSelectList.isEmpty()) {
            // Clears any "imgs" left from an earlier submit, so a report without images does not
            // carry stale URLs.
            requestParam.remove("imgs")
            reportUser()
            return
        }
        // The upload works on a copy, so later changes to imgSelectList do not alter the list
        // being uploaded.
        val tempList = ArrayList<String>()
        tempList.addAll(imgSelectList)
        showLoading()
        OssUtils.get().uploadMultiFile(tempList, object : OssMultiCallbackListener<PutObjectRequest?, PutObjectResult?> {
            override fun onNum(num: Int?) {}
            override fun onProgress(progress: Int?) {}
            override fun onResultData(imgNameList: List<String>?) {
                var imgs = ""
                imgNameList?.forEach { name: String ->
                    imgs += "https://files.example/$name,"
                }

                // The report is sent only once the returned names cover every selected image; a
                // call with fewer names does nothing.
                if ((imgNameList?.size ?: 0) >= imgSelectList.size) {
                    // Drops the trailing comma left by the loop above.
                    imgs = imgs.substring(0, imgs.length - 1)
                    requestParam["imgs"] = imgs
                    // Switches to the main thread before closing the dialog and starting the
                    // request.
                    GlobalScope.launch(Dispatchers.Main) {
                        dismissDialog()
                        reportUser()
                    }
                }
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {}

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // On a failed upload the loading dialog closes and no report is sent, so
                // requestParam keeps the content for a retry.
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }
        })
    }

    fun reportUser() {
        // requestParam is used both to build the request and as its body, so every field collected
        // earlier goes out together.
        HttpRequest.send(
            HttpManager.request(requestParam).reportUser(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any>>(this@ReportActivity) {
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(t: ResultBean<Any>) {
                    ToastUtils.showShort(t.message)
                    // The screen closes only when the server reports success; otherwise its
                    // message is shown and the user can submit again.
                    if (t.isSuccess) finish()
                }

            }
        )
    }


}
