/*
 * Shows a paged list of work orders with pull-to-refresh and load-more, filtered by a state and an
 * optional type taken from the fragment arguments. onCreate turns the arguments into requestParam,
 * initView sets up the adapter and the payment popup, and initData attaches the refresh listeners
 * and loads the first page. Every list request goes through myWorkList, which shares requestParam,
 * workList and the DEF_NUM page counter. An adapter callback starts the urge flow: getUrgeResetNum
 * checks the remaining deduction count and either offers a deduction through preUrge or opens
 * PopupPay, and a popup result of 1 reloads the list.
 */
package com.zennedor.lawclient.fragment.server

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.adapter.WorkOrderV2Adapter
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.WorkBean
import com.zennedor.lawclient.databinding.FragmentWorkOrderBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.popup.PopupPay

/**
 * Argument key for the integer that onCreate maps to a state filter.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Argument key for the optional type filter, which only newInstance2 sets.
 */
private const val ARG_PARAM2 = "param2"

/**
 * desc   : 工单列表
 */
class WorkOrderFragment : BaseFragment<FragmentWorkOrderBinding>(R.layout.fragment_work_order, FragmentWorkOrderBinding::inflate) {

    /**
     * Status selector read from the arguments; 1 and 2 pick a state filter, and any other value
     * lists all orders.
     */
    private var param1: Int = 0
    /**
     * Stays empty when no type was passed, and then no type key is sent.
     */
    private var type: String = ""

    private var popupPay: PopupPay? = null
    /**
     * The same map is reused for every page request, so keys set once in onCreate carry over to
     * each refresh and load-more call.
     */
    private val requestParam: HashMap<String, String> = HashMap()// 请求参数 map
    /**
     * The adapter holds this same list instance, so it is changed in place rather than reassigned,
     * which lets the adapter see each update.
     */
    private var workList  =  ArrayList<WorkBean>()// 工单列表
    var workOrderAdapter :WorkOrderV2Adapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
            type = it.getString(ARG_PARAM2, "")
        }
        var workStatus = ""
        // For example, param1 1 gives "ing", 2 gives "end", and 0 or any other value leaves
        // workStatus empty, so no state key is sent.
        when (param1) {
            1 -> {
                workStatus = "ing"
            }
            2 -> {
                workStatus = "end"
            }
        }
        if (!TextUtils.isEmpty(workStatus)) {
            requestParam["state"] =workStatus
        } else {  // 全部
            requestParam.remove("state")
        }
    }

    override fun initView() {
        popupPay = PopupPay(requireActivity())
        binding?.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        // Built in initView so that the adapter exists before initData starts the first load.
        workOrderAdapter = WorkOrderV2Adapter(requireActivity(), workList)
        binding?.rvList?.adapter = workOrderAdapter
        workOrderAdapter?.setOnCallback(object : OnCallback<WorkBean> {
            override fun callback(t: WorkBean?) {
                if (t != null) {
                    getUrgeResetNum(t)
                }
            }
        })
        popupPay?.setOnCallback(object : OnCallback<Int?> {
            override fun callback(t: Int?) {
                // A null result counts as 0; only 1 reloads the list from page 1, and any other
                // value is ignored.
                if (1 != if (t == null) 0 else t) {
                    return
                }
                myWorkList(false)
            }
        })
    }

    override fun initData() {
        // Refresh restarts at page 1, while load more asks for the next page and appends it.
        binding?.refresh?.setOnRefreshListener { myWorkList(false) }
        binding?.refresh?.setOnLoadMoreListener { myWorkList(true) }
        myWorkList(false)
    }

    private fun myWorkList(isLoad: Boolean) {
        // Saved so that a failed or rejected request can restore the counter, and the next
        // load-more then retries the same page.
        val prevNum = DEF_NUM
        if (isLoad) {
            // For example, after pages 1 and 2 are loaded, load more asks for page 3; if that
            // fails, DEF_NUM goes back to 2.
            DEF_NUM += 1
        } else {
            DEF_NUM = 1
        }
        requestParam["pageSize"] = "20"
        requestParam["pageNum"] =DEF_NUM.toString()
        if (!TextUtils.isEmpty(type))requestParam["type"] = type
        HttpRequest.send(HttpManager.request(requestParam).myWorkList(requestParam), object : BaseObservableSubscriber<ResultBean<BaseBean<WorkBean?>?>>() {
            override fun onSuccess(t: ResultBean<BaseBean<WorkBean?>?>) {
                finishRefresh(binding?.refresh)
                if (t.isSuccess) {
                    // Refresh replaces the rows and load more appends them. The list is cleared
                    // only after a successful response, so a failed refresh keeps the old rows on
                    // screen.
                    if (!isLoad) workList.clear()
                    // Null entries in the returned records are dropped before they are added.
                    t.data?.records?.let { workList.addAll(it.filterNotNull()) }
                    workOrderAdapter?.notifyDataSetChanged()
                    // Turns off load-more once the loaded count equals total, for example 20 + 20
                    // rows with a total of 40.
                    binding?.refresh?.setNoMoreData(workList.size == t.data?.total)
                } else {
                    DEF_NUM = prevNum
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                DEF_NUM = prevNum
                ToastUtils.showShort(msg)
                finishRefresh(binding?.refresh)
            }
        })
    }

    /*
     * 查询剩余抵扣次数，有则提示抵扣，否则弹出支付
     * */
    private fun getUrgeResetNum(bean: WorkBean) {
        // A missing id is sent as an empty string.
        val id = bean.id ?: ""
        val request: HashMap<String, String?> = HashMap()
        request["workOrderId"] = id
        HttpRequest.send(HttpManager.request(request).getUrgeResetNum(request), object : BaseObservableSubscriber<ResultBean<Int>>(context as Activity) {
            override fun onSuccess(t: ResultBean<Int>) {
                if (t.isSuccess) {
                    // Null data counts as zero remaining deductions, which leads to the payment
                    // popup.
                    if ((t.data ?: 0) > 0) {
                        // A dialog result of 1 confirms the deduction and calls preUrge; any other
                        // result does nothing.
                        CustomDialog.showAlert(requireActivity(), "剩余次数" + (t.data ?: 0) + "次，是否抵扣", 2, object : OnCallback<Int?> {
                            override fun callback(t: Int?) {
                                if (t != null)
                                    if (t == 1) {
                                        preUrge(bean)
                                    }
                            }
                        })
                    } else {
                        if (popupPay != null) {
                            // If the popup is already open, this call only closes it and does not
                            // reload its content.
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

    /**
     * Asks the server to urge the order by using a deduction. A data value of "1" means the urge
     * succeeded; any other successful reply falls back to paying through PopupPay.
     */
    fun preUrge(bean: WorkBean) {
        val id = bean.id ?: ""
        val request: HashMap<String, String?> = HashMap()
        request["workOrderId"] = id
        HttpRequest.send(HttpManager.request(request).preUrge(request), object : BaseObservableSubscriber<ResultBean<String?>>(context as Activity) {
            override fun onSuccess(t: ResultBean<String?>) {
                if (t.isSuccess) {
                    if ("1" == t.data) {
                        ToastUtils.showShort("加急成功")
                        // Stores the returned otherData on the bean and notifies the adapter, so
                        // the row updates without reloading the list; a null otherData becomes
                        // empty.
                        bean.urgentMoneyId = t.otherData ?: ""
                        workOrderAdapter?.notifyDataSetChanged()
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

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param param1 Parameter 1.
         */
        @JvmStatic
        fun newInstance(param1: Int): WorkOrderFragment {
            return WorkOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
            }
        }

        /**
         * Works like newInstance but also passes a type, which myWorkList adds to each request
         * when it is non-empty.
         */
        @JvmStatic
        fun newInstance2(param1: Int,type:String): WorkOrderFragment {
            return WorkOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, type)
                }
            }
        }
    }
}
