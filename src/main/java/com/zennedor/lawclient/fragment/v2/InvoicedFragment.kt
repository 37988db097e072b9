/*
 * Shows a list of invoice request records loaded from the server and opens a detail screen for the
 * tapped record. initView registers with EventBus and builds the adapter on the shared `datas`
 * list. initData loads the list and makes pull-to-refresh reload it. Each load replaces the
 * contents of that same list in place, so the adapter always sees current data. A posted string
 * event can also trigger a reload, and the EventBus registration is removed in onDestroy.
 */
package com.zennedor.lawclient.fragment.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.v2.InvoicedInfoActivity
import com.zennedor.lawclient.bean.InvoicedBean
import com.zennedor.lawclient.databinding.FragmentV2InvoicedBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvoicedFragment : BaseFragment<FragmentV2InvoicedBinding>(
    R.layout.fragment_v2_invoiced,
    { inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean ->
        FragmentV2InvoicedBinding.inflate(inflater, parent, attachToRoot)
    }
) {

    // The adapter holds this same list instance, so loads must mutate it in place rather than
    // reassign it, or the adapter would keep showing the old list.
    private var datas = ArrayList<InvoicedBean>()
    private var adapter: BaseAdapter<InvoicedBean>? = null

    override fun initView() {
        // EventBus throws if a subscriber registers twice, so this check keeps a repeated initView
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding?.rcList?.layoutManager = LinearLayoutManager(requireActivity())
        adapter = BaseAdapter(datas, R.layout.item_v2_invoiced)
        binding?.rcList?.adapter = adapter

        adapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val layout = viewHolder.getCurrentView<RelativeLayout>(R.id.layout)
                val tvType = viewHolder.getCurrentView<TextView>(R.id.tvType)
                val tvStatus = viewHolder.getCurrentView<TextView>(R.id.tvStatus)
                val tvTime = viewHolder.getCurrentView<TextView>(R.id.tvTime)

                // Rows are read by position from the list the adapter was built with, so positions
                // match what the adapter counts.
                val bean = datas[position]
                // Any type other than "usual", including null, gets the second label.
                tvType?.text = if ("usual" == bean.type) {
                    "开票类型：普票"
                } else {
                    "开票类型：专票"
                }
                // Only state "0" shows as processing; any other value, null included, shows as
                // invoiced.
                tvStatus?.text = if ("0" == bean.state) {
                    "开票状态：处理中"
                } else {
                    "开票状态：已开票"
                }
                tvTime?.text = "申请时间：${bean.createTime}"

                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // The bound bean is passed whole as a Serializable under the key "data",
                        // so the detail screen needs no further lookup.
                        bundle.putSerializable("data", bean)
                        ActivityManager.startActivity(
                            requireActivity(),
                            InvoicedInfoActivity::class.java,
                            bundle
                        )
                    }
                })
            }

        })
    }

    override fun initData() {
        getInvoiceLogList()

        binding?.refreshLayout?.setOnRefreshListener {
            getInvoiceLogList()
        }
    }

    private fun getInvoiceLogList() {
        HttpRequest.send(
            HttpManager.request().getInvoiceLogList(),
            object :
                BaseObservableSubscriber<ResultBean<MutableList<InvoicedBean>?>>() {
                override fun onSuccess(bean: ResultBean<MutableList<InvoicedBean>?>) {
                    // The refresh indicator stops before the success check, so it also stops when
                    // the server reports a failure.
                    finishRefresh(binding?.refreshLayout)
                    if (!bean.isSuccess) {
                        return
                    }
                    // A null payload leaves the current rows untouched, while an empty list clears
                    // them.
                    if (bean.data != null) {
                        datas.clear()
                        datas.addAll(bean.data!!)
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailed(msg: String?) {
                    // On a failed request the rows already shown stay as they are.
                    finishRefresh(binding?.refreshLayout)
                }
            })
    }

    // Reload the list when the "kp" event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cmd: String) {
        if ("kp" == cmd) {
            getInvoiceLogList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initView, so a destroyed fragment no longer receives
        // reload events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
