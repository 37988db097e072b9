/*
 * Shows one staff member's profile, fetched by the id passed in the intent, and lets the user call
 * that person or open a report screen. initData reads "id" and "contractId", puts the id into
 * requestParam and starts lawDetail. The success callback fills lawyerBean and tel, which the
 * click handler reads later. Until that reply arrives, tel is empty and lawyerBean is null, so
 * taps on the phone line or the report icon return without acting. Separately, the title bar fades
 * in from transparent as the scroll view moves down.
 */
package com.zennedor.lawclient.activity.server

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.LawyerBean
import com.zennedor.lawclient.databinding.ActivityStaffDetailBinding
import com.zennedor.lawclient.http.HttpManager

import java.util.HashMap

/**
 * 描述: 员工详情界面
 */
class StaffDetailActivity : BaseActivity<ActivityStaffDetailBinding>({ActivityStaffDetailBinding.inflate(it)}), IClickListener {
    // Set only when a successful reply carries data; the report tap checks it for null.
    private var lawyerBean: LawyerBean? = null
    // Phone number taken from the account field; while it is empty, a tap on the phone line does
    // nothing.
    private var tel = ""
    private val requestParam = HashMap<String, String>()
    // Read from the incoming intent and handed unchanged to ReportActivity.
    private var contractId: String = ""

    override fun initView() {
        // Title text starts fully transparent so it matches the scrollY <= 0 state before any
        // scroll event fires.
        binding?.titleView?.tvTitle?.setTextColor(Color.argb(0,255,255,255))
        binding?.webView?.let {
            // Loads an empty body first; the intro replaces it once the detail request succeeds.
            WebUtils.webViewLoad("",it,"#333333")
        }
        // 标题栏随滚动渐变显示
        binding?.nestScroll?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Fade distance is 200dp converted to pixels; past it the bar stays fully opaque.
                val dp2px = SizeUtils.dp2px(200f)
                if(scrollY <= 0){
                    binding?.titleView?.tvTitle?.setTextColor(Color.argb(0,255,255,255))
                    binding?.titleView?.setBackgroundColor(Color.argb(0,34,121,254))
                } else if(scrollY > 0 && scrollY < dp2px){
                    // Worked example: if dp2px were 600 and scrollY 150, f is 0.25 and alpha is
                    // (255*0.25).toInt() = 63 for both the background and the title text.
                    val f = scrollY.toFloat()/dp2px
                    binding?.titleView?.setBackgroundColor(Color.argb((255*f).toInt(),34,121,254))
                    binding?.titleView?.tvTitle?.setTextColor(Color.argb((255*f).toInt(),255,255,255))
                } else{
                    // Reached when scrollY >= dp2px, so alpha is fixed at 255 instead of growing
                    // past it.
                    binding?.titleView?.tvTitle?.setTextColor(Color.argb(255,255,255,255))
                    binding?.titleView?.setBackgroundColor(Color.argb(255,34,121,254))
                }
            }
        })
    }
    override fun initData() {
        val id: String = intent.extras?.getString("id")?:""
        contractId = intent.extras?.getString("contractId")?:""
        // A missing id becomes an empty string and is still sent as staffId.
        requestParam["staffId"] = id
        // The request starts before the click listeners are attached; taps that come before the
        // reply are stopped by the checks in onClickView.
        lawDetail()

        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.imgReport?.setOnClickListener(this)
        binding?.tvTel?.setOnClickListener(this)
    }

    /**律师详情信息 */
    private fun lawDetail(){
        val request = HttpManager.request(requestParam)
        val lawDetail = request.getTeamUserDetail(requestParam)
        HttpRequest.send(lawDetail, object : BaseObservableSubscriber<ResultBean<LawyerBean>>(){
            override fun onSuccess(t: ResultBean<LawyerBean>) {
                if(t.isSuccess){
                    // A success flag with null data only shows a message and leaves every field
                    // and view as it was.
                    if(t.data == null){
                        ToastUtils.showLong("当前非员工用户")
                        return
                    }
                    val bean: LawyerBean = t.data!!
                    lawyerBean = bean
                    //顶部个人信息
                    ImageLoader.showImage(this@StaffDetailActivity,bean.headImg,binding?.imgPic)
                    binding?.tvNickName?.text = bean.nickname ?: ""
                    val userType = bean.userType ?: ""
                    // Maps userType codes to display labels; an unknown or missing type gives an
                    // empty label, which hides the tag.
                    val pType = when(userType){
                        "pm" -> "主管"
                        "attorney" -> "律师"
                        "legal" -> "法务"
                        else -> ""
                    }
                    if(TextUtils.isEmpty(pType)){
                        binding?.tvTag?.visibility = View.GONE
                    } else{
                        binding?.tvTag?.visibility = View.VISIBLE
                        binding?.tvTag?.text = pType
                    }

                    val format = String.format("联系电话  %s", bean.account ?: "")
                    tel = bean.account?:""
                    binding?.tvTel?.let {
                        // The label before the number fills the first four characters, and that 0
                        // to 4 range is what setPartColor receives with black_333.
                        AppUtils.setPartColor(this@StaffDetailActivity,it, R.color.black_333,format,0,4)
                    }

                    binding?.webView?.let {
                        // Falls back to the no-intro text when intro is null.
                        WebUtils.webViewLoad(bean.intro?:"暂无简介",it,"#333333")
                    }
                }  else{
                    ToastUtils.showShort(t.message)
                }
            }
            override fun onFailed(e: String?) {
                ToastUtils.showShort(e)
            }
        })
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            /**电话拨打 */
            R.id.tvTel -> {
                if(TextUtils.isEmpty(tel)){
                    return
                }
                // Without call permission it only requests it and returns, so the user must tap
                // again after granting it.
                if(!PermissionUtils.isPermission(this,*PermissionUtils.callPermission)){
                    val callPermission = PermissionUtils.callPermission
                    PermissionUtils.requestPermission(*callPermission)
                    return
                }
                CustomDialog.showAlert(this,"确定拨打:$tel？",2,object : OnCallback<Int>{
                    override fun callback(t: Int?) {
                        // A callback value of 1 is taken as confirmation; any other value closes
                        // the dialog without dialing.
                        if(t == 1){
                            PhoneUtils.call(tel?:"")
                        }
                    }
                })
            }
            /**投诉 */
            R.id.imgReport ->{
                // Keeps the report screen from opening before the profile has loaded.
                if(lawyerBean == null){
                    return
                }
                val bundle = Bundle()
                // Sends the id from the server reply, not the id read from the intent.
                bundle.putString("id",lawyerBean?.id?:null)
                bundle.putString("contractId",contractId)
                startActivity(ReportActivity::class.java,bundle)
            }
            /**返回 */
            R.id.btnBack -> {
                finish()
            }
        }
    }
    override fun layoutID(): Int {
        return R.layout.activity_staff_detail
    }
}
