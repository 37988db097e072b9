/*
 * Shows the details of one invoice: the InvoicedBean passed in the extras sets the type label, the
 * attachment URL and whether the view button shows. Its id is then sent to getAwaitInvoiceList2,
 * which fills the item list. The adapter is built before that request starts. The success callback
 * refills datas in place, so the adapter keeps reading the same list. The view button opens
 * FilePreviewActivity with the stored URL, or shows a toast when it is empty.
 */
package com.zennedor.lawclient.activity.v2

import android.os.Bundle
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
import com.zennedor.lawclient.activity.FilePreviewActivity
import com.zennedor.lawclient.bean.InvoicedBean
import com.zennedor.lawclient.databinding.ActivityV2PersonalInvoicingInfoBinding
import com.zennedor.lawclient.http.HttpManager

class InvoicedInfoActivity :
    BaseActivity<ActivityV2PersonalInvoicingInfoBinding>(ActivityV2PersonalInvoicingInfoBinding::inflate),
    View.OnClickListener {

    var adapter: BaseAdapter<InvoicedBean>? = null
    /**
     * Starts empty and is only cleared and refilled, never reassigned, because the adapter was
     * built over this instance.
     */
    var datas = ArrayList<InvoicedBean>()

    /**
     * Comes from the bean's prove field; an empty value means onClick shows a toast instead of
     * opening a preview.
     */
    private var fileUrl: String = ""
    override fun layoutID(): Int {
        return R.layout.activity_v2_personal_invoicing_info
    }

    override fun initView() {
        binding?.rcList?.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter<InvoicedBean>(datas, R.layout.item_v2_notinvoiced)
        binding?.rcList?.adapter = adapter

        adapter?.setOnBindViewListener(object : OnBindViewListener{
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                // The checkbox in the shared item layout is hidden here because this screen only
                // displays items.
                val ctvBox = viewHolder.getCurrentView(R.id.ctvBox) as CheckedTextView
                val tvType = viewHolder.getCurrentView(R.id.tvType) as TextView?

                ctvBox.visibility = View.GONE
                datas[position]?.let {
                    viewHolder.setText(R.id.tvServerName, it.serName ?: "")
                    viewHolder.setText(R.id.tvPrice, "￥" + (it.payMoney ?: ""))
                    viewHolder.setText(R.id.tvTime, it.createTime ?: "")

                    tvType?.let { textView ->
                        textView.text = when (it.type) {
                            "flow" -> "流程收款"
                            "contract" -> "合同订单"
                            "urgent" -> "加急金额"
                            else -> ""
                        }
                    }
                }

            }

        })

        // This runs after the adapter is set, so the request's callback always has an adapter to
        // notify.
        val extras = intent?.extras
        if (extras != null) {
            val data = extras.getSerializable("data") as InvoicedBean
            fileUrl = data.prove ?: ""
            // Only "usual" is shown as 普票; any other value, null included, is shown as 专票.
            binding?.tvType?.text = if ("usual" == data.type) "普票" else "专票"
            // Only a state of exactly "0" hides the view button; null or any other state shows it.
            binding?.btnView?.visibility = if ("0" == data.state) View.GONE else View.VISIBLE
            // A null id is sent as an empty invoiceId.
            getAwaitInvoiceList(data.id ?: "")
        }
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener(this)
        binding?.btnView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnBack) {
            finish()
        } else if (v?.id == R.id.btnView) {
            if (TextUtils.isEmpty(fileUrl)) {
                ToastUtils.showShort("暂无课查看的附件")
                return
            }
            val bundle = Bundle()
            bundle.putString("url", fileUrl)
            // The preview gets a fixed name "fapiao" whatever the file is.
            bundle.putString("name", "fapiao")
            startActivity(FilePreviewActivity::class.java, bundle)
        }
    }

    private fun getAwaitInvoiceList(invoiceId : String) {
        val map = HashMap<String, String>()
        map["invoiceId"] = invoiceId
        HttpRequest.send(
            HttpManager.request(map).getAwaitInvoiceList2(map),
            object :
                BaseObservableSubscriber<ResultBean<List<InvoicedBean>>>(this) {
                override fun onSuccess(bean: ResultBean<List<InvoicedBean>>) {
                    // A non-success reply is ignored without a toast, and null data leaves the
                    // current list untouched.
                    if (!bean.isSuccess) return
                    bean.data?.let {
                        // Clearing before adding makes the list hold only the latest reply, even
                        // if the request runs more than once.
                        datas.clear()
                        datas.addAll(it)
                        adapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }

            })
    }
}
