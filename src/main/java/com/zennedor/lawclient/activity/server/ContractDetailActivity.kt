/*
 * Shows one contract's details and its work orders, loaded by an id taken from the launching
 * intent. initData calls contractDetail, which fills the header, picks a status label, seeds the
 * filter popup once, puts the contract id into workParam and then calls workList to replace the
 * list shown by the adapter. The filter popup edits workParam's "type" and reloads the list. An
 * adapter item callback starts the urge flow: getUrgeResetNum leads either to a deduction dialog
 * and then preUrge, or to PopupPay, whose result 1 reloads the list. Button clicks are handled in
 * onClickView, which reads serverBean; serverBean stays null until a detail request succeeds.
 */
package com.zennedor.lawclient.activity.server

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.AuthorityActivity
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.v2.ContractRenewalActivity
import com.zennedor.lawclient.adapter.WorkOrderV2Adapter
import com.zennedor.lawclient.bean.ContractBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.bean.SysBean
import com.zennedor.lawclient.bean.WorkBean
import com.zennedor.lawclient.databinding.ActivityContractDetailBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity
import com.zennedor.lawclient.popup.PopupPay
import com.zennedor.lawclient.popup.PopupWorkScreen
import com.zennedor.lawclient.utils.ViewHeightUtil
import com.netease.nim.uikit.api.NimUIKit

import java.math.BigDecimal

/**
 * 合同详情
 */
class ContractDetailActivity : BaseActivity<ActivityContractDetailBinding>({ ActivityContractDetailBinding.inflate(it) }), IClickListener {

    // Sized to the full screen width and 45% of the screen height; its callback sets the work-list
    // type filter.
    private var popupWorkScreen: PopupWorkScreen? = null
    private var popupPay: PopupPay? = null
    // Last contract detail received; null until contractDetail succeeds, so the click handlers
    // check it or fall back when it is null.
    private var serverBean: ServerBean? = null

    private var workOrderAdapter: WorkOrderV2Adapter? = null
    // The adapter is built over this same list, so workList() clears and refills it in place and
    // then notifies the adapter instead of making a new adapter.
    private val workList = ArrayList<WorkBean>()
    // Filter options for the popup; they are filled only the first time a detail response has a
    // non-null typeArray.
    private val screenList = ArrayList<String>()

    // Query for contractWorkList; it always gets "contractId" from the detail response and gets
    // "type" only while a filter other than "全部" is chosen.
    private val workParam = HashMap<String, String>()
    // Query for contractDetail, holding "id"; getCateList writes "codeKey" and "type" into this
    // same map, so any later contractDetail call sends those keys too.
    private val requestParam = HashMap<String, String>()

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun initView() {
        ViewHeightUtil.setViewHeight(this, binding?.ivImg, 0, 1, 375, 235)
        ViewHeightUtil.setViewHeight(this, binding?.btnGroup, 30, 1, 345, 65)
        MyBarUtils.setTitle(this, false)

        // Static reference to the live activity, set here and set back to null in onDestroy.
        instance = this
        popupWorkScreen = PopupWorkScreen(this, ScreenUtils.getScreenWidth(), (ScreenUtils.getScreenHeight() * 0.45).toInt())

        popupPay = PopupPay(this)

        // Title bar alpha grows with scroll over 200dp; e.g. if 200dp is 600px, scrollY 150 gives
        // f = 0.25 and alpha 63, and 600px or more gives full alpha 255.
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val distance = SizeUtils.dp2px(200F)
            if (scrollY <= 0) {//没有滑动
                binding?.titleView?.setBackgroundColor(Color.argb(0, 34, 121, 254))
            } else if (scrollY > 0 && scrollY < distance) {//正在滑动
                val f = scrollY.toFloat() / distance
                val rgb = (255 * f).toInt()
                binding?.titleView?.setBackgroundColor(Color.argb(rgb, 34, 121, 254))
            } else {
                binding?.titleView?.setBackgroundColor(Color.argb(255, 34, 121, 254))
            }
        })

        popupWorkScreen?.setOnCallback(object : OnCallback<String> {
            override fun callback(t: String) {
                if (!TextUtils.isEmpty(t)) {
                    // Both branches below pick the same button; "全部" clears the type filter and
                    // resets the label, and any other option becomes both the label and the "type"
                    // value. An empty selection is ignored.
                    val isAll = "全部" == t
                    val view: TextView?
                    if (isAll) {
                        view = binding?.btnScreen
                    } else {
                        view = binding?.btnScreen
                    }

                    if (isAll) {
                        view?.text = "筛选"
                        workParam.remove("type")
                    } else {
                        view?.text = t
                        workParam["type"] = t
                    }
                    // Reloads the list with the updated workParam; contractId is already in it
                    // once a detail response has been received.
                    workList()
                }
            }
        })
    }

    override fun initData() {
        // A missing extra is sent as an empty id rather than skipping the request.
        requestParam["id"] = intent.extras?.getString("id") ?: ""

        // Nested scrolling is off, so the list scrolls as part of the NestedScrollView and its
        // scroll offset drives the title fade.
        binding?.rcList?.isNestedScrollingEnabled = false
        binding?.rcList?.layoutManager = LinearLayoutManager(this)
        workOrderAdapter = WorkOrderV2Adapter(this, workList)

        binding?.rcList?.adapter = workOrderAdapter
        binding?.rcList?.isFocusable = false
        workOrderAdapter?.setOnCallback(object : OnCallback<WorkBean> {
            override fun callback(t: WorkBean?) {
                // A work order's callback starts the urge flow for that item; a null item is
                // ignored.
                t?.let { getUrgeResetNum(it) }
            }
        })
        popupPay?.setOnCallback(object : OnCallback<Int> {
            override fun callback(t: Int?) {
                // Only result 1 reloads the work list; any other value is ignored.
                when (t) {
                    1 -> workList()
                }
            }
        })

        // The first detail load; the work list is fetched only after it succeeds, because
        // contractId comes from its response.
        contractDetail()

        initRegisterForResult(object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(o: ActivityResult?) {
                // When a result comes back with RESULT_OK, the detail is fetched again, which also
                // refreshes the work list through contractDetail.
                if (o?.resultCode == RESULT_OK) {
                    contractDetail()
                }
            }
        })

        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.btnScreen?.setOnClickListener(this)
        binding?.btnGroup?.setOnClickListener(this)
        binding?.btnRenew?.setOnClickListener(this)
        binding?.btnCall?.setOnClickListener(this)
        binding?.btnAuthority?.setOnClickListener(this)
    }

    private fun contractDetail() {
        HttpRequest.send(HttpManager.request(requestParam).contractDetail(requestParam), object : BaseObservableSubscriber<ResultBean<ServerBean>>() {
            override fun onSuccess(t: ResultBean<ServerBean>) {
                if (t.isSuccess) {
                    t.data?.let { bean ->
                        serverBean = bean
                        // ROUND_DOWN truncates rather than rounds, e.g. 12.349 shows as "¥12.34".
                        val format = "¥%s".format(bean.payMoney?.setScale(2, BigDecimal.ROUND_DOWN))
                        binding?.tvPrice?.let { AppUtils.setTextFont(it, 12F, format) }
                        binding?.tvNo?.text = "NO.%s".format(bean.number ?: "")
                        binding?.tvTime?.text = "%s年".format(bean.year ?: "0")
                        binding?.tvName?.text = "%s".format(bean.conName ?: "")
                        binding?.tvDay?.visibility = View.VISIBLE
//                        待审核
                        if ((bean.state == 0 || 3 == bean.state) && bean.refundState == 0 && TextUtils.isEmpty(bean.finalityTime)) {
                            binding?.tvDay?.text = "待审核"
                        }
//                        进行中
                        else if ((1 == bean.state && (0 == bean.refundState || 2 == bean.refundState)) && TextUtils.isEmpty(bean.finalityTime)) {
                            binding?.tvDay?.text = "剩余天数:%s天".format(bean.surplus ?: 0)
                        }
//                        审核失败
                        else if ((2 == bean.state) && 0 == bean.refundState && TextUtils.isEmpty(bean.finalityTime)) {
                            binding?.tvDay?.text = "审核失败"
                        }
//                        已退款
                        else if (1 == bean.state && 1 == bean.refundState && !TextUtils.isEmpty(bean.finalityTime)) {
                            binding?.tvDay?.text = "已退款"
                        }
//                        已结束
                        else if (1 == bean.state && 0 == bean.refundState && !TextUtils.isEmpty(bean.finalityTime)) {
                            binding?.tvDay?.text = "已结束"
                        } else {
                            binding?.tvDay?.visibility = View.GONE
                        }

                        binding?.tvServerCompany?.text = "服务对象：%s".format(bean.serName ?: "")
                        bean.typeArray?.let {
                            // Fills the list only while it is empty, so a later detail refresh
                            // does not add the types again.
                            if (screenList.isEmpty()) {
                                screenList.addAll(it)
                                popupWorkScreen?.updateData(screenList)
                            }
                        }
                        // When contractType is "1", the year, authority button, divider and renew
                        // button are hidden.
                        if ("1" == bean.contractType) {
                            binding?.tvTime?.visibility = View.INVISIBLE
                            binding?.btnAuthority?.visibility = View.INVISIBLE
                            binding?.line?.visibility = View.GONE
                            binding?.btnRenew?.visibility = View.GONE
                        }

                        // Sets the contract id before each list fetch so the work orders belong to
                        // this contract.
                        workParam["contractId"] = bean.id ?: ""
                        workList()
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

    private fun workList() {
        HttpRequest.send(HttpManager.request(workParam).contractWorkList(workParam), object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess) {
                    t.data?.workOrderList?.let {
                        // The list is replaced only when workOrderList is non-null; a null list
                        // keeps the old rows.
                        workList.clear()
                        workList.addAll(it)
                        workOrderAdapter?.notifyDataSetChanged()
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

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.btnCall -> {
                // Without call permission it only asks for it and returns, so the user has to tap
                // again after granting.
                if (!PermissionUtils.isPermission(this, *PermissionUtils.getCallPermission())) {
                    PermissionUtils.requestPermission(*PermissionUtils.getCallPermission())
                    return
                }
                // If there is no agency phone, or the detail has not loaded, the number is fetched
                // from the system code list instead.
                if (TextUtils.isEmpty(serverBean?.agencyPhone)) {
                    getCateList()
                } else {
                    CustomDialog.showAlert(
                        this, "确定拨打:${serverBean?.agencyPhone}？",
                        2, object : OnCallback<Int> {
                        override fun callback(t: Int?) {
                            // Only choice 1 in the dialog places the call.
                            if (t == 1) {
                                val phone = serverBean?.agencyPhone ?: ""
                                PhoneUtils.call(phone)
                            }
                        }
                    })
                }
            }

            R.id.btnScreen -> {
                // Removes the first empty-string option before the emptiness check, so a list
                // holding just "" counts as empty.
                screenList.remove("")
                if (screenList.isEmpty()) {
                    ToastUtils.showShort("暂无内容可筛选")
                    return
                }
                // Tapping again while the popup is showing closes it.
                popupWorkScreen?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    } else {
                        it.showPopupWindow()
                    }
                }
            }
            R.id.btnGroup -> {
                // A chat needs a team code; chatType "1" shows a message pointing to another group
                // instead of opening the chat.
                if (TextUtils.isEmpty(serverBean?.code)) {
                    ToastUtils.showShort("请耐心等待分配法务主管")
                    return
                }
                if ("1" == serverBean?.chatType) {
                    ToastUtils.showShort("请移步到微信群咨询")
                    return
                }
                serverBean?.code?.let {
                    MyTeamMessageActivity.start(
                        this, it,
                        NimUIKit.getCommonTeamSessionCustomization(), null, null
                    )
                }
            }

            R.id.btnRenew -> {
                if (serverBean == null) return
                // Renewal is allowed only when the status label holds the remaining-days text,
                // which is the in-progress case from contractDetail.
                var tvDay = binding?.tvDay?.text?.contains("剩余")
                if (tvDay == false) {
                    ToastUtils.showShort("只能对进行中合同续费")
                    return
                }
                // Copies selected detail fields into a ContractBean for the renewal screen,
                // together with fixed year 1, from 1 and the contract id.
                val bean = ContractBean()
                bean.price = serverBean?.price
                bean.nickname = serverBean?.conName
                bean.cover = serverBean?.cover
                bean.id = serverBean?.id
                bean.linkPhone = serverBean?.linkPhone
                bean.type = serverBean?.type
                bean.serName = serverBean?.serName
                bean.serviceId = serverBean?.serviceId

                var bundle = Bundle()
                bundle.putInt("year", 1)
                bundle.putInt("from", 1)
                bundle.putSerializable("data", bean)
                bundle.putString("conId", serverBean?.contractId)
                // Launched for a result, so a RESULT_OK return reaches the callback registered in
                // initData and reloads the detail.
                startActivityToResult(ContractRenewalActivity::class.java, bundle)
            }
            R.id.btnAuthority -> {
                // Does nothing until a detail has loaded.
                val bean = serverBean ?: return
                val bundle = Bundle()
                bundle.putSerializable("data", bean)
                startActivity(AuthorityActivity::class.java, bundle)
            }
        }
    }

    private fun getCateList() {
        // These keys are added to the shared requestParam, next to the contract "id".
        requestParam["codeKey"] = "客服电话"
        requestParam["type"] = "sys_code"
        HttpRequest.send(HttpManager.request(requestParam).getSysList(requestParam), object : BaseObservableSubscriber<ResultBean<MutableList<SysBean?>>>(this) {
            override fun onSuccess(t: ResultBean<MutableList<SysBean?>>) {
                if (t.isSuccess) {
                    t.data?.let { list ->
                        if (list.isNotEmpty()) {
                            CustomDialog.showAlert(
                                this@ContractDetailActivity, "确定拨打:${list[0]?.codeValue ?: ""}？",
                                2, object : OnCallback<Int> {
                                override fun callback(t: Int?) {
                                    if (t == 1) PhoneUtils.call(list[0]?.codeValue ?: "")
                                }
                            })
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

    private fun getUrgeResetNum(bean: WorkBean) {
        val param = HashMap<String, String>()
        param["workOrderId"] = bean.id ?: ""
        HttpRequest.send(HttpManager.request(param).getUrgeResetNum(param), object : BaseObservableSubscriber<ResultBean<Int>>(this) {
            override fun onSuccess(t: ResultBean<Int>) {
                if (t.isSuccess) {
                    // A positive remaining count offers a deduction dialog and returns, so the pay
                    // popup does not also open; zero or null goes straight to payment.
                    if ((t.data ?: 0) > 0) {
                        CustomDialog.showAlert(
                            this@ContractDetailActivity,
                            "剩余次数${t.data ?: 0}次，是否抵扣",
                            2,
                            object : OnCallback<Int> {
                                override fun callback(t: Int?) {
                                    if (t == 1) {
                                        preUrge(bean)
                                    }
                                }
                            })
                        return
                    }

                    // If the pay popup is already showing, it is closed without loading this
                    // item's amount.
                    popupPay?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        } else {
                            // Loads the item's urgent fee and id into the pay popup before it is
                            // shown.
                            it.updateData(bean.urgentMoney, bean.id, 0)
                            it.showPopupWindow()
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

    // Asks the server to urge with a deduction; data "1" means success, so the returned otherData
    // is stored on the item and the row is redrawn. Any other value opens the pay popup for this
    // item.
    fun preUrge(bean: WorkBean) {
        val param = HashMap<String, String>()
        param["workOrderId"] = bean.id ?: ""
        HttpRequest.send(HttpManager.request(param).preUrge(param),
            object : BaseObservableSubscriber<ResultBean<String>>(this) {
                override fun onSuccess(t: ResultBean<String>) {
                    if (t.isSuccess) {
                        if ("1" == t.data) {
                            ToastUtils.showShort("加急成功")
                            bean.urgentMoneyId = t.otherData ?: ""
                            workOrderAdapter?.notifyDataSetChanged()
                        } else {
                            popupPay?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                } else {
                                    it.updateData(bean.urgentMoney, bean.id, 0)
                                    it.showPopupWindow()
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

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so the closed activity is no longer reachable through it.
        instance = null
    }

    override fun layoutID(): Int {
        return R.layout.activity_contract_detail
    }

    companion object {
        /**
         * Holds the activity from initView until onDestroy, and null otherwise.
         */
        var instance: ContractDetailActivity? = null
    }
}
