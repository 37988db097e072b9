/*
 * Shows the personal page: a user header, contract and work order counters, two shortcut rows and
 * a four-row menu list. initView builds the menu rows from the parallel names and imgs lists and
 * binds a click handler per row position, while initData routes header and shortcut clicks to
 * onClickView. Each onResume, and each time the fragment is shown again, userInfo runs: when
 * logged out it resets placeholders, otherwise it fetches the profile, stores it in
 * MyApp.instance.userBean and then chains contractWorkNum to fill the counters. Most navigation is
 * gated by AppUtils.isLoginToLogin; only the settings row opens without it.
 */
package com.zennedor.lawclient.fragment

import android.os.Bundle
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
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.personal.FeedbackActivity
import com.zennedor.lawclient.activity.personal.MyCollectActivity
import com.zennedor.lawclient.activity.personal.MyWorkOrderActivity
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import com.zennedor.lawclient.activity.personal.SettingActivity
import com.zennedor.lawclient.activity.server.ServerObjActivity
import com.zennedor.lawclient.activity.server.ServerRecordActivity
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.databinding.FragmentPersonalBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils

/**
 * Bundle key under which newInstance stores param1 and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 个人
 */
class PersonalFragment :
    BaseFragment<FragmentPersonalBinding>(
        R.layout.fragment_personal,
        FragmentPersonalBinding::inflate
    ) , IClickListener{

    /**
     * Set from arguments in onCreate; stays null when the fragment is built without newInstance.
     */
    private var param1: String? = null
    private var funAdapter: BaseAdapter<CateBean>? = null
    /**
     * names and imgs are parallel: index i of each forms one menu row, and that index is also the
     * position the click switch in initView maps to a screen, so reordering one list means
     * reordering the other and the when branches too.
     */
    private val names = arrayListOf("服务对象", "我的收藏", "意见反馈", "系统设置")
    private val imgs = arrayListOf(
        R.mipmap.icon_fwdx,
        R.mipmap.icon_wdsc,
        R.mipmap.icon_yjfk,
        R.mipmap.icon_set)
    /**
     * Backing rows for funAdapter, appended to in initView.
     */
    private val list = ArrayList<CateBean>()
    companion object {
        // Lets Java callers call PersonalFragment.newInstance without the Companion qualifier.
        @JvmStatic
        fun newInstance(param1: String) =
            PersonalFragment().apply {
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
        MyBarUtils.setTitle(requireActivity(), false)
        binding?.rvFun?.layoutManager = LinearLayoutManager(requireActivity())
        // The loop runs over names.size and indexes imgs with the same i, so imgs needs at least
        // as many entries; for example i = 1 pairs the second label with icon_wdsc.
        for (i in 0 until names.size) {
            val cateBean = CateBean()
            cateBean.imgLocal = imgs[i]
            cateBean.name = names[i]
            list.add(cateBean)
        }
        funAdapter = BaseAdapter(list, R.layout.view_person_fun_list)
        binding?.rvFun?.adapter = funAdapter
        binding?.rvFun?.isFocusable = false
        funAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgCover = viewHolder.getCurrentView<ImageView>(R.id.imgCover)
                val tvName = viewHolder.getCurrentView<TextView>(R.id.tvName)
                tvName.text = list[position].name
                // A row whose imgLocal is null shows bg_img_def instead.
                ImageLoader.showImage(
                    requireActivity(),
                    list[position].imgLocal?:R.drawable.bg_img_def,
                    imgCover
                )
                // The handler captures the bound position: rows 0 to 2 open their screen only when
                // AppUtils.isLoginToLogin returns true, row 3 opens SettingActivity
                // unconditionally, and any other position matches no branch and does nothing.
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(v: View?) {
                        when (position) {
                            //服务对象
                            0 -> {
                                if (AppUtils.isLoginToLogin(requireActivity())) {
                                    ActivityManager.startActivity(requireActivity(), ServerObjActivity::class.java)
                                }
                            }
                            //我的收藏
                            1 -> {
                                if (AppUtils.isLoginToLogin(requireActivity())) {
                                    ActivityManager.startActivity(requireActivity(), MyCollectActivity::class.java)
                                }
                            }
                            //意见反馈
                            2 -> {
                                if (AppUtils.isLoginToLogin(requireActivity())) {
                                    ActivityManager.startActivity(requireActivity(), FeedbackActivity::class.java)
                                }
                            }
                            //系统设置
                            3 -> {
                                ActivityManager.startActivity(requireActivity(), SettingActivity::class.java)
                            }
                        }
                    }
                })
            }
        })
    }
    override fun initData() {
        // The fragment itself is the listener, so these three views are told apart by id in
        // onClickView.
        binding?.linIn?.setOnClickListener(this)
        binding?.linWorkOrder?.setOnClickListener(this)
        binding?.clUser?.setOnClickListener(this)
    }

    /**
     * Refreshing here reloads the header after returning from a pushed activity such as
     * PersonalInfoActivity.
     */
    override fun onResume() {
        super.onResume()
        //获取用户信息
        userInfo()
    }
    override fun onClickView(v: View?) {
        when (v?.id) {
            //用户信息点击
            R.id.clUser -> {
                if (AppUtils.isLoginToLogin(requireActivity())) {
                    // This branch and linWorkOrder use the startActivity overload without an
                    // activity argument.
                    ActivityManager.startActivity(PersonalInfoActivity::class.java)
                }
            }
            R.id.linIn -> {
                if (AppUtils.isLoginToLogin(requireActivity())) {
                    val bundle = Bundle()
                    // ServerRecordActivity receives "type" = 0 through this bundle.
                    bundle.putInt("type", 0)
                    ActivityManager.startActivity(
                        requireActivity(),
                        ServerRecordActivity::class.java,
                        bundle
                    )
                }
            }
            R.id.linWorkOrder -> {
                if (AppUtils.isLoginToLogin(requireActivity())) {
                    ActivityManager.startActivity(MyWorkOrderActivity::class.java)
                }
            }
        }
    }

    private fun userInfo() {
        // Logged out: the header and counters are reset locally with no request, so values from an
        // earlier login are not left on screen.
        if(!AppUtils.isLogin()) {
            binding?.imgHead?.setImageResource(R.mipmap.icon_touxiang)
            binding?.tvNickName?.text = "登录/注册"
            binding?.tvTel?.text = ""
            binding?.tvContractNum?.text = "0"
            binding?.tvWorkNum?.text = "0"
            return
        }
        // On a successful response the header is filled first and the counters are requested
        // afterwards.
        HttpRequest.send(HttpManager.request().userInfo(), object : BaseObservableSubscriber<ResultBean<ObjBean>>(){
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if(t.isSuccess) {
                    // account and userType come from data.account and are copied onto the entity
                    // before it is stored as the app-wide userBean.
                    t.data?.entity?.let {
                        it.account = t.data?.account?.account
                        it.userType = t.data?.account?.userType
                        MyApp.instance.userBean = it
                        ImageLoader.showImage(
                            requireActivity(),
                            it.headImg,
                            R.mipmap.icon_touxiang,
                            binding?.imgHead)
                        binding?.tvNickName?.text = it.nickname
                        // Shows the account after passing it through RegexUtils.hintPhone.
                        binding?.tvTel?.text = RegexUtils.hintPhone(it.account)
                    }
                    // Reached whenever isSuccess is true, even if entity is null; when isSuccess
                    // is false the counters keep whatever they showed before.
                    contractWorkNum()
                }
            }

            // A failed request leaves the header unchanged.
            override fun onFailed(msg: String?) {
            }
        })
    }

    private fun contractWorkNum() {
        if(!AppUtils.isLogin()) {
            return
        }
        HttpRequest.send(HttpManager.request().contractWorkNum(), object : BaseObservableSubscriber<ResultBean<ObjBean>>(){
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if(t.isSuccess) {
                    t.data?.let {
                        // A missing count falls back to 0, so a null contractNum is shown as "0".
                        binding?.tvContractNum?.text = String.format("%s", it.contractNum?:0)
                        binding?.tvWorkNum?.text = String.format("%s", it.workOrderNum?:0)
                    }
                }
            }

            override fun onFailed(msg: String?) {
            }
        })
    }
    /**
     * Runs on hide and show transactions, where onResume does not fire, so becoming visible again
     * resets the title bar before super and reloads the user info after it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden){
            MyBarUtils.setTitle(requireActivity(), false)
        }
        super.onHiddenChanged(hidden)
        if(!hidden) {
            userInfo()
        }
    }
}
