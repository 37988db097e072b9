/*
 * Searches one contract's chat history by keyword and shows the matching messages in a paged list
 * that can be refreshed and extended with load more. The contract id and an optional starting
 * keyword come from the launching Intent, and the search box's search action or the refresh layout
 * re-runs the query. getChatLog holds the paging state in pageNum and either replaces or extends
 * recordList, which the row binder reads by position. Each row shows one view group chosen by the
 * message type. Taps on rows, pictures, audio, files or work-order cards lead to a message context
 * screen, an image preview, playback, a download or share, or a work-order detail check in
 * getOrderInfo.
 */
package com.zennedor.lawclient.activity.server

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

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
import com.zennedor.lawclient.bean.BaseBean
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

import cc.shinichi.library.ImagePreview

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * contractId and search are sent with every page request, and pageNum and pageSize are the paging
 * state that getChatLog moves and restores.
 */
class ChatRecordSearchActivity :
    BaseActivity<ActivityChatRecordBinding>({ ActivityChatRecordBinding.inflate(it) }),
    IClickListener {

    //合同id
    var contractId: String = ""

    //搜索条件
    private var search = ""

    //消息列表
    var recordList = ArrayList<ChatRecordBean?>()

    //列表适配器
    private var recordAdapter: BaseAdapter<ChatRecordBean?>? = null

    /**
     * 页码
     */
    private var pageNum = 1

    /**
     * 每页数据量
     */
    private var pageSize = 20

    // Returns the layout resource for this screen, which has the same name as the binding class
    // passed to the base constructor.
    override fun layoutID(): Int {
        return R.layout.activity_chat_record
    }

    override fun initView() {

        // Extras "id" and "key" give the contract and the prefilled keyword; Bundle.getString with
        // a default gives "" when a key is absent, so a screen opened without "key" searches with
        // an empty term.
        intent?.extras?.let {
            contractId = it.getString("id", "")
            search = it.getString("key", "")
            binding?.editContent?.setText(search)
        }

        binding?.titleView?.let { MyBarUtils.setTitleCL(this, true, it) }
        binding?.rvList?.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        // The adapter is built over recordList, and the binder below indexes recordList by
        // position, so later results are shown by changing recordList and calling
        // notifyDataSetChanged rather than by replacing the list.
        recordAdapter =
            BaseAdapter<ChatRecordBean?>(
                recordList,
                R.layout.item_layout_group_chatrecord
            )
        binding?.rvList?.adapter = recordAdapter
        recordAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                // Views are looked up by id on each bind; casts use "as T?", so a missing id gives
                // null rather than a cast failure, and most later uses are null-safe.
                val layout = viewHolder.getCurrentView(
                    R.id.layout
                ) as LinearLayout?
                val rivHead = viewHolder.getCurrentView(
                    R.id.rivHead
                ) as RoundedImageView?
                val tvName = viewHolder.getCurrentView(
                    R.id.tvName
                ) as TextView?
                val tvTime = viewHolder.getCurrentView(
                    R.id.tvTime
                ) as TextView?
                val tvTxt = viewHolder.getCurrentView(
                    R.id.tvTxt
                ) as TextView?
                val ivImg = viewHolder.getCurrentView(
                    R.id.ivImg
                ) as ImageView?
                val layoutFile = viewHolder.getCurrentView(
                    R.id.layoutFile
                ) as RelativeLayout?
                val layoutAudio = viewHolder.getCurrentView(
                    R.id.layoutAudio
                ) as LinearLayout?
                val layoutCreatOrder = viewHolder.getCurrentView(
                    R.id.layoutCreatOrder
                ) as LinearLayout?
                val layoutFinishOrder = viewHolder.getCurrentView(
                    R.id.layoutFinishOrder
                ) as LinearLayout?
                tvTxt?.visibility = View.GONE
                // All type-specific groups are hidden before each bind because rows are reused;
                // without this reset, a recycled row that showed a picture would still show it
                // when rebound as text.
                ivImg?.visibility = View.GONE
                layoutFile?.visibility = View.GONE
                layoutAudio?.visibility = View.GONE
                layoutCreatOrder?.visibility = View.GONE
                layoutFinishOrder?.visibility = View.GONE

                // This default tap opens the message context screen; the CUSTOM branch later
                // replaces it with its own listener when its JSON parses past the type switch.
                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", contractId)
                        // The row is read from recordList when the tap happens, using the position
                        // captured at bind time, and its id goes under "msgId" next to the
                        // contract id.
                        val bean = recordList[position]
                        bundle.putString("msgId", bean?.id)
                        bundle.putString("form", "search")
                        bundle.putString("pageName","")

                        startActivity(ChatRecordActivity::class.java, bundle)
                    }
                })
                val bean = recordList[position]
                ImageLoader.showImage(
                    this@ChatRecordSearchActivity,
                    bean!!.sendHead,
                    R.mipmap.icon_touxiang,
                    rivHead
                )
                tvName!!.text = bean.sendName
                tvTime!!.text = bean.createTime

                // A null type maps to "", which, like any unlisted type, falls to the placeholder
                // branch at the end.
                when (bean.type ?: "") {
                    "TEXT" -> {
                        tvTxt?.visibility = View.VISIBLE
                        // TEXT rows pass bodyJson to MoonUtil, which fills tvTxt with the text and
                        // its emoji images.
                        MoonUtil.identifyFaceExpression(
                            NimUIKit.getContext(),
                            tvTxt,
                            bean.bodyJson,
                            0
                        )
                    }

                    "PICTURE" -> {
                        ivImg?.visibility = View.VISIBLE
                        // For PICTURE, AUDIO and FILE, attach holds a JSON object read as a
                        // string-to-string map; an empty attach string stands in when it is null.
                        val map =
                            GsonUtils.asEntity<HashMap<String?, String?>?>(
                                bean.attach ?: "",
                                object : TypeToken<HashMap<String?, String?>?>() {}.getType()
                            )
                        val ivImgRO = viewHolder.getCurrentView(
                            R.id.ivImg
                        ) as RoundedImageView?
                        ImageLoader.showImage(
                            this@ChatRecordSearchActivity,
                            map!!["url"],
                            R.color.gray7,
                            ivImgRO
                        )
                        // Tapping the picture opens a one-image preview at index 0 built from the
                        // same "url" entry, with drag-to-close in both directions enabled.
                        ivImgRO?.setOnClickListener(object : IClickListener {
                            override fun onClickView(view: View?) {
                                val list =
                                    ArrayList<String?>()
                                list.add(map["url"] ?: "")

                                ImagePreview
                                    .getInstance()
                                    .setContext(this@ChatRecordSearchActivity)
                                    .setIndex(0)
                                    .setImageList(list)
                                    .setEnableUpDragClose(true)
                                    .setEnableDragClose(true) // 是否启用上拉/下拉关闭模式
                                    .start()
                            }
                        })
                    }

                    "AUDIO" -> {
                        layoutAudio?.visibility = View.VISIBLE
                        val map =
                            GsonUtils.asEntity<HashMap<String?, String?>?>(
                                bean.attach ?: "",
                                object : TypeToken<HashMap<String?, String?>?>() {}.getType()
                            )
                        val tvDuration = viewHolder.getCurrentView(
                            R.id.tvDuration
                        ) as TextView?
                        tvDuration?.text =
                            TimeUtil.getSecondsByMilliseconds((map!!["dur"] ?: "0").toLong())
                                .toString() + "\""

                        val ivPlayingAnimation = viewHolder.getCurrentView(
                            R.id.ivPlayingAnimation
                        ) as ImageView?
                        ivPlayingAnimation?.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3)

                        layoutAudio?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The map and ivPlayingAnimation are captured at bind time, so
                                // each tap plays the url of the message bound to this row at that
                                // moment.
                                play(ivPlayingAnimation, map!!["url"] ?: "")
                            }
                        })
                    }

                    "FILE" -> {
                        val map =
                            GsonUtils.asEntity<HashMap<String?, String?>?>(
                                bean.attach ?: "",
                                object : TypeToken<HashMap<String?, String?>?>() {}.getType()
                            )
                        val tvFileName = viewHolder.getCurrentView(
                            R.id.tvFileName
                        ) as TextView?
                        val tvFileSize = viewHolder.getCurrentView(
                            R.id.tvFileSize
                        ) as TextView?
                        val ivIcon = viewHolder.getCurrentView(
                            R.id.ivIcon
                        ) as ImageView?
                        val btnShare = viewHolder.getCurrentView(
                            R.id.btnShare
                        ) as TextView?
                        val btnDownload = viewHolder.getCurrentView(
                            R.id.btnDownload
                        ) as TextView?
                        tvFileName!!.text = map!!["name"]
                        // "size" is a byte count kept as a string, defaulting to "0" when missing,
                        // and is formatted into readable units by FileUtils.
                        tvFileSize!!.text = FileUtils.getReadableFileSize((map["size"] ?: "0").toLong())
                        // The small icon is picked from the file name, so the extension in "name"
                        // decides the icon shown.
                        val icon = FileIcons.smallIcon(map["name"])
                        ivIcon?.setImageResource(icon)

                        layoutFile?.visibility = View.VISIBLE
                        btnShare?.setOnClickListener(object : IClickListener {
                            override fun onClickView(view: View?) {
                                // The loading dialog stays up while DownloadUtils fetches the
                                // file, and it is dismissed in the callback before the local path
                                // is handed to FileShareUtils.
                                showLoading()
                                DownloadUtils.download(
                                    map["url"] ?: "",
                                    map["name"] ?: "",
                                    object : OnCallback<String?> {
                                        override fun callback(path: String?) {
                                            dismissDialog()
                                            FileShareUtils.shearFile(
                                                this@ChatRecordSearchActivity,
                                                path ?: ""
                                            )
                                        }
                                    }
                                )
                            }
                        })
                        btnDownload?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Download uses the same url and name as share; once it finishes
                                // it asks whether to open the file manager.
                                showLoading()
                                DownloadUtils.download(
                                    map["url"] ?: "",
                                    map["name"] ?: "",
                                    object : OnCallback<String?> {
                                        override fun callback(path: String?) {
                                            dismissDialog()
                                            CustomDialog.showAlert(this@ChatRecordSearchActivity, "下载成功是否打开对应文件夹？", 2,
                                                object : OnCallback<Int?> {
                                                    override fun callback(t: Int?) {
                                                        // Only a result of 1 from the alert opens
                                                        // FileManagerActivity; null or any other value
                                                        // leaves the user here.
                                                        if (t != null && t == 1)
                                                            startActivity(FileManagerActivity::class.java)
                                                    }
                                                })
                                        }
                                    }
                                )
                            }
                        })
                    }

                    "CUSTOM" -> {
                        // CUSTOM attach is a JSON object with a string "type" and an object
                        // "data"; getString and getJSONObject throw when a key is missing, and any
                        // such exception lands in the catch, which shows the placeholder text.
                        try {
                            val json = JSONObject(bean.attach)
                            val type = json.getString("type")
                            //自定义消息协议
                            val jsonObject = json.getJSONObject("data")
                            // "20" fills the created work-order card, "21" shows data.content as
                            // plain text, "workEnd" fills the finished work-order card, and other
                            // codes show the placeholder.
                            when (type) {
                                "20" -> {
                                    // 创建工单
                                    val tvTitle =
                                        layoutCreatOrder?.findViewById<TextView>(R.id.tvTitle)
                                    val tvName =
                                        layoutCreatOrder?.findViewById<TextView>(R.id.tvName)
                                    val textTime =
                                        layoutCreatOrder?.findViewById<TextView>(R.id.tvTime)
                                    val title = jsonObject.getString("content")
                                    val lawName = jsonObject.getString("name")
                                    val creatTime = jsonObject.getString("createTime")
                                    tvTitle?.text = title
                                    tvName?.text = "处理法务：$lawName"
                                    textTime?.text = "创建时间：$creatTime"
                                    layoutCreatOrder?.visibility = View.VISIBLE
                                }

                                "21" -> {
                                    // 普通消息
                                    val body = jsonObject.getString("content")
                                    tvTxt?.text = body
                                    tvTxt?.visibility = View.VISIBLE
                                }

                                "workEnd" -> {
                                    //完成工单
                                    val tvTitle =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvTitle)
                                    val tvContractName =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvContractName)
                                    val tvContent =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvContent)
                                    val tvLawyerName =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvLawyerName)
                                    val message = jsonObject.getString("message")
                                    val sort = jsonObject.getString("sort")
                                    val remark = jsonObject.getString("remark")
                                    val operator = jsonObject.getString("operator")
                                    tvTitle?.text = message
                                    tvContractName?.text = sort
                                    tvContent?.text = remark
                                    tvLawyerName?.text = "审核律师：$operator"
                                    layoutFinishOrder?.visibility = View.VISIBLE
                                }

                                else -> {
                                    tvTxt?.visibility = View.VISIBLE
                                    tvTxt?.text = "[未知消息类型]"
                                }
                            }

                            // For CUSTOM rows that parse, this replaces the earlier row listener,
                            // so a tap no longer opens the message context screen; only "20" and
                            // "workEnd" react, passing data.workId, which optString turns into ""
                            // when absent.
                            layout?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if ("20" == type || "workEnd" == type) {
                                        getOrderInfo(jsonObject.optString("workId"))
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            if (tvTxt != null) {
                                tvTxt.visibility = View.VISIBLE
                                tvTxt.text = "[未知消息类型]"
                            }
                        }
                    }

                    else -> {
                        tvTxt?.visibility = View.VISIBLE
                        tvTxt?.text = "[未知消息类型]"
                    }
                }

            }
        })
        getChatLog(false)
    }

    // play is started from the audio row's click listener.
    fun play(animationView: ImageView?, url: String) {
        // The animated list replaces the static frame; only when the resulting background is an
        // AnimationDrawable are the url and animation passed to a new MusicUtils.
        animationView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left)
        val animation = animationView?.background
        if (animation is AnimationDrawable) {
            MusicUtils(this).addMusic(url, animation)
        }
    }

    // Wires the back and clear buttons to onClickView, and connects the search action, the refresh
    // and load-more gestures, and the text watcher to their handlers.
    override fun initData() {
        //点击事件
        binding?.linBack?.setOnClickListener(this)
        binding?.imgClear?.setOnClickListener(this)

        binding?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action re-runs the query: the current text becomes
                // the search term, the list restarts at page 1 and the keyboard is hidden;
                // returning true consumes the action, while other actions return false and keep
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = binding?.editContent?.text.toString()
                    getChatLog(false)
                    SoftInputUtils.hideSoftInput(this@ChatRecordSearchActivity, binding?.editContent)
                    return true
                }
                return false
            }
        })

        //刷新事件
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull to refresh restarts from page 1 with the current search term.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getChatLog(false)
            }

            // Load more asks for the page after pageNum and appends its rows.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getChatLog(true)
            }
        })
        binding?.editContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the box keeps its
                // width as text appears and disappears.
                binding?.imgClear?.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    // Receives clicks for linBack and imgClear, which initData registers with this activity as the
    // listener.
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.linBack -> finish()
            // Clearing the box hides the clear button through the text watcher but does not change
            // search or reload the list.
            R.id.imgClear -> binding?.editContent?.setText("")
        }
    }

    /**
     * 获取订单详情，跳转订单报告界面预览报告
     *
     * @param id 订单id
     */
    fun getOrderInfo(id: String) {
        // The detail request only decides whether to navigate: its WorkBean body is not read, and
        // on success just the id is forwarded.
        val map = HashMap<String, String?>()
        // The work order id is sent under the key "id", and the detail screen gets it under the same
        // key.
        map["id"] = id
        HttpRequest.send(
            HttpManager.request(map)
                .contractWorkDetail(map),
            object : BaseObservableSubscriber<ResultBean<WorkBean?>>() {
                override fun onSuccess(t: ResultBean<WorkBean?>) {
                    if (t.isSuccess) {
                        val bundle = Bundle()
                        bundle.putString("id", id) // the key WorkOrderDetailActivity reads
                        startActivity(WorkOrderDetailActivity::class.java, bundle)
                    } else {
                        // A response flagged unsuccessful means the work order is not yet ready to
                        // open, so the user is asked to wait instead of being taken to the detail
                        // screen.
                        ToastUtils.showLong("请等待法务完善工单")
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    /**
     * 搜索聊天记录
     *
     * @param isLoad 是否是加载更多
     */
    private fun getChatLog(isLoad: Boolean) {
        // The page number moves forward before the request is sent. A failed or refused request
        // restores it.
        val lastPageNum = pageNum
        // Example: with pageNum at 2, load more requests page 3 and refresh requests page 1, while
        // lastPageNum keeps 2 in both cases.
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        // The contract id, the search term and the paging values all go as strings in one map,
        // which is also passed to HttpManager.request.
        val map = HashMap<String, String?>()
        map["contractId"] = contractId
        map["search"] = search
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpRequest.send(
            HttpManager.request(map).getSearchChattingLogListPage(map),

            object  :
                BaseObservableSubscriber<ResultBean<BaseBean<ChatRecordBean?>?>>() {

                override fun onSuccess(data: ResultBean<BaseBean<ChatRecordBean?>?>) {
                    // Both spinners are stopped whichever gesture started the request; stopping
                    // the one not running has no visible effect.
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    if (!data.isSuccess) {
                        ToastUtils.showShort(data.message)
                        pageNum = lastPageNum
                        return
                    }
                    // Load more appends the page to the shown rows, while a refresh clears them
                    // first; a null records list leaves recordList as it was in both cases.
                    if (isLoad) {
                        data.data?.records?.let {
                            recordList.addAll(it)
                            recordAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        data.data?.records?.let {
                            recordList.clear()
                            recordList.addAll(it)
                            recordAdapter?.notifyDataSetChanged()
                        }
                    }
                    // No more data is flagged once pageNum reaches the total page count; for
                    // example pages 3 and pageNum 3 disables load more, while a missing count is
                    // treated as 1, which any pageNum of 1 or above already reaches.
                    binding?.refreshLayout?.setNoMoreData((data.data?.pages ?: 1) <= pageNum)
                }

                override fun onFailed(errorMsg: String?) {
                    // The server message goes to a toast and both spinners stop, so the list can
                    // be pulled again.
                    ToastUtils.showShort(errorMsg)
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                    // Restores the page that matches the rows still shown, so the next load more
                    // asks for the same page again.
                    pageNum = lastPageNum
                }
            }
        )
    }

}
