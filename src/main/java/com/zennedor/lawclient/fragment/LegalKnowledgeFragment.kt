/*
 * Shows a screen where a radio group switches between two kinds of legal articles, and tabbed
 * pages list the categories of the chosen kind. initData wires the radio listener and sends the
 * first category request. Each successful response for the still-current kind refills cates with a
 * leading "全部" entry and calls initViewPager. initViewPager replaces the pager's adapter and
 * builds a fresh indicator whose tab count and titles read from that same list. type and
 * requestParam are set together before every request, and the response handler compares the type
 * captured at send time to drop replies that are out of date.
 */
package com.zennedor.lawclient.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.FragmentPager2Adapter
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.databinding.FragmentLegalKnowledgeBinding
import com.zennedor.lawclient.fragment.cases.CaseAnalysisFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.Utils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 法律知识
 */
private const val ARG_PARAM1 = "param1"

class LegalKnowledgeFragment :
    BaseFragment<FragmentLegalKnowledgeBinding>(R.layout.fragment_legal_knowledge, FragmentLegalKnowledgeBinding::inflate) {

    private var param1: String? = null
    private val fragments = arrayListOf<Fragment>()
    private var pagerAdapter: MyFragmentPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    private var commonAdapter: CommonNavigatorAdapter? = null
    /**
     * Backing list for both the pages and the indicator tabs; getCount and getTitleView index into
     * it, so it must match fragments in size and order.
     */
    private var cates = arrayListOf<CateBean>()

    /**
     * Passed to every CaseAnalysisFragment and checked against the captured reqType in getCateList
     * to discard stale responses.
     */
    private var type = 1    //项目类型：1 法律热文 0 案情分析
    /**
     * Holds only the "type" key, and the same map is given both to HttpManager.request and to
     * getCateList.
     */
    private val requestParam = HashMap<String, String>()

    companion object {

        @JvmStatic
        fun newInstance(param1: String) =
            LegalKnowledgeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        binding?.let {
            MyBarUtils.setTitleCL(requireActivity(), true, it.titleView)
        }

    }

    override fun initData() {
        binding?.let {
            // The listener updates type and requestParam before calling getCateList, so the
            // request and the stale check both see the new selection; any id other than rbHot
            // counts as case analysis.
            it.rbGroup.setOnCheckedChangeListener{ group, checkedId ->
                when(checkedId) {
                    R.id.rbHot -> {
                        type = 1
                        requestParam["type"] = "法律热文"
                    }
                    else -> {
                        type = 0
                        requestParam["type"] = "案情分析"
                    }
                }
                getCateList()
            }
        }
        // Set after the listener is wired, so the first request matches the field default type =
        // 1.
        requestParam["type"] = "法律热文"

        getCateList()
    }

    private fun initViewPager() {
        // Cleared so that a rebuild does not append pages for categories that were already shown.
        fragments.clear()

        cates.forEach {
            // A category with a null name gets an empty string.
            fragments.add(CaseAnalysisFragment.newInstance(type,it.name ?: ""))
        }

        // A new adapter on each rebuild replaces the old one, so pages of the previous type are
        // dropped.
        val pagerAdapter = FragmentPager2Adapter(requireActivity(),fragments)
        binding?.vPager?.adapter = pagerAdapter

        // 初始化动态指示器
        commonNavigator = CommonNavigator(requireActivity())

        commonAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return cates.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    colors = ContextCompat.getColor(requireActivity(), R.color.blue)
                    // Width and height are given in dp and converted to pixels; for example, 27f
                    // becomes 27 dp in pixels for the current screen density.
                    lineWidth = SizeUtils.dp2px(27f).toFloat()
                    lineHeight = SizeUtils.dp2px(2f).toFloat()
                    mode = LinePagerIndicator.MODE_EXACTLY
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context).apply {
                    normalColor = Color.parseColor("#999999")
                    selectedColor = Color.parseColor("#333333")
                    textSize = 15f
                    text = cates[index].name

                    // Tapping a tab moves the pager to the page at the same index, which works
                    // because tabs and pages come from the same cates list.
                    setOnClickListener {
                        binding?.vPager?.currentItem = index
                    }
                }
                return colorTransitionPagerTitleView
            }

        }



        commonNavigator?.adapter = commonAdapter

        //不使用自适应宽度
        commonNavigator?.isAdjustMode = false

        binding?.indicator?.navigator = commonNavigator

        binding?.indicator?.isEnabled = false
        Utils.bind(binding?.indicator, binding?.vPager)
    }

    /**
     *  当前fragment 隐藏、显示
     */
    override fun onHiddenChanged(hidden: Boolean) {

        // Reapplies the title bar styling from initView each time the fragment is shown again.
        if (!hidden) {
            binding?.let {
                MyBarUtils.setTitleCL(requireActivity(), true, it.titleView)
            }
        }
        super.onHiddenChanged(hidden)
    }

    private fun getCateList() {
        // The type is captured when the request is sent. For example, if the user picks case
        // analysis (type 0) while a hot-article request is pending, that reply arrives with
        // reqType 1 and is ignored.
        val reqType = type
        HttpRequest.send(HttpManager.request(requestParam).getCateList(requestParam),
                object : BaseObservableSubscriber<ResultBean<List<CateBean>>>() {
                    override fun onSuccess(t: ResultBean<List<CateBean>>) {
                        if (reqType != type) return
                        if (t.isSuccess) {
                            cates.clear()
                            // A local "全部" entry always sits at index 0. For example, three
                            // categories from the server give four tabs and four pages.
                            val bean = CateBean()
                            bean.id = "全部"
                            bean.name = "全部"
                            cates.add(bean)
                            t.data?.let {
                                this@LegalKnowledgeFragment.cates.addAll(it)
                            }

                            // The pager and indicator are rebuilt on every successful response for
                            // the current type, so the tabs always match that type.
                            initViewPager()
                        } else {
                            // On a reported failure, cates and the current tabs are left as they
                            // were.
                            ToastUtils.showShort(t.message)
                        }
                    }

                    // Transport failures show a toast without the type check and leave the current
                    // tabs unchanged.
                    override fun onFailed(msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
    }

}
