/*
 * Shows the signed-in user's in-progress service orders in a pull-to-refresh list, where each row
 * shows the team name, cover image, service name and days remaining, and tapping a row opens the
 * contract detail screen. initView builds the adapter over workList, initData starts the first
 * fetch and wires pull-to-refresh, and serverOrderList replaces workList's contents and notifies
 * the adapter. The fragment registers with EventBus in onCreate and unregisters in onDetach, and
 * it fetches again when the "action_login" string event arrives on the main thread.
 */
package com.zennedor.lawclient.fragment.chat

import android.os.Build
import android.os.Bundle
import android.text.Html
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
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.server.ContractDetailActivity
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.databinding.FragmentWorkChatBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"

class WorkChatFragment : BaseFragment<FragmentWorkChatBinding>(R.layout.fragment_work_chat,
    FragmentWorkChatBinding::inflate) {

    private var param1: String? = null
    private var workAdapter: BaseAdapter<ServerBean>? = null
    /**
     * initView hands this list to the adapter, and the bind and click listeners read it by
     * position, so a fetch clears and refills it in place rather than assigning a new list.
     */
    var workList = ArrayList<ServerBean>()
    /**
     * Reused for every fetch. Only "state" is written, so repeated calls overwrite the same key
     * rather than adding entries.
     */
    private var requestParam = HashMap<String, String>()

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            WorkChatFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        binding?.rvWorkList?.layoutManager = LinearLayoutManager(requireActivity())
        workAdapter = BaseAdapter(workList, R.layout.view_work_chat_list)
        binding?.rvWorkList?.adapter = workAdapter
        workAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvChatName: TextView = viewHolder.getCurrentView(R.id.tvChatName)
                val tvNum: TextView = viewHolder.getCurrentView(R.id.tvNum)
                val imgChatCover: RoundedImageView = viewHolder.getCurrentView(R.id.imgChatCover)
                val tvEdition: TextView = viewHolder.getCurrentView(R.id.tvEdition)
                val tvDay: TextView = viewHolder.getCurrentView(R.id.tvDay)
                val item = workList[position]
                // isEmpty() != false is true for both null and empty lists, so tvNum is hidden in
                // both cases. INVISIBLE keeps its layout space, so rows stay aligned.
                tvNum.visibility =
                    if (item.workOrderList?.isEmpty() != false) View.INVISIBLE else View.VISIBLE
                tvChatName.text = item.teamName ?: "暂无群名称"
                ImageLoader.showImage(requireActivity(), item.cover, R.mipmap.icon_gongdan,
                    imgChatCover)
                tvEdition.text = item.serName
                // A missing surplus counts as 0. Values of 90 or less show in red and larger ones
                // in blue, so 90 is red and 91 is blue.
                val surplus = item.surplus ?: 0
                if (surplus <= 90) {
                    setHtml(tvDay, "剩余 <font color = '#FB5844'><big>${surplus}</big></font> 天")
                } else {
                    setHtml(tvDay, "剩余 <font color = '#2279FE'><big>${surplus}</big></font> 天")
                }
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(view: View) {
                        ActivityManager.startActivity(requireActivity(),
                            ContractDetailActivity::class.java, Bundle().apply {
                                // Looks up the row's item when the click happens and sends an
                                // empty id if the item has none.
                                putString("id", workList[position].id ?: "")
                            })
                    }
                })
            }
        })
    }

    /**
     * The two-argument Html.fromHtml exists only from API 24 (N). Older devices use the
     * single-argument form, which parses the same legacy way.
     */
    fun setHtml(textView: TextView, html: String) {
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    override fun initData() {
        // The request carries no paging parameter and returns the whole list at once, so only
        // pull-to-refresh is offered.
        binding?.refresh?.setEnableLoadMore(false)
        serverOrderList()
        binding?.refresh?.setOnRefreshListener { refresh ->
            serverOrderList()
        }
    }

    private fun serverOrderList() {
        // When isLoginToLogin returns false, the refresh indicator is closed so a pull does not
        // spin forever. A later "action_login" event triggers the fetch instead.
        if (!AppUtils.isLoginToLogin(requireActivity())) {
            binding?.refresh?.finishRefresh()
            return
        }
        requestParam["state"] = "ing"
        HttpRequest.send(HttpManager.request(requestParam).serverOrderList2(requestParam),
            object : BaseObservableSubscriber<ResultBean<List<ServerBean>>>() {
                override fun onSuccess(t: ResultBean<List<ServerBean>>) {
                    binding?.refresh?.finishRefresh()
                    if (t.isSuccess) {
                        // A successful response with null data leaves the current list and rows
                        // unchanged.
                        t.data?.let {
                            workList.clear()
                            workList.addAll(it)
                            workAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                    // The refresh indicator is ended on failure too, just as in onSuccess.
                    binding?.refresh?.finishRefresh()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cmd: String) {
        // Only the exact string "action_login" causes a reload. Other string events posted on the
        // bus are ignored.
        if (cmd == "action_login") {
            serverOrderList()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the register call in onCreate, so events stop arriving once the fragment is
        // detached.
        EventBus.getDefault().unregister(this)
    }

}
