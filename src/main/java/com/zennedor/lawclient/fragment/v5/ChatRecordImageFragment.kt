/*
 * Shows a paged list of chat image records for the contract id passed as the first argument, with
 * the list stacked from the bottom. initView binds an adapter to the shared dataList, and initData
 * loads page 1 and turns each pull-to-refresh gesture into a request for the next page. getChatLog
 * sends pageNum and pageSize, then appends or replaces dataList and rolls pageNum back if the
 * request fails. Each row parses every picture's attach JSON for its "url" value and shows the
 * results in a three-column grid.
 */
package com.zennedor.lawclient.fragment.v5

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.AbstractBaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.adapter.ImageListAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.fglawstaff.entity.IMPicObjBean
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.databinding.LayoutListBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Keys under which newInstance stores the arguments and onCreate reads them back; param1 is later
 * sent as contractId.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ChatRecordImageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChatRecordImageFragment : BaseFragment<LayoutListBinding?>(R.layout.layout_list, LayoutListBinding::inflate) {
    private var param1: String? = null
    private var param2: String? = null
    private var imageRecordAdapter: ImageRecordAdapter? = null
    /**
     * Starts at 1, goes up before each refresh request and goes back down on failure, but never
     * below 1.
     */
    private var pageNum = 1
    private var pageSize = 20
    /**
     * Makes the jump to the last row happen once, after the first load that leaves dataList
     * non-empty.
     */
    private var isFirst = true
    /**
     * The adapter gets this same list, and onViewBind reads it directly, so any change in
     * onSuccess must be followed by notifyDataSetChanged.
     */
    private val dataList = ArrayList<IMPicObjBean>()
    private var linearLayoutManager: LinearLayoutManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        linearLayoutManager = LinearLayoutManager(requireContext())
        // Fills rows from the bottom of the view, so a short list sits against the lower edge.
        linearLayoutManager!!.stackFromEnd = true
        binding?.rvList?.layoutManager = linearLayoutManager
        imageRecordAdapter = ImageRecordAdapter(dataList)
        binding?.rvList?.adapter = imageRecordAdapter
    }

    override fun initData() {
        getChatLog(false)
        // Load-more is off, so pages advance only through the refresh gesture, which calls
        // getChatLog(true).
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout ->
            getChatLog(true)
        })
    }

    /**
     * isLoad true asks for the next page and appends it, while false replaces the list; after page
     * 1, a refresh sends pageNum=2.
     */
    private fun getChatLog(isLoad: Boolean) {
        if (isLoad) {
            pageNum++
        }
        val params: MutableMap<String, String> = HashMap()
        // A missing contract id is sent as an empty string.
        params["contractId"] = param1 ?: ""
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        HttpRequest.send<ResultBean<BaseBean<IMPicObjBean>>>(HttpManager.request(
            params
        )
            .getSearchChattingPicLogListPage(params), object : BaseObservableSubscriber<ResultBean<BaseBean<IMPicObjBean>>>() {
            override fun onSuccess(data: ResultBean<BaseBean<IMPicObjBean>>) {
                // Both indicators stop before the success check, so they end on either outcome.
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()
                if (!data.isSuccess) {
                    ToastUtils.showShort(data.message)
                    // Undoes the earlier increment so the next refresh asks for the same page
                    // again.
                    if (pageNum != 1) pageNum--
                    return
                }
                if (isLoad) {
                    data.data?.records?.let {
                        dataList.addAll(it)
                        if (imageRecordAdapter != null) imageRecordAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    data.data?.records?.let {
                        // The old list is only cleared when records is non-null, so a null payload
                        // keeps the rows already shown.
                        dataList.clear()
                        dataList.addAll(it)
                        if (imageRecordAdapter != null) imageRecordAdapter!!.notifyDataSetChanged()
                    }
                }
                // If pages=3 and pageNum=3, no more data is flagged; a missing pages value counts
                // as 1.
                binding?.refreshLayout?.setNoMoreData((data.data?.pages ?: 1) <= pageNum)
                if (isFirst && dataList.isNotEmpty()) {
                    // Int.MIN_VALUE is LinearLayoutManager's INVALID_OFFSET, so the last row is
                    // placed by the layout's own alignment, not by a fixed offset.
                    if (linearLayoutManager != null) linearLayoutManager!!.scrollToPositionWithOffset(
                        dataList.size - 1,
                        Int.MIN_VALUE
                    )
                    isFirst = false
                }
            }

            // Same cleanup as a failed result: toast, stop indicators, roll pageNum back.
            override fun onFailed(errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()
                if (pageNum != 1) pageNum--
            }
        })
    }

    inner class ImageRecordAdapter(mDataList: ArrayList<IMPicObjBean>) :
        AbstractBaseAdapter<IMPicObjBean>(mDataList) {
        override fun itemLayout(): Int {
            return R.layout.item_image_record_list
        }

        /**
         * Builds a new image adapter on every bind; each attach string is parsed as a string map,
         * and a missing or null "url" gives an empty entry.
         */
        override fun onViewBind(viewHolder: BaseViewHolder, i: Int) {
            val ht = object : TypeToken<HashMap<String?, String?>?>() {}.type
            val imageRecordList: MutableList<String> = ArrayList()
            if (dataList[i].pictureList != null) {
                for (ce in dataList[i].pictureList!!) {
                    val entry = GsonUtils.asEntity<Any>(ce.attach ?: "", ht) as HashMap<String?, String?>?
                    imageRecordList.add(entry?.get("url") ?: "")
                }
            }
            val imageListAdapter = ImageListAdapter(requireContext(), imageRecordList)
            imageListAdapter.isShowDel(false)
            // Image width is the screen width minus 20dp.
            imageListAdapter.wid = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f))
            val rvImages = viewHolder.getCurrentView<RecyclerView>(R.id.rvPics)
            // Nested scrolling is off so the inner grid does not scroll apart from the outer list.
            rvImages.isNestedScrollingEnabled = false
            rvImages.layoutManager = GridLayoutManager(requireContext(), 3)
            rvImages.adapter = imageListAdapter
            rvImages.isFocusable = false
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ChatRecordImageFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ChatRecordImageFragment {
            // The values go into the arguments bundle so onCreate can read them back when the
            // fragment is recreated.
            val fragment = ChatRecordImageFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
