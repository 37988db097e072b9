/*
 * Handles two broadcast actions that report HTTP failures. On "action_http_401" it removes the
 * JPush alias and tags and logs out of NIM. If some activity is on top, it also wipes stored user
 * data and, unless a login screen already exists, restarts the app at the one-key login. On
 * "action_http_502" it clears the tracked activities and opens ErrorActivity. Both branches return
 * early when ClickUtils.isMultipleJump() is true.
 */
package com.zennedor.lawclient.server

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ClickUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.ErrorActivity
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.activity.LoginActivity
import com.zennedor.lawclient.activity.OneKeyLoginActivity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * 自定义接收器
 */
class MyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            "action_http_401" ->{//Token过期
                LogUtils.e("==收到广播401==")
                // Returns here when isMultipleJump reports true, so the second log line marks
                // broadcasts that passed this check.
                if (ClickUtils.isMultipleJump()) return
                LogUtils.e("==收到广播401==2次")
                //清除别名
                JPushInterface.deleteAlias(context, 1001)
                //清楚标签属性
                JPushInterface.cleanTags(context, 1000)
                // Logs out of both the NIM UI kit and the NIM auth service, whether or not any
                // screen is shown afterwards.
                NimUIKit.logout();
                val service = NIMClient.getService(AuthService::class.java)
                service.logout()

                // With no activity on top, the session logouts above still run, but SharePreUser
                // keeps its data and no toast or navigation happens.
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null) {
                    SharePreUser.clearAll()
                    ToastUtils.showShort("您登录身份已过期，请重新登录")
                    // A non-null LoginActivity.instance is treated as a login screen already
                    // present, so no new screens are started.
                    if (LoginActivity.instance == null){
                        // Clears the stack, starts MainActivity as the base, then starts
                        // OneKeyLoginActivity above it. Both need FLAG_ACTIVITY_NEW_TASK because a
                        // receiver's context may not be an activity.
                        ActivityManager.delAllActivity()
                        context.startActivity(
                            Intent(
                                context,
                                MainActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        context.startActivity(Intent(context, OneKeyLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            }
            "action_http_502" ->{//服务器错误502
                // Uses the same early return as the 401 branch, then clears the app's tracked
                // activities before opening ErrorActivity.
                if (ClickUtils.isMultipleJump()) return
                ActivityManager.delAllActivity()
                context.startActivity(
                    Intent(
                        context,
                        ErrorActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
