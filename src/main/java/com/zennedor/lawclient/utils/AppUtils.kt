/*
 * Checks login state from the stored token and sets up Aliyun OSS with credentials fetched from
 * the server. Both login checks read the same SharePreUser token key and treat an empty or missing
 * value as logged out. isLoginToLogin also offers the one-key login through a dialog. initOssInfo
 * passes returned temporary credentials to OssUtils.
 */
package com.zennedor.lawclient.utils

import android.app.Activity
import android.text.TextUtils

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.lawclient.activity.OneKeyLoginActivity
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.http.HttpManager

/**
 * 项目所需工具类
 */
object AppUtils {
    /**
     * 判断用户是否登录
     */
    fun isLogin(): Boolean {
        // Any non-empty token counts as logged in; whether it is still valid is not checked here.
        val string = SharePreUser.getString(Constance.TOKEN.v2)
        return !(TextUtils.isEmpty(string))
    }

    fun isLoginToLogin(act: Activity): Boolean{
        val string = SharePreUser.getString(Constance.TOKEN.v2)
        if (TextUtils.isEmpty(string)){
            // Returns false right after showing the dialog, without waiting for the user's choice.
            // A callback value of 1 opens the one-key login screen; any other value, including
            // null, does nothing.
            CustomDialog.showAlert(act, "您还未登录，是否登录?",2,object :OnCallback<Int>{
                override fun callback(t: Int?) {
                    if (t == 1){
                        ActivityManager.startActivity(act,OneKeyLoginActivity::class.java)
                    }
                }
            })
            return false
        }
        return true
    }

    fun initOssInfo() {
        //接入阿里云OSS
        HttpRequest.send(
            HttpManager.request().getOssInfo(),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
                override fun onSuccess(t: ResultBean<ObjBean>) {
                    // Only a successful result with non-null data and credentials reaches
                    // initAliOss. Other responses and request failures leave OssUtils untouched.
                    if (t.isSuccess)
                        t.data?.let { obj ->
                            obj.credentials?.let {
                                OssUtils.get().initAliOss(
                                    it.accessKeyId,
                                    it.accessKeySecret,
                                    it.securityToken
                                )
                            }
                        }
                }

                override fun onFailed(t: String?) {

                }
            })
    }

}
