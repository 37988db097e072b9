/*
 * Shows a contract's chat records filtered to type FILE and an optional search key, loaded page by
 * page from the server into a RecyclerView. The list `recordList` is shared by the adapter and the
 * network callbacks. `getChatLog` replaces it on refresh or appends to it on load-more, then tells
 * the adapter to redraw. The bind listener picks one sub-layout per record type from the record's
 * `type` and its JSON `attach` payload, and wires taps to image preview, audio playback, file
 * download, share and preview. Taps on custom work-order cards go through `getOrderInfo`, which
 * checks the work order on the server before opening its detail screen.
 */
package com.zennedor.lawclient.fragment.v3

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.style.ImageSpan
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
import com.zennedor.lawclient.bean.BaseBean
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

/**
 * Inflates `layout_list` through `LayoutListBinding`, which supplies the `rvList` RecyclerView and
 * the `refreshLayout` used for pull-to-refresh and load-more.
 */
class ChatRecordFileFragment :
    BaseFragment<LayoutListBinding>(R.layout.layout_list, { inflater, parent, attach ->
        LayoutListBinding.inflate(inflater, parent, attach)
    }) {

    // Stays null until `initView` builds it, so the `?.` calls in `getChatLog` do nothing before
    // then.
    private var recordAdapter: BaseAdapter<ChatRecordBean>? = null
    // Both values come from the fragment arguments under the keys "key" and "id", and are sent on
    // every page request, as empty strings when absent.
    private var search: String = ""
    private var contractId: String = ""
    // One-based number of the page most recently requested; `getChatLog` moves it before the
    // response arrives and puts it back when the request fails.
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    // This same list instance is handed to the adapter, so the adapter sees in-place changes to it
    // once `notifyDataSetChanged` is called; replacing the reference would detach it.
    private var recordList: ArrayList<ChatRecordBean> = ArrayList()

    // Reads the arguments, attaches the adapter and binder, and then requests page 1, so arguments
    // must be set before the fragment's view is built.
    override fun initView() {
        arguments?.run {
            contractId = getString("id", "")
            search = getString("key", "")
        }
        binding?.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        this.recordAdapter = BaseAdapter(this.recordList, R.layout.item_layout_group_chatrecord)
        binding?.rvList?.adapter = recordAdapter
        // Every row uses `item_layout_group_chatrecord`, which holds all content variants; the
        // binder shows just the one that matches the record.
        recordAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(vh: BaseViewHolder, position: Int) {
                val layout = vh.getCurrentView<LinearLayout>(R.id.layout)
                val rivHead = vh.getCurrentView<RoundedImageView>(R.id.rivHead)
                val tvName = vh.getCurrentView<TextView>(R.id.tvName)
                val tvTime = vh.getCurrentView<TextView>(R.id.tvTime)


                // These lookups are typed nullable so that the `?.` calls below simply skip a view
                // the row layout lacks.
                val tvTxt = vh.getCurrentView<TextView?>(R.id.tvTxt)
                val ivImg = vh.getCurrentView<ImageView?>(R.id.ivImg)
                val layoutFile = vh.getCurrentView<RelativeLayout?>(R.id.layoutFile)
                val layoutAudio = vh.getCurrentView<LinearLayout?>(R.id.layoutAudio)

                val layoutCreatOrder = vh.getCurrentView<LinearLayout?>(R.id.layoutCreatOrder)
                val layoutFinishOrder = vh.getCurrentView<LinearLayout?>(R.id.layoutFinishOrder)

                // Recycled view holders keep the visibility from the row they showed before, so
                // every variant is hidden first and only the matching one is shown again below.
                tvTxt?.visibility = View.GONE
                ivImg?.visibility = View.GONE
                layoutFile?.visibility = View.GONE
                layoutAudio?.visibility = View.GONE
                layoutCreatOrder?.visibility = View.GONE
                layoutFinishOrder?.visibility = View.GONE

                // The position indexes `recordList` directly, which holds because the adapter was
                // built on this same list.
                val bean = recordList[position]
                ImageLoader.showImage(
                    this@ChatRecordFileFragment,
                    bean.sendHead,
                    R.mipmap.icon_touxiang,
                    rivHead
                )
                tvName.text = bean.sendName
                tvTime.text = bean.createTime
                // A null type becomes "", which reaches the `else` branch and shows the
                // unknown-message placeholder.
                when (bean.type ?: "") {
                    "TEXT" -> {
                        tvTxt?.visibility = View.VISIBLE
                        // Fills `tvTxt` from the record's `bodyJson`, turning emoji codes into
                        // image spans aligned to the text bottom.
                        MoonUtil.identifyFaceExpression(
                            NimUIKit.getContext(),
                            tvTxt,
                            bean.bodyJson,
                            ImageSpan.ALIGN_BOTTOM
                        )
                    }

                    "PICTURE" -> {
                        ivImg?.visibility = View.VISIBLE

                        // The TypeToken keeps the generic `HashMap<String, String>` type at
                        // runtime so Gson can build the map; `attach` is expected to be a flat
                        // JSON object of string values.
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        val map = GsonUtils.asEntity<HashMap<String, String>>(
                            bean.attach ?: "",
                            type
                        )

                        // The same `ivImg` view is fetched again as a RoundedImageView so the
                        // image loader and click listener target it.
                        val imgSend: RoundedImageView? = vh.getCurrentView(R.id.ivImg)

                        ImageLoader.showImage(
                            this@ChatRecordFileFragment,
                            map["url"],
                            R.color.gray7,
                            imgSend
                        )
                        // Opens the preview with a one-item list at index 0; a missing "url" key
                        // yields an empty string rather than null.
                        imgSend?.setOnClickListener(object : IClickListener {
                            override fun onClickView(v: View?) {
                                val list = ArrayList<String>()
                                list.add(map["url"] ?: "")
                                ImagePreview.getInstance()
                                    .setContext(requireActivity())
                                    .setIndex(0)
                                    .setImageList(list)
                                    .setEnableUpDragClose(true)
                                    .setEnableDragClose(true)
                                    .start()
                            }
                        })
                    }

                    "AUDIO" -> {
                        layoutAudio?.visibility = View.VISIBLE

                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        val map = GsonUtils.asEntity<HashMap<String, String>>(
                            bean.attach ?: "",
                            type
                        )

                        // "dur" is read as milliseconds, converted to seconds and shown followed
                        // by a double-quote mark; a missing key is treated as "0".
                        vh.getCurrentView<TextView?>(R.id.tvDuration)
                            ?.run {
                                text =
                                    "${TimeUtil.getSecondsByMilliseconds((map["dur"] ?: "0").toLong())}\""
                            }

                        val ivPlayingAnimation: ImageView? =
                            vh.getCurrentView<ImageView>(R.id.ivPlayingAnimation)
                        // Binding sets a still frame; `play` swaps in the animation-list drawable
                        // only when the row is tapped.
                        ivPlayingAnimation?.setBackgroundResource(
                            R.drawable.nim_audio_animation_list_left_3
                        )

                        // The click reaches `play` with this row's animation view and the "url"
                        // entry, or an empty string.
                        layoutAudio?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                play(ivPlayingAnimation, map["url"] ?: "")
                            }
                        })
                    }

                    "FILE" -> {
                        // The FILE branch parses `attach` the same way as the picture and audio
                        // branches and reads its "url", "name" and "size" entries.
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        val map = GsonUtils.asEntity<HashMap<String, String>>(
                            bean.attach ?: "",
                            type
                        )

                        val tvFileName = vh.getCurrentView<TextView>(R.id.tvFileName)
                        val tvFileSize = vh.getCurrentView<TextView>(R.id.tvFileSize)
                        val ivIcon = vh.getCurrentView<ImageView?>(R.id.ivIcon)
                        val btnShare = vh.getCurrentView<TextView?>(R.id.btnShare)
                        val btnDownload = vh.getCurrentView<TextView?>(R.id.btnDownload)

                        tvFileName.text = map["name"]
                        // "size" arrives as a string, defaults to "0" when missing and is
                        // converted to a Long byte count before formatting.
                        tvFileSize.text =
                            FileUtils.getReadableFileSize("${map["size"] ?: "0"}".toLong())

                        val iconRes = FileIcons.smallIcon(map["name"])
                        ivIcon?.setImageResource(iconRes)
                        layoutFile?.visibility = View.VISIBLE

                        // Sharing first downloads the file under its "name" and then shares the
                        // returned local path; the loading dialog stays up until the download
                        // callback runs.
                        btnShare?.setOnClickListener(object : IClickListener {
                            override fun onClickView(v: View?) {
                                showLoading()
                                DownloadUtils.download(
                                    map["url"] ?: "",
                                    map["name"] ?: "",
                                    object : OnCallback<String?> {
                                        override fun callback(path: String?) {
                                            dismissDialog()
                                            FileShareUtils.shearFile(
                                                requireActivity(),
                                                path ?: ""
                                            )
                                        }
                                    })
                            }
                        })
                        // Download uses the same call as share, then asks in an alert whether to
                        // open the folder the file was saved in.
                        btnDownload?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                showLoading()
                                DownloadUtils.download(
                                    map["url"] ?: "",
                                    map["name"] ?: "",
                                    object : OnCallback<String?> {
                                        override fun callback(path: String?) {
                                            dismissDialog()
                                            CustomDialog.showAlert(
                                                requireActivity(),
                                                "下载成功是否打开对应文件夹？",
                                                2,
                                                object : OnCallback<Int?> {
                                                    override fun callback(t: Int?) {
                                                        // The file manager opens only when the alert reports
                                                        // 1; any other value, or null, just closes the
                                                        // prompt.
                                                        if (t != null && t == 1) {
                                                            startActivity(FileManagerActivity::class.java)
                                                        }
                                                    }
                                                })
                                        }
                                    })
                            }
                        })

                        // Tapping the row opens the preview screen with the remote url and name,
                        // without downloading first.
                        layout.setOnClickListener(object : IClickListener {
                            override fun onClickView(v: View?) {
                                val bundle = Bundle()
                                bundle.putString("url", map["url"] ?: "")
                                bundle.putString("name", map["name"] ?: "")
                                startActivity(FilePreviewActivity::class.java, bundle)
                            }
                        })
                    }

                    "CUSTOM" -> {
                        // A CUSTOM `attach` is a JSON object with a "type" string and a "data"
                        // object; malformed JSON, a null attach or a missing key throws, and the
                        // catch shows the placeholder instead.
                        try {
                            val jsonObject = JSONObject(bean.attach)
                            val type = jsonObject.getString("type")
                            val innerData =
                                jsonObject.getJSONObject("data") // 获得嵌套的data对象

                            // "21" renders plain text, "20" fills the created-order card,
                            // "workEnd" fills the finished-order card, and any other value gets
                            // the placeholder.
                            when (type) {
                                "21" -> {
                                    val content = innerData.getString("content") // 获取data中的字段
                                    tvTxt?.text = content
                                    tvTxt?.visibility = View.VISIBLE
                                }

                                "20" -> {
                                    // The lookups are scoped to `layoutCreatOrder`, so `tvName`
                                    // and `tvTime` here are the card's own views, shadowing the
                                    // header views of the same name above.
                                    val tvTitle =
                                        layoutCreatOrder?.findViewById<TextView>(R.id.tvTitle)
                                    val tvName = layoutCreatOrder?.findViewById<TextView>(R.id.tvName)
                                    val tvTime = layoutCreatOrder?.findViewById<TextView>(R.id.tvTime)

                                    val content = innerData.getString("content") // 获取data中的字段
                                    val name = innerData.getString("name") // 获取data中的字段
                                    val createTime =
                                        innerData.getString("createTime") // 获取data中的字段
                                    tvTitle?.text = content
                                    // The label reads "Handling legal staff: " followed by the
                                    // name.
                                    tvName?.text = "处理法务：${name}"
                                    // The label reads "Created: " followed by the creation time.
                                    tvTime?.text = "创建时间：${createTime}"
                                    layoutCreatOrder?.visibility = View.VISIBLE
                                }

                                "workEnd" -> {
                                    val tvTitle =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvTitle)
                                    val tvContractName =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvContractName)
                                    val tvContent =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvContent)
                                    val tvLawyerName =
                                        layoutFinishOrder?.findViewById<TextView>(R.id.tvLawyerName)

                                    // The payload keys map onto the card this way: "message"
                                    // becomes the title, "sort" the contract name, "remark" the
                                    // body and "operator" the reviewing lawyer.
                                    val content = innerData.getString("message")
                                    val contractName = innerData.getString("sort")
                                    val innerContent = innerData.getString("remark")
                                    val operator = innerData.getString("operator")
                                    tvTitle?.text = content
                                    tvContractName?.text = contractName
                                    tvContent?.text = innerContent
                                    tvLawyerName?.text = "审核律师：${operator}"
                                    layoutFinishOrder?.visibility = View.VISIBLE
                                }

                                else -> {
                                    tvTxt?.visibility = View.VISIBLE
                                    // The placeholder text means "[unknown message type]".
                                    tvTxt?.text = "[未知消息类型]"
                                }
                            }
                            // The listener is set for every custom type but acts only for "20" and
                            // "workEnd". It runs after this try block has exited, so it reads
                            // "workId" with `optString`, which gives an empty string instead of
                            // throwing when the key is missing.
                            layout.setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View?) {
                                    if ("20" == type || "workEnd" == type) {
                                        val innerData =
                                            jsonObject.getJSONObject("data") // 获得嵌套的data对象
                                        val workId =
                                            innerData.optString("workId") // 获取data中的字段
                                        getOrderInfo(workId ?: "")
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
        // First load of page 1, replacing whatever is in `recordList`.
        getChatLog(false)
    }

    // Swaps in the animated drawable and hands its AnimationDrawable to a new `MusicUtils`, along
    // with the url; if the background is not an AnimationDrawable, nothing is played.
    fun play(animationView: ImageView?, url: String) {
        animationView?.setBackgroundResource(R.drawable.nim_audio_animation_list_left)
        if (animationView?.background is AnimationDrawable) {
            val playAnim: AnimationDrawable = animationView.background as AnimationDrawable
            MusicUtils(requireActivity()).addMusic(url, playAnim)
        }
    }

    // Pull-to-refresh restarts at page 1 and load-more asks for the next page; both go through
    // `getChatLog`.
    override fun initData() {
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getChatLog(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getChatLog(true)
            }
        })
    }

    // Asks the server for the work order's detail before opening the detail screen, and passes on
    // the same id it was given.
    fun getOrderInfo(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        HttpRequest
            .send<ResultBean<WorkBean>>(
                HttpManager.request(map).contractWorkDetail(map),
                object : BaseObservableSubscriber<ResultBean<WorkBean>>() {
                    override fun onSuccess(t: ResultBean<WorkBean>) {
                        if (t.isSuccess()) {
                            val bundle = Bundle()
                            bundle.putString("id", id) // the key WorkOrderDetailActivity reads
                            startActivity(WorkOrderDetailActivity::class.java, bundle)
                        } else {
                            // The toast means "Please wait for legal staff to complete the work
                            // order".
                            ToastUtils.showLong("请等待法务完善工单")
                        }
                    }

                    override fun onFailed(msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
    }

    // When `isLoad` is true this fetches the next page and appends it; otherwise it resets to page
    // 1 and replaces the list.
    private fun getChatLog(isLoad: Boolean) {
        // Kept so that a failed response can put the counter back. For example, load-more from
        // page 2 requests page 3, and a failure restores page 2.
        val lastPageNum = pageNum
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        val map = HashMap<String, String>()
        map["contractId"] = this.contractId
        map["search"] = this.search
        map["pageNum"] = this.pageNum.toString()
        map["pageSize"] = this.pageSize.toString()
        // The record type is fixed to FILE, while the search key and contract come from the
        // arguments.
        map["type"] = "FILE"
        HttpRequest
            .send<ResultBean<BaseBean<ChatRecordBean>>>(
                HttpManager.request(map).getSearchChattingLogListPage(map),
                object : BaseObservableSubscriber<ResultBean<BaseBean<ChatRecordBean>>>() {
                    override fun onSuccess(data: ResultBean<BaseBean<ChatRecordBean>>) {
                        // Both finish calls run whichever gesture started the request, so neither
                        // spinner is left running.
                        binding?.refreshLayout?.finishRefresh()
                        binding?.refreshLayout?.finishLoadMore()
                        if (!data.isSuccess()) {
                            ToastUtils.showShort(data.message)
                            // A response the server flags as unsuccessful also rolls the page back
                            // and leaves the list as it was.
                            pageNum = lastPageNum
                            return
                        }

                        // A null `records` leaves the list untouched in both modes, so a refresh
                        // that returns no list keeps the old rows on screen.
                        if (isLoad) {
                            if (data.data?.records != null) {
                                recordList.addAll(data.data?.records!!)
                                recordAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            if (data.data?.records != null) {
                                recordList.clear()
                                recordList.addAll(data.data?.records!!)
                                recordAdapter?.notifyDataSetChanged()
                            }
                        }
                        // Load-more turns off once the requested page reaches the server's page
                        // count. For example, with pages = 3, requesting page 3 gives 3 <= 3, so
                        // no more data; a missing count is treated as 1.
                        binding?.refreshLayout?.setNoMoreData((data.data?.pages ?: 1) <= pageNum)
                    }

                    override fun onFailed(errorMsg: String?) {
                        ToastUtils.showShort(errorMsg)
                        binding?.refreshLayout?.finishRefresh()
                        binding?.refreshLayout?.finishLoadMore()
                        // A failed request has already changed pageNum, so restore the page that
                        // matches the rows still shown, and the next load-more continues from it.
                        pageNum = lastPageNum
                    }
                })
    }
}
