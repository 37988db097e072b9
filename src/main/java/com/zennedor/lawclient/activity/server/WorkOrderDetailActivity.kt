/*
 * Shows one work order: it reads the work id from the launching intent, loads the order's detail,
 * and then loads the order's flow records into a list beneath it. `contractDetail` fills the
 * header, status, countdown and attachment list, stores the result in `workBean`, and only then
 * calls `flowData`, so records are bound after `workBean` exists. Record rows and the urgent
 * button open the shared `PopupPay` or the confirm dialog. A paid callback or a successful urgent
 * request calls `contractDetail` again, which refreshes the whole page.
 */
package com.zennedor.lawclient.activity.server

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.FilePreviewActivity
import com.zennedor.lawclient.bean.AnnexBean
import com.zennedor.lawclient.bean.FlowBean
import com.zennedor.lawclient.bean.WorkBean
import com.zennedor.lawclient.databinding.ActivityWorkOrderDetailBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.popup.PopupAnnex
import com.zennedor.lawclient.popup.PopupPay
import com.zennedor.lawclient.utils.ViewHeightUtil
import java.util.HashMap

/**
 * Builds the screen through `ActivityWorkOrderDetailBinding` and handles the title back button,
 * urgent button and detail button itself as their `IClickListener`.
 */
class WorkOrderDetailActivity : BaseActivity<ActivityWorkOrderDetailBinding>({ ActivityWorkOrderDetailBinding.inflate(it) }),
    IClickListener {

    // Shows the order's attachments, filled from `enclosureList` after each detail load.
    private var enclosureAdapter: BaseAdapter<AnnexBean>? = null
    // Shows the flow records from `recordList`; its row binding also reads `workBean.state` to
    // pick the payment label.
    private var recordAdapter: BaseAdapter<FlowBean>? = null
    // Stays null until the first successful detail response; the record rows, the detail button
    // and the urgent button all read it.
    private var workBean: WorkBean? = null
    // One popup shared by the record pay buttons and both urgent paths; each caller dismisses it
    // if it is already showing instead of reloading it.
    var popupPay: PopupPay? = null
    var popupAnnex: PopupAnnex? = null

    // Never reassigned: each detail load clears and refills it in place, then notifies
    // `enclosureAdapter`.
    var enclosureList: ArrayList<AnnexBean> = ArrayList()
    // Never reassigned: each `flowData` success clears and refills it in place, then notifies
    // `recordAdapter`.
    var recordList: ArrayList<FlowBean> = ArrayList()
    // Holds only `workId`, which is set once in `initData` and sent again on every
    // `contractDetail` call, including reloads after payment or urgent success.
    private val requestParam: HashMap<String, String> = HashMap()
    // Rewritten on each `flowData` call with the order id taken from the latest detail response.
    private val workParam: HashMap<String, String> = HashMap()


    override fun initView() {
        ViewHeightUtil.setViewHeight(this, binding?.ivImg, 0, 1, 375, 235)

        MyBarUtils.setTitle(this, false)

        popupPay = PopupPay(this)
        // The popup gets 70% of the app screen height, truncated to an Int.
        popupAnnex = PopupAnnex(this, 0, (ScreenUtils.getAppScreenHeight() * 0.7).toInt())

        // Fades the title bar in as the page scrolls, using the same RGB as the attachment names
        // and changing only the alpha.
        binding?.scrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val translationDistance = SizeUtils.dp2px(200f)
            if (scrollY <= 0) {   //设置标题的背景颜色
                binding?.titleView?.setBackgroundColor(Color.argb(0, 0x22, 0x79, 0xfe))
            } else if (scrollY > 0 && scrollY < translationDistance) { //滚动范围的渐变
                // Example: with a 200dp limit of 600px, scrollY 300 gives scale 0.5 and alpha
                // 127.5, which becomes 127 after `toInt`.
                val scale = scrollY.toFloat() / translationDistance
                val alpha = 255 * scale
                binding?.titleView?.setBackgroundColor(Color.argb(alpha.toInt(), 0x22, 0x79, 0xfe))
            } else {    //滚动到一定位置后标题栏背景颜色
                binding?.titleView?.setBackgroundColor(Color.argb(0xFF, 0x22, 0x79, 0xfe))
            }
        }

        // Type 1 from the pay popup reloads the detail, and that reload also reloads the flow
        // records.
        popupPay?.setOnCallback { type: Int? ->
            if (type == 1) {
                contractDetail()
            }
        }
    }

    override fun initData() {
        // Falls back to an empty id when the intent has no extras or no "id" string.
        requestParam["workId"] = if (intent.extras != null) intent.extras!!.getString("id") ?: "" else ""

        // Nested scrolling is off so this list scrolls with the outer scroll view instead of on
        // its own.
        binding?.rvEnclosure?.isNestedScrollingEnabled = false
        binding?.rvEnclosure?.layoutManager = LinearLayoutManager(this)
        enclosureAdapter = BaseAdapter(enclosureList, R.layout.view_single_name_list)
        enclosureAdapter!!.setShowEmptyView(false)
        binding?.rvEnclosure?.setAdapter(enclosureAdapter)
        binding?.rvEnclosure?.setFocusable(false)
        enclosureAdapter!!.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvFileName = viewHolder.getCurrentView<TextView>(R.id.tvFileName)
                viewHolder.getCurrentView<View>(R.id.vSplit).visibility = View.VISIBLE
                // Rows with a null nickname show empty text.
                tvFileName.text = if (enclosureList[position].nickname != null) enclosureList[position].nickname ?: "" else ""
                tvFileName.setTextColor(Color.parseColor("#2279FE"))
                // A tap opens the preview screen with this attachment's address and nickname, read
                // from `enclosureList` at the row's bound position.
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(v: View?) {
                        val bundle = Bundle()
                        bundle.putString("url", enclosureList[position].address)
                        bundle.putString("name", enclosureList[position].nickname)
                        startActivity(FilePreviewActivity::class.java, bundle)
                    }
                })
            }
        })
        binding?.rvList?.isNestedScrollingEnabled = false
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        recordAdapter = BaseAdapter(recordList, R.layout.view_work_record_list)
        binding?.rvList?.setAdapter(recordAdapter)
        binding?.rvList?.setFocusable(false)
        recordAdapter!!.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgStatus = viewHolder.getCurrentView<ImageView>(R.id.imgStatus)
                val tvRecordStatus = viewHolder.getCurrentView<TextView>(R.id.tvRecordStatus)
                val tvContent = viewHolder.getCurrentView<TextView>(R.id.tvContent)
                val tvTime = viewHolder.getCurrentView<TextView>(R.id.tvTime)
                val tvPay = viewHolder.getCurrentView<TextView>(R.id.tvPay)
                val clPreFile = viewHolder.getCurrentView<View>(R.id.clPreFile)
                val tvFlowState = viewHolder.getCurrentView<TextView>(R.id.tvFlowState)
                // The first record shows the completed icon; every other row shows the plain
                // circle icon.
                if (position == 0) {
                    Coil.imageLoader(imgStatus.context).enqueue(
                        ImageRequest.Builder(imgStatus.context)
                        .data(R.mipmap.icon_wancheng)
                        .target(imgStatus).build()
                    )
                } else {
                    Coil.imageLoader(imgStatus.context).enqueue(
                        ImageRequest.Builder(imgStatus.context)
                        .data(R.mipmap.icon_circle_1)
                        .target(imgStatus).build()
                    )
                }
                val bean: FlowBean = recordList[position]
                tvRecordStatus.text = bean.title ?: ""
                tvContent.text = bean.remark ?: ""
                tvTime.text = bean.createTime ?: ""
                // Rows without an attachment list keep whatever visibility the view already had.
                // Otherwise the attachment link shows when the list is non-empty and the title
                // contains the completion text. A null title passes the title check, because
                // `contains` then yields null and null is not false.
                if (null != bean.affixList) {
                    (clPreFile as ConstraintLayout).visibility = if (!bean.affixList
                            .isNullOrEmpty() && bean.title?.contains("工单已完成") != false
                    ) View.VISIBLE else View.INVISIBLE
                }
                // Both labels are hidden first so that only the branches below can show them on a
                // reused row.
                tvPay?.visibility = View.INVISIBLE
                tvFlowState?.visibility = View.INVISIBLE
                val payState = bean.payState
                // payState 为 -1 表示未支付，为 1 表示已支付
                if (TextUtils.isEmpty(bean.payWay) && payState != null && -1 == payState) {
                    // Unpaid records get the pay button while the order is not state 1. Once the
                    // order is state 1, they show only an unpaid label instead.
                    if (workBean?.state == null || workBean!!.state != 1) {
                        tvPay?.visibility = View.VISIBLE
                    } else {
                        tvFlowState?.visibility = View.VISIBLE
                        tvFlowState?.text = "未支付"
                    }
                } else if (!TextUtils.isEmpty(bean.payWay)) {
                    if (1 == bean.payState) {
                        tvFlowState?.visibility = View.VISIBLE
                        tvFlowState?.text = "已支付"
                    }
                }

                // Tapping the attachment link toggles the attachment popup, loading this record's
                // affix list before showing it.
                viewHolder.setOnClickListener(R.id.clPreFile, object : IClickListener {
                    override fun onClickView(v: View?) {
                        if (popupAnnex != null) {
                            if (popupAnnex!!.isShowing) {
                                popupAnnex!!.dismiss()
                            } else {
                                popupAnnex!!.updateData(recordList[position].affixList)
                                popupAnnex!!.showPopupWindow()
                            }
                        }
                    }
                })
                // Tapping pay toggles the pay popup with this record's amount and id and a flag of
                // 1; the urgent paths pass 0 instead.
                viewHolder.setOnClickListener(R.id.tvPay, object : IClickListener {
                    override fun onClickView(view: View?) {
                        if (popupPay != null) {
                            if (popupPay!!.isShowing) {
                                popupPay!!.dismiss()
                            } else {
                                popupPay!!.updateData(recordList[position].payMoney, recordList[position].id, 1)
                                popupPay!!.showPopupWindow()
                            }
                        }
                    }
                })
            }
        })

        // Requested after both adapters exist, because the success handlers notify them.
        contractDetail()

        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.tvPay?.setOnClickListener(this)
        binding?.btnUrgent?.setOnClickListener(this)
        binding?.btnDetail?.setOnClickListener(this)
    }

    // Handles the server's work detail request. A successful response with data updates the header
    // and attachments and then chains to `flowData`. An unsuccessful response toasts its message,
    // and a successful one with null data changes nothing.
    internal fun contractDetail() {
        HttpRequest.send(HttpManager.request(requestParam)
            .contractWorkDetail(requestParam), object :
            BaseObservableSubscriber<ResultBean<WorkBean>>() {
            override fun onSuccess(bean: ResultBean<WorkBean>) {
                if (bean.isSuccess) {
                    if (bean.data != null) {
                        workBean = bean.data
                        binding?.tvName?.text = String.format("%s", bean.data?.treeName ?: "")
                        // A null state counts as in progress, like any value other than 1.
                        if (null == bean.data?.state || bean.data?.state != 1) {
                            binding?.tvStatus?.text = "进行中"
                            // An order that already has an urgent payment hides the urgent button
                            // and skips the countdown.
                            if (!TextUtils.isEmpty(bean.data?.urgentMoneyId)) {
                                binding?.btnUrgent?.visibility = View.GONE
                            } else {
                                // If `estimateTime` parses to a moment two hours ahead, `time1` is
                                // 7,200,000 ms and is shown through `generateTime2`. A moment
                                // already past shows the fixed waiting message instead.
                                val time = DateUtils.toTime(bean.data?.estimateTime)
                                if (System.currentTimeMillis() < time) {
                                    val time1 = time - System.currentTimeMillis()
                                    binding?.tvTime?.text =
                                        String.format("剩余：%s", DateUtils.generateTime2(time1))
                                } else {
                                    val currentTime = System.currentTimeMillis()
                                    binding?.tvTime?.text = "即将完成，请稍等！"
                                }
                                binding?.btnUrgent?.visibility = View.VISIBLE
                            }
                        } else {
                            binding?.tvStatus?.text = "已结束"
                            // A finished order shows its estimated time, or its finish time when
                            // it was expedited.
                            binding?.tvTime?.text =
                                String.format("完成：%s", bean.data?.estimateTime ?: "")
                            if (!TextUtils.isEmpty(bean.data?.urgentMoneyId)) {
                                binding?.tvTime?.text =
                                    String.format("完成：%s", bean.data?.finishTime ?: "")
                            }
                        }
                        binding?.tvCreateTime?.text = bean.data?.createTime ?: ""
                        binding?.tvContent?.text = bean.data?.remark ?: ""
                        // This label also serves as state: `onClickView` starts the urgent flow
                        // only while the label reads the un-expedited text.
                        if (!TextUtils.isEmpty(bean.data?.urgentMoneyId)) {
                            binding?.btnUrgent?.text = "已加急"
                        } else {
                            binding?.btnUrgent?.text = "加急"
                        }
                        // A null affix list leaves the previous attachments as they were; a
                        // non-null empty list clears them.
                        if (bean.data?.affixList != null) {
                            enclosureList.clear()
                            if (!bean.data?.affixList.isNullOrEmpty()) {
                                enclosureList.addAll(bean.data?.affixList!!)
                            }
                            enclosureAdapter?.notifyDataSetChanged()
                        }
                        // The file section shows only when there are attachments.
                        binding?.layoutFile?.visibility = if (enclosureList.isEmpty()) View.GONE else View.VISIBLE

                        // Records load only after `workBean` is set, so their payment labels see
                        // the current order state.
                        flowData(bean.data?.id)
                    }
                } else {
                    ToastUtils.showShort(bean.message)
                }

            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    // Replaces the records with the server's list for the given order id; a null id is sent as an
    // empty string. A null data list on success leaves the current records unchanged.
    private fun flowData(id: String?) {
        workParam["workId"] = id ?: ""
        HttpRequest.send(HttpManager.request(workParam).flowList(workParam), object :
            BaseObservableSubscriber<ResultBean<List<FlowBean>?>?>() {
            override fun onSuccess(bean: ResultBean<List<FlowBean>?>?) {
                if (bean?.isSuccess == true) {
                    if (bean.data != null) {
                        recordList.clear()
                        recordList.addAll(bean.data!!)
                        recordAdapter?.notifyDataSetChanged()
                    }
                } else {
                    ToastUtils.showShort(bean?.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun layoutID(): Int {
        return R.layout.activity_work_order_detail
    }

    // Back closes the screen. The detail button opens the contract screen, and the urgent button
    // starts the urgent flow.
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnDetail -> {
                // Closes any open contract screen first, so only the newly started one stays open,
                // then closes this screen as well.
                if (ContractDetailActivity.instance != null) {
                    ContractDetailActivity.instance?.finish()
                }
                val bundle = Bundle()
                // Sends an empty id when the detail has not loaded or has no contract id.
                bundle.putString("id", workBean?.contractId ?: "")
                startActivity(ContractDetailActivity::class.java, bundle)
                finish()
            }
            R.id.btnUrgent -> {
                // A finished order cannot be expedited; the check runs before the label check.
                if (workBean?.state != null && 1 == workBean!!.state) {
                    ToastUtils.showShort("工单已结束不可加急")
                    return
                }
                // Once the label shows the expedited text, taps do nothing.
                if (binding?.btnUrgent?.text == "加急") {
                    if (workBean != null) {
                        getUrgeResetNum(workBean!!)
                    }
                }
            }
        }
    }

    // Asks the server how many urgent uses remain for this order. A count above zero leads to a
    // confirm dialog that spends one through `preUrge`. Zero or null opens the pay popup for the
    // urgent fee with flag 0.
    private fun getUrgeResetNum(bean: WorkBean) {
        val requestParam: MutableMap<String, String> = java.util.HashMap()
        requestParam["workOrderId"] = bean.id ?: ""
        HttpRequest.send(
            HttpManager.request(requestParam).getUrgeResetNum(requestParam),
            object : BaseObservableSubscriber<ResultBean<Int?>>(this) {
                override fun onSuccess(t: ResultBean<Int?>) {
                    if (t.isSuccess) {
                        // Elvis binds tighter than the comparison, so a null count is read as 0
                        // and leads to payment.
                        if (t.data ?: 0 > 0) {
                            CustomDialog.showAlert(
                                this@WorkOrderDetailActivity,
                                "剩余次数" + (t.data ?: 0) + "次，是否抵扣",
                                2
                            ) { type: Int? ->
                                if (type == 1) {
                                    preUrge(bean)
                                }
                            }
                        } else {
                            if (popupPay != null) {
                                if (popupPay!!.isShowing) {
                                    popupPay!!.dismiss()
                                } else {
                                    popupPay!!.updateData(bean.urgentMoney, bean.id, 0)
                                    popupPay!!.showPopupWindow()
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Asks the server to expedite using a remaining use. A data value of "1" counts as success,
    // and any other value falls back to the pay popup for the urgent fee.
    internal fun preUrge(bean: WorkBean) {
        val requestParam: MutableMap<String, String> = java.util.HashMap()
        requestParam["workOrderId"] = bean.id ?: ""
        HttpRequest.send(
            HttpManager.request(requestParam).preUrge(requestParam),
            object : BaseObservableSubscriber<ResultBean<String?>>(this) {
                override fun onSuccess(bean1: ResultBean<String?>) {
                    if (bean1.isSuccess) {
                        if ("1" == bean1.data) {
                            ToastUtils.showShort("加急成功")
                            // Records the returned id on the passed bean; the reload that follows
                            // then replaces `workBean` with fresh server data.
                            bean.urgentMoneyId = bean1.otherData ?: ""
                            // The reload switches the button label to the expedited text and hides
                            // the urgent button.
                            contractDetail()
                        } else {
                            // Like the record pay button, a tap while the popup is showing only
                            // dismisses it.
                            if (popupPay != null) {
                                if (popupPay!!.isShowing) {
                                    popupPay!!.dismiss()
                                } else {
                                    popupPay!!.updateData(
                                        bean.urgentMoney,
                                        bean.id,
                                        0
                                    )
                                    popupPay!!.showPopupWindow()
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(bean1.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

}
