/*
 * Searches the knowledge base by the text in the input field and shows paged results, with
 * pull-to-refresh and load-more. getKnowleadList drives every fetch: a fresh load resets the page
 * counter DEF_NUM to 1 and replaces dataList, load-more advances the counter and appends, and a
 * failed call puts the counter back. The keyboard search action checks the input, fetches page 1
 * and stores the keyword in search history. A key passed in the intent extras fills the field and
 * fetches at once, and tapping a row opens KnowledgeDetailsActivity with that entry's number.
 */
package com.zennedor.lawclient.activity.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.KnowLedgeBean
import com.zennedor.lawclient.databinding.ActivityV2SearchBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.SaveDataUtils
import com.zennedor.lawclient.utils.SoftInputUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 知识库搜索
 */
class SearchActivity : BaseActivity<ActivityV2SearchBinding>({ ActivityV2SearchBinding.inflate(it) }) {
    private var adapter: BaseAdapter<KnowLedgeBean>? = null
    // Name of the SaveDataUtils store that search keywords are saved into.
    private val ALLSEARCH = "history"

    // Rows backing the adapter; fresh loads clear it and load-more appends to it.
    private var dataList = ArrayList<KnowLedgeBean>()

    override fun initView() {
        binding?.layoutTile?.run {
            MyBarUtils.setTitle(this@SearchActivity, true, this)
        }
        binding?.rcList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // When extras exist, the request runs even if "key" is empty, sending an empty search.
        intent?.extras?.run {
            val key = getString("key", "")
            binding?.etInput?.setText(key)
            getKnowleadList(false)
        }
    }

    override fun initData() {
        adapter = BaseAdapter(dataList, R.layout.view_home_search)
        binding?.rcList?.adapter = adapter
        adapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                dataList[position]?.run {
                    viewHolder.setText(R.id.tvTitle, title)
                    viewHolder.setText(R.id.tvTime,"更新时间 "+ createTime)
                    viewHolder.setText(R.id.tvViewNum,(view ?: 0).toString())

                    //点击去详情
                    viewHolder.setOnClickListener(R.id.layout, object : IClickListener {
                        override fun onClickView(view: View?) {
                            val bundle = Bundle()
                            // number is the key KnowledgeDetailsActivity reads in initView to
                            // fetch the entry.
                            bundle.putString("number", number)
                            ActivityManager.startActivity(
                                this@SearchActivity,
                                KnowledgeDetailsActivity::class.java,bundle
                            )
                        }
                    })
                }
            }
        })

        //搜索
        binding?.etInput?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        //刷新
        binding?.refresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh refetches page 1 with whatever is in the field, without the
            // empty-input check or the history save that search applies.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getKnowleadList(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getKnowleadList(true)
            }

        })
        binding?.btnBack?.setOnClickListener {
            finish()
        }
    }


    /**
     * 点击搜索
     */
    private fun search() {
        //隐藏键盘
        val search_input = binding?.etInput
        SoftInputUtils.hideSoftInput(this, search_input)
        // Trimmed only for the check and the history entry; the request itself reads the untrimmed
        // field text.
        val content: String = search_input?.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入关键词")
            return
        }
        // History is saved once the request is sent, before any response arrives.
        getKnowleadList(false)
        //存储
        SaveDataUtils.getInstance(ALLSEARCH).saveSearchHistory(content)
    }


    //获取知识列表
    private fun getKnowleadList(isLoad: Boolean) {
        val map = HashMap<String, String>()
        // Kept so a failed or unsuccessful response can roll back. Example: at page 2, load-more
        // sets 3; on failure the counter returns to 2, so the next load-more asks for 3 again.
        val prevNum = DEF_NUM
        if (isLoad)
            DEF_NUM++
        else
            DEF_NUM = 1
        map["search"] = binding?.etInput?.text.toString().toString()
        map["pageNum"] = DEF_NUM.toString()
        map["pageSize"] = "20"
        HttpRequest.send(
            HttpManager.request(map).getUserKnowLedgePage(map),
            object : BaseObservableSubscriber<ResultBean<BaseBean<KnowLedgeBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<KnowLedgeBean>>) {
                    // The refresh or load animation ends on every response, whether or not
                    // isSuccess is true.
                    finishRefresh(binding?.refresh)
                    t.run {
                        if (isSuccess) {
                            // Only a fresh load clears the list; load-more appends the next page
                            // below the existing rows.
                            if (!isLoad) {
                                dataList.clear()
                            }
                            data?.run {
                                records?.run {
                                    dataList.addAll(this)
                                }
                            }
                            adapter?.notifyDataSetChanged()
                            binding?.refresh?.run {
                                // No more data is flagged when the number of rows held equals the
                                // server total. Example: a total of 45 gives 20, 40, then 45 rows,
                                // so the third page sets the flag. A null data counts as total 0,
                                // which matches only an empty list.
                                setNoMoreData((data?.total ?: 0) == dataList.size)
                            }

                        } else {
                            ToastUtils.showShort(message)
                            DEF_NUM = prevNum
                        }
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                    // Rolled back before the refresh is finished, so the next pull or load retries
                    // the same page.
                    DEF_NUM = prevNum
                    finishRefresh(binding?.refresh)
                }
            }
        )
    }

    override fun layoutID(): Int {
        return R.layout.activity_v2_search
    }
}
