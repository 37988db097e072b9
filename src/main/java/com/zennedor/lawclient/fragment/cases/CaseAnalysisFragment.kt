/*
 * Shows a paged list of InformationBean items in a RecyclerView with pull-to-refresh and
 * load-more, picking its request from two arguments. onCreate turns param1 and param2 into filters
 * in requestParam. initData binds the rows and fetches the first page, using collectList when
 * param1 is 2 and informationList otherwise. Both loaders write pageNum and pageSize into that
 * same map, replace or append dataList on success, and restore DEF_NUM when a request fails.
 */
package com.zennedor.lawclient.fragment.cases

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
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.cases.CaseAnalysisDetailActivity
import com.zennedor.lawclient.bean.BaseBean
import com.zennedor.lawclient.bean.InformationBean
import com.zennedor.lawclient.databinding.FragmentCaseAnalysisBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads them
 * back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 案例分析二级Fragment
 */
class CaseAnalysisFragment :
    BaseFragment<FragmentCaseAnalysisBinding>(R.layout.fragment_case_analysis,
        { inflater, container, attachToParent ->
            FragmentCaseAnalysisBinding.inflate(inflater, container, attachToParent)
        }) {
    // Created in initData and null before then, so every later use goes through a safe call.
    private var dataAdapter: BaseAdapter<InformationBean>? = null
    private var param1 = 0
    private var param2: String? = null

    // Query map sent with every request; onCreate seeds type and classify, and each load
    // overwrites pageNum and pageSize in place.
    private val requestParam: MutableMap<String, String?> = HashMap()
    // Passed to the adapter as its backing list, so the loaders change it directly and then notify
    // the adapter.
    private val dataList: ArrayList<InformationBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // param1 picks the mode: 1 sends type "hot", 2 sends param2 itself as type with no
        // classify, and any other value sends type "case". In modes 1 and default, param2 equal to
        // "全部" drops classify; otherwise param2, or an empty string if null, becomes classify.
        when (param1) {
            1 -> {
                requestParam["type"] = "hot"
                if (param2 == "全部") {
                    requestParam.remove("classify")
                } else {
                    requestParam["classify"] = param2 ?: ""
                }
            }
            2 -> {
                requestParam["type"] = param2 ?: ""
            }
            else -> {
                requestParam["type"] = "case"
                if (param2 == "全部") {
                    requestParam.remove("classify")
                } else {
                    requestParam["classify"] = param2 ?: ""
                }
            }
        }
    }

    override fun initView() {
        // A RESULT_OK result delivered to this callback reloads the list from page 1 through
        // collectList.
        initRegisterForResult(ActivityResultCallback<ActivityResult> { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                collectList(false)
            }
        })
    }

    override fun initData() {
        binding?.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        dataAdapter = BaseAdapter(dataList, R.layout.view_cases_analysis_list)
        binding?.rvList?.adapter = dataAdapter
        dataAdapter?.setOnBindViewListener { viewHolder: BaseViewHolder, viewType: Int ->
            val img = viewHolder.getCurrentView<RoundedImageView>(R.id.imgCover)
            val tvCaseName = viewHolder.getCurrentView<TextView>(R.id.tvCaseName)
            val tvIntro = viewHolder.getCurrentView<TextView>(R.id.tvIntro)
            val tvCreateTime = viewHolder.getCurrentView<TextView>(R.id.tvCreateTime)
            val tvPreNum = viewHolder.getCurrentView<TextView>(R.id.tvPreNum)

            // The second listener argument is used as the row index into dataList, and again for
            // notifyItemChanged below.
            val informationBean = dataList[viewType]
            tvCaseName.text = informationBean.title
            tvIntro.visibility = View.INVISIBLE
            tvCreateTime.text = AppUtils.splitTime(informationBean.createTime)
            // Shows realView plus fakeView with nulls counted as 0; for example, 12 real and 30
            // fake views display 42.
            tvPreNum.text = String.format(
                "%s", (informationBean.realView ?: 0)
                        .plus(informationBean.fakeView ?: 0)
            )
            ImageLoader.showImage(requireActivity(), informationBean.cover, img)

            viewHolder.setOnRootClickListener {
                val bundle = Bundle()
                bundle.putString("id", dataList[viewType].id)
                // In mode 2 the detail screen is opened for a result, so a RESULT_OK can trigger a
                // reload. In other modes realView goes up by one and the row is redrawn before
                // opening, with no refetch.
                if (param1 == 2) {
                    startActivityToResult(CaseAnalysisDetailActivity::class.java, bundle)
                } else {
                    informationBean.realView = (informationBean.realView ?: 0).plus(1)
                    dataAdapter?.notifyItemChanged(viewType)
                    ActivityManager.startActivity(requireActivity(), CaseAnalysisDetailActivity::class.java, bundle)
                }
            }
        }

        // Refresh reloads page 1 and load-more asks for the next page, using collectList in mode 2
        // and informationList otherwise; the first page is fetched immediately.
        binding?.refresh?.setOnRefreshListener { if (param1 == 2) collectList(false) else informationList(false) }
        binding?.refresh?.setOnLoadMoreListener { if (param1 == 2) collectList(true) else informationList(true) }
        if (param1 == 2) collectList(false) else informationList(false)
    }

    // isLoad false resets DEF_NUM to 1 and replaces dataList; isLoad true advances DEF_NUM and
    // appends. prevNum is kept so that an unsuccessful or failed response rolls the page number
    // back, and the next load-more asks for the same page again.
    private fun informationList(isLoad: Boolean) {
        val prevNum = DEF_NUM
        if (isLoad) DEF_NUM++ else DEF_NUM = 1

        requestParam["pageNum"] = DEF_NUM.toString()
        requestParam["pageSize"] = "20"

        HttpRequest.send(HttpManager.request(requestParam).informationList(requestParam),
            object :
                BaseObservableSubscriber<ResultBean<BaseBean<InformationBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<InformationBean>>) {
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        // The list is cleared only after the response arrives, so the old rows
                        // stay visible while a refresh is in progress.
                        if (!isLoad) dataList.clear()
                        t.data?.records?.let {
                            dataList.addAll(it)
                        }
                        dataAdapter?.notifyDataSetChanged()
                        // No-more-data is set once total equals the loaded count; for example, a
                        // total of 45 reached after pages of 20, 20 and 5 stops load-more.
                        binding?.refresh?.setNoMoreData(t.data?.total == dataList.size)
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

    // Uses the same paging, replace-or-append and rollback steps as informationList, but calls
    // collectList.
    private fun collectList(isLoad: Boolean) {
        val prevNum = DEF_NUM
        if (isLoad) DEF_NUM++ else DEF_NUM = 1

        requestParam["pageNum"] = DEF_NUM.toString()
        requestParam["pageSize"] = "20"

        HttpRequest.send(HttpManager.request(requestParam).collectList(requestParam),
            object :
                BaseObservableSubscriber<ResultBean<BaseBean<InformationBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<InformationBean>>) {
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        if (!isLoad) dataList.clear()
                        t.data?.records?.let {
                            dataList.addAll(it)
                        }
                        dataAdapter?.notifyDataSetChanged()
                        binding?.refresh?.setNoMoreData(t.data?.total == dataList.size)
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

    // Stores both arguments in a Bundle, which onCreate reads back, including after the system
    // recreates the fragment.
    companion object {
        @JvmStatic
        fun newInstance(param1: Int, param2: String) =
            CaseAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
