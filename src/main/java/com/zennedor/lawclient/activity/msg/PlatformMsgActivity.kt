/*
 * Shows a paged list of platform notices fetched over HTTP, with pull-to-refresh and load-more,
 * and opens NoticeDetailActivity with the notice id when an item is tapped. initData sets up the
 * RecyclerView, adapter and refresh listeners, then triggers the first load. msgData fills in the
 * request parameters and, on a successful response, replaces or appends to msgList. The bind
 * callback reads msgList by position, so msgList must be changed before notifyDataSetChanged is
 * called.
 */
package com.zennedor.lawclient.activity.msg

import android.os.Bundle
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
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.databinding.ActivityPlatformMsgBinding
import com.zennedor.lawclient.http.HttpManager
import com.makeramen.roundedimageview.RoundedImageView

class PlatformMsgActivity : BaseActivity<ActivityPlatformMsgBinding>({ ActivityPlatformMsgBinding.inflate(it) }) ,
    IClickListener{

    // One map is reused for every request, and each call overwrites all four keys before sending.
    private val requestParam = HashMap<String, String>()
    private var msgAdapter: BaseAdapter<MsgBean>? = null
    var msgList = ArrayList<MsgBean>()
    override fun initView() {
    }

    override fun initData() {
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        msgAdapter = BaseAdapter(msgList,R.layout.view_platform_msg_list)
        binding?.rvList?.adapter = msgAdapter
        binding?.rvList?.isFocusable = false
        msgAdapter?.setOnBindViewListener(object : OnBindViewListener{
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgCover = viewHolder.getCurrentView(R.id.imgCover) as RoundedImageView
                val tvMsgTitle = viewHolder.getCurrentView(R.id.tvMsgTitle) as TextView
                // Items are read straight from msgList by adapter position, so msgList has to hold
                // exactly what the adapter displays.
                val msgBean = msgList[position]
                tvMsgTitle.text = msgBean.title ?: ""
                ImageLoader.showImage(this@PlatformMsgActivity,msgBean.cover,imgCover)
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id",msgList[position].id)
                        startActivity(NoticeDetailActivity::class.java,bundle)
                    }
                })
            }

        })
        binding?.refresh?.setOnRefreshListener { msgData(false) }
        binding?.refresh?.setOnLoadMoreListener { msgData(true) }
        msgData(false)
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    // Pull-to-refresh reloads from page 1, and load-more asks for the next page. The page counter
    // changes only after a successful response.
    private fun msgData(isLoad: Boolean) {
        requestParam["port"] = "user"
        requestParam["type"] = "notice"
        // For example, with DEF_NUM at 2 a load-more asks for page 3, while a refresh always asks
        // for page 1.
        val page = if(isLoad) DEF_NUM + 1 else 1
        requestParam["pageNum"] = page.toString()
        requestParam["pageSize"] = "20"

        HttpRequest.send(HttpManager.request(requestParam).msgList(requestParam), object : BaseObservableSubscriber<ResultBean<BaseBean<MsgBean>>>() {

            override fun onSuccess(t: ResultBean<BaseBean<MsgBean>>) {
                // The spinner is stopped before isSuccess is checked, so it also ends when the
                // server reports an error.
                finishRefresh(binding?.refresh)
                if(t.isSuccess) {
                    // The page is recorded only on success, so a failed load-more asks for the
                    // same page again next time.
                    DEF_NUM = page
                    if (!isLoad) {
                        msgList.clear()
                    }
                    t.data?.records?.let { msgList.addAll(it) }
                    msgAdapter?.notifyDataSetChanged()
                    // For example, with a total of 45, three pages of 20, 20 and 5 bring the size
                    // to 45 and disable load-more. A null total never compares equal, so load-more
                    // stays enabled.
                    binding?.refresh?.setNoMoreData(msgList.size == t.data?.total)
                }else {
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
                // On a transport failure the list and page counter stay unchanged, and only the
                // spinner is stopped.
                finishRefresh(binding?.refresh)
            }
        })
    }

    override fun onClickView(view: View?) {
        val viewId = view?.id
        // Only the back button is handled, and clicks from any other view are ignored.
        when(viewId) {
            R.id.btnBack -> finish()
        }
    }

    override fun layoutID(): Int {
        return R.layout.activity_platform_msg
    }

}
