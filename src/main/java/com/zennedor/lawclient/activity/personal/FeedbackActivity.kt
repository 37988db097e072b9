/*
 * Feedback screen where the user writes a description and may attach up to nine images. The images
 * are uploaded through OssUtils before the feedback request is sent. The image grid is driven by
 * imgList, which copies imgSelectList and adds a trailing empty entry as the add slot. The handler
 * rebuilds imgList after every change to the selection. Submitting runs onClickView, then
 * uploadFile, then feedback (either directly or from the upload callback), all sharing
 * requestParam; a successful result closes the activity.
 */
package com.zennedor.lawclient.activity.personal

import android.os.Handler
import android.os.Looper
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
import com.zennedor.lawclient.databinding.ActivityFeedbackBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>({ ActivityFeedbackBinding.inflate(it) }),IClickListener{


    //图片
    private var imgAdapter: ImageListAdapter? = null
    // Limits both how many images the picker allows and how many grid entries are filled before
    // the add slot disappears.
    private val MAX_IMG = 9
    // Backing list of the adapter; the empty string entry at the end is the add placeholder,
    // present only while fewer than MAX_IMG images are selected.
    private val imgList = ArrayList<String>()

    // Compressed file paths that are shown in the grid and uploaded on submit.
    val imgSelectList = ArrayList<String>()
    // Picker entries passed back to ImageSelector so the previous choice is preselected; delIMg
    // matches them to paths by compressPath.
    val imgSelectMedia = ArrayList<LocalMedia>()

    //请求参数
    private val requestParam = HashMap<String, String>()


    override fun layoutID(): Int {
       return R.layout.activity_feedback
    }

    override fun onClick(v: View?) {
        super<IClickListener>.onClick(v)
    }

    override fun initView() {

        // Runs here so it has happened before uploadFile uses OssUtils.
        AppUtils.initOssInfo()

        intent?.getStringExtra("title")?.let {
            //初始化标题
            binding?.titleView?.tvTitle?.text = it
        }
    }

    override fun initData() {

        binding?.rvImg?.isNestedScrollingEnabled = false
        binding?.rvImg?.layoutManager = GridLayoutManager(this, 3)
        // Seeds the add placeholder so the empty grid still shows a slot to tap.
        imgList.add("")
        imgAdapter = ImageListAdapter(this, imgList).apply {
            // Item width basis is screen width minus 30dp, e.g. 1080px at density 3 gives 1080 -
            // 90 = 990px for three columns.
            wid = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            gridCount = 3
            isShowDel(true)
            isShowNum(false)
            maxNum = MAX_IMG.toInt()
        }
        binding?.rvImg?.adapter = imgAdapter
        binding?.rvImg?.isFocusable = false
        // Type 1 opens the picker (after a camera permission check), type 2 deletes the image at
        // param.position.
        imgAdapter?.setOnCallback(object : OnCallback<OtherBean> {
            override fun callback(param: OtherBean?) {
                // Drops every media entry whose compressPath equals the path at the position, then
                // the path itself; a null position falls back to index 0.
                fun delIMg(){
                    val iterator = imgSelectMedia.iterator()
                    while (iterator.hasNext()){
                        val item = iterator.next()
                        // The index is read before removeAt below, so it still points at the path
                        // being deleted.
                        if (item.compressPath == imgSelectList[param?.position?:0]){
                            iterator.remove()
                        }
                    }

                    imgSelectList.removeAt(param?.position?:0)
                    handler.sendEmptyMessage(0)
                }

                param?.let {
                    when(it.type){
                        1->{
                            // Without camera permission it only requests it and returns, so the
                            // user must tap the add slot again once it is granted.
                            if (!PermissionUtils.isPermission(
                                    this@FeedbackActivity,
                                    *PermissionUtils.cameraPermission
                                )
                            ) {
                                PermissionUtils.requestPermission(*PermissionUtils.cameraPermission)
                                return
                            }

                            // The result replaces the whole selection rather than appending to it.
                            ImageSelector.selectImg(this@FeedbackActivity,imgSelectMedia,MAX_IMG,object : OnResultCallbackListener<LocalMedia>{
                                override fun onResult(result: MutableList<LocalMedia>?) {
                                    result?.let {
                                        if (it.size > 0) {
                                            val iterator = imgSelectList.iterator()
                                            while (iterator.hasNext()){
                                                val item = iterator.next()
                                                if (item.startsWith("/storage/",false)){
                                                    iterator.remove()
                                                }
                                            }

                                            imgSelectMedia.clear()
                                            imgSelectList.clear()

                                            it.forEach { item ->
                                                imgSelectMedia.add(item)
                                                // Only compressed items get a path, so an
                                                // uncompressed item stays in imgSelectMedia but is
                                                // neither shown nor uploaded.
                                                if (item.isCompressed)
                                                    imgSelectList.add(item.compressPath)
                                            }

                                            handler.sendEmptyMessage(0)
                                        }
                                    }
                                }

                                override fun onCancel() {
                                }

                            })
                        }
                        2->{
                            delIMg()
                        }
                    }
                }
            }
        })


        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.tvSubmit?.setOnClickListener(this)



    }

    // Built during construction on the main thread, so notifyDataSetChanged runs there. Message 0
    // rebuilds the grid list, e.g. 3 paths give 4 entries (with the add slot) and 9 paths give 9
    // entries (no add slot).
    val handler = Handler(Looper.myLooper()!!, Handler.Callback {
        if (it.what == 0) {
            imgList.clear()
            imgSelectList.forEach { item -> imgList.add(item) }
            if (imgList.size < MAX_IMG) {
                imgList.add("")
            }
            imgAdapter?.notifyDataSetChanged()
        }

        // Returning false lets the message continue to the handler's own handleMessage.
        return@Callback false
    })


    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.btnBack ->{
                finish()
            }

            R.id.tvSubmit ->{
                val description = binding?.editDesc?.text.toString().trim()
                if (TextUtils.isEmpty(description)){
                    ToastUtils.showShort("请填写反馈内容")
                    return
                }

                // requestParam persists across taps, so a retry overwrites these keys; port is
                // always "user".
                requestParam.put("content",description)
                requestParam.put("port","user")

                uploadFile()
            }
        }
    }

    private fun feedback(){
        HttpRequest.send(
            HttpManager.request(requestParam).feedback(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any>>(this){
                override fun onSuccess(t: ResultBean<Any>) {
                    ToastUtils.showShort(t.message)
                    // The server message is shown in both cases, but the screen closes only on a
                    // successful result.
                    if (t.isSuccess){
                        finish()
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }
        )
    }


    private fun uploadFile(){
        // Removes any imgs value left from an earlier attempt so a text-only submit sends none.
        if (imgSelectList.isEmpty()){
            requestParam.remove("imgs")
            feedback()
            return
        }

        // The upload gets its own copy of the paths instead of the live selection list.
        val imgs = ArrayList<String>().apply { addAll(imgSelectList) }

        showLoading()
        OssUtils.get().uploadMultiFile(imgs,object :
            OssMultiCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {

            }

            // Joins each returned name onto the base URL with commas, then trims the last comma,
            // e.g. ["a.jpg","b.jpg"] becomes "<url>a.jpg,<url>b.jpg". The feedback request is sent
            // only once the count of names reaches the number of selected images.
            override fun onResultData(data: MutableList<String>?) {
                val url = "https://oss-bucket.example/"
                var mString = ""
                data?.forEach {
                    mString += "$url$it,"
                }

                if ((data?.size?:0) >= imgSelectList.size){
                    requestParam.put("imgs", mString.substring(0,mString.length-1))

                    // Moves onto the main dispatcher so the dialog dismissal and the request start
                    // from the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        dismissDialog()
                        feedback()
                    }
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // The content stays in requestParam, so tapping submit again repeats the whole
                // upload.
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }

            override fun onProgress(progress: Int?) {
            }

            override fun onNum(num: Int?) {
            }

        })
    }
}
