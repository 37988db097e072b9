/*
 * Binds a phone number to a third-party (wechat) identity passed in as "thirdId", then signs the
 * user in. The send button checks the phone number and opens a verification dialog. An EventData
 * "action_update_verify_code" posted on the EventBus then closes the dialog, starts a 60-second
 * resend countdown and asks for a server timestamp. That timestamp signs the verify-code request,
 * whose reply fills in the code field. The login button sends phone, "timestamp_code" and thirdId
 * to the server, stores the token and user, registers push tags and alias, logs in to IM, and
 * routes to the next screen.
 */
package com.zennedor.lawclient.activity.v5

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.bean.EventData
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.OneKeyLoginActivity
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.custom.MyDialog
import com.zennedor.lawclient.databinding.ActivityV5BindtelBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.DemoCache
import com.zennedor.lawclient.nim.preference.Preferences
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

import cn.jpush.android.api.JPushInterface

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered on the EventBus from initView until onDestroy, so myEvent can receive events from the
 * verification dialog.
 */
class BindTelActivity : BaseActivity<ActivityV5BindtelBinding?>({ ActivityV5BindtelBinding.inflate(it) }) {
    // Prefix cut from the verify-code reply in getVerifyCode. It stays "" until a reply containing
    // "_" arrives, and loginThirdBind joins it back to the typed code.
    private var timestamp: String = ""
    // Third-party id read from the launching Intent's extras. It stays "" when there are no extras
    // or no "thirdId" key, and is sent as-is in loginThirdBind.
    private var thirdId = ""
    override fun initView() {
        // The isRegistered guard stops a second registration if initView runs again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // One 60,000 ms countdown that ticks every 1,000 ms and blocks resending. myEvent starts
        // it and onDestroy cancels it.
        timeCount = TimeCount(60000, 1000)
    }

    override fun initData() {
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                thirdId = bundle.getString("thirdId", "")
            }
        }
        this.binding?.titleBar?.btnBack?.setOnClickListener { finish() }
        this.binding?.btnSend?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // The number is trimmed only here, for the check before the dialog opens; myEvent
                // later reads the field again and strips spaces.
                val inputTel: String = binding?.etInputTel?.getText().toString().trim()
                if (TextUtils.isEmpty(inputTel)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                } else if (!RegexUtils.isPhone(inputTel)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                // Only the dialog is shown here; the timer and requests start when myEvent
                // receives the dialog's event.
                dialogVerifyCode = MyDialog.showVerifyCode(this@BindTelActivity)
            }
        })
        this.binding?.btnLogin?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                loginThirdBind()
            }
        })
    }

    // Kept so myEvent and onDestroy can dismiss the verification dialog if it is still showing.
    private var dialogVerifyCode: Dialog? = null
    private var timeCount: TimeCount? = null
    // While it runs, the send button is disabled and shows the seconds left; onFinish turns it
    // back on with its label.
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,每隔多少秒更新一次时间
        override fun onFinish() {//计时完毕时触发
            this@BindTelActivity.binding?.btnSend?.setEnabled(true)
            this@BindTelActivity.binding?.btnSend?.setText("获取验证码")
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            this@BindTelActivity.binding?.btnSend?.setEnabled(false)
            // Integer division rounds down, so 59,400 ms left shows "59s".
            this@BindTelActivity.binding?.btnSend?.setText(String.format("%ds", millisUntilFinished / 1000))
        }
    }

    /**
     * 获取时间戳
     */
    private fun getTimestamp(phone: String, aliParam: String) {
        // The timestamp request sends only the account; aliParam is passed on untouched to
        // getVerifyCode.
        val map = HashMap<String, String>()
        map.put("account", phone)

        HttpRequest.send(
            HttpManager.request(map).getTimestamp(map),
            object : BaseObservableSubscriber<ResultBean<String>>() {
                override fun onSuccess(data: ResultBean<String>) {
                    if (data.isSuccess()) {
                        val time = data.getData()
                        // A null timestamp becomes "", so the signature is still built from phone
                        // plus the constant.
                        getVerifyCode(phone, if (time == null) "" else time, aliParam)
                    } else {
                        ToastUtils.showShort(data.getMessage())
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode(phone: String, time: String, aliParam: String) {
        val map = HashMap<String, String>()
        map.put("account", phone)
        map.put("userType", "user")
        map.put("device", "android")
        map.put("captchaVerifyParam", aliParam)
        // The signature is the MD5 of phone, then timestamp, then the fixed string joined with no
        // separators. The server timestamp must come first, so getVerifyCode is only ever called
        // from getTimestamp.
        map.put("secret", MD5Utils.encode(String.format("%s%s%s", phone, time, "YOUR_SIGN_SECRET")))

        HttpRequest.send(
            HttpManager.request(map).getVerifyCode(map),
            object : BaseObservableSubscriber<ResultBean<String>>() {
                override fun onSuccess(data: ResultBean<String>) {
                    if (data.isSuccess()) {
                        val code = data.getData()
                        if (code != null) {
                            // A reply with no "_" is ignored: timestamp keeps its old value and
                            // the code field is left unchanged.
                            if (code.contains("_")) {
                                // For the reply "T_1234", timestamp becomes "T" and the code field
                                // gets "1234". With more underscores, only the second piece goes
                                // into the field.
                                timestamp = code.split("_")[0]
                                this@BindTelActivity.binding?.etInputCode?.setText(
                                    code.split("_")[1])
                            }
                        }
                    } else {
                        ToastUtils.showShort(data.getMessage())
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun loginThirdBind() {
        // The phone is read without trimming here, unlike the send button's check.
        val inputTel = this.binding?.etInputTel?.getText().toString()
        val inputCode: String = this.binding?.etInputCode?.getText().toString()
        if (TextUtils.isEmpty(inputTel)) {
            ToastUtils.showShort("请输入手机号")
            return
        } else if (!RegexUtils.isPhone(inputTel)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        } else if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.showShort("请输入验证码")
            return
        }

        val map = HashMap<String, String>()
        map.put("account", inputTel)
        // Joins the saved prefix with whatever code is in the field now, so "T" and "1234" are
        // sent as "T_1234". If no reply arrived, the value is "_1234".
        map.put("securityCode", String.format("%s_%s", timestamp, inputCode))
        map.put("userType", "user")
        map.put("terminal", "APP")
        map.put("thirdType", "wechat")
        map.put("thirdId", thirdId)

        HttpRequest.send(
            HttpManager.request(map)
                .loginThirdBind(map),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>(this@BindTelActivity) {
                override fun onSuccess(data: ResultBean<ObjBean>) {
                    // Runs for every response that reaches onSuccess, whether or not isSuccess is
                    // true.
                    ActivityManager.finishAllByList(OneKeyLoginActivity::class.java)
                    if (data.isSuccess()) {
                        if (data.getData() != null) {
                            // Stores the token under Constance.TOKEN.v2; a null token is saved as
                            // "".
                            SharePreUser.saveString(Constance.TOKEN.v2, data.getData()?.token ?: "")
                        }
                        val entity = data.getData()?.entity
                        if (entity != null) {
                            // Copies account and userType from the nested account object onto the
                            // entity before it becomes the app-wide user.
                            entity.account = data.getData()?.account?.account
                            entity.userType = data.getData()?.account?.userType
                            MyApp.instance.userBean = entity
                            val tags: MutableSet<String> = HashSet()
                            tags.add("user")
                            // The second arguments (1000 for tags, 1001 for alias) are the push
                            // SDK's request sequence numbers. The alias is the user id.
                            JPushInterface.setTags(this@BindTelActivity, 1000, tags)
                            LogUtils.e("id=========" + entity.id)
                            JPushInterface.setAlias(
                                this@BindTelActivity,
                                1001,
                                entity.id
                            )

                            // The IM account is the user id and the IM token is the MD5 of that
                            // id; a null id gives "" for both inputs.
                            val info = LoginInfo(
                                entity.id ?: "",
                                MD5Utils.encode(
                                    if (entity.id == null)
                                        ""
                                    else
                                        entity.id ?: ""
                                )
                            )
                            NIMClient.getService(AuthService::class.java).login(info)
                                .setCallback(object : RequestCallback<LoginInfo?> {
                                    override fun onSuccess(param: LoginInfo?) {
                                        // IM credentials are saved only after IM login succeeds; a
                                        // failure or exception is just logged.
                                        saveLoginInfo(info.account, info.token)
                                        LogUtils.e("====IM成功====" + param?.account)
                                    }


                                    override fun onFailed(code: Int) {
                                        LogUtils.e("====IM失败====" + code)
                                    }

                                    override fun onException(exception: Throwable?) {
                                        LogUtils.e("=====IM异常==" + exception.toString())
                                    }
                                })
                        }

                        // Posted even when the entity is null, so listeners learn of the login
                        // whether or not a user was stored.
                        EventBus.getDefault().post("action_login")
                        // With other activities still open, they are told "login_wx" and both
                        // login screens close. Otherwise MainActivity is started with type
                        // "login_wx" and this screen finishes.
                        if (ActivityManager.getActivityList().size > 1) {
                            EventBus.getDefault().post("login_wx")
                            ActivityManager.finishAllByList(
                                OneKeyLoginActivity::class.java,
                                BindTelActivity::class.java
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("type", "login_wx")
                            startActivity(MainActivity::class.java, bundle)
                            finish()
                        }
                        // If any of nickname, headImg, sex or birthday is empty,
                        // PersonalInfoActivity opens with form "autoadd". This also happens when
                        // entity was null and the user is unchanged.
                        if (TextUtils.isEmpty(MyApp.instance.userBean?.nickname) || TextUtils.isEmpty(
                                MyApp.instance.userBean?.headImg
                            ) || TextUtils.isEmpty(MyApp.instance.userBean?.sex) ||
                            TextUtils.isEmpty(MyApp.instance.userBean?.birthday)
                        ) {
                            val bundle2 = Bundle()
                            bundle2.putString("form", "autoadd")
                            startActivity(PersonalInfoActivity::class.java, bundle2)
                        }
                    } else {
                        ToastUtils.showShort(data.getMessage())
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Writes one account and token to NimUIKit, DemoCache and Preferences, keeping all three in
    // step.
    fun saveLoginInfo(account: String?, token: String?) {
        NimUIKit.setAccount(account)
        DemoCache.setAccount(account)
        Preferences.saveUserAccount(account)
        Preferences.saveUserToken(token)
    }


    // Runs on the main thread so it can touch the dialog, the timer and the views.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(cmd: EventData) {
        if (cmd.cmd == ("action_update_verify_code")) {
            if (dialogVerifyCode != null && dialogVerifyCode?.isShowing() == true) {
                dialogVerifyCode?.dismiss()
            }
            // Spaces are stripped so a formatted number still goes out as plain digits.
            val phone: String = this.binding?.etInputTel?.getText().toString().replace(" ", "")
            // Restarting the timer begins the full 60 seconds again.
            if (timeCount != null) timeCount?.start()
            getTimestamp(
                phone,
                if (cmd.data == null) "" else cmd.data.toString()
            )
        }
    }

    // The dialog and timer are stopped before super.onDestroy so no tick writes to the views of a
    // destroyed screen. The EventBus is then unregistered to match initView.
    override fun onDestroy() {
        if (dialogVerifyCode != null && dialogVerifyCode?.isShowing() == true) {
            dialogVerifyCode?.dismiss()
        }
        if (timeCount != null) timeCount?.cancel()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Layout resource id for this screen, next to the binding inflated in the constructor.
    override fun layoutID(): Int {
        return R.layout.activity_v5_bindtel
    }
}
