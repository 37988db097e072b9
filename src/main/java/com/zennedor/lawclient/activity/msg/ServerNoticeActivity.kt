/*
 * Shows a paged list of notices, either work-order notices or service notices, and opens a detail
 * screen when one is tapped. The int extra "type" read in initView sets the title, the icon on
 * each row and the "type" sent to the server. initData wires the list, adapter and refresh layout,
 * then loads page 1 through msgData. Pull-to-refresh reloads page 1 and load-more asks for the
 * next page, both through msgData. msgList, requestParam and the page counter DEF_NUM hold the
 * state shared by these calls.
 */
package com.zennedor.lawclient.activity.msg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.cases.CaseAnalysisDetailActivity
import com.zennedor.lawclient.activity.server.ContractDetailActivity
import com.zennedor.lawclient.activity.server.WorkOrderDetailActivity
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.databinding.ActivityServerNoticeBinding
import com.zennedor.lawclient.http.HttpManager
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The lambda inflates the view binding; implementing IClickListener lets the back button pass this
 * activity as its click listener.
 */
class ServerNoticeActivity : BaseActivity<ActivityServerNoticeBinding?>(
    { inflater ->
        ActivityServerNoticeBinding.inflate(
            inflater
        )
    }), IClickListener {
    private var msgAdapter: BaseAdapter<MsgBean>? = null
    // 1 means work-order notices; any other value means service notices.
    private var type = 0

    override fun onClick(v: View?) {
        super<IClickListener>.onClick(v)
    }

    override fun layoutID(): Int {
        return R.layout.activity_server_notice
    }

    override fun initView() {
        val bundle: Bundle? = intent.getExtras()
        // Bundle.getInt returns 0 for a missing key, so a missing bundle and a missing key both
        // give service notices.
        type = if ((bundle == null)) 0 else bundle.getInt("type")
        if (type == 1) {
            binding?.titleView?.tvTitle?.text = "工单通知"
        } else {
            binding?.titleView?.tvTitle?.text = "服务通知"
        }
    }

    override fun initData() {
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        // The adapter is given msgList, which msgData later clears and fills before calling
        // notifyDataSetChanged.
        msgAdapter = BaseAdapter<MsgBean>(
            msgList,
            R.layout.view_server_notice_list
        )
        binding?.rvList?.adapter = msgAdapter
        binding?.rvList?.isFocusable = false
        msgAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgTag = viewHolder.getCurrentView<ImageView>(R.id.imgTag)
                val tvMsgTitle = viewHolder.getCurrentView<TextView>(R.id.tvMsgTitle)
                val tvContent = viewHolder.getCurrentView<TextView>(R.id.tvContent)
                val tvTime = viewHolder.getCurrentView<TextView>(R.id.tvTime)
                // The row icon follows the same type switch as the title and the request.
                if (type == 1) {
                    ImageLoader.showImage(
                        this@ServerNoticeActivity,
                        R.mipmap.icon_gdtz,
                        imgTag
                    )
                } else {
                    ImageLoader.showImage(
                        this@ServerNoticeActivity,
                        R.mipmap.icon_fwtz,
                        imgTag
                    )
                }
                val data = msgList.get(position)
                tvMsgTitle.text = data.title
                tvContent.text = data.content
                tvTime.text = data.createTime
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // The item is looked up again at tap time, using the position captured
                        // when the row was bound.
                        val data = msgList.get(position) ?: return
                        // The phase picks the target screen and params is passed to it as "id";
                        // "feedbackReply" and any unlisted phase do nothing on tap.
                        when (data.phase) {
                            "feedbackReply" -> {}
                            "workEnd" -> {
                                val bundle: Bundle = Bundle()
                                bundle.putString("id", data.params)
                                intent.putExtras(bundle)
                                startActivity(
                                    WorkOrderDetailActivity::class.java,
                                    bundle
                                )
                            }

                            "refundContract", "buyContract" -> {
                                // Only contract phases skip navigation when params is empty;
                                // "workEnd" and "information" open their screens even then.
                                if (TextUtils.isEmpty(data.params)) return
                                val bundle: Bundle = Bundle()
                                bundle.putString("id", data.params)
                                intent.putExtras(bundle)
                                startActivity(
                                    ContractDetailActivity::class.java,
                                    bundle
                                )
                            }

                            "information" -> {
                                val bundle1: Bundle = Bundle()
                                bundle1.putString("id", data.params)
                                intent.putExtras(bundle1)
                                startActivity(
                                    CaseAnalysisDetailActivity::class.java,
                                    bundle1
                                )
                            }
                        }
                    }
                })
            }
        })
        //下拉刷新
        binding?.refresh?.setOnRefreshListener { refreshLayout: RefreshLayout ->
            msgData(
                false
            )
        }
        //上拉加载
        binding?.refresh?.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            msgData(
                true
            )
        }
        // Loads the first page when the screen opens.
        msgData(false)
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    // One map is reused for every request, so each call overwrites the same keys.
    private val requestParam = java.util.HashMap<String, String>()
    var msgList: ArrayList<MsgBean> = ArrayList<MsgBean>()

    //type为1时请求sys消息，否则请求service消息
    private fun msgData(isLoad: Boolean) {
        requestParam.put("port", "user")
        if (type == 1) {
            requestParam.put("type", "sys")
        } else {
            requestParam.put("type", "service")
        }
        // The old page number is kept so a failed request can undo the change; for example, at
        // page 3 a load-more asks for page 4, and on failure the counter goes back to 3 so the
        // next load-more asks for 4 again.
        val prevNum = DEF_NUM
        if (isLoad) {
            DEF_NUM += 1
        } else {
            DEF_NUM = 1
        }
        // Adding an empty string only turns the number into a string such as "4".
        requestParam.put("pageNum", DEF_NUM.toString() + "")
        requestParam.put("pageSize", "20")
        HttpRequest.send<ResultBean<BaseBean<MsgBean>>>(
            HttpManager.request(requestParam).msgList(requestParam), object :
                BaseObservableSubscriber<ResultBean<BaseBean<MsgBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<MsgBean>>) {
                    // The refresh or load indicator stops on every response, whether or not the
                    // server reports success.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        if (!isLoad) {
                            // A refresh replaces the list; a load-more appends to it.
                            msgList.clear()
                        }
                        // Missing data or records leaves the list as it is. Loading stops once the
                        // list size equals total: with total 45 and pages of 20, the sizes are 20,
                        // 40, then 45, so only the third page stops it. If data is null, total is
                        // null and loading stays enabled.
                        if (t.data != null && t.data!!.records != null) msgList.addAll(
                            t.data!!.records!!
                        )
                        //刷新适配器
                        msgAdapter?.notifyDataSetChanged()
                        //全部加载完时不再上拉加载
                        binding?.refresh?.setNoMoreData(msgList.size == t.data?.total)
                    } else {
                        // On a server-side error the list is left unchanged and only the page
                        // number is restored.
                        DEF_NUM = prevNum
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    // A transport failure restores the page number in the same way as a
                    // server-side error.
                    DEF_NUM = prevNum
                    ToastUtils.showShort(msg)
                    finishRefresh(binding?.refresh)
                }
            })
    }

    override fun onClickView(v: View?) {
        // Only the back button is handled; it closes this screen.
        if (v?.id == R.id.btnBack) {
            finish()
        }
    }
}
