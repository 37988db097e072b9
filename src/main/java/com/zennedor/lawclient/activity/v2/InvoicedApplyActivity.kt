/*
 * Shows the items passed in through the intent, lets the user choose between two invoice types,
 * and submits an invoice request for every listed item. initView must run before any click,
 * because it replaces datas from the extras and then builds the adapter over that list. The two
 * type buttons only restyle themselves and set type. The submit button joins every moneyId in
 * datas and sends them with type to addInvoiceLog. A successful reply posts "kp" on EventBus and
 * closes the screen.
 */
package com.zennedor.lawclient.activity.v2

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.InvoicedBean
import com.zennedor.lawclient.databinding.ActivityV2PersonalInvoicingApplyBinding
import com.zennedor.lawclient.http.HttpManager
import org.greenrobot.eventbus.EventBus

class InvoicedApplyActivity :
    BaseActivity<ActivityV2PersonalInvoicingApplyBinding>(ActivityV2PersonalInvoicingApplyBinding::inflate),
    View.OnClickListener {

    private var adapter: BaseAdapter<InvoicedBean>? = null
    /**
     * initView replaces this list from the extras before building the adapter, so the adapter and
     * the bind callback read the same list.
     */
    private var datas = ArrayList<InvoicedBean>()

    /**
     * Starts as "usual" and changes only when a type button is tapped; it is sent as the "type"
     * field on submit.
     */
    private var type: String = "usual"

    override fun layoutID(): Int {
        return R.layout.activity_v2_personal_invoicing_apply
    }

    override fun initView() {
        val extras = intent?.extras
        if (extras != null) {
            // The caller must pass an ArrayList of InvoicedBean under "data"; with no extras the
            // list stays empty and an empty moneyIds string is submitted.
            datas = extras.getSerializable("data") as ArrayList<InvoicedBean>
        }

        binding?.rcList?.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter<InvoicedBean>(datas, R.layout.item_v2_notinvoiced)
        binding?.rcList?.adapter = adapter

        adapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                // The non-null cast means the item layout must contain ctvBox; it is hidden
                // because submit sends every item, so there is nothing to select.
                val ctvBox = viewHolder.getCurrentView(R.id.ctvBox) as CheckedTextView
                val tvPrice = viewHolder.getCurrentView(R.id.tvPrice) as TextView?
                val tvType = viewHolder.getCurrentView(R.id.tvType) as TextView?
                val data = datas[position]
                viewHolder.setText(R.id.tvServerName, data.serName ?: "")
                // A null payMoney shows only the currency sign.
                viewHolder.setText(R.id.tvPrice, "￥" + (data.payMoney ?: ""))

                tvType?.let {
                    // Any type other than the three listed, null included, leaves the label blank.
                    it.text = when (data.type) {
                        "flow" -> "流程收款"
                        "contract" -> "合同订单"
                        "urgent" -> "加急金额"
                        else -> ""
                    }
                }
                viewHolder.setText(R.id.tvTime, data.createTime ?: "")
                ctvBox.visibility = View.GONE

            }

        })
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener(this)
        binding?.btnPuPiao?.setOnClickListener(this)
        binding?.btnZhuanPiao?.setOnClickListener(this)
        binding?.btnSubmit?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnPuPiao -> {
                // The chosen button turns blue with white text and the other turns grey, so the
                // styling always matches the value stored in type.
                binding?.btnPuPiao?.setTextColor(Color.WHITE)
                binding?.btnPuPiao?.setBackgroundColor(Color.parseColor("#2279FE"))

                binding?.btnZhuanPiao?.setTextColor(Color.parseColor("#666666"))
                binding?.btnZhuanPiao?.setBackgroundColor(Color.parseColor("#F7F7F7"))
                type = "usual"
            }
            R.id.btnZhuanPiao -> {
                binding?.btnZhuanPiao?.setTextColor(Color.WHITE)
                binding?.btnZhuanPiao?.setBackgroundColor(Color.parseColor("#2279FE"))

                binding?.btnPuPiao?.setTextColor(Color.parseColor("#666666"))
                binding?.btnPuPiao?.setBackgroundColor(Color.parseColor("#F7F7F7"))
                type = "major"
            }
            R.id.btnSubmit -> {
                addInvoiceLog()
            }

        }
    }

    // 提交开票申请
    private fun addInvoiceLog() {
        // Joins the moneyIds with commas, for example ids a, b, c give "a,b,c". Items are skipped
        // whose moneyId is null. An empty list sends an empty string.
        var str = ""
        datas.forEach {
            if (!TextUtils.isEmpty(str)) {
                str += ",${it.moneyId ?: return@forEach}"
            } else {
                str = it.moneyId ?: return@forEach
            }
        }
        // The same map is given to HttpManager.request and to the call itself.
        val map = HashMap<String, String>()
        map["moneyIds"] = str
        map["type"] = type
        HttpRequest.send(
            HttpManager.request(map).addInvoiceLog(map),
            object : BaseObservableSubscriber<ResultBean<String>>(this) {
                override fun onSuccess(bean: ResultBean<String>) {
                    // The server message is shown whether or not the request succeeded.
                    ToastUtils.showShort(bean.message)
                    if (!bean.isSuccess) return
                    // "kp" is posted and the screen closed only when isSuccess is true; otherwise
                    // the user stays here and can submit again.
                    EventBus.getDefault().post("kp")
                    finish()
                }

                override fun onFailed(msg: String?) {
                    // Network or server failures only show a toast and leave the screen open.
                    ToastUtils.showShort(msg)
                }
            })
    }

}
