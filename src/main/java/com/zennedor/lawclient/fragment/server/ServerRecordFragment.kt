/*
 * Shows a pull-to-refresh list of service orders, filtered by whether the order is running or
 * ended. The filter comes from the integer put into the fragment arguments by newInstance, read in
 * onCreate and turned into a request parameter in initData. initData then binds the shared
 * recordList to the adapter and fires the first request. Each successful response replaces
 * recordList's contents and redraws the list, so the adapter, the bind callback and the click
 * handlers all read the same list.
 */
package com.zennedor.lawclient.fragment.server

import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.AuthorityActivity
import com.zennedor.lawclient.activity.server.ContractDetailActivity
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.databinding.FragmentServerRecordBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Bundle key written by newInstance and read back in onCreate; both must use this same constant.
 */
private const val ARG_PARAM1 = "param1"

class ServerRecordFragment : BaseFragment<FragmentServerRecordBinding>(
    R.layout.fragment_server_record, FragmentServerRecordBinding::inflate) {

    /**
     * Mode flag: 1 requests ended orders, and any other value, including the default 0 when no
     * arguments exist, requests running ones.
     */
    private var param1: Int = 0

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment ServerRecordFragment.
         */

        @JvmStatic
        fun newInstance(param1: Int) =
            ServerRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
        }
    }

    override fun initView() {
        // Load-more is turned off, so paging never happens and every refresh reloads the whole
        // list.
        binding?.refresh?.setEnableLoadMore(false)
    }

    /**
     * Backing list handed to the adapter by reference; serverOrderList mutates it in place, then
     * notifies the adapter.
     */
    private val recordList = ArrayList<ServerBean>()
    private var recordAdapter: BaseAdapter<ServerBean>? = null
    /**
     * Built once in initData and reused unchanged for every refresh.
     */
    private val requestParam = HashMap<String, String>()

    override fun initData() {
        binding?.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        recordAdapter = BaseAdapter(recordList, R.layout.view_server_record_list);
        binding?.rvList?.adapter = recordAdapter
        recordAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvName = viewHolder.getCurrentView<TextView>(R.id.tvName)
                val tvTime = viewHolder.getCurrentView<TextView>(R.id.tvTime)
                val tvPrice = viewHolder.getCurrentView<TextView>(R.id.tvPrice)
                val tvDay = viewHolder.getCurrentView<TextView>(R.id.tvDay)
                val tvServerObj = viewHolder.getCurrentView<TextView>(R.id.tvServerObj)
                val imgCover = viewHolder.getCurrentView<RoundedImageView>(R.id.imgCover)
                val btnView = viewHolder.getCurrentView<TextView>(R.id.btnView)
                val bean = recordList[position]
                // A null payMoney prints as 0. Otherwise the value goes through setScale(0, 1)
                // before formatting.
                AppUtils.setTextFont(
                    tvPrice, 15f, String.format("￥%s", bean.payMoney?.setScale(0, 1) ?: 0)
                )
                // Reset on every bind because recycled rows may still be hidden from an earlier
                // item that fell through to the final else.
                tvDay.visibility = View.VISIBLE
                // Status label derived from order state, refund state and end time
                if (((bean.state != null && bean.state == 0) || (bean.state != null && 3 == bean.state)) && (bean.refundState != null && bean.refundState == 0) && TextUtils.isEmpty(
                        bean.finalityTime
                    )
                ) {
                    tvDay.text = "待审核"
                } else if ((bean.state != null && 1 == bean.state) && ((bean.refundState != null && bean.refundState == 0) || (bean.refundState != null && 2 == bean.refundState)) && TextUtils.isEmpty(
                        bean.finalityTime
                    )
                ) {
                    val text =
                        String.format("剩余天数:%s天", bean.surplus ?: 0)
                    // Colours characters 5 up to length-1, which is just the number. For example,
                    // surplus 12 gives an 8-character text, and indices 5 to 7 span "12".
                    AppUtils.setPartColor(requireActivity(), tvDay, R.color.black_333, text, 5, text.length - 1)
                } else if (bean.state != null && 2 == bean.state && bean.refundState == 0 && TextUtils.isEmpty(
                        bean.finalityTime
                    )
                ) {
                    tvDay.text = "审核失败"
                } else if (bean.state != null && 1 == bean.state && bean.refundState == 1 && !TextUtils.isEmpty(
                        bean.finalityTime
                    )
                ) {
                    tvDay.text = "已退款"
                } else if (bean.state != null && 1 == bean.state && bean.refundState == 0 && !TextUtils.isEmpty(
                        bean.finalityTime
                    )
                ) {
                    tvDay.text = "已结束"
                } else {
                    // Any other combination, such as a null state or refundState, hides the label.
                    tvDay.visibility = View.GONE
                }
                tvName.text = bean.conName ?: ""
                tvTime.text = String.format("%s年", bean.year ?: "0")
                tvServerObj.text = String.format("服务对象：%s", bean.serName ?: "")
                ImageLoader.showImage(
                    requireActivity(), bean.cover, imgCover
                )
                // The handler reads recordList at the position captured at bind time, so the item
                // must still be at that index when clicked. A null id is sent as an empty string.
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", recordList[position].id ?: "")
                        ActivityManager.startActivity(ContractDetailActivity::class.java, bundle)
                    }
                })
                btnView.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // Passes the whole bean, so ServerBean must be Serializable for this call
                        // to compile.
                        bundle.putSerializable("data", recordList[position])
                        ActivityManager.startActivity(AuthorityActivity::class.java, bundle)
                    }
                })
            }
        })

        if (param1 == 1) requestParam["state"] = "end"
        else requestParam["state"] = "ing"
        // Pull-to-refresh repeats the same filtered request.
        binding?.refresh?.setOnRefreshListener {
            serverOrderList()
        }
        serverOrderList()
    }

    /**
     * Loads the order list with requestParam and replaces recordList on success.
     */
    private fun serverOrderList() {
        HttpRequest.send(
            HttpManager.request(requestParam).serverOrderList(requestParam),
            object : BaseObservableSubscriber<ResultBean<List<ServerBean>>>() {
                override fun onSuccess(t: ResultBean<List<ServerBean>>) {
                    // Refresh is finished on every outcome, including failure, so the spinner
                    // always stops.
                    binding?.refresh?.finishRefresh()
                    if (t.isSuccess) {
                        // A null data payload leaves the current list untouched.
                        t.data?.let {
                            recordList.clear()
                            recordList.addAll(it)
                            recordAdapter?.notifyDataSetChanged()
                        }
                    } else ToastUtils.showShort(t.message)
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                    binding?.refresh?.finishRefresh()
                }
            })
    }
}
