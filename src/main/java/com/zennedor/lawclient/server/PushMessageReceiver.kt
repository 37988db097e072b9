/*
 * Receives JPush callbacks; most of them only log, while opening a notification routes the user by
 * its payload. onNotifyMessageOpened parses the notification extras as JSON and takes its "extra"
 * field. That field is a second JSON string, decoded into a string map that is switched on its
 * "type" key. The two contract types open ContractDetailActivity with "params" as the "id" extra,
 * and feedbackReply opens MainActivity. The tag, alias and mobile number callbacks defer to the
 * base class.
 */
package com.zennedor.lawclient.server

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.activity.server.ContractDetailActivity
import com.google.gson.reflect.TypeToken
import com.netease.nim.uikit.common.util.log.LogUtil

import java.util.HashMap

import org.json.JSONObject

/**
 * 极光推送接受
 */
class PushMessageReceiver : JPushMessageReceiver() {

    private val TAG = "PushMessageReceiver"

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
    }

    /**
     * 用户点击通知后，自定义跳转页面
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        // The extras come as a JSON string. An empty or null one ends the handler with no
        // navigation.
        val json2 = message.notificationExtras
        LogUtil.v("TAG--","json2=$json2")
        if (TextUtils.isEmpty(json2)) return
        val jsonObject = JSONObject(json2)
        // The "extra" field holds JSON text and is empty when missing. Example: extras
        // {"extra":"{\"type\":\"buyContract\",\"params\":\"42\"}"} yield a map with
        // type=buyContract and params=42, which opens the contract detail with id 42.
        val msgS = jsonObject.optString("extra", "")
        val map = GsonUtils.asEntity<HashMap<String,String>>(msgS, object : TypeToken<HashMap<String,String>>() {}.type)
        // Any type other than the three below, including none, starts no activity.
        when(map["type"]){
            "buyContract"-> {//法律文书
                // Without params there is no id for the detail page, so nothing is opened.
                if (TextUtils.isEmpty(map["params"])) return
                val intent = Intent(context, ContractDetailActivity::class.java)
                // NEW_TASK is set because the receiver's context may not be an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val bundle = Bundle()
                bundle.putString("id", map["params"])
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            "refundContract"->{  //合同退款
                // Refund notifications open the same contract detail page as purchases, keyed by
                // the same "id" extra.
                if (TextUtils.isEmpty(map["params"])) return
                val intent = Intent(context, ContractDetailActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val bundle = Bundle()
                bundle.putString("id", map["params"])
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            "feedbackReply"->{//反馈回复
                // Feedback replies ignore params and just bring up the main screen.
                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // Reads the extra that identifies the pressed notification button before the app is
        // opened.
        val nActionExtra = intent.extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        // 开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        try {
            // Opens MainActivity on a new task, clearing any existing one, whichever button was
            // pressed. Any Throwable from starting it is caught and ignored.
            val it = Intent(context, MainActivity::class.java)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(it)
        } catch (e: Throwable) {
        }

        // Every outcome below only logs: a missing extra, my_extra1 to my_extra3, and any other
        // value.
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        if (nActionExtra == "my_extra1") {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
        } else if (nActionExtra == "my_extra2") {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
        } else if (nActionExtra == "my_extra3") {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    /**
     * 接受到推送消息
     */
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] $message")
    }

    /**
     * 用户清除通知后
     */
    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        Log.e(TAG, "[onNotifyMessageDismiss] ${message!!}")
    }

    /**
     * 注册成功，注册ID
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        Log.e(TAG, "[onRegister] ${registrationId!!}")
    }

    /**
     * 极光推送服务连接建立，返回连接状态
     */
    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        Log.e(TAG, "[onCommandResult] ${cmdMessage!!}")
    }

    /**
     * Tag, alias and mobile number results go straight to the base class with no handling here.
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    /**
     * Calls the base implementation first, then logs whether notifications are on and the reported
     * source.
     */
    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }
}
