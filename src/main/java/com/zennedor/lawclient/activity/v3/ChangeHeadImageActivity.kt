/*
 * Lets the user pick a head image from eight bundled avatars or from a custom local image, then
 * submits the chosen URL to the server. Two lists share indices: drawable ids for the grid and
 * remote URLs, where the last pair is the custom tile with an empty URL. Tapping a preset sets
 * headImg to its URL; tapping the custom tile checks camera permission, opens a single-image
 * picker and uploads the file, after which headImg becomes the uploaded URL. Submit refuses an
 * empty headImg, otherwise posts it and, on success, hands it back to the caller with result code
 * 101.
 */
package com.zennedor.lawclient.activity.v3

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV3ChangeheadimageBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 修改头像
 */
class ChangeHeadImageActivity : BaseActivity<ActivityV3ChangeheadimageBinding>({ ActivityV3ChangeheadimageBinding.inflate(it) }) {

    // Grid tiles in display order; index i here must match index i in headUrl, and the last entry
    // is the custom-upload tile.
    var list = arrayListOf(R.drawable.tx_v3_01,R.drawable.tx_v3_02,R.drawable.tx_v3_03,R.drawable.tx_v3_04,
        R.drawable.tx_v3_05,R.drawable.tx_v3_06,R.drawable.tx_v3_07,R.drawable.tx_v3_08,R.drawable.icon_v3_zdy)

    // Same length as list (9); the empty string at the end marks the custom tile and is tested
    // with TextUtils.isEmpty on tap.
    var headUrl = arrayListOf("https://media.example/headV3/tx_v3_01.png",
        "https://media.example/headV3/tx_v3_02.png",
        "https://media.example/headV3/tx_v3_03.png",
        "https://media.example/headV3/tx_v3_04.png",
        "https://media.example/headV3/tx_v3_05.png",
        "https://media.example/headV3/tx_v3_06.png",
        "https://media.example/headV3/tx_v3_07.png",
        "https://media.example/headV3/tx_v3_08.png", "")

    var adapter: BaseAdapter<Int>? = null

    // URL that submit sends; seeded from the caller's "head" extra, replaced by a preset tap or a
    // finished upload.
    var headImg = ""
    // Index of the last tapped tile, -1 before any tap.
    var selectPostion = -1

    override fun initView() {
        binding?.titleBar?.let { MyBarUtils.setTitle(this, true, it) }
        if (intent != null && intent.extras != null) {
            // Defaults to "" when the extra is missing, so submit stays blocked until the user
            // picks something.
            headImg = intent.extras!!.getString("head", "")
            ImageLoader.showImage(this, headImg, R.mipmap.icon_touxiang, binding?.rivHead)
        }
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener { finish() }
        binding?.btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                // Covers both no choice yet and a custom tap whose upload has not finished, since
                // that tap cleared headImg.
                if (TextUtils.isEmpty(headImg)) {
                    ToastUtils.showShort("请选择或上传头像后再提交")
                    return
                }
                changeUserInfo()
            }
        })

        // Four columns give rows of 4, 4 and 1 for the nine tiles, so the custom tile sits alone
        // on the third row.
        binding?.list?.layoutManager = GridLayoutManager(this, 4)
        adapter = BaseAdapter(list, R.layout.view_personal_headimg)
        binding?.list?.adapter = adapter
        adapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(holder: BaseViewHolder, position: Int) {
                var rivHead = holder.getCurrentView(R.id.rivHead) as RoundedImageView
                var tvTitle = holder.getCurrentView(R.id.tvTitle) as TextView
                var resID = list.get(position)
                rivHead.setImageResource(resID)
                // Only the last tile shows its title; INVISIBLE rather than GONE keeps every tile
                // the same height.
                if (position == list.size - 1) {
                    tvTitle.setVisibility(View.VISIBLE)
                } else {
                    tvTitle.setVisibility(View.INVISIBLE)
                }
                holder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(v: View?) {
                        // For position 8 this sets headImg to "", so submit is refused until
                        // uploadFile succeeds.
                        headImg = headUrl.get(position)
                        // An empty url marks the custom entry: pick a local image and upload it
                        if (TextUtils.isEmpty(headImg)) {
                            if (!PermissionUtils.isPermission(this@ChangeHeadImageActivity, *PermissionUtils.cameraPermission)) {
                                PermissionUtils.requestPermission(*PermissionUtils.cameraPermission)
                                // Returns after asking; the picker is not opened, so the user must
                                // tap the tile again once permission is granted.
                                return
                            }
                            ImageSelector.selectSingle(this@ChangeHeadImageActivity, object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: MutableList<LocalMedia>?) {
                                    result?.run {
                                        if (isNotEmpty()) {
                                            // Only the first result's compressed path is uploaded.
                                            uploadFile(get(0).compressPath)
                                        }
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                        }
                        // Runs for both branches, so the custom tile shows its own icon as preview
                        // until the upload replaces it.
                        binding?.rivHead?.setImageResource(list.get(position))
                        selectPostion = position
                        adapter?.notifyDataSetChanged()
                    }
                })
            }
        })
    }

    fun uploadFile(files: String?) {
        showLoading()
        OssUtils.get().uploadFile(files, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Moves to the main dispatcher before touching the dialog, the headImg field and
                // the ImageView.
                GlobalScope.launch(Dispatchers.Main){
                    dismissDialog()
                    // The URL is the fixed media host plus the object key the request was sent
                    // with.
                    headImg = "https://media.example/" + request?.objectKey
                    ImageLoader.showImage(this@ChangeHeadImageActivity, headImg, binding?.rivHead)
                }
            }

            // headImg stays empty after a failed upload, so submit keeps refusing.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }

            override fun onProgress(progress: Int?) {

            }
        })
    }

    private fun changeUserInfo() {
        // Returns silently when not logged in; nothing is sent and no message is shown.
        if (!AppUtils.isLogin()) return
        var params = HashMap<String, Any>()
        params.put("headImg", headImg)
        HttpRequest.send(
            HttpManager.request(params).changeUserInfo(params),
            object : BaseObservableSubscriber<ResultBean<Any>>(this) {
                override fun onSuccess(t: ResultBean<Any>) {
                    ToastUtils.showShort(t.message)
                    // The server message is toasted either way; only a success returns the URL
                    // under "url" with code 101 and closes the screen.
                    if (t.isSuccess) {
                        var intent = Intent()
                        val bundle = Bundle()
                        bundle.putString("url", headImg)
                        intent.putExtras(bundle)
                        setResult(101, intent)
                        finish()
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }

            })
    }

    override fun layoutID(): Int {
        return R.layout.activity_v3_changeheadimage
    }
}
