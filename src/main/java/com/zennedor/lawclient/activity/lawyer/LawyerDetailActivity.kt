/*
 * Shows a lawyer's profile, loaded by the id in the launch intent, and lets the user share it,
 * bookmark it and start a chat. initView sets up the fading title bar and the share popup.
 * initData sizes the header image, builds the horizontal certificate list and then calls
 * lawDetail, whose response fills the views, the certificate list and the share popup. Clicks go
 * to collect, which toggles the bookmark on the server and mirrors it locally, and to
 * getMyLegalList, which chooses between opening the user's legal list and starting a chat.
 * lawyerBean stays null until lawDetail succeeds, so before then a bookmark tap still reaches the
 * server but changes no icon, and the chat path does nothing.
 */
package com.zennedor.lawclient.activity.lawyer

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.activity.PicPreviewActivityAbstract
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.v3.MyLegalActivity
import com.zennedor.lawclient.bean.LawyerBean
import com.zennedor.lawclient.bean.MyLegalBean
import com.zennedor.lawclient.databinding.ActivityLawyerDetailBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.activity.MyP2PMessageActivity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Acts as its own click listener, so the back, share, bookmark and chat buttons all end up in
 * onClickView.
 */
class LawyerDetailActivity : BaseActivity<ActivityLawyerDetailBinding>({ ActivityLawyerDetailBinding.inflate(it) }),
    IClickListener {

    // Set only by a successful lawDetail response; collect flips its collectState, and
    // getMyLegalList reads serviceId and nickname from it.
    private var lawyerBean: LawyerBean? = null
    // Created in initView; its share content is filled only when the profile has an intro.
    private var popupShare: PopupShare? = null

    // Backing list for certificateAdapter. The adapter holds this same instance, so the list is
    // cleared, refilled in place and then notified rather than replaced.
    private val certificateList = ArrayList<String>()
    private var certificateAdapter: BaseAdapter<String>? = null

    // Request body shared by lawDetail and collect. initData puts "id" in it; collect clears it
    // and writes objId and type, so after a bookmark tap it no longer holds "id".
    private val requestParam = HashMap<String, String>()
    //律师id
    private var detailId = ""

    override fun layoutID(): Int = R.layout.activity_lawyer_detail

    override fun initView() {
        MyBarUtils.setTitle(this, false)
        // The title text starts at alpha 0, so it only appears once the page is scrolled.
        binding?.titleView?.tvTitle?.setTextColor(Color.argb(0, 255, 255, 255))
        popupShare = PopupShare(this)

        binding?.nestScroll?.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Fade distance of 200 dp in pixels; across this range the title bar goes from
                // transparent to opaque.
                val height = SizeUtils.dp2px(200F)
                // At the top, or on overscroll below zero, the bar and its text are fully
                // transparent.
                if(scrollY<=0){
                    binding?.titleView?.setBackgroundColor(Color.argb(0, 34, 121, 254))
                    binding?.titleView?.tvTitle?.setTextColor(Color.argb(0, 255, 255, 255))
                }else if(scrollY>0 && scrollY<height){
                    // Example: with a fade distance of 600 px and scrollY 150, scale is 0.25 and
                    // alpha is (255 * 0.25).toInt() = 63. The background and the title share this
                    // alpha, so they fade together.
                    val scale = scrollY / height.toFloat()
                    val alpha = (255 * scale).toInt()
                    binding?.titleView?.setBackgroundColor(Color.argb(alpha,34,121,254))
                    binding?.titleView?.tvTitle?.setTextColor(Color.argb(alpha, 255, 255, 255))
                }else{
                    // Past the fade distance both stay opaque, so a fling that skips the middle
                    // range still ends in the right state.
                    binding?.titleView?.setBackgroundColor(Color.argb(255,34,121,254))
                    binding?.titleView?.tvTitle?.setTextColor(Color.argb(255, 255, 255, 255))
                }
            }
        })
    }
    override fun initData() {
        // Header height is 4/3 of the screen width. For example, a 1080 px wide screen gives 1440
        // px, a 3:4 portrait box.
        binding?.imgPic?.layoutParams?.height = (ScreenUtils.getScreenWidth() * 4 / 3f).toInt()
        // A missing id becomes an empty string, which is then sent as the request id, used as the
        // transition name and put into the share link.
        detailId = intent.extras?.getString("id") ?: ""
        requestParam["id"] = detailId
        // The shared-element transition name is the lawyer id, so it can match a view in the
        // calling screen that carries the same name.
        binding?.imgPic?.transitionName = detailId
        // Nested scrolling is turned off on this horizontal list so it stays out of the
        // NestedScrollView's nested scroll handling.
        binding?.rvCertificate?.isNestedScrollingEnabled = false
        binding?.rvCertificate?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The adapter starts over the empty list, and lawDetail fills it once the response
        // arrives.
        certificateAdapter = BaseAdapter(certificateList, R.layout.view_certificaate_list)
        binding?.rvCertificate?.adapter = certificateAdapter
        binding?.rvCertificate?.isFocusable = false
        certificateAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imageView = viewHolder.getCurrentView<ImageView>(R.id.imageCert)
                // Each cell loads the image at its own position in certificateList.
                ImageLoader.showImage(this@LawyerDetailActivity, certificateList[position], imageView)
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        //图片预览
                        val bundle = Bundle()
                        // Passes the raw awards string rather than the split list, together with
                        // the tapped position as "index".
                        bundle.putString("path", lawyerBean?.awards)
                        bundle.putInt("index", position)
                        startActivity(
                            PicPreviewActivityAbstract::class.java,
                            bundle
                        )
                    }

                })
            }

        })
        // The request starts only after the adapter and its bind listener exist, so a fast
        // response finds them ready.
        lawDetail()
        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.titleView?.btnRightImg?.setOnClickListener(this)
        binding?.img1?.setOnClickListener(this)
        binding?.btnP2p?.setOnClickListener(this)
    }

    // Fetches the profile with requestParam and fills the screen from it. It also stores
    // lawyerBean, on which collect and the chat path depend.
    private fun lawDetail() {
        HttpRequest.send(HttpManager.request(requestParam).lawyerDetail(requestParam),
            object : BaseObservableSubscriber<ResultBean<LawyerBean>>() {
                override fun onSuccess(t: ResultBean<LawyerBean>) {
                    // A failed result only shows the server message. A success with null data
                    // skips filling the views but still runs the reveal animation.
                    if (t.isSuccess) {
                        try {
                            val data = t.data
                            if (data != null) {
                                lawyerBean = data
                                ImageLoader.showImage(this@LawyerDetailActivity, data.headImg, binding?.imgPic)
                                // A null or empty nickname shows as empty text.
                                binding?.tvNickName?.text = if(TextUtils.isEmpty(data.nickname)) "" else data.nickname
                                // The view count adds realView and fakeView, with null counted as
                                // 0. For example, 12 and 30 give "42人看过".
                                binding?.tvPreview?.text = String.format(
                                    "%s人看过",
                                    (data.realView ?: 0) + (data.fakeView ?: 0)
                                )
                                if (binding?.img1 != null) {
                                    // A null collectState is treated as not bookmarked, the same
                                    // as false.
                                    if (data.collectState == true) {
                                        ImageLoader.showImage(
                                            this@LawyerDetailActivity,
                                            R.mipmap.icon_collected,
                                            binding?.img1
                                        )
                                    } else {
                                        ImageLoader.showImage(
                                            this@LawyerDetailActivity,
                                            R.mipmap.icon_collect,
                                            binding?.img1
                                        )
                                    }
                                }
                                // Each of these three labels starts with a four-character caption,
                                // and the 0 and 4 passed to setPartColor cover exactly that
                                // caption. A null value after the caption becomes "".
                                val years = String.format("从业年限  执业%s年", data.year ?: "")
                                if (binding?.tvYears != null) {
                                    AppUtils.setPartColor(
                                        this@LawyerDetailActivity,
                                        binding!!.tvYears,
                                        R.color.black_333,
                                        years,
                                        0,
                                        4
                                    )
                                }
                                val jobNum = String.format("执业编号  %s", data.practice ?: "")
                                if (binding?.tvJobNum != null) {
                                    AppUtils.setPartColor(
                                        this@LawyerDetailActivity,
                                        binding!!.tvJobNum,
                                        R.color.black_333,
                                        jobNum,
                                        0,
                                        4
                                    )
                                }
                                val expertise = String.format("擅长领域  %s", data.adept ?: "")
                                if (binding?.tvExpertise != null) {
                                    AppUtils.setPartColor(
                                        this@LawyerDetailActivity,
                                        binding!!.tvExpertise,
                                        R.color.black_333,
                                        expertise,
                                        0,
                                        4
                                    )
                                }
                                // A null intro loads placeholder text instead, with text colour
                                // #333333.
                                if (binding?.webView != null) {
                                    WebUtils.webViewLoad(data.intro?:"暂无简介", binding?.webView!!, "#333333")
                                }

                                // The certificate title and list are shown only when awards is
                                // non-empty. Otherwise their visibility is left as the layout set
                                // it.
                                if (!TextUtils.isEmpty(data.awards)) {
                                    binding?.tvReward?.visibility = View.VISIBLE
                                    binding?.rvCertificate?.visibility = View.VISIBLE
                                    certificateList.clear()
                                    certificateList.addAll(AppUtils.strToList(data.awards))
                                    certificateAdapter?.notifyDataSetChanged()
                                }
                                data.intro?.let{
                                    // HTML is stripped and the result is cut to its first 100
                                    // characters for the share description. For example, a
                                    // 250-character intro gives 100 characters. The share link
                                    // carries detailId.
                                    var briefStr = RegexUtils.replaceHtml(it)
                                    if(briefStr.length>100){
                                        briefStr = briefStr.substring(0, 100)
                                    }

                                    popupShare?.updateData(data.nickname?:"", briefStr,
                                       "https://share.example/share/index.html#/pages/lawer?id=$detailId", data.headImg?:"")
                                }
                            }
                            // Circular reveal from the top-left corner of layoutContent, with the
                            // radius growing from 0 to 2000 px over 1000 ms. It runs whether or
                            // not data was present. Any exception thrown in this block is caught
                            // below, and no message is shown.
                            val revealAnimator = ViewAnimationUtils.createCircularReveal(
                                binding?.layoutContent, 0, 0,
                                0f, 2000f
                            )
                            revealAnimator.duration = 1000
                            revealAnimator.start()
                        }catch (e:Exception){}
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Toggles the bookmark for this lawyer by sending objId = detailId and type "attorney". The
    // icon comes from flipping the local flag, not from reloading the profile.
    private fun collect() {
        requestParam.clear()
        requestParam["objId"] = detailId
        requestParam["type"] = "attorney"
        HttpRequest.send(HttpManager.request(requestParam).collect(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any?>>(this) {
                override fun onSuccess(t: ResultBean<Any?>) {
                    if (t.isSuccess) {
                        if (lawyerBean != null) {
                            // A null flag counts as false, so null flips to true.
                            lawyerBean?.collectState = !(lawyerBean?.collectState ?: false)
                            if (binding?.img1 != null) {
                                if (lawyerBean?.collectState == true) {
                                    ImageLoader.showImage(
                                        this@LawyerDetailActivity,
                                        R.mipmap.icon_collected,
                                        binding?.img1
                                    )
                                } else {
                                    ImageLoader.showImage(
                                        this@LawyerDetailActivity,
                                        R.mipmap.icon_collect,
                                        binding?.img1
                                    )
                                    // RESULT_OK is set only when the bookmark is removed, so the
                                    // calling screen is told about removals. Adding a bookmark
                                    // sets no result.
                                    this@LawyerDetailActivity.setResult(RESULT_OK)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }

            })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
            // The share button toggles the popup, closing it if it is open and showing it
            // otherwise.
            R.id.btnRightImg -> popupShare?.apply {
                if (this.isShowing) {
                    this.dismiss()
                } else {
                    this.showPopupWindow()
                }
            }
            // The bookmark request is sent only when isLoginToLogin returns true.
            R.id.img1 -> if (com.zennedor.lawclient.utils.AppUtils.isLoginToLogin(this)) {
                collect()
            }
            R.id.btnP2p ->{
                // Without a true result from the login check, the chat flow does not start.
                if(!com.zennedor.lawclient.utils.AppUtils.isLoginToLogin(this)){
                    return
                }
                getMyLegalList()
            }
        }
    }

    // Asks the server for the user's legal list. If the list has entries, it opens
    // MyLegalActivity. If the list is null or empty, it sends a greeting to this lawyer and opens
    // a one-to-one chat.
    private fun getMyLegalList(){
        HttpRequest.send(HttpManager.request().getMyLegalList(),object :BaseObservableSubscriber<ResultBean<List<MyLegalBean>?>>(){
            override fun onSuccess(t: ResultBean<List<MyLegalBean>?>) {
                if(t.isSuccess){
                    if(!t.data.isNullOrEmpty()){
                        startActivity(MyLegalActivity::class.java)
                    }else{
                        // Login is checked again before the chat branch starts.
                        if(!com.zennedor.lawclient.utils.AppUtils.isLoginToLogin(this@LawyerDetailActivity)){
                            return
                        }
                        // When the profile has not loaded, this branch does nothing: no dialog,
                        // message or chat.
                        lawyerBean?.let {
                            var progressDialog: Dialog? = CustomDialog.showLoading(this@LawyerDetailActivity)
                            progressDialog?.show()

                            // Greeting text addressed to the lawyer's serviceId, or "" when that
                            // is null, in a P2P session.
                            val message: IMMessage = MessageBuilder.createTextMessage(
                                it.serviceId ?: "",
                                SessionTypeEnum.P2P, "${it.nickname}律师你好，我想咨询一些法律问题！"
                            )
                            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                            // The loading dialog stays up for 800 ms after sending. Then it is
                            // dismissed and the chat opens on the same serviceId that the greeting
                            // went to.
                            Handler().postDelayed({
                                progressDialog?.dismiss()
                                MyP2PMessageActivity.start(this@LawyerDetailActivity, it.serviceId ?: "",
                                    NimUIKit.getCommonP2PSessionCustomization(), null)
                            }, 800)
                        }
                    }
                }else{
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })

    }
}
