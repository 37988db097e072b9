/*
 * Shows the chat history of one contract as a scrolling list and fetches it from the server in
 * pages, anchored on a message id. initView reads the arguments, sets up the list and its row
 * binder, and makes the first request. initData sends pull-to-refresh and load-more through the
 * same getChatLog call. Each response is put into recordList: older messages go at the front and
 * newer ones at the end. The row binder reads that list by position and picks a layout from each
 * record's type. The msgId, pageName and isFirst fields carry state between requests and are
 * changed by each response.
 */
package com.zennedor.lawclient.fragment.v3

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cc.shinichi.library.ImagePreview

import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DownloadUtils
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.FileManagerActivity
import com.zennedor.lawclient.activity.FilePreviewActivity
import com.zennedor.lawclient.activity.server.WorkOrderDetailActivity
import com.zennedor.lawclient.bean.ChatRecord
import com.zennedor.lawclient.bean.ChatRecordBean
import com.zennedor.lawclient.bean.WorkBean
import com.zennedor.lawclient.databinding.LayoutListBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.activity.file.FileIcons
import com.zennedor.lawclient.utils.FileShareUtils
import com.zennedor.lawclient.utils.FileUtils
import com.zennedor.lawclient.utils.MusicUtils
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.json.JSONObject

class ChatRecordAllFragment : BaseFragment<LayoutListBinding>(R.layout.layout_list,
        { i, v, b ->
            LayoutListBinding.inflate(i, v, b)
        }) {
    // Uses stackFromEnd, so a short history sits against the bottom of the list, where the newest
    // message is.
    private lateinit var manager: LinearLayoutManager
    private var recordAdapter: BaseAdapter<ChatRecordBean>? = null
    private var contractId = ""
    private var msgId = ""
    // Sent with each request until the first response comes back, then reset to "listPage" by
    // onSuccess.
    private var pageName = "listPage"
    // Stays true until the first request returns isSuccess. That response scrolls the list once
    // and decides whether load-more is on.
    private var isFirst = true

    // Backs the adapter and is ordered oldest first. getChatLog inserts refresh results at index 0
    // and appends load-more results, and the binder indexes it by the adapter position.
    private val recordList = ArrayList<ChatRecordBean>()

    override fun initView() {
        // When there are no arguments, contractId and msgId stay empty and pageName stays
        // "listPage".
        arguments?.let {
            contractId = it.getString("id", "")
            msgId = it.getString("msgId", "")
            it.getString("form", "")
            pageName = it.getString("pageName", "listPage")
        }
        manager = LinearLayoutManager(requireActivity())
        manager.stackFromEnd = true
        binding?.rvList?.layoutManager = manager
        recordAdapter = BaseAdapter<ChatRecordBean>(recordList, R.layout.item_layout_group_chatrecord)
        recordAdapter?.setShowEmptyView(false)
        binding?.rvList?.adapter = recordAdapter
        // Rows are recycled, so every binding hides all of the optional sections and clears the
        // row click first. For example, a row that last showed a FILE and is reused for TEXT would
        // otherwise keep the file panel and its preview click.
        recordAdapter?.setOnBindViewListener { viewHolder, position ->
            val layout = viewHolder.getCurrentView<LinearLayout>(R.id.layout)
            val rivHead = viewHolder.getCurrentView<RoundedImageView>(R.id.rivHead)
            val tvName = viewHolder.getCurrentView<TextView>(R.id.tvName)
            val tvTime = viewHolder.getCurrentView<TextView>(R.id.tvTime)
            val tvTxt = viewHolder.getCurrentView<TextView>(R.id.tvTxt)
            val ivImg = viewHolder.getCurrentView<ImageView>(R.id.ivImg)
            val layoutFile = viewHolder.getCurrentView<RelativeLayout>(R.id.layoutFile)
            val layoutAudio = viewHolder.getCurrentView<LinearLayout>(R.id.layoutAudio)
            val layoutCreatOrder = viewHolder.getCurrentView<LinearLayout>(R.id.layoutCreatOrder)
            val layoutFinishOrder = viewHolder.getCurrentView<LinearLayout>(R.id.layoutFinishOrder)
            tvTxt?.visibility = View.GONE
            ivImg?.visibility = View.GONE
            layoutFile?.visibility = View.GONE
            layoutAudio?.visibility = View.GONE
            layoutCreatOrder?.visibility = View.GONE
            layoutFinishOrder?.visibility = View.GONE
            layout.setOnClickListener(null)
            val data = recordList[position]
            ImageLoader.showImage(this, data.sendHead, R.mipmap.icon_touxiang, rivHead)
            tvName.text = data.sendName
            tvTime.text = data.createTime
            // A null type counts as "" and ends up in the unknown-message branch.
            when (data.type ?: "") {
                "TEXT" -> {
                    //文本消息
                    tvTxt?.visibility = View.VISIBLE
                    // Renders the message's bodyJson into tvTxt through MoonUtil, using the UIKit
                    // context rather than the fragment's.
                    MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tvTxt, data.bodyJson, 0)
                }
                "PICTURE" -> {
                    //图片消息
                    ivImg?.visibility = View.VISIBLE
                    // attach is a JSON object decoded into a string map. Only its "url" entry is
                    // used here, both for the thumbnail and for the full-screen preview.
                    val map: HashMap<String, String> =
                            GsonUtils.asEntity(data.attach ?: "", object : TypeToken<HashMap<String, String>>() {}.type)
                    val rivImg = viewHolder.getCurrentView<RoundedImageView>(R.id.ivImg)
                    ImageLoader.showImage(this, map["url"], R.color.gray7, rivImg)
                    rivImg?.setOnClickListener(object : IClickListener {
                        override fun onClickView(v: View?) {
                            // The preview gets a list with just this one image, so index 0 is the
                            // only valid start position.
                            val listUrl = ArrayList<String>()
                            listUrl.add(map["url"] ?: "")
                            ImagePreview
                                    .getInstance()
                                    .setContext(requireActivity())
                                    .setIndex(0)
                                    .setImageList(listUrl)
                                    .setEnableUpDragClose(true)
                                    .setEnableDragClose(true)
                                    .start()
                        }
                    })
                }
                "AUDIO" -> {
                    //语音消息
                    layoutAudio?.visibility = View.VISIBLE
                    // The "dur" entry holds milliseconds, or 0 when it is missing. TimeUtil turns
                    // it into seconds, and a double-quote mark is added after the number.
                    val map: HashMap<String, String> =
                            GsonUtils.asEntity(data.attach ?: "", object : TypeToken<HashMap<String, String>>() {}.type)
                    val tvDuration = viewHolder.getCurrentView<TextView>(R.id.tvDuration)
                    tvDuration?.text = TimeUtil.getSecondsByMilliseconds(map["dur"]?.toLong() ?: 0) + '"'
                    val ivPlayingAnimation = viewHolder.getCurrentView<ImageView>(R.id.ivPlayingAnimation)
                    // Shows the still left-side frame until a tap. play() then swaps in the
                    // animated drawable.
                    ivPlayingAnimation?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                    layoutAudio?.setOnClickListener {
                        play(ivPlayingAnimation, map["url"] ?: "")
                    }
                }
                "FILE" -> {
                    //文件消息
                    val map: HashMap<String, String> =
                            GsonUtils.asEntity(data.attach ?: "", object : TypeToken<HashMap<String, String>>() {}.type)
                    // The map's "name", "size" and "url" entries drive the label, the size text,
                    // the type icon and both downloads. A missing size counts as 0.
                    layoutFile?.visibility = View.VISIBLE
                    val tvFileName = viewHolder.getCurrentView<TextView>(R.id.tvFileName)
                    val tvFileSize = viewHolder.getCurrentView<TextView>(R.id.tvFileSize)
                    val ivIcon = viewHolder.getCurrentView<ImageView>(R.id.ivIcon)
                    val btnShare = viewHolder.getCurrentView<TextView>(R.id.btnShare)
                    val btnDownload = viewHolder.getCurrentView<TextView>(R.id.btnDownload)
                    tvFileName.text = map["name"]
                    tvFileSize.text = FileUtils.getReadableFileSize(map["size"]?.toLong() ?: 0)
                    ivIcon?.setImageResource(FileIcons.smallIcon(map["name"]))
                    // Share first downloads the file under its own name, then passes the local
                    // path from the callback to FileShareUtils. The loading dialog is dismissed
                    // before sharing.
                    btnShare?.setOnClickListener(object : IClickListener {
                        override fun onClickView(v: View?) {
                            showLoading()
                            DownloadUtils.download(map["url"] ?: "", map["name"] ?: "",
                                    object : OnCallback<String> {
                                        override fun callback(t: String?) {
                                            dismissDialog()
                                            FileShareUtils.shearFile(requireActivity(), t ?: "")
                                        }
                                    })
                        }
                    })
                    // Download runs the same download and then asks whether to open the folder.
                    // FileManagerActivity opens only when the dialog reports 1.
                    btnDownload?.setOnClickListener {
                        showLoading()
                        DownloadUtils.download(map["url"] ?: "", map["name"] ?: "",
                                object : OnCallback<String> {
                                    override fun callback(t: String?) {
                                        dismissDialog()
                                        CustomDialog.showAlert(requireActivity(), "下载成功是否打开对应文件夹？", 2,
                                                object : OnCallback<Int> {
                                                    override fun callback(t: Int?) {
                                                        if (t != null && t == 1) {
                                                            startActivity(FileManagerActivity::class.java)
                                                        }
                                                    }
                                                })

                                    }
                                })
                    }
                    // A tap anywhere on the row, outside the two buttons, opens
                    // FilePreviewActivity with the remote url and name. The file is not downloaded
                    // here.
                    layout?.setOnClickListener(object : IClickListener {
                        override fun onClickView(v: View?) {
                            val bundle = Bundle()
                            bundle.putString("url", map["url"] ?: "")
                            bundle.putString("name", map["name"] ?: "")
                            startActivity(FilePreviewActivity::class.java, bundle)
                        }
                    })
                }
                "CUSTOM" -> {
                    // attach must be a JSON object with a string "type" and an object "data". A
                    // missing key or bad JSON throws and is caught below, and the row then shows
                    // the unknown-message text instead.
                    try {
                        //自定义消息
                        val obj = JSONObject(data.attach)
                        val type = obj.getString("type")
                        val jsonObj = obj.getJSONObject("data")
                        // Each branch reads all of its fields before it shows its section. If one
                        // getString throws, the work-order panels stay hidden.
                        when (type) {
                            "20" -> {
                                //创建工单
                                val tvTitle = layoutCreatOrder?.findViewById<TextView>(R.id.tvTitle)
                                val tvName = layoutCreatOrder?.findViewById<TextView>(R.id.tvName)
                                val tvTime = layoutCreatOrder?.findViewById<TextView>(R.id.tvTime)
                                val title = jsonObj.getString("content")
                                val name = jsonObj.getString("name")
                                val time = jsonObj.getString("createTime")
                                tvTitle?.text = title
                                tvName?.text = "处理法务：$name"
                                tvTime?.text = "创建时间：$time"
                                layoutCreatOrder?.visibility = View.VISIBLE
                            }
                            "21" -> {
                                //拒绝建单/结单通知
                                val content = jsonObj.getString("content")
                                tvTxt?.text = content
                                tvTxt?.visibility = View.VISIBLE
                            }
                            "workEnd" -> {
                                //工单已完成
                                val tvTitle = layoutFinishOrder?.findViewById<TextView>(R.id.tvTitle)
                                val tvContractName = layoutFinishOrder?.findViewById<TextView>(R.id.tvContractName)
                                val tvContent = layoutFinishOrder?.findViewById<TextView>(R.id.tvContent)
                                val tvLawyerName = layoutFinishOrder?.findViewById<TextView>(R.id.tvLawyerName)
                                // The fields map as follows: "message" is the title, "sort" is the
                                // contract name, "remark" is the body and "operator" is the
                                // reviewing lawyer.
                                val title = jsonObj.getString("message")
                                val contractName = jsonObj.getString("sort")
                                val content = jsonObj.getString("remark")
                                val lawyerName = jsonObj.getString("operator")
                                tvTitle?.text = title
                                tvContractName?.text = contractName
                                tvContent?.text = content
                                tvLawyerName?.text = "审核律师：$lawyerName"
                                layoutFinishOrder?.visibility = View.VISIBLE
                            }
                            "quote" -> {
                                //引用
                                val tvContent = jsonObj.getString("message")
                                tvTxt?.text = tvContent
                                tvTxt?.visibility = View.VISIBLE
                            }
                            else -> {
                                //增加未知消息提示
                                tvTxt?.visibility = View.VISIBLE
                                tvTxt?.text = "[未知消息类型]"
                            }
                        }

                        // Only set after the JSON parses. A tap opens work-order details only for
                        // the "20" and "workEnd" types. optString gives "" when "workId" is
                        // absent, so the request is still sent with an empty id.
                        layout.setOnClickListener {
                            if ("20" == type || "workEnd" == type) {
                                val workId = jsonObj.optString("workId")
                                getOrderInfo(workId ?: "")
                            }
                        }
                    } catch (e: Exception) {
                        tvTxt?.visibility = View.VISIBLE
                        tvTxt?.text = "[未知消息类型]"
                    }

                }
                else -> {
                    //未记录出来的消息类型
                    tvTxt?.visibility = View.VISIBLE
                    tvTxt?.text = "[未知消息类型]"
                }
            }
        }
        // The first request goes out as a refresh ("up"). The list is still empty at this point,
        // so the msgId from the arguments is sent unchanged.
        getChatLog(false)
    }

    // Switches the view's background to the animated drawable. If the new background is an
    // AnimationDrawable, it passes the url and that animation to a new MusicUtils instance.
    // Nothing happens when the view is null.
    fun play(animationView: ImageView?, url: String) {
        animationView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left)

        if (animationView != null) {
            if (animationView.background is AnimationDrawable) {
                val animation = animationView.background as AnimationDrawable
                MusicUtils(requireActivity()).addMusic(url, animation)
            }
        }
    }

    override fun initData() {

        // Pulling down fetches older messages to put at the front. Loading more fetches newer ones
        // to add at the end.
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getChatLog(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getChatLog(false)
            }
        })
    }

    /**
     * 查看工单详情
     */
    fun getOrderInfo(id: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        val client = HttpManager.request(params).contractWorkDetail(params)
        HttpRequest.send(client, object : BaseObservableSubscriber<ResultBean<WorkBean>>() {
            override fun onSuccess(data: ResultBean<WorkBean>) {
                if (data.isSuccess) {
                    val bundle = Bundle()
                    bundle.putString("id", id) // the key WorkOrderDetailActivity reads
                    startActivity(WorkOrderDetailActivity::class.java, bundle)
                } else {
                    ToastUtils.showLong("请等待法务完善工单")
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    // Picks the anchor from the end of recordList that is being extended. Example: with ids [a, b,
    // c], a load sends action "down" with msgId "c", and a refresh sends "up" with msgId "a". An
    // empty list sends "" for a load and keeps the current msgId for a refresh.
    private fun getChatLog(isLoad: Boolean) {//刷新加载数据
        //pageName为切换跳转传送参数
        val action: String
        if (isLoad) {
            action = "down"
            // msgId is overwritten here, so the isFirst check below reads the anchor that was just
            // sent, not always the original argument.
            msgId = if (recordList.size > 0) {
                recordList[recordList.size - 1].id ?: ""
            } else {
                ""
            }
        } else {
            action = "up"
            msgId = if (recordList.size > 0) {
                recordList[0].id ?: ""
            } else {
                msgId
            }
        }

        val reqMap = HashMap<String, String>()
        reqMap["action"] = action
        reqMap["contractId"] = contractId
        reqMap["msgId"] = msgId
        reqMap["pageName"] = pageName

        HttpRequest.send(HttpManager.request(reqMap).getChattingLogList(reqMap)
                , object : BaseObservableSubscriber<ResultBean<ChatRecord>>() {

            override fun onSuccess(data: ResultBean<ChatRecord>) {
                // pageName is reset even when the server reports failure, because this runs before
                // the isSuccess check.
                pageName = "listPage"
                // Both the refresh and the load-more indicators are stopped, whichever one started
                // this request.
                binding?.refreshLayout?.finishRefresh()

                binding?.refreshLayout?.finishLoadMore()
                if (data.isSuccess) {
                    if (isLoad) {
                        data.data?.list?.let { it ->
                            recordList.addAll(it)
                            recordAdapter?.notifyDataSetChanged()
                            // Fewer than 20 new items ends load-more. For example, 12 items turns
                            // it off and 20 leaves it on.
                            binding?.refreshLayout?.setNoMoreData(it.isEmpty() || it.size < 20)
                        }
                    } else {
                        data.data?.list?.let {
                            if (it.isNotEmpty()) {
                                // A ranged insert at the front lets the existing rows stay bound.
                                // A refresh with an empty list changes nothing.
                                recordList.addAll(0, it)
                                recordAdapter?.notifyItemRangeInserted(0, it.size)
                            }
                        }
                    }
                    val site = data.data?.site
                    // The server reports "top" when there is no older history, which disables
                    // pull-to-refresh. It reports "bottom" when there is nothing newer, which
                    // stops load-more.
                    if (site == "top") {
                        binding?.refreshLayout?.setEnableRefresh(false)
                    } else if (site == "bottom") {
                        binding?.refreshLayout?.setNoMoreData(true)
                    }
                    // Only after the first successful response does the list jump to the newest
                    // message; load-more stays on only when opened at a message (msgId), with newer ones after it.
                    if (isFirst) {
                        // Scrolls to the last index, which is the newest record because newer
                        // pages are appended.
                        manager.scrollToPositionWithOffset(
                                recordList.size - 1,
                                Integer.MIN_VALUE
                        )
                        // Runs after the site check, so on the first response this value replaces
                        // whatever the checks above set for load-more.
                        binding?.refreshLayout?.setNoMoreData(msgId.isEmpty() || site == "bottom")
                        isFirst = false
                    }
                } else {
                    ToastUtils.showShort(data.message)
                }
            }

            override fun onFailed(errorMsg: String?) {
                // A failed request leaves recordList and pageName unchanged. It only shows the
                // error and stops both indicators, so the user can try again.
                ToastUtils.showShort(errorMsg)

                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()
            }
        })

    }

}
