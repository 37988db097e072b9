package com.zennedor.lawclient

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.lawclient.bean.UserBean
import com.zennedor.lawclient.http.HttpUrl
import com.zennedor.lawclient.nim.action.ChatRecordAction
import com.zennedor.lawclient.nim.action.FileAction
import com.zennedor.lawclient.nim.action.LinkFawuAction
import com.zennedor.lawclient.nim.extension.ChatEndAttachment
import com.zennedor.lawclient.nim.extension.CustomAttachParser
import com.zennedor.lawclient.nim.extension.QuoteMsgAttachment
import com.zennedor.lawclient.nim.viewholder.MsgViewHolderChatEnd
import com.zennedor.lawclient.nim.viewholder.MsgViewHolderFile
import com.zennedor.lawclient.nim.viewholder.MsgViewHolderQuoteMsg
import com.zennedor.lawclient.server.MyReceiver

/**
 * The application: the settings BaseApp reads, the logged-in user, and the start of IM, push and
 * the receiver for the HTTP layer's broadcasts.
 */
class MyApp : BaseApp() {
    companion object {
        lateinit var instance: MyApp
        var api: IWXAPI? = null
    }

    /** The logged-in user, kept in the user preferences so that it survives a restart. */
    var userBean: UserBean?
        get() = Gson().fromJson(SharePreUser.getString("userBean"), UserBean::class.java)
        set(value) = SharePreUser.saveString("userBean", if (value == null) "" else Gson().toJson(value))

    override fun initApp() {
        instance = this
        NIMClient.init(this)
        NimUIKit.init(this)
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.registerMsgItemViewHolder(FileAttachment::class.java, MsgViewHolderFile::class.java)
        NimUIKit.registerMsgItemViewHolder(QuoteMsgAttachment::class.java, MsgViewHolderQuoteMsg::class.java)
        NimUIKit.registerMsgItemViewHolder(ChatEndAttachment::class.java, MsgViewHolderChatEnd::class.java)
        NimUIKit.getCommonP2PSessionCustomization().actions = arrayListOf(FileAction())
        NimUIKit.getCommonTeamSessionCustomization().actions =
            arrayListOf(FileAction(), ChatRecordAction(), LinkFawuAction())
        JPushInterface.init(this)
        // Consent was given on an earlier launch, so the WeChat API is registered as on 同意.
        if (!getSharedPreferences("myapp", MODE_PRIVATE).getBoolean("isFirst", true)) {
            api = WXAPIFactory.createWXAPI(this, wechatID(), true)
            api?.registerApp(wechatID())
        }
        // BaseHttpManager sends these as implicit broadcasts, which only a receiver registered at
        // runtime gets.
        val filter = IntentFilter().apply {
            addAction("action_http_401")
            addAction("action_http_502")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(MyReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(MyReceiver(), filter)
        }
    }

    /** The backend; the setting lawclient.baseUrl points it at another server. */
    override fun basePath(): String = System.getProperty("lawclient.baseUrl", HttpUrl.BASE_PATH)
    override fun baseImgUrl(): String = HttpUrl.BASE_IMG_URL
    override fun appName(): String = getString(R.string.app_name)
    override fun comName(): String = "YOUR_COMPANY_NAME"
    override fun umengKey(): String = "YOUR_UMENG_KEY"
    override fun wechatID(): String = "YOUR_WECHAT_APP_ID"
    override fun wechatSEC(): String = "YOUR_WECHAT_APP_SECRET"
    override fun qqID(): String = "YOUR_QQ_ID"
    override fun qqKey(): String = "YOUR_QQ_KEY"
}
