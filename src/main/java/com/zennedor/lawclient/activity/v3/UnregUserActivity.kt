/*
 * Shows the account deregistration screen and carries out deregistration once the user confirms
 * it. When the view is set up, the screen fetches the agreement entry from the system-config list
 * and loads its value into the web view, using the progress bar. Tapping the deregister button
 * opens a confirmation dialog, and only a result of 1 sends the deregistration request. On success
 * it tears down push and IM sessions, clears stored user data and opens the one-key login screen.
 * Any failure shows a toast and leaves the user on this screen.
 */
package com.zennedor.lawclient.activity.v3

import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.OneKeyLoginActivity
import com.zennedor.lawclient.bean.SysBean
import com.zennedor.lawclient.databinding.ActivityLayoutUnregUserBinding
import com.zennedor.lawclient.http.HttpManager
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

class UnregUserActivity : BaseActivity<ActivityLayoutUnregUserBinding>({ActivityLayoutUnregUserBinding.inflate(it)}) {

    override fun initView() {
        getCateList()
    }

    override fun initData() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
        binding?.btnUnreg?.setOnClickListener {
            CustomDialog.showAlert(this@UnregUserActivity,"确认注销账户？",2,object :OnCallback<Int>{
                override fun callback(t: Int?) {
                    // A null result or any value other than 1, such as a cancel, does nothing.
                    if (t != null && t == 1){
                        unrgeUser()
                    }
                }
            })
        }
    }

    private fun getCateList(){
        var hashMap = HashMap<String, String>()
        hashMap["codeKey"] = "注销协议"
        hashMap["type"] = "user_paction"
        val sysList = HttpManager.request(hashMap).getSysList(hashMap)
        // Only the first entry is used. If the list is null or empty, nothing is loaded, and if
        // the binding, web view or progress bar is null, the bare return leaves onSuccess
        // silently.
        HttpRequest.send(sysList, object : BaseObservableSubscriber<ResultBean<MutableList<SysBean>>>(this){
            override fun onSuccess(t: ResultBean<MutableList<SysBean>>) {
                if (t.isSuccess){
                    t.data?.let {
                        if (it.isNotEmpty())
                            WebUtils.webViewLoad(it[0].codeValue?:"",binding?.webView?:return, binding?.pb?:return)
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

    fun unrgeUser(){
        HttpRequest.send(HttpManager.request().unregUser(), object : BaseObservableSubscriber<ResultBean<String>>(this){
            override fun onSuccess(t: ResultBean<String>) {
                if (t.isSuccess){
                    // Push alias and tags and both IM sessions are dropped before the stored user
                    // data is cleared. Only then does the screen close and open login.
                    JPushInterface.deleteAlias(this@UnregUserActivity, 1001)
                    JPushInterface.cleanTags(this@UnregUserActivity, 1000)
                    //登出im服务器
                    NimUIKit.logout()
                    NIMClient.getService(AuthService::class.java).logout()
                    //清空保存的信息
                    SharePreUser.clearAll()
                    finish()
                    startActivity(OneKeyLoginActivity::class.java)
                }else{
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })
    }

    // This is the same layout the view binding inflates.
    override fun layoutID(): Int {
        return R.layout.activity_layout_unreg_user
    }
}
