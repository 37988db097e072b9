/*
 * Lets the user pick one of their in-progress service orders from a searchable, pull-to-refresh
 * list and send a local file into that order's team chat through the NetEase IM SDK. initView
 * starts the IM login when the client is logged out, resolves the file path and requests the list.
 * initData binds the adapter to the shared workList and turns row taps into the share dialog.
 * serverOrderList and getSessionList both refill workList in place and notify the adapter, so the
 * lateinit adapter must be assigned before either result is handled. The share dialog sends the
 * file as a team message, opens that team's chat, and closes this screen once the send callback
 * reports back.
 */
package com.zennedor.lawclient.activity.server

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.databinding.ActivityShareFileToolsBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.DemoCache
import com.zennedor.lawclient.nim.activity.MyTeamMessageActivity
import com.zennedor.lawclient.nim.preference.Preferences
import com.zennedor.lawclient.utils.FileShareUtils
import com.zennedor.lawclient.utils.FileUtils
import com.zennedor.lawclient.utils.SoftInputUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ShareFileToolsActivity : BaseActivity<ActivityShareFileToolsBinding>({ ActivityShareFileToolsBinding.inflate(it)}), IClickListener {

    lateinit var adapter:BaseAdapter<ServerBean>
    // Search text sent as searchContent; serverOrderList overwrites it from the input field on
    // every call.
    private var key = ""
    // Path of the file to share; the dialog reads it both for the displayed name and for the File
    // that is sent.
    private var filePath = ""
    // Backing list shared by the adapter and both loaders; loaders clear and refill this same
    // instance so the adapter keeps seeing it.
    var workList = ArrayList<ServerBean>()

    override fun initView() {
        // Login runs asynchronously and is not awaited; it only starts when the IM status is
        // UNLOGIN.
        loginIm()
        MyBarUtils.setTitleCL(this, true, getBinding()?.layoutTile!!)

        // Default path from FileShareUtils; getString with this default keeps it when the intent
        // has no "path" extra, and replaces it when the extra is present.
        filePath = FileShareUtils.getFileUrl(this)
        intent?.run {
            extras?.run {
                filePath = getString("path", filePath) // a SEND carries its file in EXTRA_STREAM, not "path"
            }
        }

        LogUtils.e("filePath===========$filePath")

        serverOrderList()

        // The request carries only state and search text, with no paging, so only pull-to-refresh
        // is enabled.
        getBinding()?.refresh?.setEnableLoadMore(false)
        getBinding()?.refresh?.setOnRefreshListener {
            key = getBinding()?.etInput?.text?.toString() ?: ""
            serverOrderList()
        }
        getBinding()?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout as text
                // comes and goes.
                getBinding()?.btnDel?.visibility = if(TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The search key reloads with the current text, since serverOrderList reads the field
        // itself, then hides the keyboard; returning true consumes the action, and any other
        // action falls through to the default handling.
        getBinding()?.etInput?.setOnEditorActionListener{ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                serverOrderList()
                SoftInputUtils.hideSoftInput(this,getBinding()?.etInput)
                true
            } else false
        }
    }

    override fun initData() {
        // Each check requests only the permissions not yet granted; list setup continues without
        // waiting for the user's answer.
        if(!PermissionUtils.isPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
            PermissionUtils.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (!PermissionUtils.isPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPermission(Manifest.permission.READ_PHONE_STATE)
        }


        // The adapter holds workList by reference, so updates go through mutating that list plus
        // notifyDataSetChanged.
        adapter = BaseAdapter(workList, R.layout.view_work_chat_list)
        getBinding()?.rvWorkList?.layoutManager = LinearLayoutManager(this)
        getBinding()?.rvWorkList?.adapter = adapter
        /**
         * 绑定每项视图
         */
        adapter.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvChatName = viewHolder.getCurrentView(R.id.tvChatName) as TextView
                val imgChatCover = viewHolder.getCurrentView(R.id.imgChatCover) as RoundedImageView
                val tvDay = viewHolder.getCurrentView(R.id.tvDay) as TextView
                val tvEdition = viewHolder.getCurrentView(R.id.tvEdition) as TextView

                val bean = workList[position]
                bean.run {
                    tvChatName.text = teamName ?: "暂无名称"
                    tvEdition.text = serName
                    // Elvis binds tighter than the comparison, so a null surplus counts as 0; 90
                    // or fewer days shows in red (#FB5844), while 91 or more shows in blue, e.g.
                    // 90 is red and 91 is blue.
                    if(surplus?:0 <= 90){
                        setHtml(tvDay ,"剩余 <font color = '#FB5844'><big>${surplus?:0}</big></font> 天")
                    }else{
                        setHtml(tvDay ,"剩余 <font color = '#2279FE'><big>${surplus?:0}</big></font> 天")
                    }
                    ImageLoader.showImage(
                        this@ShareFileToolsActivity,
                        cover,
                        R.drawable.nim_avatar_group,
                        imgChatCover
                    )
                }
                /**
                 *视图点击事件设置
                 */
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {

                    override fun onClickView(v: View?) {



                        // The position is captured at bind time, and the bean is looked up again
                        // from workList when the row is tapped.
                        workList[position].run{
                            // Rows with chatType "1" only show a toast; return leaves onClickView
                            // from inside the inline run block, so no dialog opens.
                            if("1" == chatType){
                                ToastUtils.showShort("请移步到微信群咨询")
                                return
                            }
                            showShareDialog(workList[position])
                        }
                    }
                })
            }
        })

        getBinding()?.btnBack?.setOnClickListener(this)
        getBinding()?.btnDel?.setOnClickListener(this)
    }

    fun setHtml(textView: TextView, html: String?) {
        // API 24 and up needs the flag overload; older releases only have the single-argument
        // fromHtml.
        textView.text = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html)
    }


    // Clearing the text hides btnDel through the text watcher but does not reload the list; a
    // reload needs refresh or the search key.
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnDel -> {
                getBinding()?.etInput?.setText("")
            }
        }
    }

    fun showShareDialog(serverBean: ServerBean?) {
        // The order's code is the team id used both as the message target and for opening the
        // chat; a null bean or code yields an empty id.
        val groupId = serverBean?.code ?: ""

        val dialog = CustomDialog.showBaseView(this,R.layout.dialog_layout_share_file) as Dialog
        dialog.window?.run {
            setGravity(Gravity.CENTER)
        }
        val rivHead = dialog.findViewById<RoundedImageView>(R.id.rivHead)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvFileName = dialog.findViewById<TextView>(R.id.tvFileName)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnShare = dialog.findViewById<Button>(R.id.btnShare)

        // Falls back to the default group avatar when the order has no cover.
        if (!TextUtils.isEmpty(serverBean?.cover)){
            ImageLoader.showImage(this, serverBean?.cover,rivHead)//圆角
        }else{
            ImageLoader.showImage(this, R.drawable.nim_avatar_group,rivHead)//圆角
        }
        tvTitle.text = serverBean?.teamName ?: "暂无名称"
        tvFileName.text = "[文件]"+FileUtils.getName(filePath)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnShare.setOnClickListener {
            val file = File(filePath)
            // isFile is false for a missing path, an empty path or a directory; in that case only
            // a toast shows and the dialog stays open.
            if (!file.isFile) {
                ToastUtils.showShort("分享文件不存在")
                return@setOnClickListener
            }
            // Builds a file message for a team session, using the file's own name as the displayed
            // name.
            val imMessage: IMMessage = MessageBuilder.createFileMessage(groupId,SessionTypeEnum.Team,file,file.name)
            // The false argument marks this as a first send, not a resend; success, failure and
            // exception all finish this activity, so the screen closes whatever the outcome.
            NIMClient.getService(MsgService::class.java).sendMessage(imMessage,false).setCallback(object : RequestCallback<Void?>{
                override fun onSuccess(param: Void?) {
                    ToastUtils.showShort("发送成功")
                    finish()
                }

                override fun onFailed(code: Int) {
                    ToastUtils.showShort("发送失败！")
                    finish()
                }

                override fun onException(exception: Throwable?) {
                    ToastUtils.showShort("发送失败！")
                    finish()
                }

            })
            // The team chat opens right away, before the send callback fires, and the dialog is
            // closed after it starts.
            MyTeamMessageActivity.start(this@ShareFileToolsActivity, groupId,
                NimUIKit.getCommonTeamSessionCustomization(), null, null)
            dialog.dismiss()
        }
    }


    /**
     * 获取工单列表
     */
    private fun serverOrderList() {
        // Reads the field directly, so refresh and the search key both query with whatever text is
        // currently shown.
        key = getBinding()?.etInput?.text.toString()
        val map = HashMap<String, String>()
        // Only in-progress orders are requested.
        map["state"] = "ing"
        map["searchContent"] = key
        HttpRequest.send(
            HttpManager.request(map).serverOrderList2(map),
            object : BaseObservableSubscriber<ResultBean<List<ServerBean>>>(this@ShareFileToolsActivity) {
                override fun onSuccess(result: ResultBean<List<ServerBean>>) {

                    LogUtils.e("我执行了！！！")
                    // Stops the refresh spinner on every success response; onFailed does the same,
                    // so it never stays spinning after a reply.
                    getBinding()?.refresh?.finishRefresh()
                    if (result.isSuccess) {
                        val list = result.data
                        // A successful response with null data leaves the previous rows on screen.
                        if (list != null) {
                            workList.clear()
                            workList.addAll(list)
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                    getBinding()?.refresh?.finishRefresh()
                }
            }
        )
    }

    /**
     * 获取客户列表
     */
    private fun getSessionList(){
        // Paired with dismissDialog in both result branches below.
        showLoading()
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact?>?>(){
            override fun onResult(code: Int, recents: List<RecentContact?>?, exception: Throwable?) {
                getBinding()?.refresh?.finishRefresh()
                // Only code 200 rebuilds the list; any other code just dismisses loading and keeps
                // the old rows.
                if(code == 200 ){
                    if (recents != null){
                        workList.clear()
                        recents.forEach {
                            it?.run {
                                val sBean = ServerBean()
                                when(sessionType){
                                    // Team sessions the user no longer belongs to are skipped
                                    // through return@forEach, so they add no row.
                                    SessionTypeEnum.Team,SessionTypeEnum.SUPER_TEAM ->{
                                        val team = NimUIKit.getTeamProvider().getTeamById(contactId)
                                        if (!team.isMyTeam) {
                                            return@forEach
                                        }
                                        sBean.teamName = team.name
                                        sBean.cover = team.icon
                                        sBean.code = team.id
                                    }
                                    // A direct chat is shown with the friend's name and avatar,
                                    // and the account takes the place of the team id in code.
                                    SessionTypeEnum.P2P ->{
                                        val friend = NimUIKit.getUserInfoProvider().getUserInfo(contactId)
                                        sBean.teamName = friend.name
                                        sBean.cover = friend.avatar
                                        sBean.code = friend.account
                                    }
                                    else ->{}
                                }
                                // Session types other than team and direct still add a row, left
                                // as an empty ServerBean.
                                workList.add(sBean)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    dismissDialog()
                }else{
                    dismissDialog()
                }
            }

        })
    }

    private fun loginIm(){
        MyApp.instance?.userBean?.run {
            if (NIMClient.getStatus() == StatusCode.UNLOGIN){
                // The account is the user id and the token is the MD5 of that id; a null id uses
                // an empty string for both.
                val loginInfo = LoginInfo(id ?: "", MD5Utils.encode(id ?: ""))
                NIMClient.getService(AuthService::class.java)
                    .login(loginInfo)
                    .setCallback(object : RequestCallback<LoginInfo> {
                        override fun onSuccess(param: LoginInfo?) {

                            // Stores the credentials only after a successful login; failures and
                            // exceptions are just logged and nothing is retried.
                            saveLoginInfo(loginInfo.account, loginInfo.token)
                            LogUtils.e("====IM成功====" + param?.account)

                        }

                        override fun onFailed(code: Int) {
                            LogUtils.e("====IM失败====$code")
                        }

                        override fun onException(exception: Throwable?) {
                            LogUtils.e("=====IM异常==" + exception.toString()+"")
                        }
                    })
            }
        }
    }

    // Writes the account to NimUIKit, DemoCache and Preferences, and the token only to
    // Preferences.
    private fun saveLoginInfo(account: String, token: String) {
        NimUIKit.setAccount(account)
        DemoCache.setAccount(account)
        Preferences.saveUserAccount(account)
        Preferences.saveUserToken(token)
    }

    // Layout resource id required by BaseActivity; the view binding itself is inflated through the
    // constructor lambda.
    override fun layoutID(): Int {
        return R.layout.activity_share_file_tools
    }


}
