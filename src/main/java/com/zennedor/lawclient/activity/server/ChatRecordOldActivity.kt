/*
 * Shows a contract's chat history as a scrolling list that is fetched from the server a page at a
 * time, and lets the user open pictures, play audio, share or download files and open linked work
 * orders. initView reads the intent extras and sets up a bottom-stacked list whose bind listener
 * draws each record by its type. It then calls getChatLog once. Pull-to-refresh asks for records
 * anchored on the first row and inserts them at the top. Load-more asks for records anchored on
 * the last row and appends them. The server's "site" value turns off refresh at the top or marks
 * load-more finished at the bottom. The search box hands the typed key to
 * ChatRecordSearchActivity, and CUSTOM rows of type "20" or "workEnd" go through getOrderInfo
 * before opening WorkOrderDetailActivity.
 */
package com.zennedor.lawclient.activity.server

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.FileManagerActivity
import com.zennedor.lawclient.activity.FilePreviewActivity
import com.zennedor.lawclient.bean.ChatRecord
import com.zennedor.lawclient.bean.ChatRecordBean
import com.zennedor.lawclient.bean.WorkBean
import com.zennedor.lawclient.databinding.ActivityChatRecordBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.activity.file.FileIcons
import com.zennedor.lawclient.utils.FileShareUtils
import com.zennedor.lawclient.utils.FileUtils
import com.zennedor.lawclient.utils.MusicUtils
import com.zennedor.lawclient.utils.SoftInputUtils
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.json.JSONObject

/**
 * The view binding is built by the lambda passed to BaseActivity. The activity is also the
 * IClickListener that initData attaches to the back button and the clear icon.
 */
class ChatRecordOldActivity : BaseActivity<ActivityChatRecordBinding>({ ActivityChatRecordBinding.inflate(it) }), IClickListener {

    // Backs the adapter. getChatLog adds to both ends of it, and its first and last ids are the
    // anchors for the next request.
    private val recordList = ArrayList<ChatRecordBean>()
    private var recordAdapter: BaseAdapter<ChatRecordBean>? = null
    private lateinit var manager: LinearLayoutManager
    // Sent with every page request and passed to the search screen; it stays "" when the extra is
    // absent.
    private var contractId = ""
    // Starting anchor taken from the extras. The first refresh sends it as is because the list is
    // still empty. After that, getChatLog overwrites it with the id of the first or last row.
    private var msgId = ""
    // Sent with the first request only; the first successful response resets it to "listPage".
    private var pageName = "listPage"
    // Stays true until the first successful response. That response scrolls to the newest row and
    // turns off load-more only when the server reports site "bottom".
    private var isFirst = true

    // Must run before initData's listeners fire, because it creates manager and recordAdapter,
    // which the response handler in getChatLog uses.
    override fun initView() {
        var form: String
        intent?.extras?.also {
            contractId = it.getString("id", "")
            msgId = it.getString("msgId", "")
            form = it.getString("form", "")
            pageName = it.getString("pageName", "listPage")
            // The search bar is hidden only when form equals "search". Any other value, including
            // a missing extra, shows it.
            binding?.clSearch?.visibility = if ("search" == form) View.GONE else View.VISIBLE
        }
        binding?.titleView?.also { MyBarUtils.setTitleCL(this,true, it) }
        manager = LinearLayoutManager(this)
        // Rows fill from the bottom of the list, so a short history sits against the lower edge
        // the way a chat does.
        manager.stackFromEnd = true
        binding?.rvList?.also {
            it.layoutManager = manager
        }
        recordAdapter = BaseAdapter(recordList, R.layout.item_layout_group_chatrecord)
        // With no records yet, the list shows nothing instead of the adapter's empty view.
        recordAdapter?.setShowEmptyView(false)
        binding?.rvList?.adapter = recordAdapter
        // Rows are recycled. Every type-specific block is hidden and the row click is cleared
        // before drawing, so a reused holder never keeps the previous record's card or click
        // handler.
        recordAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(holder: BaseViewHolder, position: Int) {
                val layout: LinearLayout = holder.getCurrentView<LinearLayout>(R.id.layout) as LinearLayout
                val rivHead: RoundedImageView? = holder.getCurrentView<RoundedImageView>(R.id.rivHead)
                val tvName = holder.getCurrentView<TextView>(R.id.tvName) as TextView
                val tvTime = holder.getCurrentView<TextView>(R.id.tvTime) as TextView
                val tvTxt = holder.getCurrentView<TextView>(R.id.tvTxt)
                val ivImg: ImageView? = holder.getCurrentView<ImageView>(R.id.ivImg)
                val layoutFile: RelativeLayout? = holder.getCurrentView<RelativeLayout>(R.id.layoutFile)
                val layoutAudio: LinearLayout? = holder.getCurrentView<LinearLayout>(R.id.layoutAudio)
                val layoutCreatOrder: LinearLayout? = holder.getCurrentView<LinearLayout>(R.id.layoutCreatOrder)
                val layoutFinishOrder: LinearLayout? = holder.getCurrentView<LinearLayout>(R.id.layoutFinishOrder)
                tvTxt?.visibility = View.GONE
                ivImg?.visibility = View.GONE
                layoutFile?.visibility = View.GONE
                layoutAudio?.visibility = View.GONE
                layoutCreatOrder?.visibility = View.GONE
                layoutFinishOrder?.visibility = View.GONE
                layout.setOnClickListener(null)
                val bean = recordList[position]
                ImageLoader.showImage(this@ChatRecordOldActivity, bean.sendHead, R.mipmap.icon_touxiang, rivHead)
                tvName.text = bean.sendName
                tvTime.text = bean.createTime
                // Any type not listed below, and any null type, falls to the last branch and shows
                // the unknown-message placeholder.
                when (bean.type) {
                    "TEXT" -> {
                        tvTxt?.visibility = View.VISIBLE
                        // For TEXT the message body is in bodyJson. MoonUtil turns emoji codes in
                        // it into image spans aligned to the text bottom.
                        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tvTxt, bean.bodyJson, ImageSpan.ALIGN_BOTTOM)
                    }

                    "PICTURE" -> {
                        ivImg?.visibility = View.VISIBLE
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        // Picture, audio and file records keep their details in attach as a JSON
                        // object read into a string map. A null attach is passed as an empty
                        // string.
                        val map: HashMap<String, String> = GsonUtils.asEntity(bean.attach ?: "", type)
                        ImageLoader.showImage(this@ChatRecordOldActivity, map["url"], R.color.gray7, ivImg)
                        ivImg?.setOnClickListener(object : IClickListener {
                            override fun onClickView(view: View?) {
                                val images: MutableList<String> = mutableListOf()
                                // The preview opens a one-image list at index 0, with
                                // drag-to-close enabled.
                                images.add(map["url"] ?: "")
                                ImagePreview
                                        .getInstance()
                                        .setContext(this@ChatRecordOldActivity)
                                        .setIndex(0)
                                        .setImageList(images)
                                        .setEnableUpDragClose(true)
                                        .setEnableDragClose(true)
                                        .start()
                            }
                        })
                    }

                    "AUDIO" -> {
                        layoutAudio?.visibility = View.VISIBLE
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        val map: HashMap<String, String> = GsonUtils.asEntity(bean.attach ?: "", type)
                        val tvDuration = holder.getCurrentView<TextView>(R.id.tvDuration)
                        // dur is read as milliseconds and converted to seconds, followed by a
                        // double-quote mark. A missing dur counts as 0.
                        tvDuration?.text = TimeUtil.getSecondsByMilliseconds(map["dur"]?.toLong() ?: 0).toString() + '"'
                        val ivPlayingAnimation: ImageView? = holder.getCurrentView<ImageView>(R.id.ivPlayingAnimation)
                        // A still frame shows until the row is tapped; play then swaps in the
                        // animated drawable.
                        ivPlayingAnimation?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)
                        layoutAudio?.setOnClickListener {
                            play(ivPlayingAnimation, map["url"] ?: "")
                        }
                    }

                    "FILE" -> {
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        val map: HashMap<String, String> = GsonUtils.asEntity(bean.attach ?: "", type)
                        val tvFileName = holder.getCurrentView<TextView>(R.id.tvFileName) as TextView
                        val tvFileSize = holder.getCurrentView<TextView>(R.id.tvFileSize) as TextView
                        val ivIcon: ImageView? = holder.getCurrentView<ImageView>(R.id.ivIcon)
                        val btnShare = holder.getCurrentView<TextView>(R.id.btnShare)
                        val btnDownload = holder.getCurrentView<TextView>(R.id.btnDownload)
                        tvFileName.text = map["name"]
                        // size is parsed as a byte count for the readable-size text; a missing
                        // size counts as 0.
                        tvFileSize.text = FileUtils.getReadableFileSize(map["size"]?.toLong() ?: 0)
                        // 文件图标
                        val icon = FileIcons.smallIcon(map["name"])
                        ivIcon?.setImageResource(icon)
                        layoutFile?.visibility = View.VISIBLE
                        // 下载后分享文件
                        btnShare?.setOnClickListener(object : IClickListener{
                            override fun onClickView(view: View?) {
                                // The loading dialog stays up until the download callback returns.
                                // The path it returns (or "" for null) is what gets shared.
                                showLoading()
                                DownloadUtils.download(map["url"] ?: "", map["name"] ?: "", object : OnCallback<String>{
                                    override fun callback(t: String?) {
                                        dismissDialog()
                                        FileShareUtils.shearFile(this@ChatRecordOldActivity, (t ?: ""))
                                    }
                                })
                            }
                        })
                        // 下载文件到文件夹
                        btnDownload?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                showLoading()
                                DownloadUtils.download(map["url"] ?: "", map["name"] ?: "", object : OnCallback<String>{
                                    override fun callback(t: String?) {
                                        dismissDialog()
                                        // Only a result of 1 from the alert opens
                                        // FileManagerActivity; any other result or null does
                                        // nothing.
                                        CustomDialog.showAlert(this@ChatRecordOldActivity, "下载成功是否打开对应文件夹？", 2, object : OnCallback<Int>{
                                            override fun callback(t: Int?) {
                                                if (t != null && t == 1){
                                                    startActivity(FileManagerActivity::class.java)
                                                }
                                            }
                                        })
                                    }
                                })
                            }
                        })
                        // 文件详情
                        layout.setOnClickListener(object : IClickListener{
                            override fun onClickView(view: View?) {
                                val bundle = Bundle()
                                bundle.putString("url", map["url"] ?: "")
                                bundle.putString("name", map["name"] ?: "")
                                startActivity(FilePreviewActivity::class.java, bundle)
                            }
                        })
                    }

                    "CUSTOM" -> {
                        try {
                            // CUSTOM attach must be JSON with a string "type" and an object
                            // "data". A missing key, bad JSON or null attach throws, and the catch
                            // below shows the placeholder instead.
                            val json = JSONObject(bean.attach)
                            val type = json.getString("type")
                            val item = json.getJSONObject("data")
                            when (type) {
                                "quote" -> {
                                    val content = item.getString("message")
                                    tvTxt?.text = content
                                    tvTxt?.visibility = View.VISIBLE
                                }

                                "20" -> {
                                    // These lookups run inside the create-order card, so tvName
                                    // and tvTime here are the card's own views and not the row's
                                    // sender name and time.
                                    val tvTitle = layoutCreatOrder?.findViewById<TextView>(R.id.tvTitle)
                                    val tvName = layoutCreatOrder?.findViewById<TextView>(R.id.tvName)
                                    val tvTime = layoutCreatOrder?.findViewById<TextView>(R.id.tvTime)

                                    val title = item.getString("content")
                                    val name = item.getString("name")
                                    val time = item.getString("createTime")

                                    tvTitle?.text = title
                                    tvName?.text = "处理法务：" + name
                                    tvTime?.text = "创建时间：" + time
                                    layoutCreatOrder?.visibility = View.VISIBLE
                                }

                                "21" -> {
                                    val content = item.getString("content")
                                    tvTxt?.text = content
                                    tvTxt?.visibility = View.VISIBLE
                                }

                                "workEnd" -> {
                                    val tvTitle = layoutFinishOrder?.findViewById<TextView>(R.id.tvTitle)
                                    val tvContractName = layoutFinishOrder?.findViewById<TextView>(R.id.tvContractName)
                                    val tvContent = layoutFinishOrder?.findViewById<TextView>(R.id.tvContent)
                                    val tvLawyerName = layoutFinishOrder?.findViewById<TextView>(R.id.tvLawyerName)

                                    val title = item.getString("message")
                                    // The card's contract-name line is filled from the "sort"
                                    // field, and the reviewing lawyer's name comes from
                                    // "operator".
                                    val contractName = item.getString("sort")
                                    val content = item.getString("remark")
                                    val lawyerName = item.getString("operator")

                                    tvTitle?.text = title
                                    tvContractName?.text = contractName
                                    tvContent?.text = content
                                    tvLawyerName?.text = "审核律师：" + lawyerName
                                    layoutFinishOrder?.visibility = View.VISIBLE
                                }

                                else -> {
                                    tvTxt?.visibility = View.VISIBLE
                                    tvTxt?.text = "[未知消息类型]"
                                }
                            }

                            // Set for every custom type, but a tap only acts for "20" and
                            // "workEnd". It reads workId with optString, which gives "" when the
                            // key is absent.
                            layout.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if ("20" == type || "workEnd" == type) {
                                        val id = item.optString("workId")
                                        getOrderInfo(id ?: "")
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            tvTxt?.visibility = View.VISIBLE
                            tvTxt?.text = "[未知消息类型]"
                        }
                    }

                    else -> {
                        tvTxt?.visibility = View.VISIBLE
                        tvTxt?.text = "[未知消息类型]"
                    }
                }
            }
        })
        // The first load goes through the refresh path, so it uses the msgId from the extras as
        // its anchor.
        getChatLog(false)
    }

    // Swaps the row's background to the animated list. Only if that background is an
    // AnimationDrawable does it pass the URL and the animation to a new MusicUtils instance, one
    // per tap.
    fun play(animationView: ImageView?, url: String) {
        animationView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left)
        val anim: AnimationDrawable
        if (animationView?.background is AnimationDrawable) {
            anim = animationView.background as AnimationDrawable
            MusicUtils(this).addMusic(url, anim)
        }
    }

    // Wires the back and clear clicks, the search action, refresh and load-more, and the clear
    // icon's visibility.
    override fun initData() {
        binding?.linBack?.setOnClickListener(this)
        binding?.imgClear?.setOnClickListener(this)

        // Only the IME search action is consumed: it opens the search screen with the contract id
        // and the typed text, then hides the keyboard. Other actions return false, so the default
        // handling still runs.
        binding?.editContent?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = binding?.editContent?.text.toString()
                val bundle = Bundle()
                bundle.putString("id", contractId)
                bundle.putString("key", text)
                startActivity(ChatRecordSearchActivity::class.java, bundle)
                SoftInputUtils.hideSoftInput(this, binding?.editContent)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding?.refreshLayout?.also {
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getChatLog(false)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getChatLog(true)
                }
            })
        }

        binding?.editContent?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the text field does
                // not resize as text comes and goes.
                binding?.imgClear?.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    // Dispatches only the two views registered in initData; any other id is ignored.
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.linBack -> {
                finish()
            }

            R.id.imgClear -> {
                binding?.editContent?.setText("")
            }
        }
    }

    // 查询工单详情，成功后打开工单页
    fun getOrderInfo(id: String) {
        // The work order id is sent as "id". Only a successful result opens the detail screen. A
        // server-side failure shows a toast asking the user to wait, and a request failure shows
        // its message.
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest.send(
                HttpManager.request(map).contractWorkDetail(map),
                object : BaseObservableSubscriber<ResultBean<WorkBean>>() {
                    override fun onSuccess(t: ResultBean<WorkBean>) {
                        if (t.isSuccess) {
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
                }
        )
    }

    // 获取聊天记录，加载更多以最后一条为锚点，刷新以第一条为锚点
    private fun getChatLog(isLoad: Boolean) {
        // Example: with rows whose ids run from a to z, load-more sends action "down" with msgId
        // z, and refresh sends "up" with msgId a. On an empty list, load-more sends "" while
        // refresh keeps the current msgId.
        var action: String
        if (isLoad) {
            action = "down"
            msgId = if (recordList.size > 0) {
                recordList[recordList.size - 1].id ?: ""
            } else ""
        } else {
            action = "up"
            msgId = if (recordList.size > 0) {
                recordList[0].id ?: ""
            } else {
                msgId
            }
        }
        val map = HashMap<String, String>()
        map["action"] = action
        map["contractId"] = contractId
        map["msgId"] = msgId
        map["pageName"] = pageName
        HttpRequest.send(HttpManager.request(map).getChattingLogList(map),
                object : BaseObservableSubscriber<ResultBean<ChatRecord>>() {
                    override fun onSuccess(t: ResultBean<ChatRecord>) {
                        // Reset before the success check, so even a response the server marks as
                        // failed ends the one-time use of the caller's pageName.
                        pageName = "listPage"
                        // Both spinners are stopped whichever gesture started the request, so it
                        // does not matter which one is active.
                        binding?.refreshLayout?.finishRefresh()
                        binding?.refreshLayout?.finishLoadMore()
                        if (t.isSuccess) {
                            if (isLoad) {
                                val list = t.data?.list
                                list.also {
                                    if (it != null) {
                                        recordList.addAll(it)
                                        recordAdapter?.notifyDataSetChanged()
                                        // A page shorter than 20 ends load-more. For example, 12
                                        // returned rows set no-more-data, while exactly 20 leave
                                        // it open for another request.
                                        binding?.refreshLayout?.setNoMoreData(it.isEmpty() || it.size < 20)
                                    }
                                }
                            } else {
                                t.data?.list.also {
                                    if (it != null && !it.isEmpty()) {
                                        // Inserted rows go before the existing ones, and the range
                                        // notify keeps the current rows in place instead of
                                        // redrawing the whole list.
                                        recordList.addAll(0, it)
                                        recordAdapter?.notifyItemRangeInserted(0, it.size)
                                    }
                                }
                            }
                            // "top" turns pull-to-refresh off, and nothing in this activity turns
                            // it back on. "bottom" closes load-more. Any other value, or null,
                            // changes neither.
                            when (t.data?.site) {
                                "top" -> {
                                    binding?.refreshLayout?.setEnableRefresh(false)
                                }

                                "bottom" -> {
                                    binding?.refreshLayout?.setNoMoreData(true)
                                }
                            }
                            if (isFirst) {
                                // The offset Int.MIN_VALUE goes with scrolling to the last row
                                // after the first page. Load-more is then marked finished only
                                // when the server said site is "bottom".
                                manager.scrollToPositionWithOffset(recordList.size - 1, Int.MIN_VALUE)
                                binding?.refreshLayout?.setNoMoreData("bottom" == t.data?.site)
                                isFirst = false
                            }
                        } else {
                            // On a server-reported failure the list is left as it was and the
                            // message from the result is shown.
                            ToastUtils.showShort(t.message)
                        }
                    }

                    // Anchors are recomputed from the list on the next attempt. Because pageName
                    // is reset only on success, a retry after a failure still carries the caller's
                    // pageName.
                    override fun onFailed(errorMsg: String?) {
                        ToastUtils.showShort(errorMsg)
                        binding?.refreshLayout?.finishRefresh()
                        binding?.refreshLayout?.finishLoadMore()
                    }
                })
    }

    // Supplies the layout resource id to BaseActivity; the binding itself comes from the
    // constructor lambda.
    override fun layoutID() = R.layout.activity_chat_record
}
