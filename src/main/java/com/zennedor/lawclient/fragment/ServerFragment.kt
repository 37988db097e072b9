/*
 * Shows service packages loaded from the server as cards, along with counts of valid and past
 * contracts. initView registers for EventBus and binds the RecyclerView adapter to serverList.
 * initData makes the first contractList call, which refills serverList and the counters, and
 * pull-to-refresh and some EventBus commands call it again. Tapping a card opens the cashier or a
 * detail screen, and the two counter panels open a record screen after a login check. Registration
 * made in initView is undone in onDetach.
 */
package com.zennedor.lawclient.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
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
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.order.CashierActivity
import com.zennedor.lawclient.activity.server.ServerDetailActivity
import com.zennedor.lawclient.activity.server.ServerRecordActivity
import com.zennedor.lawclient.bean.ContractBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.databinding.FragmentServerBinding
import com.zennedor.lawclient.http.HttpManager
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key for the single string argument that newInstance writes and onCreate reads back into param1.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 服务
 *
 */
class ServerFragment :
    BaseFragment<FragmentServerBinding>(R.layout.fragment_server, { layoutInflater, viewGroup, attachToParent ->
        FragmentServerBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }), IClickListener {

    private var param1: String? = null

    // Created in initView around serverList, so it is null until then.
    private var serverAdapter: BaseAdapter<ContractBean?>? = null

    // Cleared and refilled in place on each load rather than replaced, because the adapter holds
    // this exact list instance.
    private val serverList = ArrayList<ContractBean?>()

    // Reused across loads; only the city entry is written here, and it is overwritten on every
    // call.
    private val requestParam = HashMap<String, String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The list starts as a single column and is switched to a two-column grid once a non-empty
        // result arrives.
        binding?.rvServer?.setNestedScrollingEnabled(false)
        binding?.rvServer?.layoutManager = LinearLayoutManager(requireActivity())
        serverAdapter = BaseAdapter(serverList, R.layout.view_server_meal_list)
        binding?.rvServer?.adapter = serverAdapter
        binding?.rvServer?.isFocusable = false
        serverAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvTypeName = viewHolder.getCurrentView<TextView?>(R.id.tvTypeName)!!
                val tvPrice = viewHolder.getCurrentView<TextView?>(R.id.tvPrice)!!
                val tvSales = viewHolder.getCurrentView<TextView?>(R.id.tvSales)!!
                val imgType = viewHolder.getCurrentView<ImageView?>(R.id.imgType)!!
                // The binding assumes every entry at a bound position is non-null.
                val bean = serverList[position]!!
                // The price is truncated, not rounded, to two decimals, so 12.345 shows as ￥12.34.
                AppUtils.setTextFont(
                    tvPrice,
                    15f,
                    String.format("￥%s", bean.price?.setScale(2, BigDecimal.ROUND_DOWN))
                )
                tvTypeName.setText(bean.nickname)
                // Null counts are taken as zero, so 10 fake plus 3 real sales shows as 已售 13.
                tvSales.setText(
                    String.format(
                        "已售 %s",
                        (bean.fakeSales ?: 0) + (bean.realSales ?: 0)
                    )
                )
                // background image and title color rotate every four items
                when (position % 4) {
                    // For example, position 6 gives 6 % 4 = 2 and takes the third style.
                    0 -> {
                        //橙色
                        ImageLoader.showImage(
                            requireActivity(),
                            R.mipmap.bg_myb, imgType
                        )
                        tvTypeName.setTextColor(Color.parseColor("#BE5721"))
                    }

                    1 -> {
                        ImageLoader.showImage(
                            requireActivity(),
                            R.mipmap.bg_qyb, imgType
                        )
                        tvTypeName.setTextColor(Color.parseColor("#BE224E"))
                    }

                    2 -> {
                        ImageLoader.showImage(
                            requireActivity(),
                            R.mipmap.bg_jcb, imgType
                        ) //蓝色
                        tvTypeName.setTextColor(Color.parseColor("#302A8E"))
                    }

                    3 -> {
                        ImageLoader.showImage(
                            requireActivity(),
                            R.mipmap.bg_zyb, imgType
                        )
                        tvTypeName.setTextColor(Color.parseColor("#114D90"))
                    }
                }
                // A card whose type equals the string "1" goes straight to the cashier with the
                // bean, a fixed year of 30 and from set to 2. Any other type, including null,
                // opens the detail screen with only the position.
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(view: View?) {
                        if ("1" == bean.type) {
                            val bundle = Bundle()
                            bundle.putInt("year", 30)
                            bundle.putSerializable("data", bean)
                            bundle.putInt("from", 2)
                            startActivity(CashierActivity::class.java, bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putInt("index", position)
                            ActivityManager.startActivity(ServerDetailActivity::class.java, bundle)
                        }
                    }
                })
            }
        })
    }

    override fun initData() {
        // The first load starts before the refresh listener is attached; both paths stop the
        // refresh indicator in the request callbacks.
        contractList()
        binding?.titleView?.btnBack?.setOnClickListener {
            requireActivity().finish()
        }
        // Load-more is off because each contractList call fetches the whole list at once.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener { refreshLayout ->
            contractList()
        }
        binding?.linIn?.setOnClickListener(this)
        binding?.linOver?.setOnClickListener(this)
    }

    // Both panels open the same record screen and differ only in type, 0 or 1, and nothing opens
    // when isLoginToLogin returns false.
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.linIn -> if (com.zennedor.lawclient.utils.AppUtils.isLoginToLogin(requireActivity())) {
                //未激活
                val bundle = Bundle()
                bundle.putInt("type", 0)
                ActivityManager.startActivity(ServerRecordActivity::class.java, bundle)
            }

            R.id.linOver -> if (com.zennedor.lawclient.utils.AppUtils.isLoginToLogin(requireActivity())) {
                //已激活
                val bundle = Bundle()
                bundle.putInt("type", 1)
                ActivityManager.startActivity(ServerRecordActivity::class.java, bundle)
            }
        }
    }


    // The title bar is set again each time the fragment becomes visible; hiding only passes
    // through to the superclass.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            MyBarUtils.setTitle(requireActivity(), true)
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * 获取合同列表
     */
    private fun contractList() {
        // A missing city is sent as an empty string.
        val city: String = SharePreUtils.getString("city") ?: ""
        requestParam["city"] = city
        HttpRequest.send(
            HttpManager.request(requestParam).contractList(requestParam),
            object : BaseObservableSubscriber<ResultBean<ObjBean?>>() {
                override fun onSuccess(result: ResultBean<ObjBean?>) {
                    // The indicator is stopped before the result is checked, so it also ends when
                    // the server reports a business failure.
                    binding?.refresh?.finishRefresh()
                    if (result.isSuccess) {
                        if (null != result.data) {
                            // Counters change only when data is present, and a null count shows as
                            // 0.
                            binding?.tvOnNum?.setText(String.format("%s", result.data!!.valid ?: 0))
                            binding?.tvEndNum?.setText(String.format("%s", result.data!!.past ?: 0))
                        }
                        if (null != result.data) {
                            // A null version list leaves the current cards in place, while an
                            // empty list clears them.
                            if (null != result.data!!.contractVersionsList) {
                                serverList.clear()
                                // The grid is set only for a non-empty list and is never switched
                                // back to a single column.
                                if (!result.data!!.contractVersionsList.isNullOrEmpty()) binding?.rvServer?.layoutManager =
                                    GridLayoutManager(requireActivity(), 2)
                                serverList.addAll(result.data!!.contractVersionsList!!)
                                serverAdapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                }

                // On a transport failure the list and counters keep their previous values.
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                    binding?.refresh?.finishRefresh()
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    // Delivered on the main thread, so handlers can start activities and touch views directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cmd: String) {
        // An update command reloads the list, opens the record screen with type 0 and switches the
        // main activity to index 4. Login and change commands only reload, and any other string is
        // ignored.
        if (cmd == "action_update_server") {
            contractList()
            val bundle = Bundle()
            bundle.putInt("type", 0)
            ActivityManager.startActivity(requireActivity(), ServerRecordActivity::class.java, bundle)
            (requireActivity() as MainActivity?)!!.selectIndex(4)
        } else if (cmd == "action_login" || cmd == "action_change") {
            contractList()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment ServerFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            ServerFragment().apply {
                // The value goes into the arguments bundle rather than a field, so the framework
                // keeps it when it recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
