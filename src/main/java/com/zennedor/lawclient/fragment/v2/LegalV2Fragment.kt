package com.zennedor.lawclient.fragment.v2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.msg.PlatformMsgActivity
import com.zennedor.lawclient.activity.msg.ServerNoticeActivity
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.databinding.FragmentV2LegalBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LegalV2Fragment: BaseFragment<FragmentV2LegalBinding>(R.layout.fragment_v2_legal, FragmentV2LegalBinding::inflate),IClickListener {

    companion object{
        @JvmStatic
        fun newInstance(): LegalV2Fragment {
            return LegalV2Fragment()
        }
    }

    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.clPlatform->{
                //平台消息
                if (AppUtils.isLoginToLogin(requireActivity())){
                    ActivityManager.startActivity(requireActivity(), PlatformMsgActivity::class.java)
                }
                binding?.tvPlatNum?.visibility = View.INVISIBLE
            }
            R.id.clServer->{
                //服务消息
                if (AppUtils.isLoginToLogin(requireActivity())){
                    val bundle = Bundle()
                    bundle.putInt("type",0)
                    ActivityManager.startActivity(
                        requireActivity(),
                        ServerNoticeActivity::class.java,
                        bundle
                    )
                }
                binding?.tvServerNum?.visibility = View.INVISIBLE
            }
            R.id.clSys->{
                //平台系统通知
                if (AppUtils.isLoginToLogin(requireActivity())){
                    val bundle = Bundle()
                    bundle.putInt("type",1)
                    ActivityManager.startActivity(
                        requireActivity(),
                        ServerNoticeActivity::class.java,
                        bundle
                    )
                }
                binding?.tvSysNum?.visibility = View.INVISIBLE
            }
        }
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding?.titleBar?.btnBack?.visibility = View.INVISIBLE
    }

    override fun initData() {
        binding?.clPlatform?.setOnClickListener(this)
        binding?.clServer?.setOnClickListener(this)
        binding?.clSys?.setOnClickListener(this)
        getGroupMessageInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden){
            MyBarUtils.setTitle(requireActivity(),true)
            getGroupMessageInfo()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * 通知消息列表+最新消息
     */
    private fun getGroupMessageInfo(){
        if (!AppUtils.isLogin()) return
        HttpRequest.send(
            HttpManager.request().getGroupMessageInfo() ,
            object : BaseObservableSubscriber<ResultBean<List<MsgBean>>>() {
                override fun onSuccess(t: ResultBean<List<MsgBean>>) {
                    if (!t.isSuccess) return
                    val list = t.data
                    list?.forEach {
                        when(it?.type?:return@forEach){
                            "service"->{
                                binding?.tvServerTime?.setText(it.createTime)
                                binding?.tvServerContent?.setText(it.content?:"暂无消息")
                                binding?.tvServerNum?.setText((it.unreadNum?:0).toString())
                                binding?.tvServerNum?.visibility = if ((it.unreadNum?:0) > 0) View.VISIBLE else View.INVISIBLE
                            }
                            "notice"->{
                                binding?.tvPlatTime?.setText(it.createTime)
                                binding?.tvPlatContent?.setText(it.content?:"暂无消息")
                                binding?.tvPlatNum?.setText((it.unreadNum?:0).toString())
                                binding?.tvPlatNum?.visibility = if ((it.unreadNum?:0) > 0) View.VISIBLE else View.INVISIBLE
                            }
                            "sys"->{
                                binding?.tvSysTime?.setText(it.createTime)
                                binding?.tvSysContent?.setText(it.content?:"暂无消息")
                                binding?.tvSysNum?.setText((it.unreadNum?:0).toString())
                                binding?.tvSysNum?.visibility = if ((it.unreadNum?:0) > 0) View.VISIBLE else View.INVISIBLE
                            }
                        }
                    }
                }
                override fun onFailed(text: String?) {
                }
            });
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cmd:String){
        when(cmd){
            "action_login"->{
                getGroupMessageInfo()
            }
        }
    }

}
