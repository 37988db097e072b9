/*
 * Runs phone-number and SMS-code login for the "user" account type, then signs the session in to
 * the push and instant-messaging services. Tapping the get-code view checks the number and opens a
 * verification dialog. An "action_update_verify_code" EventData then starts the countdown and
 * chains getTimestamp into getVerifyCode, which fills the code field and stores the timestamp.
 * Tapping login checks the input and calls login, which saves the token and user, tags JPush and
 * logs in to NIM. The shared requestParam map and the timestamp field carry values from the code
 * request into the login request, so a code should be requested before logging in.
 */
package com.zennedor.lawclient.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.bean.EventData
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import com.zennedor.lawclient.activity.server.ServerObjAddActivity
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.bean.ServerObjBean
import com.zennedor.lawclient.custom.MyDialog
import com.zennedor.lawclient.databinding.ActivityLoginBinding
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
 * The binding is nullable, so every view access goes through binding?. and silently does nothing
 * when the binding is null.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding?>({ ActivityLoginBinding.inflate(it) }), IClickListener {

    // Kept so the verification dialog can be dismissed from myEvent and onDestroy.
    private var dialogVerifyCode: Dialog? = null
    private var timeCount: TimeCount? = null
    // Shared by getVerifyCode and login; login adds keys without clearing, so the device,
    // captchaVerifyParam and secret entries from the last code request are still in the map sent
    // to login.
    private val requestParam: HashMap<String, String> = HashMap()
    // Server timestamp taken from the verify-code response; it stays empty until a response
    // containing "_" arrives, and login then sends "_" followed by the code.
    private var timestamp: String = ""

    companion object {
        /**
         * Static handle to the live screen, set in initView and set back to null in onDestroy.
         */
        var instance: LoginActivity? = null
    }


    override fun layoutID(): Int = R.layout.activity_login

    override fun initView() {
        MyBarUtils.setTitle(this, true)
        instance = this
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 60-second countdown ticking once per second, shown on the get-code view.
        timeCount = TimeCount(60 * 1000, 1000)

        // Assigning flags replaces any flags already set on the paint with underline plus
        // anti-aliasing only.
        binding?.btnOnkeyLogin?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

    }

    override fun initData() {
        initLabel()
        binding?.tvLogin?.setOnClickListener(this)
        binding?.imgClose?.setOnClickListener(this)
        binding?.tvGetCode?.setOnClickListener(this)
        binding?.btnBack?.setOnClickListener(this)
        binding?.btnOnkeyLogin?.setOnClickListener(this)
    }

    /**
     * 初始化label，定义点击事件，更改字体颜色
     */
    private fun initLabel() {
        // setText resets the label before the clickable spans are appended, so the label text does
        // not pile up if this runs again.
        binding?.tvAgreement?.setText("请阅读并同意")

        //定义用户协议
        val spanString1 = SpannableString("《用户协议》")
        spanString1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A transparent highlight hides the tint the TextView draws on a pressed link.
                binding?.tvAgreement?.highlightColor = ContextCompat.getColor(this@LoginActivity, R.color.transparent)
                // Type 3 with its title tells WebActivity which page to show; the privacy span
                // below uses type 4.
                startActivity(Intent(this@LoginActivity, WebActivity::class.java)
                        .putExtra("type", 3)
                        .putExtra("title", "用户协议"))
            }

            override fun updateDrawState(ds: TextPaint) {
                // The default draw state underlines the span and uses the link colour; both are
                // overridden after calling super.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#2279FE")
            }
        }, 0, spanString1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(spanString1)


        binding?.tvAgreement?.append("和")
        //定义隐私政策
        val spanString2 = SpannableString("《隐私政策》")
        spanString2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding?.tvAgreement?.highlightColor = ContextCompat.getColor(this@LoginActivity, R.color.transparent)
                startActivity(Intent(this@LoginActivity, WebActivity::class.java)
                        .putExtra("type", 4)
                        .putExtra("title", "隐私政策"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#2279FE")
            }
        }, 0, spanString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(spanString2)

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so
        // neither link would open.
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClickView(view: View?) {
        // The click handler for every registered view; each branch shows a toast and returns at
        // the first failed check.
        when (view?.id) {
            R.id.tvLogin -> {
                // Checked first, so an unticked agreement box blocks login before the phone number
                // or code is looked at.
                if (binding?.cbStatus?.isChecked != true) {
                    ToastUtils.showShort("请阅读并同意协议")
                    return
                }
                val account: String = binding?.editTel?.text.toString().trim()
                val securityCode: String = binding?.editCode?.text.toString().trim()
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(account)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(securityCode)) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                // The timestamp used in login comes from the last code request, not from this
                // click.
                login(account, securityCode)
            }

            R.id.imgClose -> {
                binding?.editTel?.setText("")
            }

            R.id.tvGetCode -> {
                val account = binding?.editTel?.text.toString().trim()
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(account)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                // Only opens the dialog; the countdown and code request start when myEvent
                // receives "action_update_verify_code".
                dialogVerifyCode = MyDialog.showVerifyCode(this@LoginActivity)

            }

            // Both the back button and the one-key-login link simply close this screen.
            R.id.btnBack, R.id.btnOnkeyLogin -> {
                finish()
            }

        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Integer division drops the fraction, so the first tick at about 59,999 ms left shows
         * "59s".
         */
        override fun onTick(millisUntilFinished: Long) { //millisUntilFinished 剩余的毫秒数
            // Disabled on every tick so the code cannot be requested again until onFinish turns
            // the view back on.
            binding?.tvGetCode?.isEnabled = false
            binding?.tvGetCode?.text = String.format("%ds", millisUntilFinished / 1000)
        }

        override fun onFinish() { //计时完毕时触发
            binding?.tvGetCode?.isEnabled = true
            binding?.tvGetCode?.text = "获取验证码"
        }
    }


    /**
     * 获取时间戳
     */
    private fun getTimestamp(account: String, aliParam: String) {
        val map: HashMap<String, String> = HashMap()
        map["account"] = account
        // A null data field is passed on as an empty timestamp rather than stopping the chain.
        HttpRequest.send(HttpManager.request(map).getTimestamp(map), object : BaseObservableSubscriber<ResultBean<String?>>() {
            override fun onSuccess(t: ResultBean<String?>) {
                if (t.isSuccess) {
                    getVerifyCode(account, t.data ?: "", aliParam)
                } else {
                    ToastUtils.showShort(t.message)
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
    private fun getVerifyCode(account: String, timestamp: String, aliParam: String) {
        // Cleared so keys from an earlier request do not leak into this one.
        requestParam.clear()
        requestParam["account"] = account
        requestParam["userType"] = "user"
        requestParam["device"] = "android"
        requestParam["captchaVerifyParam"] = aliParam
        // The signature is the MD5 of account, server timestamp and a fixed string joined with no
        // separators.
        val secret = java.lang.String.format("%s%s%s", account, timestamp, "SIGNING_SALT_PLACEHOLDER")
        requestParam["secret"] = MD5Utils.encode(secret)

        HttpRequest.send(HttpManager.request(requestParam).getVerifyCode(requestParam), object : BaseObservableSubscriber<ResultBean<String?>>() {
            override fun onSuccess(t: ResultBean<String?>) {
                if (t.isSuccess) {
                    t.data?.let {
                        // The response is expected as "timestamp_code"; for "98765_4321" the
                        // timestamp becomes "98765" and the code field is filled with "4321".
                        // Anything after a second underscore is dropped, and data without "_" is
                        // ignored.
                        if (it.contains("_")) {
                            this@LoginActivity.timestamp = it.split("_")[0]
                            binding?.editCode?.setText(it.split("_")[1])
                        }
                    }
                } else {
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * 登录
     */
    private fun login(account: String, securityCode: String) {
        requestParam["account"] = account
        requestParam["userType"] = "user"
        //securityCode=时间戳_验证码
        val securityCode_value = java.lang.String.format("%s_%s", timestamp, securityCode)
        requestParam["securityCode"] = securityCode_value

        // This subscriber gets the activity passed in, unlike the code requests.
        HttpRequest.send(HttpManager.request(requestParam).login(requestParam), object : BaseObservableSubscriber<ResultBean<ObjBean>>(this) {
            override fun onSuccess(t: ResultBean<ObjBean>) {

                // Runs before isSuccess is checked, so one-key-login screens are closed even when
                // the server rejects the login.
                ActivityManager.finishAllByList(OneKeyLoginActivity::class.java)

                if (t.isSuccess) {
                    // The token is saved whenever data is present, even when entity is null and
                    // the steps below are skipped.
                    t.data?.let { SharePreUser.saveString(Constance.TOKEN.v2, it.token ?: "") }
                    t.data?.entity?.let { userBean ->
                        userBean.account = t.data?.account?.account
                        userBean.userType = t.data?.account?.userType
                        MyApp.instance.userBean = userBean

                        // JPush登陆
                        val tags = HashSet<String>()
                        tags.add("user")
                        JPushInterface.setTags(this@LoginActivity, 1000, tags)
                        LogUtils.e("id=========${userBean.id}")
                        // Sequence numbers 1000 and 1001 let the JPush callbacks tell the tag and
                        // alias calls apart.
                        JPushInterface.setAlias(this@LoginActivity, 1001, userBean.id)

                        //IM登陆
                        val info = LoginInfo(userBean.id ?: "", MD5Utils.encode(userBean.id ?: ""))
                        NIMClient.getService(AuthService::class.java).login(info).setCallback(object : RequestCallback<LoginInfo?> {
                            override fun onSuccess(param: LoginInfo?) {

                                val account = info.account
                                val token = info.token
                                // Stored only once the IM login succeeds; failures and exceptions
                                // are just logged.
                                saveLoginInfo(account, token)
                                LogUtils.e("====IM成功====" + param?.account)
                            }

                            override fun onFailed(code: Int) {
                                LogUtils.e("====IM失败====$code")

                            }

                            override fun onException(exception: Throwable?) {

                                LogUtils.e("=====IM异常==$exception")
                            }
                        })
                    }
                    // Posted as a plain String, so myEvent, which takes EventData, does not
                    // receive it.
                    EventBus.getDefault().post("action_login");

                    // If another activity is underneath, closing returns to it; otherwise
                    // MainActivity is opened first so the app is not left empty.
                    if (ActivityManager.getActivityList().size > 1) {
                        finish()
                    } else {
                        startActivity(MainActivity::class.java)
                        finish()
                    }

                    // 资料不完整时进入个人信息页
                    val userBean = MyApp.instance.userBean
                    // Any one of the four profile fields being empty opens the profile page in
                    // "autoadd" mode, after finish has already been called.
                    if (TextUtils.isEmpty(userBean?.nickname) || TextUtils.isEmpty(userBean?.headImg)
                            || TextUtils.isEmpty(userBean?.sex) || TextUtils.isEmpty(userBean?.birthday)) {
                        val bundle = Bundle()
                        bundle.putString("form", "autoadd")
                        startActivity(PersonalInfoActivity::class.java, bundle)
                    }
                } else {
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    // Keeps the account in the UI kit, the cache and preferences, and the token in preferences.
    private fun saveLoginInfo(account: String?, token: String?) {
        NimUIKit.setAccount(account)
        DemoCache.setAccount(account)
        Preferences.saveUserAccount(account)
        Preferences.saveUserToken(token)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(cmd: EventData) {
        when (cmd.cmd) {
            "action_update_verify_code" -> {
                //关闭弹框
                if (dialogVerifyCode?.isShowing == true) {
                    dialogVerifyCode?.dismiss()
                }
                // Unlike the click checks, this strips every space rather than trimming, so "138
                // 0000" becomes "1380000".
                val account: String = binding?.editTel?.text.toString().replace(" ", "")
                timeCount?.start()
                // cmd.data is forwarded as the captcha verification parameter for getVerifyCode.
                getTimestamp(account, cmd.data?.toString() ?: "")
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When this is the only activity, MainActivity is started before the back key finishes
            // this screen; the event still goes on to super.
            if (ActivityManager.getActivityList().size <= 1) {
                startActivity(MainActivity::class.java)
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        if (dialogVerifyCode?.isShowing == true) {
            dialogVerifyCode?.dismiss()
        }
        // Cancelled so onTick cannot change views after the activity is destroyed.
        timeCount?.cancel()
        super.onDestroy()
        instance = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 获取服务所表格列表
     */
    private fun objServerList() {
        // Opens the add page in "autoadd" mode only when the list comes back empty; null data or a
        // non-empty list does nothing.
        HttpRequest.send(HttpManager.request().objServerList(), object : BaseObservableSubscriber<ResultBean<List<ServerObjBean>>>() {
            override fun onSuccess(t: ResultBean<List<ServerObjBean>>) {
                if (t.isSuccess) {
                    t.data?.let {
                        if (it.isEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("form", "autoadd")
                            startActivity(ServerObjAddActivity::class.java, bundle)
                        }
                    }
                } else {
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
