/*
 * Shows the detail page of one navigation item and turns its single submit button into a pay,
 * consult or legal-service action. initView reads the name, id and p2pId from the launch extras.
 * Each onResume fetches the item for that id and the saved city, renders its HTML content in the
 * web view, stores the result in bean and styles the button by its button code. A click does
 * nothing until a successful response with data has set bean, and then acts on the same code.
 */
package com.zennedor.lawclient.activity.v3

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.order.CashierActivity
import com.zennedor.lawclient.bean.ContractBean
import com.zennedor.lawclient.bean.NavigationInfoBean
import com.zennedor.lawclient.databinding.ActivityV3HomeNavigationinfoBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.activity.MyP2PMessageActivity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.math.BigDecimal

class NavigationInfoActivity : BaseActivity<ActivityV3HomeNavigationinfoBinding>({ ActivityV3HomeNavigationinfoBinding.inflate(it) }){

    // Item id, sent to the server and forwarded to the cashier; it stays empty when the activity
    // starts without extras.
    private var id: String = ""
    //服务对象
    private var p2pId: String = ""
    // Last successful response, replaced on every refresh; clicks read its button code at click
    // time, so they follow the newest data.
    private var bean: NavigationInfoBean? = null

    override fun layoutID(): Int = R.layout.activity_v3_home_navigationinfo

    override fun initView() {
        binding?.titleBar?.let { MyBarUtils.setTitle(this, true, it) }
        // Without extras, the title keeps its layout text and both ids stay empty strings.
        this.intent?.extras?.let {
            binding?.titleBar?.tvTitle?.text = it.getString("name","")
            id = it.getString("id", "")
            p2pId = it.getString("p2pId", "")
        }
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener { finish() }
        binding?.btnSubmit?.setOnClickListener(object: IClickListener{
            override fun onClickView(view: View) {
                bean?.let {
                    when(it.button){
                        "0" ->{
                            val bean = ContractBean()
                            // A null price becomes a zero amount on the cashier page.
                            bean.price = BigDecimal(it.price?:"0")
                            bean.cover = it.cover
                            bean.nickname = it.nickname
                            val bundle = Bundle()
                            bundle.putInt("year",30)
                            bundle.putSerializable("data",bean)
                            bundle.putInt("from",2)
                            bundle.putString("id",id)
                            startActivity(CashierActivity::class.java,bundle)
                        }
                        "1" ->{
                            // With no chat account there is no one to write to, so a toast is
                            // shown and the method returns before any loading dialog appears.
                            if (TextUtils.isEmpty(p2pId)){
                                ToastUtils.showShort("暂无客服")
                                return
                            }

                            val dialog: Dialog? = CustomDialog.showLoading(this@NavigationInfoActivity)
                            dialog?.show()
                            // The greeting embeds the current title text, which is the name extra
                            // when one was given.
                            val textMessage: IMMessage = MessageBuilder.createTextMessage(p2pId, SessionTypeEnum.P2P, "老师你好，我想咨询${this@NavigationInfoActivity.binding?.titleBar?.tvTitle?.text}方面事情!")
                            NIMClient.getService(MsgService::class.java).sendMessage(textMessage, false)

                            // The chat screen opens after a fixed 1500 ms delay, whatever the
                            // result of the send, and the loading dialog is dismissed at that
                            // moment.
                            val mHandler = Handler()
                            mHandler.postDelayed({
                                dialog?.dismiss() //关闭dialog，进入会话～
                                val customization = NimUIKit.getCommonP2PSessionCustomization()
                                MyP2PMessageActivity.start(this@NavigationInfoActivity, p2pId, customization, null)
                            }, 1500)
                        }
                        "2" ->{
                            // Code "2" opens MyLegalActivity with no extras.
                            startActivity(MyLegalActivity::class.java)
                        }
                    }
                }
            }

        })
    }

    override fun onResume() {
        // Requesting on every resume refreshes the content and button after returning from the
        // cashier, the chat or the legal page.
        getNavigationInfo()
        super.onResume()
    }

    private fun getNavigationInfo() {
        // The city saved in shared preferences is sent with the id in the request map.
        val city = SharePreUtils.getString("city")
        val map: HashMap<String, String> = HashMap()
        map["city"] = city
        map["id"] = id
        HttpRequest.send(HttpManager.request(map).getNavigationInfo(map),  object: BaseObservableSubscriber<ResultBean<NavigationInfoBean>>(){
            override fun onSuccess(t: ResultBean<NavigationInfoBean>) {
                if (t.isSuccess){
                    t.data?.let {
                        // Preview is switched off before loading; null content loads as an empty
                        // string.
                        binding?.webView?.let { it1 -> WebUtils.setPerviewEnabled(false); WebUtils.webViewLoad(it.content?:"", it1) }
                        bean = it
                        // Codes "1" and "2" get the same outlined look; any other code keeps the
                        // button's previous text and style but still makes it visible.
                        when(it.button){
                            "0" ->{
                                binding?.btnSubmit?.text = "立即支付"
                                binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_arc_25_blue)
                                binding?.btnSubmit?.setTextColor(Color.WHITE)
                            }
                            "1" ->{
                                binding?.btnSubmit?.text = "立即咨询"
                                binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_arc_trans_25_blue)
                                binding?.btnSubmit?.setTextColor(Color.parseColor("#2279FE"))
                            }
                            "2" ->{
                                binding?.btnSubmit?.text = "立即咨询"
                                binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_arc_trans_25_blue)
                                binding?.btnSubmit?.setTextColor(Color.parseColor("#2279FE"))
                            }
                        }
                        binding?.btnSubmit?.visibility = View.VISIBLE
                    }
                }else{
                    // On a non-success result, only the server message is shown; bean and the
                    // button keep their previous state.
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })
    }
}
