/*
 * Shows the signed-in user's legal group chats in a pull-to-refresh list and opens a team chat
 * when a row is tapped. initData connects the RecyclerView to workList through one adapter and
 * attaches the row binder. It then loads the list once, and again on each pull-down.
 * getMyLegalList replaces the contents of workList in place with server data and notifies the
 * adapter, so the adapter keeps reading the same list instance. Only rows whose chatType is "0"
 * open an in-app team session; other rows show a toast.
 */
package com.zennedor.lawclient.activity.v3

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
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.MyLegalBean
import com.zennedor.lawclient.databinding.ActivityV3HomeMylegalBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity
import com.netease.nim.uikit.api.NimUIKit

class MyLegalActivity : BaseActivity<ActivityV3HomeMylegalBinding>({ ActivityV3HomeMylegalBinding.inflate(it) }) {

    // 工作对话
    private var workAdapter: BaseAdapter<MyLegalBean>? = null
    // The adapter is built with this exact instance, so refreshes must clear and refill it rather
    // than assign a new list.
    private var workList = ArrayList<MyLegalBean>()

    override fun initView() {
        binding?.titleBar?.let { MyBarUtils.setTitle(this, true, it) }

        // Load-more is turned off because one request returns the whole list.
        binding?.refresh?.setEnableLoadMore(false)
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener { finish() }

        binding?.rvWorkList?.layoutManager = LinearLayoutManager(this)
        workAdapter = BaseAdapter(workList, R.layout.view_work_chat_list_v3)
        binding?.rvWorkList?.adapter = workAdapter

        // 数据绑定监听
        workAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvChatName = viewHolder.getCurrentView(R.id.tvChatName) as TextView
                val imgChatCover = viewHolder.getCurrentView(R.id.imgChatCover) as RoundedImageView

                // The click handler below uses the bean captured here, so a recycled holder opens
                // the chat for the row it was last bound to.
                val bean = workList[position]
                // A null team name shows placeholder text instead.
                tvChatName.text = bean.teamName ?: "暂无群名称"
                ImageLoader.showImage(this@MyLegalActivity, bean.cover, R.mipmap.icon_gongdan, imgChatCover)

                // 点击事件
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(view: View?) {
                        if ("0" == bean.chatType) {
                            MyTeamMessageActivity.start(this@MyLegalActivity, bean.code, NimUIKit.getCommonTeamSessionCustomization(), null, null)
                        } else {
                            ToastUtils.showShort("请移步到微信群咨询")
                        }
                    }
                })
            }
        })

        // 下拉刷新监听
        binding?.refresh?.setOnRefreshListener {
            getMyLegalList()
        }

        getMyLegalList()
    }

    /**
     * 获取我的法务群列表
     */
    private fun getMyLegalList() {
        // When the login check fails, the spinner is stopped before returning so a pull-down does
        // not stay stuck refreshing.
        if (!AppUtils.isLoginToLogin(this)) {
            binding?.refresh?.finishRefresh()
            return
        }

        HttpRequest.send(HttpManager.request().getMyLegalList(), object : BaseObservableSubscriber<ResultBean<List<MyLegalBean>>>() {
            override fun onSuccess(t: ResultBean<List<MyLegalBean>>) {
                // The spinner stops whether or not the server reports success.
                binding?.refresh?.finishRefresh()
                if (t.isSuccess) {
                    // Null data leaves the old rows visible, while an empty list clears them.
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
                // On a request failure, the previously loaded rows stay as they were.
                ToastUtils.showShort(msg)
                binding?.refresh?.finishRefresh()
            }
        })
    }

    // Returns the layout that the view-binding class is generated from.
    override fun layoutID(): Int {
        return R.layout.activity_v3_home_mylegal
    }
}
