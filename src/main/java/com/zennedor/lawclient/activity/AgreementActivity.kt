/*
 * Shows a first-run consent screen and records in the "myapp" shared preferences whether the user
 * has already accepted it. initView sends a returning user straight to WelcomeActivity. showDialog
 * builds the notice text with two tappable document links and wires the buttons. Agreeing sets up
 * the WeChat API and Umeng consent, stores the flag, then opens WelcomeActivity. Cancelling just
 * closes the screen, so the notice appears again on the next launch.
 */
package com.zennedor.lawclient.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.databinding.DialogLayoutYsxyiBinding
import com.zennedor.lawclient.nim.DemoCache
import com.zennedor.lawclient.nim.preference.Preferences
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.support.common.ActivityMgr
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.util.NIMUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure

/**
 * The view binding inflater and layoutID both point at the same dialog layout, whose tvInfo,
 * btnAgree and btnCancel views showDialog looks up by id.
 */
class AgreementActivity : BaseActivity<DialogLayoutYsxyiBinding>(DialogLayoutYsxyiBinding::inflate) {
    override fun layoutID(): Int {
        return R.layout.dialog_layout_ysxyi
    }

    override fun initView() {
        MyBarUtils.setTitle(this, true)
        val sharedPreferences = getSharedPreferences("myapp", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        //用sharedPreferences读取第一次登陆的数据
        val first = sharedPreferences.getBoolean("isFirst", true)
        // Only the agree handler writes false here, so this branch runs only after the user has
        // accepted once.
        if (!first) {
            startActivity(WelcomeActivity::class.java)
            finish()
        }
    }

    override fun initData() {
        showDialog()
    }

    fun showDialog() {
        val sharedPreferences = getSharedPreferences("myapp", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val tvAgreement = findViewById<TextView>(R.id.tvInfo)
        val agree = findViewById<TextView>(R.id.btnAgree)
        val cancel = findViewById<TextView>(R.id.btnCancel)
        agree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // The WeChat API is stored in the shared MyApp field, where other code can reach
                // it after this activity finishes.
                MyApp.api = WXAPIFactory.createWXAPI(
                    this@AgreementActivity,
                    "YOUR_WECHAT_APP_ID",
                    true
                )
                MyApp.api?.registerApp("YOUR_WECHAT_APP_ID")
                // Umeng is told that consent was granted before the flag is saved and the app
                // moves on.
                UMConfigure.submitPolicyGrantResult(this@AgreementActivity, true)
                editor.putBoolean("isFirst", false)
                // commit writes synchronously, so the flag is saved before WelcomeActivity starts
                // and this activity finishes.
                editor.commit()
                this@AgreementActivity.startActivity(WelcomeActivity::class.java)
                this@AgreementActivity.finish()

            }
        })
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@AgreementActivity.finish()
            }
        })

        val s = "尊敬的客户,为了向您提供优质的服务及保障您的信息安全,在使用我们的产品前,请您务必审慎阅读、充分理解"
        tvAgreement.text = s

        // The link text is a separate SpannableString so that only the bracketed title, six
        // characters from 0 to length, is clickable within the longer paragraph.
        val 用户协议 = SpannableString("《用户协议》")
        用户协议.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A highlight colour of 0 is fully transparent, so tapping the link leaves no
                // coloured background behind.
                tvAgreement.highlightColor = 0
                // Both links open WebActivity and differ only in the "type" extra (3 here, 4 for
                // the privacy policy) and the title shown.
                this@AgreementActivity.startActivity(
                    Intent(
                        this@AgreementActivity,
                        WebActivity::class.java
                    )
                        .putExtra("type", 3)
                        .putExtra("title", "用户协议")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // This drops the default link underline and paints the link in the theme colour.
                ds.isUnderlineText = false
                ds.color = this@AgreementActivity.resources.getColor(R.color.theme)
            }
        }, 0, 用户协议.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.append(用户协议)
        tvAgreement.append(SpannableString(" 和 "))

        val 隐私政策 = SpannableString("《隐私政策》")
        隐私政策.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                tvAgreement.highlightColor = 0
                this@AgreementActivity.startActivity(
                    Intent(
                        this@AgreementActivity,
                        WebActivity::class.java
                    )
                        .putExtra("type", 4)
                        .putExtra("title", "隐私政策")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = this@AgreementActivity.resources.getColor(R.color.theme)
            }
        }, 0, 隐私政策.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.append(隐私政策)
        tvAgreement.append(
            "各条款，特向您说明：\n" +
                    "1、为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要信息;\n" +
                    "2、基于您授权我们可能会收集和使用您定位信息，以便于向您提供匹配的服务开通城市，您有权拒绝或取消授权;\n" +
                    "3、系统在使用过程中我们会收集和使用设备IMEI，用于消息推送服务，及社会化分享使用;\n" +
                    "4、其他权限:使用过程中可能需要使用相机、麦克风、拨打电话、内存读写等相关权限;\n" +
                    "5、您的账号开通、变更、注销均由企业内部管理员进行管理。如果您希望更改或注销本应用账户，可以联系本企业的客服进行操作；我们决定响应您的注销账户的请求或者删除信息的请求，当您从我们的服务中删除信息后，我们会尽快从备份系统中删除相应的信息。为保障您的个人信息安全，在您访问、修改和删除相关信息、注销个人账户时，我们可能会要求您可能需要提供书面请求，或以其他方式验证您自己的身份，然后再处理您的请求。当您从我们的服务中删除信息后，我们会在15个工作日内从备份系统中删除相应的信息。\n" +
                    "若您不同意获取上述权限，将无法享有对应权限的相应服务。如您同意,请点击“同意并继续”开始接受我们的服务,我们会全力保护您的个人隐私及信息安全。"
        )

        // Without LinkMovementMethod, the ClickableSpans are drawn but never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance())
        tvAgreement.isLongClickable = false
    }

    /**
     * 在主进程中初始化第三方组件
     */
    private fun initTripartite() {
        // This runs only in the main process, so the push and activity-manager setup is not
        // repeated in other app processes.
        if (NIMUtil.isMainProcess(this)) {
            //初始化activity管理者
            ActivityMgr.INST.init(MyApp.instance)
            HeytapPushManager.init(this, true)
        }
    }

    /**
     * ************************************* 用户相关 *****************************************
     */

    /**
     * 获取登录信息
     */
    val loginInfo: LoginInfo?
        get() {
            val account = Preferences.getUserAccount()
            val token = Preferences.getUserToken()
            // TextUtils.isEmpty treats null and "" alike, so a missing account or token yields
            // null.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                // The account is cached in DemoCache only when a complete LoginInfo is returned,
                // so reading this property has a side effect.
                DemoCache.setAccount(account)
                return LoginInfo(account, token)
            } else {
                return null
            }
        }
}
