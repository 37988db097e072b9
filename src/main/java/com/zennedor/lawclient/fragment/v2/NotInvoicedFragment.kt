/*
 * Shows items awaiting an invoice in a RecyclerView, lets the user tick rows, and hands the ticked
 * items to InvoicedApplyActivity. getAwaitInvoiceList fills datas, which the adapter wraps
 * directly, so each reload mutates that list and then notifies the adapter. Row clicks flip each
 * bean's isCheack flag and keep selecDatas in step with it. The list loads once in initData and
 * reloads on pull-to-refresh and on a matching EventBus string event.
 */
package com.zennedor.lawclient.fragment.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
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
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.v2.InvoicedApplyActivity
import com.zennedor.lawclient.bean.InvoicedBean
import com.zennedor.lawclient.databinding.FragmentV2NotinvoicedBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotInvoicedFragment : BaseFragment<FragmentV2NotinvoicedBinding>(R.layout.fragment_v2_notinvoiced,
    {
        layoutInflater: LayoutInflater, parent: ViewGroup?, b: Boolean ->
        FragmentV2NotinvoicedBinding.inflate(
            layoutInflater,parent,b
        )
    }) {

        // Built in initView over the same datas list, so changes to datas show up after a notify
        // call.
        internal var adapter: BaseAdapter<InvoicedBean>? = null
    private val datas = ArrayList<InvoicedBean>()
    // Holds the same bean objects as datas; removal at the row click depends on InvoicedBean
    // equality.
    internal val selecDatas: ArrayList<InvoicedBean> = ArrayList()

    override fun initView() {
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this))  //加上判断
            EventBus.getDefault().register(this)
        binding?.rcList?.layoutManager = LinearLayoutManager(requireActivity())
        adapter = BaseAdapter(datas, R.layout.item_v2_notinvoiced)
        binding?.rcList?.adapter = adapter
        // Runs for every row bind, including rebinds of recycled views.
        adapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, i: Int) {
                val linearLayout = viewHolder.getCurrentView<RelativeLayout>(R.id.layout)
                val checkedTextView = viewHolder.getCurrentView<CheckedTextView>(R.id.ctvBox)
                val tvPrice = viewHolder.getCurrentView<TextView>(R.id.tvPrice)
                val type = viewHolder.getCurrentView<TextView>(R.id.tvType)
                // Position i indexes datas directly because the adapter was built on this same
                // list.
                val billBean = datas[i]

                viewHolder.setText(R.id.tvServerName, billBean.serName?:"")
                // A null payMoney shows only the currency sign.
                viewHolder.setText(R.id.tvPrice, "￥"+(billBean.payMoney?:""))
                if (type != null) {
                    // Only the three known type codes get a label; any other value, including
                    // null, leaves the field empty.
                    type.text = when (billBean.type) {
                        "contract" -> {
                            "合同订单"
                        }
                        "flow" -> {
                            "流程收款"
                        }
                        "urgent" -> {
                            "加急金额"
                        }
                        else -> ""
                    }
                }
                viewHolder.setText(R.id.tvTime, billBean.createTime?:"")
                // The checkbox is set from the bean on every bind, so recycled views never keep
                // another row's tick.
                checkedTextView!!.isChecked = billBean.isCheack
                if (linearLayout != null) {
                    // The listener is replaced on each bind and captures this row's bean.
                    linearLayout.setOnClickListener(object : IClickListener {
                        override fun onClickView(view: View) {
                            billBean.isCheack = !billBean.isCheack!!
                            // Redraws all rows so the checkbox picks up the new flag through the
                            // bind above.
                            adapter?.notifyDataSetChanged()
                            // Tapping a row twice adds and then removes its bean, leaving
                            // selecDatas unchanged.
                            if (billBean.isCheack!!) {
                                selecDatas.add(billBean)
                            } else {
                                selecDatas.remove(billBean)
                            }
                        }
                    })
                }
            }
        })
    }

    override fun initData() {
        // First load; later loads come from the refresh listener and onEvent.
        getAwaitInvoiceList()

        binding?.refreshLayout?.setOnRefreshListener {
            getAwaitInvoiceList()
        }
        binding?.btnApply?.setOnClickListener(object :IClickListener{
            override fun onClickView(view: View) {
                // With nothing ticked, a toast is shown and no screen opens.
                if(selecDatas.size<=0){
                    ToastUtils.showShort("请选择所需的开票项")
                    return
                }
                var bundle = Bundle()
                // The ArrayList is Serializable, so the whole selection goes under the "data" key.
                bundle.putSerializable("data",selecDatas)
                ActivityManager.startActivity(requireActivity(),InvoicedApplyActivity::class.java,bundle)
            }
        })
    }


    /**
     * 待开列表
     */
    private fun getAwaitInvoiceList() {
        HttpRequest.send(
            HttpManager.request().getAwaitInvoiceList(), object : BaseObservableSubscriber<ResultBean<List<InvoicedBean>>>() {
                override fun onSuccess(bean: ResultBean<List<InvoicedBean>>) {
                    finishRefresh(binding?.refreshLayout)
                    // The refresh indicator is stopped first, so an unsuccessful result still ends
                    // the spinner while keeping the current rows and selection.
                    if (!bean.isSuccess) return
                    val list = bean.data
                    if (list != null) {
                        // A refresh replaces every row and drops the selection, but a null data
                        // list leaves the rows already shown in place.
                        datas.clear()
                        selecDatas.clear()
                        datas.addAll(list)
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailed(msg: String?) {
                    // On failure only the spinner stops; rows and selection stay as they are.
                    finishRefresh(binding?.refreshLayout)
                }
            })
    }

    // MAIN delivery lets the reload touch views; any string other than "kp" is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cmd:String){
        if("kp"==cmd){
            getAwaitInvoiceList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销eventBus
        if (EventBus.getDefault().isRegistered(this))  //加上判断
            // Unregistering here stops events from reaching a destroyed fragment.
            EventBus.getDefault().unregister(this)
    }
}
