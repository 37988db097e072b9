/*
 * Shows the personal page: a user header, two four-column grids (service counts and tools) and
 * three header buttons. initView sets up the share popup, view sizes and both grid adapters, and
 * initData routes the header buttons to this fragment's own onClickView. Each onResume runs
 * userInfo. When logged out it resets the header and the shared state. When logged in it fetches
 * the profile, and on success it then requests the contract count and the service statistics. Two
 * fields tie these paths together: info decides what the service grid shows and whether its items
 * respond to taps, and contractNum decides where btnVip leads.
 */
package com.zennedor.lawclient.fragment.v2

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.WebActivity
import com.zennedor.lawclient.activity.personal.FeedbackActivity
import com.zennedor.lawclient.activity.personal.MyCollectActivity
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import com.zennedor.lawclient.activity.personal.SettingActivity
import com.zennedor.lawclient.activity.server.ServerObjActivity
import com.zennedor.lawclient.activity.server.ServerRecordActivity
import com.zennedor.lawclient.activity.v2.ChoiceContractActivity
import com.zennedor.lawclient.activity.v2.InvoicedActivity
import com.zennedor.lawclient.activity.v5.MyServiceDataActivity
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.bean.ServerStatisticsBean
import com.zennedor.lawclient.bean.SysBean
import com.zennedor.lawclient.databinding.FragmentV2PersonalBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.zennedor.lawclient.utils.ViewHeightUtil
import com.blankj.utilcode.util.PhoneUtils

/**
 * The fragment is its own IClickListener, so the three header buttons wired in initData all land
 * in onClickView, which dispatches on the view id.
 */
class PersonalV2Fragment : BaseFragment<FragmentV2PersonalBinding>(R.layout.fragment_v2_personal, FragmentV2PersonalBinding::inflate), IClickListener {

    /**
     * Set only from the contractWorkNum response, where a missing value becomes 0, and reset to 0
     * on logout. A value above 0 sends btnVip to the service record and switches its image to the
     * VIP one.
     */
    private var contractNum = 0//签约状态

    private var serAdapter: BaseAdapter<String>? = null
    /**
     * The service grid's binder matches these exact strings twice, once to pick a count field and
     * once to pick a type key. Renaming a label means editing both when blocks, or the item falls
     * to the else branches.
     */
    val serDatas = arrayListOf(
        "咨询",
        "合同审核",
        "合同定制",
        "文书",
        "律师函",
        "律师讲座",
        "律师上门",
        "案件"
    )

    private var toolAdapter: BaseAdapter<String>? = null
    /**
     * Paired by index with toolsIcons and matched by text in the click handler. Adding or
     * reordering a label needs the same change in toolsIcons and a matching branch.
     */
    val toolsDatas = arrayListOf(
        "我的收藏",
        "我的权益",
        "开发票",
        "邀请好友",
        "意见反馈",
        "我的客服",
        "关于我们",
        "设置"
    )
    /**
     * Both arrays hold eight entries. A shorter icon array would throw an index error in the tools
     * binder.
     */
    private val toolsIcons = intArrayOf(
        R.drawable.icon_personal_shoucang_v2,
        R.drawable.icon_personal_quanyi_v2,
        R.drawable.icon_personal_fapiao_v2,
        R.drawable.icon_personal_yaoqing_v2,
        R.drawable.icon_personal_yijian_v2,
        R.drawable.icon_personal_kefu_v2,
        R.drawable.icon_personal_guanyu_v2,
        R.drawable.icon_personal_shezhi_v2
    )
    /**
     * Holds the latest statistics. It stays null until getServiceStatistics succeeds after login,
     * and userInfo sets it back to null on logout.
     */
    private var info: ServerStatisticsBean? = null

    override fun initView() {

        MyBarUtils.setTitle(requireActivity(), false)

        // One popup is built per initView; the "邀请好友" tool only shows it, and the share content is
        // set once here.
        popupShare = PopupShare(requireActivity())


        popupShare!!.updateData("示例法律","示例法律APP是一个互联网法律服务平台，提供专业、快捷、高性价比的法律服务。", "https://share.example/a/app.html", R.mipmap.ic_launcher)

        ViewHeightUtil.setViewHeight(requireActivity(), binding?.layoutTop, 0, 1, 375, 170)
        ViewHeightUtil.setViewHeight(requireActivity(), binding?.btnVip, 30, 1, 345, 72)
        ViewHeightUtil.setViewHeight(requireActivity(), binding?.btnServiceObj, 30, 1, 345, 72)


        // With eight items in each list and four columns, each grid lays out as two rows.
        binding?.rcdataList?.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding?.rctoolsList?.layoutManager = GridLayoutManager(requireActivity(), 4)

        serAdapter = BaseAdapter(serDatas, R.layout.item_v2_server_data)
        binding?.rcdataList?.adapter = serAdapter
        // Runs for each bound item. While info is null, the count keeps the layout's default text
        // and no click listener is set, so service items do nothing until statistics arrive.
        serAdapter!!.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {

                val tvNum = viewHolder.getCurrentView<TextView>(R.id.tvNum)
                val tvTitle = viewHolder.getCurrentView<TextView>(R.id.tvTitle)
                tvTitle.text = serDatas[position]
                if (info != null) {

                    // A null field falls back to "0". For example, if info.htsh is null, the
                    // "合同审核" item shows "0".
                    tvNum.text = when (serDatas[position]) {
                        "咨询" -> info!!.zxcs ?: "0"
                        "合同审核" -> info!!.htsh ?: "0"
                        "合同定制" -> info!!.htdz ?: "0"
                        "文书" -> info!!.ssz ?: "0"
                        "律师函" -> info!!.lsh ?: "0"
                        "律师讲座" -> info!!.lsjz ?: "0"
                        "律师上门" -> info!!.lssm ?: "0"
                        "案件" -> info!!.ajwt ?: "0"
                        else -> "0"
                    }

                    // 进入<我的服务>记录
                    viewHolder.setOnRootClickListener(object : IClickListener {
                        override fun onClickView(view: View?) {
                            // The type key mirrors the field names used for the counts above. "咨询"
                            // maps to an empty key, so tapping it stops at the empty check below.
                            val type = when (serDatas[position]) {
                                "咨询" -> ""
                                "合同审核" -> "htsh"
                                "合同定制" -> "htdz"
                                "文书" -> "ssz"
                                "律师函" -> "lsh"
                                "律师讲座" -> "lsjz"
                                "律师上门" -> "lssm"
                                "案件" -> "ajwt"
                                else -> ""
                            }
                            // With the current labels, only "咨询" or an unknown label reaches this
                            // return, so those items open nothing.
                            if (TextUtils.isEmpty(type)) {
                                return
                            }
                            val bundle = Bundle()
                            bundle.putString("type", type)
                            // MyServiceDataActivity receives the key under "type", for example
                            // "lsh" for "律师函".
                            startActivity(MyServiceDataActivity::class.java, bundle)
                        }
                    })
                }
            }
        })

        toolAdapter = BaseAdapter(toolsDatas, R.layout.item_v2_tools_data)
        binding?.rctoolsList?.adapter = toolAdapter
        toolAdapter!!.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                // The result is read as nullable, so if the item layout has no R.id.layout the
                // click is simply not attached.
                val layout = viewHolder.getCurrentView<LinearLayout?>(R.id.layout)

                val ivIcon = viewHolder.getCurrentView<ImageView>(R.id.ivIcon)
                val tvTitle = viewHolder.getCurrentView<TextView>(R.id.tvTitle)
                tvTitle.text = toolsDatas[position]
                ivIcon.setImageResource(toolsIcons[position])

                layout?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        // "设置", "关于我们", "邀请好友" and "我的客服" open without a login check. The others
                        // proceed only when AppUtils.isLoginToLogin returns true.
                        when (toolsDatas[position]) {
                            "设置" -> {
                                ActivityManager.startActivity(
                                    requireActivity(),
                                    SettingActivity::class.java
                                )
                            }

                            "开发票" -> {
                                if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                                    ActivityManager.startActivity(
                                        requireActivity(),
                                        InvoicedActivity::class.java
                                    )
                                }
                            }

                            "关于我们" -> {
                                // WebActivity is opened with type 2 and a title, and it chooses
                                // its content from these extras.
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        WebActivity::class.java
                                    ).putExtra("type", 2).putExtra("title", "关于我们")
                                )
                            }

                            "意见反馈" -> {
                                if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                                    ActivityManager.startActivity(
                                        requireActivity(),
                                        FeedbackActivity::class.java
                                    )
                                }
                            }

                            "我的客服" -> {
                                // The CALL_PHONE permission is checked before the number is
                                // fetched. If it is already held, getCateList runs at once;
                                // otherwise it runs only after the permission request is granted.
                                if (PermissionUtils.isPermission(
                                        requireActivity(),
                                        Manifest.permission.CALL_PHONE
                                    )
                                ) {
                                    getCateList()
                                } else {
                                    PermissionUtils.requestPermission(object : com.blankj.utilcode.util.PermissionUtils.FullCallback {
                                        override fun onGranted(permissionsGranted: MutableList<String>) {
                                            getCateList()
                                        }

                                        override fun onDenied(
                                            permissionsDeniedForever: MutableList<String>,
                                            permissionsDenied: MutableList<String>,
                                        ) {
                                            // On denial nothing is fetched and no dialog appears.
                                            ToastUtils.showShort("暂无拨打权限")
                                        }
                                    }, Manifest.permission.CALL_PHONE)
                                }
                            }

                            "我的收藏" -> {
                                if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                                    ActivityManager.startActivity(
                                        requireActivity(),
                                        MyCollectActivity::class.java
                                    )
                                }
                            }

                            "我的权益" -> {
                                if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                                    val bundle = Bundle()
                                    // This sends the same type 0 bundle as btnVip does once a
                                    // contract exists, so both lead to the same record screen.
                                    bundle.putInt("type", 0)
                                    ActivityManager.startActivity(
                                        requireActivity(),
                                        ServerRecordActivity::class.java,
                                        bundle
                                    )
                                }
                            }

                            "邀请好友" -> {
                                popupShare?.showPopupWindow()
                            }
                        }

                    }

                })


            }
        })
    }


    /**
     * All three header buttons share this fragment's listener; onClickView tells them apart by id.
     */
    override fun initData() {
        binding?.btnInfo?.setOnClickListener(this)
        binding?.btnVip?.setOnClickListener(this)
        binding?.btnServiceObj?.setOnClickListener(this)
    }

    /**
     * The status bar setting is reapplied whenever the fragment is shown again. Showing or hiding
     * does not pass through onResume, so userInfo is not rerun here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            MyBarUtils.setTitle(requireActivity(), false)
        }
        super.onHiddenChanged(hidden)
    }


    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnServiceObj -> {//服务对象
                if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                    ActivityManager.startActivity(requireActivity(), ServerObjActivity::class.java)
                }
            }

            R.id.btnVip -> {
                // contractNum is 0 until the contractWorkNum response arrives, so an early tap
                // goes to ChoiceContractActivity, which opens without a login check.
                if (contractNum > 0) {
                    if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                        val bundle = Bundle()
                        bundle.putInt("type", 0)
                        ActivityManager.startActivity(
                            requireActivity(),
                            ServerRecordActivity::class.java,
                            bundle
                        )
                    }
                }else{
                    ActivityManager.startActivity(requireActivity(), ChoiceContractActivity::class.java)
                }
            }

            R.id.btnInfo -> {
                if (AppUtils.isLoginToLogin(requireActivity()) == true) {
                    // Unlike the other branches, this uses the ActivityManager overload that takes
                    // no activity.
                    ActivityManager.startActivity(PersonalInfoActivity::class.java)
                }
            }
        }
    }

    /**
     * Assigned in initView and read by the "邀请好友" tool through a null-safe call.
     */
    var popupShare: PopupShare? = null


    /**
     * Refreshing on every resume lets the header reflect a login, logout or profile edit made in
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        userInfo()
    }

    /**
     * Chooses between two paths on AppUtils.isLogin(): a local reset of the header, or a chain of
     * network requests.
     */
    private fun userInfo() {
        if (!AppUtils.isLogin()) {
            binding?.imgHead?.setImageResource(R.mipmap.icon_touxiang);
            binding?.tvNickName?.setText("登录/注册");
            binding?.tvTel?.setText("-");
            binding?.btnVip?.setImageResource(R.drawable.img_personal_taocan_v2)
            contractNum = 0
            // The adapter is reattached only when statistics were shown, so a logged-out resume
            // with no data does no extra work.
            if (info != null) {
                info = null
                // Reattaching rebuilds the items from the layout, dropping old counts and clicks.
                binding?.rcdataList?.adapter = serAdapter
            }
        } else {
            // Nothing is updated on failure because onFailed is empty, so the header keeps
            // whatever it showed before.
            HttpRequest.send(
                HttpManager.request().userInfo(),
                object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
                    override fun onSuccess(t: ResultBean<ObjBean>) {
                        if (t.isSuccess()) {
                            // The account number and user type from the account part are copied
                            // onto the entity before it is stored as the app-wide userBean, so
                            // readers of userBean see them together.
                            t.data?.entity?.let {
                                it.account = t.data?.account?.account
                                it.userType = t.data?.account?.userType

                                MyApp.instance.userBean = it
                                ImageLoader.showImage(
                                    requireActivity(),
                                    it.headImg,
                                    R.mipmap.icon_touxiang,
                                    binding?.imgHead
                                );
                                binding?.tvNickName?.setText(it.nickname);
                                // The phone line shows the account passed through
                                // RegexUtils.hintPhone, not the raw value.
                                binding?.tvTel?.setText(RegexUtils.hintPhone(it.account))
                            }

                            // Both follow-up requests start only after a successful profile
                            // response. They are sent one after the other, and either may finish
                            // first.
                            contractWorkNum()
                            getServiceStatistics()
                        }
                    }

                    override fun onFailed(msg: String?) {

                    }

                })
        }
    }


    /**
     * Returns early when logged out, so a request that was queued for a user who has since logged
     * out is not sent.
     */
    private fun contractWorkNum() {
        if (!AppUtils.isLogin()) {
            return
        }
        HttpRequest.send(
            HttpManager.request().contractWorkNum(),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
                override fun onSuccess(t: ResultBean<ObjBean>) {
                    if (t.isSuccess()) {
                        t.data?.let {
                            // A missing count becomes 0. For example, contractNum 3 shows the VIP
                            // image and 0 shows the package image.
                            contractNum = it.contractNum ?: 0
                            if(contractNum>0){
                                binding?.btnVip?.setImageResource(R.drawable.img_personal_vip_v2)
                            }else{
                                binding?.btnVip?.setImageResource(R.drawable.img_personal_taocan_v2)
                            }
                        }
                    }
                }

                override fun onFailed(msg: String?) {

                }
            })
    }

    /**
     * A successful response replaces info and triggers notifyDataSetChanged, so the binder re-runs
     * and fills in the counts and the item clicks.
     */
    private fun getServiceStatistics() {
        if (!AppUtils.isLogin()) {
            return
        }
        HttpRequest.send(
            HttpManager.request().getServiceStatistics(),
            object : BaseObservableSubscriber<ResultBean<ServerStatisticsBean>>() {
                override fun onSuccess(t: ResultBean<ServerStatisticsBean>) {
                    if (t.isSuccess()) {
                        // If the response carries no data, info becomes null and the items rebound
                        // in this pass get no counts or listeners.
                        info = t.data
                        serAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailed(msg: String?) {
                }
            })
    }

    /**
     * Looks up the customer service number by codeKey and type, then uses the codeValue of the
     * first returned entry. This subscriber is given the activity, unlike the other requests here.
     */
    fun getCateList() {
        val map = HashMap<String, Any>()
        map["codeKey"] = "客服电话"
        map["type"] = "sys_code"
        val sysList = HttpManager.request(map).getSysList(map)
        HttpRequest.send(
            sysList,
            object : BaseObservableSubscriber<ResultBean<List<SysBean>>>(requireActivity()) {
                override fun onSuccess(t: ResultBean<List<SysBean>>) {
                    if (t.isSuccess()) {
                        t.data?.let {
                            // An empty list ends the flow with no dialog and no message.
                            if (it.isNotEmpty()) {
                                CustomDialog.showAlert(
                                    requireActivity(),
                                    "确定拨打:${it[0]?.codeValue ?: ""}？",
                                    2,
                                    object : OnCallback<Int> {
                                        override fun callback(t: Int?) {
                                            // Only a callback value of 1 dials. Any exception from
                                            // PhoneUtils.call, including one caused by an empty
                                            // number, becomes the invalid-number toast.
                                            if (t != null && t == 1) {
                                                try {
                                                    PhoneUtils.call(it[0]?.codeValue ?: "")
                                                } catch (e: Exception) {
                                                    ToastUtils.showShort("电话号码无效")
                                                }
                                            }
                                        }

                                    })
                            }
                        }
                    } else ToastUtils.showShort(t.message)
                }

                // A failed request shows the failure message; a response that is not successful
                // shows the server's message instead.
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }

            }
        )
    }
}
