/*
 * Offers three ways to sign in: one-tap login through the phone-number auth SDK, WeChat
 * authorization through the social SDK, or a jump to the ordinary login screen. initData builds
 * the token listener and auth helper first, so that the login button can later attach that
 * listener, set up the auth page and request a token. A token from either route is sent to the
 * backend. The same success path then caches the app token and user profile, registers push tags
 * and an alias, and signs in to the IM service with an account derived from the user id.
 * Afterwards the screen closes itself, starting MainActivity when no other activity remains, and
 * opens the profile editor if key profile fields are empty.
 */
package com.zennedor.lawclient.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.lawclient.MainActivity
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import com.zennedor.lawclient.activity.v5.BindTelActivity
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.databinding.ActivityOnekeyLoginBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.nim.DemoCache
import com.zennedor.lawclient.nim.preference.Preferences
import com.zennedor.lawclient.utils.BaseUIConfig
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.HashMap
import java.util.HashSet

import org.greenrobot.eventbus.EventBus

class OneKeyLoginActivity : BaseActivity<ActivityOnekeyLoginBinding>({ ActivityOnekeyLoginBinding.inflate(it) }) {
    override fun layoutID(): Int {
        return R.layout.activity_onekey_login
    }

    override fun initView() {
        MyBarUtils.setTitle(this, true)
        initLabel()
    }

    override fun initData() {
        // The SDK is set up before BaseUIConfig.init because that call receives
        // mPhoneNumberAuthHelper, which stays null until sdkInit assigns it.
        sdkInit(
            "YOUR_AUTH_SDK_SECRET"
        )
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper)

        binding?.btnLogin?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                LogUtils.e("===获取手机号")
                // If the binding or checkbox is null, the comparison yields false rather than
                // true, so the flow continues past this check.
                if (binding?.tvAgreement?.isChecked == false) {
                    ToastUtils.showLong("请先阅读并同意用户协议隐私政策")
                    return
                }
                // The custom view is registered before getLoginToken opens the auth page; 5000 is
                // the timeout in milliseconds.
                configLoginTokenPort()
                getLoginToken(5000)
            }
        })
        //使用其他登录
        binding?.btnOtherLogin?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                startActivity(LoginActivity::class.java)
            }
        })
        //微信登录
        binding?.btnWxLogin?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                if (binding?.tvAgreement?.isChecked == false) {
                    ToastUtils.showLong("请先阅读并同意用户协议隐私政策")
                    return
                }
                loginWx()
            }
        })

        binding?.btnBack?.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // Detaching the listener stops SDK callbacks from reaching this activity once it is
        // destroyed.
        mPhoneNumberAuthHelper?.setAuthListener(null)
        super.onDestroy()
    }

    // Builds the consent label by appending two clickable spans after the plain prefix. The
    // agreement span opens WebActivity with type 3 and the privacy span opens it with type 4, each
    // with its own title.
    private fun initLabel() {
        binding?.tvAgreement?.text = "请阅读并同意"
        val clickableSpanRule = SpannableString("《用户协议》")
        clickableSpanRule.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A transparent highlight hides the press colour that LinkMovementMethod would
                // otherwise paint over the tapped span.
                binding?.tvAgreement?.highlightColor =
                    ContextCompat.getColor(this@OneKeyLoginActivity, R.color.transparent)
                startActivity(
                    Intent(this@OneKeyLoginActivity, WebActivity::class.java)
                        .putExtra("type", 3)
                        .putExtra("title", "用户协议")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default link underline and replaces the link colour set by super
                // with a fixed blue.
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#2279FE")
            }
        }, 0, clickableSpanRule.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(clickableSpanRule)
        binding?.tvAgreement?.append("和")

        val clickableSpanRule2 = SpannableString("《隐私政策》")
        clickableSpanRule2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding?.tvAgreement?.highlightColor =
                    ContextCompat.getColor(this@OneKeyLoginActivity, R.color.transparent)
                startActivity(
                    Intent(this@OneKeyLoginActivity, WebActivity::class.java)
                        .putExtra("type", 4)
                        .putExtra("title", "隐私政策")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#2279FE")
            }
        }, 0, clickableSpanRule2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(clickableSpanRule2)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 存储IM登录成功信息
     *
     * @param account 用户帐号
     * @param token   用户token
     */
    fun saveLoginInfo(account: String, token: String) {
        // The account is stored in the UI kit, the in-memory cache and preferences; the token goes
        // only to preferences. In this file it is called only from the IM login success callbacks.
        NimUIKit.setAccount(account)
        DemoCache.setAccount(account)
        Preferences.saveUserAccount(account)
        Preferences.saveUserToken(token)
    }


    // Built in sdkInit. Both callbacks detach it from the helper once they finish, so
    // getLoginToken attaches it again before every request.
    private var mTokenResultListener: TokenResultListener? = null
    // Shared helper obtained in sdkInit; it is null until initData runs, which is why every use is
    // null-safe.
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var mUIConfig: BaseUIConfig? = null
    private var userId: String = ""

    /**
     * 调用一键登录
     *
     * @param timeout 超时时间，单位毫秒
     */
    private fun getLoginToken(timeout: Int) {
        // The auth page styling is applied again on each request, before getLoginToken shows the
        // page.
        if (mUIConfig != null) {
            mUIConfig?.configAuthPage()
        }
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper?.setAuthListener(mTokenResultListener)
        }
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper?.getLoginToken(this, timeout)
        }
        // The loading dialog is dismissed by whichever token callback fires.
        showLoading()
    }

    /**
     * sdk初始化
     *
     * @param secretInfo SDK密钥信息
     */
    private fun sdkInit(secretInfo: String) {
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(ret: String?) {
                dismissDialog()
                LogUtils.e("获取token成功")
                try {
                    // A null result is parsed as an empty string. A parse error is caught and only
                    // printed, and in that case neither branch below runs.
                    val tokenRet = TokenRet.fromJson(ret ?: "")
                    // Code 600001 is only logged. The listener stays attached, so a later callback
                    // for the same request still arrives here.
                    if ("600001" == tokenRet.code) {
                        //唤起授权页成功
                        LogUtils.e("唤起授权页成功=" + ret)
                    }
                    // For 600000 the token is exchanged with the backend, then the page is closed
                    // and the listener detached. Another attempt must therefore go through
                    // getLoginToken so the listener is attached again.
                    if ("600000" == tokenRet.code) {
                        //获取token成功
                        getResultWithToken(tokenRet.token)
                        mPhoneNumberAuthHelper?.quitLoginPage()
                        mPhoneNumberAuthHelper?.setAuthListener(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(ret: String?) {
                LogUtils.e("获取token失败=" + ret)
                dismissDialog()
                if (mPhoneNumberAuthHelper != null) {
                    // Clears the SDK's own loading indicator on the auth page, in addition to this
                    // activity's dialog.
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                }
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // Every code except 700000 shows the fallback toast, and 700000 fails
                    // silently. A null parse result also toasts, because "700000" != null is true.
                    if ("700000" != tokenRet?.code) {
                        com.zennedor.baselib.utils.ToastUtils.showShort("一键登录失败切换到其他登录方式")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failure always closes the page and detaches the listener, even when parsing
                // threw.
                mPhoneNumberAuthHelper?.quitLoginPage()
                mPhoneNumberAuthHelper?.setAuthListener(null)
            }
        }
        //获取一键登录实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
        mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
        //检查当前环境是否支持一键登录
        mPhoneNumberAuthHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    /**
     * 在授权页添加自定义控件
     */
    private fun configLoginTokenPort() {
        // Earlier registrations are removed first, so repeated button taps do not stack duplicate
        // views on the auth page.
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper?.removeAuthRegisterViewConfig()
        val builder = AuthRegisterViewConfig.Builder()
        // The view is placed in the page body under the key switch_acc_tv. Tapping it only closes
        // the auth page.
        mPhoneNumberAuthHelper?.addAuthRegistViewConfig(
            "switch_acc_tv",
            builder.setView(initDynamicView()).setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(object : CustomInterface {
                    override fun onClick(context: Context?) {
                        mPhoneNumberAuthHelper?.quitLoginPage()
                    }
                }).build()
        )
    }

    // Builds a grey 13sp label, 50dp tall, centred horizontally and placed 450dp from the top by
    // its top margin. RelativeLayout params are used because the centring rule belongs to them.
    private fun initDynamicView(): View {
        val dynamicView = TextView(this)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            SizeUtils.dp2px(50f)
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.setMargins(0, SizeUtils.dp2px(450f), 0, 0)
        dynamicView.text = "-----  自定义view  -----"

        dynamicView.setTextColor(Color.parseColor("#999999"))
        dynamicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        dynamicView.layoutParams = layoutParams
        return dynamicView
    }

    private fun getResultWithToken(token: String) {
        // The backend receives the carrier token, the terminal marked as APP and a user-type
        // account.
        val map: MutableMap<String, String> = HashMap()
        map["token"] = token
        map["terminal"] = "APP"
        map["userType"] = "user"
        // HttpManager.request gets the same map as the endpoint call. The success handling below
        // mirrors loginThird except for the navigation extras.
        HttpRequest.send(HttpManager.request(map).oneKeyLogin(map), object : BaseObservableSubscriber<ResultBean<ObjBean>>(this) {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess()) {
                    //缓存token
                    t.data?.let {
                        // The app token is cached before anything else; a missing token is saved
                        // as an empty string.
                        SharePreUser.saveString(Constance.TOKEN.v2, it.token ?: "")
                    }
                    //缓存个人信息
                    t.data?.entity?.let { saveUserInfo ->
                        saveUserInfo.account = t.data?.account?.account
                        saveUserInfo.userType = t.data?.account?.userType
                        MyApp.instance.userBean = saveUserInfo
                        //设置极光标签
                        val tag: MutableSet<String> = HashSet()
                        tag.add("user")
                        // The push tag set holds only "user", with 1000 and 1001 passed as the
                        // sequence values of the tag and alias calls.
                        JPushInterface.setTags(this@OneKeyLoginActivity, 1000, tag)
                        LogUtils.e("id=========" + saveUserInfo.id)
                        //设置极光别名
                        JPushInterface.setAlias(this@OneKeyLoginActivity, 1001, saveUserInfo.id)

                        //云信登录
                        val loginInfo = LoginInfo(saveUserInfo.id ?: "", MD5Utils.encode(saveUserInfo.id ?: ""))
                        // The IM account is the user id and its token is the MD5 of that id, so a
                        // null id gives an empty account. Credentials are stored only on success;
                        // failures are logged and do not hold up the navigation below.
                        NIMClient.getService(AuthService::class.java).login(loginInfo).setCallback(
                            object : RequestCallback<LoginInfo?> {
                                override fun onSuccess(param: LoginInfo?) {
                                    saveLoginInfo(loginInfo.account, loginInfo.token)
                                    LogUtils.e("====IM成功====" + param?.account)
                                }

                                override fun onFailed(code: Int) {
                                    LogUtils.e("====IM失败====" + code)
                                }

                                override fun onException(exception: Throwable?) {
                                    LogUtils.e("=====IM异常==" + exception?.toString())
                                }
                            })
                    }
                    // Subscribers to the "action_login" string event hear of the login before this
                    // screen closes.
                    EventBus.getDefault().post("action_login")
                    // With other activities still on the stack, closing this one returns the user
                    // to them. Otherwise MainActivity is started first so the app stays open.
                    if (ActivityManager.getActivityList().size > 1) {
                        finish()
                    } else {
                        startActivity(MainActivity::class.java)
                        finish()
                    }
                    // Runs after finish(). If any of nickname, avatar, sex or birthday is empty,
                    // the profile editor opens with form=autoadd; for example, an account that has
                    // only a nickname still opens it. A null userBean makes every check empty, so
                    // it opens as well.
                    if (TextUtils.isEmpty(MyApp.instance.userBean?.nickname) ||
                        TextUtils.isEmpty(MyApp.instance.userBean?.headImg) ||
                        TextUtils.isEmpty(MyApp.instance.userBean?.sex) ||
                        TextUtils.isEmpty(MyApp.instance.userBean?.birthday)
                    ) {
                        val bundle = Bundle()
                        bundle.putString("form", "autoadd")
                        startActivity(PersonalInfoActivity::class.java, bundle)
                    }
                } else {
                    // On a server-side failure only the message is shown, and this screen stays
                    // open for another attempt.
                    com.zennedor.baselib.utils.ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                com.zennedor.baselib.utils.ToastUtils.showShort(msg ?: "")
            }
        })
    }

    /**
     * 微信登录
     */
    private fun loginWx() {
        val umShareAPI = UMShareAPI.get(this)
        // Returns before the loading dialog appears, so there is nothing to dismiss on this path.
        if (!umShareAPI.isInstall(this@OneKeyLoginActivity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showLong("当前未检查到微信应用，请安装或重启微信后重试！")
            return
        }
        showLoading()
        // Sets the config on the shared API object before getPlatformInfo runs, so the
        // authorization setting applies to this fetch.
        umShareAPI.setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))
        umShareAPI.getPlatformInfo(this@OneKeyLoginActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA?) {}

            override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {
                dismissDialog()
                LogUtils.e("授权信息=" + map?.keys)
                if (map != null) {
                    // Only the unionid is forwarded, and a missing key sends an empty string to
                    // the server. A null map stops the flow here, after the dialog is dismissed.
                    loginThird(map["unionid"] ?: "")
                }
            }

            override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
                // A null throwable appends "null" to the toast text.
                ToastUtils.showLong("授权失败" + throwable?.message)
                dismissDialog()
            }

            override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                ToastUtils.showLong("授权已取消")
                dismissDialog()
            }
        })
    }

    /**
     * 微信登录到服务器
     */
    private fun loginThird(thirdId: String) {
        val map: MutableMap<String, String> = HashMap()
        // The WeChat unionid is sent as a wechat-type third-party id for a user account.
        map["thirdId"] = thirdId
        map["thirdType"] = "wechat"
        map["userType"] = "user"
        HttpRequest.send(HttpManager.request(map).loginThird(map), object : BaseObservableSubscriber<ResultBean<ObjBean>>(this) {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess()) {
                    // A successful reply without a token opens BindTelActivity with the thirdId
                    // and stops there. Nothing is cached and this screen stays open.
                    if (TextUtils.isEmpty(t.data?.token)) {
                        val bundle = Bundle()
                        bundle.putString("thirdId", thirdId)
                        startActivity(BindTelActivity::class.java, bundle)
                        return
                    }
                    //缓存token
                    t.data?.let {
                        // From here on the caching, push and IM steps match getResultWithToken.
                        SharePreUser.saveString(Constance.TOKEN.v2, it.token ?: "")
                    }
                    //缓存个人信息
                    t.data?.entity?.let { saveUserInfo ->
                        saveUserInfo.account = t.data?.account?.account
                        saveUserInfo.userType = t.data?.account?.userType
                        MyApp.instance.userBean = saveUserInfo
                        //设置极光标签
                        val tag: MutableSet<String> = HashSet()
                        tag.add("user")
                        JPushInterface.setTags(this@OneKeyLoginActivity, 1000, tag)
                        LogUtils.e("id=========" + saveUserInfo.id)
                        //设置极光别名
                        JPushInterface.setAlias(this@OneKeyLoginActivity, 1001, saveUserInfo.id)

                        //云信登录
                        val loginInfo = LoginInfo(saveUserInfo.id ?: "", MD5Utils.encode(saveUserInfo.id ?: ""))
                        // Same IM login as the one-key path: the account is the user id and the
                        // token is its MD5. Only success stores the credentials.
                        NIMClient.getService(AuthService::class.java).login(loginInfo).setCallback(
                            object : RequestCallback<LoginInfo?> {
                                override fun onSuccess(param: LoginInfo?) {
                                    saveLoginInfo(loginInfo.account, loginInfo.token)
                                    LogUtils.e("====IM成功====" + param?.account)
                                }

                                override fun onFailed(code: Int) {
                                    LogUtils.e("====IM失败====" + code)
                                }

                                override fun onException(exception: Throwable?) {
                                    LogUtils.e("=====IM异常==" + exception?.toString())
                                }
                            })
                    }
                    EventBus.getDefault().post("action_login")
                    // Unlike the one-key path, this path also posts a "login_wx" event when other
                    // activities remain, or passes type=login_wx to MainActivity when this is the
                    // only activity.
                    if (ActivityManager.getActivityList().size > 1) {
                        EventBus.getDefault().post("login_wx")
                        finish()
                    } else {
                        val bundle = Bundle()
                        bundle.putString("type", "login_wx")
                        startActivity(MainActivity::class.java, bundle)
                        finish()
                    }
                    // Runs after finish(), as in getResultWithToken. Any empty core profile field
                    // opens the profile editor.
                    if (TextUtils.isEmpty(MyApp.instance.userBean?.nickname) ||
                        TextUtils.isEmpty(MyApp.instance.userBean?.headImg) ||
                        TextUtils.isEmpty(MyApp.instance.userBean?.sex) ||
                        TextUtils.isEmpty(MyApp.instance.userBean?.birthday)
                    ) {
                        val bundle = Bundle()
                        bundle.putString("form", "autoadd")
                        startActivity(PersonalInfoActivity::class.java, bundle)
                    }
                } else {
                    com.zennedor.baselib.utils.ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                // The message is passed through as-is, even when it is null, unlike the one-key
                // path, which replaces null with an empty string.
                com.zennedor.baselib.utils.ToastUtils.showShort(msg)
            }
        })
    }
}
