/*
 * Shows a paged, pull-to-refresh list of lawyers: the recommended list when param1 is "1",
 * otherwise the user's collected lawyers. initView binds the adapter to lawList, and initData
 * attaches the refresh and load-more handlers and loads the first page. Both loaders share the
 * DEF_NUM page counter and the requestParam map. Tapping a row opens the lawyer detail screen.
 * When param1 is "0", that screen is opened for a result, so a RESULT_OK return reloads the
 * collected list from page one.
 */
package com.zennedor.lawclient.fragment.personal

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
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
import com.zennedor.lawclient.activity.lawyer.LawyerDetailActivity
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.LawyerBean
import com.zennedor.lawclient.databinding.FragmentLawyerCollectBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Key under which newInstance stores the list mode and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

class LawyerCollectFragment : BaseFragment<FragmentLawyerCollectBinding>(
    R.layout.fragment_lawyer_collect, FragmentLawyerCollectBinding::inflate) {

    private var lawAdapter: BaseAdapter<LawyerBean>? = null

    /**
     * List mode from the arguments. It stays null when no arguments were set, and null follows the
     * collected-list branches.
     */
    var param1: String? = null
    /**
     * Reused for every request: keys are overwritten on each call rather than the map being
     * rebuilt, so a key set by one loader remains for later requests.
     */
    private val requestParam = HashMap<String, String>()
    /**
     * This instance is handed to the adapter in initView; the loaders change it in place and then
     * notify the adapter.
     */
    var lawList = arrayListOf<LawyerBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            LawyerCollectFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    override fun initView() {
        binding?.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        lawAdapter = BaseAdapter(lawList, R.layout.view_collect_lawyer_list)
        binding?.rvList?.adapter=lawAdapter

        lawAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgHead: RoundedImageView = viewHolder.getCurrentView(R.id.imgHead) as RoundedImageView
                val tvNickName: TextView = viewHolder.getCurrentView(R.id.tvNickName) as TextView
                val tvYear: TextView = viewHolder.getCurrentView(R.id.tvYear) as TextView
                val tvIntro: TextView = viewHolder.getCurrentView(R.id.tvIntro) as TextView
                // The bound position indexes lawList directly, so lawList and the adapter's rows
                // must stay in step.
                val item = lawList[position]

                ImageLoader.showImage(requireActivity(),item.headImg,R.mipmap.icon_touxiang,imgHead)
                tvNickName.text=item.nickname
                // A null year or adept prints an empty value inside the fixed label instead of
                // "null".
                tvYear.text = String.format("年限  %s年",item?.year?:"")
                tvIntro.text = String.format("擅长  %s",item?.adept?:"")
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle=Bundle()
                        // The position is captured at bind time, and the id is read from lawList
                        // at that index when the row is tapped.
                        bundle.putString("id",lawList[position].id)
                        // Only mode "0" goes through the result launcher registered in initData,
                        // whose callback then reloads the collected list.
                        if(param1=="0"){
                            startActivityToResult(LawyerDetailActivity::class.java,bundle)
                        }else{
                            ActivityManager.startActivity(requireActivity(),
                                LawyerDetailActivity::class.java, bundle)
                        }
                    }

                })
            }
        })
    }

    override fun initData() {
        binding?.refresh?.setOnRefreshListener {
            if(param1=="1"){
                moreRecomList(false)
            }else{
                collectList(false)
            }
        }
        binding?.refresh?.setOnLoadMoreListener {
            if(param1=="1"){
                moreRecomList(true)
            }else{
                collectList(true)
            }
        }

        // Initial load: isLoad false resets to page 1, and on success the list is cleared before
        // the records are added.
        if(param1=="1"){
            moreRecomList(false)
        }else{
            collectList(false)
        }


        // On a RESULT_OK return, the collected list is reloaded from page one.
        initRegisterForResult(object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult?) {
                if (result?.resultCode == Activity.RESULT_OK) {
                    collectList(false)
                }
            }
        })
    }


    /**
     * 热门推荐：更多精彩律师
     */
    private fun moreRecomList(isLoad: Boolean) {
        // The previous page is kept so that a failed request can roll back. For example, with
        // DEF_NUM at 2, load-more asks for page 3; if that request fails, DEF_NUM returns to 2,
        // and the next load-more asks for page 3 again.
        val prevNum = DEF_NUM
        if (isLoad) {
            DEF_NUM++
        } else {
            DEF_NUM = 1
        }
        requestParam["pageNum"] = DEF_NUM.toString()
        requestParam["pageSize"] = "20"
        HttpRequest.send(
            HttpManager.request(requestParam).getMoreLawyerList(requestParam),
            object : BaseObservableSubscriber<ResultBean<BaseBean<LawyerBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<LawyerBean>>) {
                    // The refresh or load-more indicator is stopped before the result is checked,
                    // so it ends on both success and server-side errors.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        // A refresh replaces the list; a load-more appends to it.
                        if (!isLoad) lawList.clear()
                        t.data?.records?.let { lawList.addAll(it) }
                        lawAdapter?.notifyDataSetChanged()
                        // Load-more is disabled once the list holds as many rows as the server's
                        // total. For example, with a total of 45, pages of 20, 20 and 5 reach 45.
                        // A null total never equals the size, so load-more stays enabled.
                        binding?.refresh?.setNoMoreData(t.data?.total == lawList.size)
                    } else {
                        // A rejected page does not count as loaded, so the next load-more requests
                        // the same page again.
                        DEF_NUM = prevNum
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    DEF_NUM = prevNum
                    ToastUtils.showShort(msg)
                    finishRefresh(binding?.refresh)
                }
            }
        )
    }

    /**
     * 收藏列表
     */
    private fun collectList(isLoad: Boolean) {
        // Same paging, rollback and list-merge scheme as moreRecomList; only the endpoint and the
        // extra type key differ.
        val prevNum = DEF_NUM
        if (isLoad) {
            DEF_NUM++
        } else {
            DEF_NUM = 1
        }
        requestParam["pageNum"] = DEF_NUM.toString()
        requestParam["pageSize"] = "20"
        requestParam["type"] = "attorney"
        HttpRequest.send(
            HttpManager.request(requestParam).collectLawList(requestParam),
            object : BaseObservableSubscriber<ResultBean<BaseBean<LawyerBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<LawyerBean>>) {
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        if (!isLoad) lawList.clear()
                        t.data?.records?.let { lawList.addAll(it) }
                        lawAdapter?.notifyDataSetChanged()
                        binding?.refresh?.setNoMoreData(t.data?.total == lawList.size)
                    } else {
                        DEF_NUM = prevNum
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    DEF_NUM = prevNum
                    ToastUtils.showShort(msg)
                    finishRefresh(binding?.refresh)
                }
            }
        )
    }
}
