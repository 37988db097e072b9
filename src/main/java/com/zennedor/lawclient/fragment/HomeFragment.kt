package com.zennedor.lawclient.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BanAdapter
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.adapter.FragmentPager2Adapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpUrl
import com.zennedor.baselib.update.UpdataAPP
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.VideoPlayerActivity
import com.zennedor.lawclient.activity.WebActivity
import com.zennedor.lawclient.activity.cases.CaseAnalysisActivity
import com.zennedor.lawclient.activity.lawyer.LawyerDetailActivity
import com.zennedor.lawclient.activity.lawyer.RecomLawyerActivity
import com.zennedor.lawclient.activity.msg.MsgCenterActivity
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import com.zennedor.lawclient.activity.server.ServerDetailActivity
import com.zennedor.baselib.bean.AreaBean
import com.zennedor.lawclient.bean.BanBean
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.bean.LawyerBean
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.databinding.FragmentHomeBinding
import com.zennedor.lawclient.fragment.home.HomeCateFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.DemoCache
import com.zennedor.lawclient.nim.preference.Preferences
import com.zennedor.lawclient.popup.PopupCity
import com.zennedor.lawclient.utils.AppUtils
import com.zennedor.lawclient.utils.ViewHeightUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home, FragmentHomeBinding::inflate), IClickListener {
    private var param1: String? = null
    private var popupCity: PopupCity? = null
    private var bannerNameList = ArrayList<String>()
    private var banList = ArrayList<BanBean>()
    private var pagerAdapter: FragmentPager2Adapter? = null
    private val fragments = ArrayList<Fragment>()
    private val layoutCateParam = LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(2f))
    private var lawAdapter: BaseAdapter<LawyerBean>? = null
    var lawList = ArrayList<LawyerBean>()
    private val requestParam = HashMap<String, String>()
    private val param = HashMap<String, String>()
    private var cateNames = arrayListOf(
        "法务咨询", "合同定制", "代写文书", "知识产权",
        "税务筹划", "纠纷调解", "案件委托", "尽职调查"
    )
    private var cateImgs = arrayListOf(
        R.drawable.icon_fwzx,
        R.drawable.icon_ht,
        R.drawable.icon_dxws,
        R.drawable.icon_zscq,
        R.drawable.icon_swch,
        R.drawable.icon_jftj,
        R.drawable.icon_ajwt,
        R.drawable.icon_diaocha
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
        }
    }

    override fun initView() {
        binding?.titleView?.let { MyBarUtils.setTitleCL(requireActivity(), true, it) }
        popupCity = PopupCity(requireActivity(), 0, (ScreenUtils.getAppScreenHeight() * 0.45).toInt()).apply {
            setOnCallback(object : OnCallback<AreaBean> {
                override fun callback(t: AreaBean?) {
                    t?.let {
                        SharePreUtils.saveString("city", it.nickname ?: "")
                        binding?.tvCity?.text = it.nickname
                        EventBus.getDefault().post("action_change")
                    }
                }

            })
        }
        binding?.refresh?.setEnableLoadMore(false)
        ViewHeightUtil.setViewHeight(requireActivity(), binding?.banHome, 0, 1, 375, 135)
        ViewHeightUtil.setViewHeight(requireActivity(), binding?.imgServer, 30, 1, 345, 90)
        if (!PermissionUtils.isPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            PermissionUtils.requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            binding?.titleView?.let { MyBarUtils.setTitleCL(requireActivity(), true, it) }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        unReadNum()
    }

    override fun initData() {
        UpdataAPP.updataApp(
            requireActivity(),
            IHttpUrl.BASE_URL + "app/version/getLatestVersion"
        )
        var city = SharePreUtils.getString("city") ?: ""
        binding?.tvCity?.text = city
        binding?.rvList?.run {
            this.isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        }
        lawAdapter = BaseAdapter(lawList, R.layout.view_recom_law_list)
        binding?.rvList?.run {
            adapter = lawAdapter
            this.isFocusable = false
        }
        lawAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgHead = viewHolder.getCurrentView(R.id.imgHead) as RoundedImageView
                val tvNickName = viewHolder.getCurrentView(R.id.tvNickName) as TextView
                val tvYears = viewHolder.getCurrentView(R.id.tvYears) as TextView
                val tvJob = viewHolder.getCurrentView(R.id.tvJob) as TextView
                val item = lawList[position]
                ImageLoader.showImage(requireActivity(), item.headImg, R.mipmap.icon_touxiang, imgHead)
                tvNickName.text = item.nickname
                tvYears.text = String.format("年限  %s年", item.year ?: "")
                tvJob.text = String.format("擅长  %s", item.adept ?: "")
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", item.id)
                        ActivityManager.startActivity(requireActivity(), LawyerDetailActivity::class.java, bundle)
                    }
                })
            }

        })
        binding?.refresh?.setOnRefreshListener {
            homeData()
        }
        homeData()
        userInfo()
        binding?.run {
            linMsg.setOnClickListener(this@HomeFragment)
            clCases.setOnClickListener(this@HomeFragment)
            clLawHot.setOnClickListener(this@HomeFragment)
            imgServer.setOnClickListener(this@HomeFragment)
            tvCity.setOnClickListener(this@HomeFragment)
            tvMore.setOnClickListener(this@HomeFragment)
        }
    }

    private fun initBan() {
        binding?.banHome?.addBannerLifecycleObserver(this)
            ?.setAdapter(BanAdapter(bannerNameList))
            ?.setIndicator(RoundLinesIndicator(requireActivity()))
            ?.setLoopTime(5000)
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            ?.setOnBannerListener(object : OnBannerListener<String?> {
                override fun OnBannerClick(data: String?, position: Int) {
                    //type(string, optional): 类型:link链接 imgText图文,video视频 contract合同定制 ,
                    if (!banList.isEmpty()) {
                        when (banList[position].type) {
                            "link" -> {
                                var param = Bundle()
                                param.putInt("type", 6)
                                param.putString("content", banList[position].content ?: "")
                                ActivityManager.startActivity(requireActivity(), WebActivity::class.java, param)
                            }

                            "imgText" -> {
                                var param = Bundle()
                                param.putInt("type", 5)
                                param.putString("content", banList[position].content ?: "")
                                ActivityManager.startActivity(requireActivity(), WebActivity::class.java, param)
                            }

                            "video" -> {
                                var param = Bundle()
                                param.putString("url", banList[position].content ?: "")
                                ActivityManager.startActivity(requireActivity(), VideoPlayerActivity::class.java, param)
                            }

                            "contract" -> {
                                var param = Bundle()
                                param.putString("id", banList[position].content ?: "")
                                param.putInt("index", -1)
                                ActivityManager.startActivity(ServerDetailActivity::class.java, param)
                            }
                        }
                    }
                }
            })
            ?.start()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }

        val cateList = ArrayList<CateBean>()
    }

    private fun addCateImgs(len: Int) {
        if (activity == null)
            return
        binding?.linCateIndex?.run {
            this.removeAllViews()
        }
        for (index in 0 until len) {
            var img = View(requireActivity())
            if (index == 0) {
                img.layoutParams = layoutCateParam
                img.setBackgroundColor(Color.parseColor("#333333"))
            } else {
                img.layoutParams = layoutCateParam
                img.setBackgroundColor(Color.parseColor("#EEEEEE"))
            }
            binding?.linCateIndex?.addView(img)
        }
    }

    private fun updateCategory(cates: List<CateBean>?) {
        if (cates != null && !cates.isEmpty()) {
            // one page per 8 categories
            var len = if (cates.size % 8 > 0) cates.size / 8 + 1 else cates.size / 8
            fragments.clear()
            for (index in 0 until len) {
                fragments.add(HomeCateFragment.newInstance(index))
            }
            if (fragments.size > 0) {
                binding?.run {
                    this.linCateIndex.visibility = View.VISIBLE
                    addCateImgs(fragments.size)
                }
            } else {
                binding?.linCateIndex?.visibility = View.GONE
            }
        }
        pagerAdapter = FragmentPager2Adapter(requireActivity(), fragments)
        binding?.vPager?.adapter = pagerAdapter
        binding?.vPager?.currentItem = 0
        binding?.vPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateCateIndex(position)
            }
        })
    }

    private fun updateCateIndex(position: Int) {
        for (index in 0..(binding?.linCateIndex?.childCount ?: 0)) {
            val v = binding?.linCateIndex?.getChildAt(index)
            v?.run {
                if (position == index) {
                    v.setBackgroundColor(Color.parseColor("#2279FE"))
                } else {
                    v.layoutParams = layoutCateParam
                    v.setBackgroundColor(Color.parseColor("#4D2279FE"))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cateList.clear()
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.linMsg -> ActivityManager.startActivity(requireActivity(), MsgCenterActivity::class.java)

            R.id.clCases -> {
                val param = Bundle()
                param.putInt("type", 0)
                ActivityManager.startActivity(requireActivity(), CaseAnalysisActivity::class.java, param)
            }

            R.id.clLawHot -> {
                val param = Bundle()
                param.putInt("type", 1)
                ActivityManager.startActivity(requireActivity(), CaseAnalysisActivity::class.java, param)
            }

            R.id.imgServer -> {
                (requireActivity() as MainActivity).selectIndex(1)
            }

            R.id.tvCity -> {
                popupCity?.run {
                    if (this.isShowing) {
                        dismiss()
                    } else {
                        showPopupWindow()
                    }
                }
            }

            R.id.tvMore -> {
                ActivityManager.startActivity(requireActivity(), RecomLawyerActivity::class.java)
            }
        }
    }

    private fun homeData() {
        param["port"] = "app"
        HttpRequest.send(HttpManager.request(param).homeData(param), object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                binding?.refresh?.finishRefresh()
                if (t.isSuccess) {
                    //BannerList
                    t.data?.bannerList?.run {
                        bannerNameList.clear()
                        banList.clear()
                        this.forEach {
                            this@HomeFragment.bannerNameList.add(it.cover ?: "")
                            this@HomeFragment.banList.add(it)
                        }
                        initBan()
                    }

                    t.data?.consultSortList?.run {
                        HomeFragment.cateList.clear()
                        HomeFragment.cateList.addAll(this)
                        updateCategory(HomeFragment.cateList)
                    }

                    t.data?.staffList?.run {
                        lawList.clear()
                        lawList.addAll(this)
                        lawAdapter?.notifyDataSetChanged()
                    }

                    t.data?.subareaList?.run {
                        if (TextUtils.isEmpty(SharePreUtils.getString("city", ""))) {
                            if (this.isNotEmpty()) {
                                binding?.tvCity?.text = this[0].nickname ?: ""
                                SharePreUtils.saveString("city", this[0].nickname ?: "")
                            }
                        }
                        popupCity?.updateData(this)

                    }
                }
            }

            override fun onFailed(msg: String?) {
                binding?.refresh?.finishRefresh()
            }

        })
    }

    private fun userInfo() {
        if (!AppUtils.isLogin()) {
            return
        }
        HttpRequest.send(HttpManager.request().userInfo(), object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess) {
                    t.data?.entity?.run {
                        this.account = t.data?.account?.account
                        this.userType = t.data?.account?.userType
                        MyApp.instance.userBean = this
                        if (TextUtils.isEmpty(this.nickname) || TextUtils.isEmpty(this.headImg)
                            || TextUtils.isEmpty(this.sex) || TextUtils.isEmpty(this.birthday)
                        ) {
                            val i = Intent(requireActivity(), PersonalInfoActivity::class.java)
                            val b = Bundle()
                            b.putString("form", "autoadd")
                            i.putExtras(b)
                            this@HomeFragment.startActivity(i)
                        }
                        if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
                            val info = LoginInfo(this.id ?: "", MD5Utils.encode(this.id ?: ""))
                            NIMClient.getService(AuthService::class.java).login(info).setCallback(object : RequestCallback<LoginInfo> {
                                override fun onSuccess(result: LoginInfo?) {
                                    saveLoginInfo(info.account, info.token)
                                }

                                override fun onFailed(code: Int) {
                                }

                                override fun onException(exception: Throwable?) {
                                }
                            })
                        }
                    }
                }
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    private fun unReadNum() {
        if (!AppUtils.isLogin()) {
            return
        }
        requestParam["port"] = "user"
        HttpRequest.send(HttpManager.request(requestParam).unReadNum(requestParam), object : BaseObservableSubscriber<ResultBean<MsgBean>>() {
            override fun onSuccess(t: ResultBean<MsgBean>) {
                if (t.isSuccess) {
                    if ((t.data?.notice ?: 0) > 0) {
                        binding?.unRead?.visibility = View.VISIBLE
                    } else {
                        binding?.unRead?.visibility = View.GONE
                    }
                }
            }

            override fun onFailed(msg: String?) {
            }

        })
    }

    internal fun saveLoginInfo(account: String, token: String?) {
        NimUIKit.setAccount(account)
        DemoCache.setAccount(account)
        Preferences.saveUserAccount(account)
        Preferences.saveUserToken(token)
    }
}
