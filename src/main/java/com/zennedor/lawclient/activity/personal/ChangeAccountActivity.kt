/*
 * Changes the logged-in user's account to a new phone number through a two-step verification flow.
 * Tapping the code button checks the number and shows a verification dialog; an
 * "action_update_verify_code" EventBus event then dismisses it, starts a 60-second countdown and
 * requests a timestamp. The timestamp feeds a signed verify-code request whose "timestamp_code"
 * reply is split into the stored timestamp and the auto-filled code. Submit sends both back as
 * securityCode. The requestParam map and the timestamp field are the state shared between these
 * steps.
 */
package com.zennedor.lawclient.activity.personal

import android.app.Dialog
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.zennedor.baselib.bean.EventData
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.custom.MyDialog
import com.zennedor.lawclient.databinding.ActivityChangeAccountBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//更换

class ChangeAccountActivity : BaseActivity<ActivityChangeAccountBinding>(ActivityChangeAccountBinding::inflate),
    IClickListener {

    /**
     * Created in initView with type 1 so it drives the code button, but started only from myEvent
     * once the verification event arrives.
     */
    private var timeNewCount: TimeCount? = null
    /**
     * Kept so both the event handler and onDestroy can dismiss the dialog that showVerifyCode
     * returned.
     */
    private var dialogVerifyCode: Dialog? = null
    /**
     * Holds the prefix of the last verify-code reply and stays empty until a reply containing "_"
     * arrives, in which case submit sends a securityCode starting with "_".
     */
    var timestamp: String = ""
    /**
     * Shared by getVerifyCode and the submit branch, and each clears it before filling it, so only
     * the most recent caller's keys are sent.
     */
    val requestParam: HashMap<String, String> = HashMap()

    override fun onClick(v: View?) {
        super<IClickListener>.onClick(v)
    }

    override fun initView() {
        // EventBus throws when one subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Counts 60 seconds in 1-second steps, and the non-zero type makes its callbacks update
        // the code button.
        timeNewCount = TimeCount(60 * 1000, 1000, 1)
    }

    override fun initData(): Unit = binding.run {
        // The binding is nullable here, so listeners are attached only when it exists.
        if (this != null) {
            titleView?.btnBack?.setOnClickListener(this@ChangeAccountActivity)

            tvNewCode?.setOnClickListener(this@ChangeAccountActivity)
            btnSubmit?.setOnClickListener(this@ChangeAccountActivity)
        }
    }

    override fun onClickView(v: View?) {
        val id = v?.id
        if (id == R.id.btnBack) {
            finish()
        } else if (id == R.id.tvNewCode) {
            // This check only decides whether the dialog opens, because the code request itself
            // starts in myEvent.
            val s = binding?.editNewTel?.text.toString()
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort("请输入新手机号")
                return
            }
            if (!RegexUtils.isPhone(s)) {
                ToastUtils.showShort("请输入正确的新手机号")
                return
            }
            dialogVerifyCode = MyDialog.showVerifyCode(this)
        } else if (id == R.id.btnSubmit) {

            val phone = binding?.editNewTel?.text.toString().trim()
            val code = binding?.editNewCode?.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入新手机号")
                return
            }
            if (!RegexUtils.isPhone(phone)) {
                ToastUtils.showShort("请输入正确的新手机号")
                return
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码")
                return
            }
            // With timestamp "T9" and code "4821", securityCode becomes "T9_4821".
            requestParam.clear()
            requestParam["account"] = phone
            requestParam["securityCode"] = String.format("%s_%s", timestamp, code)
            requestParam["userType"] = "user"
            changeUser()
        }
    }

    private fun changeUser() {
        // Without a login the method returns silently, with no message shown.
        if (!AppUtils.isLogin()) return
        HttpRequest
            .send(HttpManager.request(requestParam).changeUser(requestParam), object : BaseObservableSubscriber<ResultBean<Any>>(){
                override fun onSuccess(t: ResultBean<Any>) {
                    if (t.isSuccess){
                        ToastUtils.showShort("修改成功")
                        finish()
                    }else{
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }


    /**
     * This first request of the code chain asks for a timestamp for the phone and carries the
     * dialog's parameter on to getVerifyCode.
     */
    private fun getTimestamp(phone: String, aliParam: String) {
        val map: MutableMap<String, String?> = HashMap()
        map["account"] = phone

        HttpRequest
            .send(HttpManager.request(map).getTimestamp(map), object : BaseObservableSubscriber<ResultBean<String>>() {
                override fun onSuccess(t: ResultBean<String>) {
                    // A successful reply with null data passes an empty time to getVerifyCode.
                    if (t.isSuccess) {
                        // 根据时间戳获取验证码
                        getVerifyCode(phone, t.data ?: "", aliParam)
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun getVerifyCode(phone: String, time: String, aliParam: String) {
        requestParam.clear()
        requestParam["account"] = phone
        requestParam["userType"] = "user"
        requestParam["device"] = "android"
        requestParam["captchaVerifyParam"] = aliParam
        // The phone, the time and a fixed suffix are joined with no separator before MD5 hashing.
        requestParam["secret"] =
            MD5Utils.encode(String.format("%s%s%s", phone, time, "law-abiding"))

        HttpRequest
            .send(HttpManager.request(requestParam).getVerifyCode(requestParam), object : BaseObservableSubscriber<ResultBean<String>>(this){
                override fun onSuccess(t: ResultBean<String>) {
                    if (t.isSuccess) {

                        val data = t.data
                        // A reply such as "T9_4821" stores "T9" and fills "4821". With extra
                        // underscores only the first two pieces are used, and a reply without "_"
                        // changes nothing and shows no message.
                        if (data != null && data.contains("_")) {

                            // 时间戳
                            timestamp = data.split("_")[0]

                            // 自动填入拆分出的验证码
                            binding?.editNewCode?.setText(data.split("_")[1])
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
     * The timer only touches the code button when type is non-zero, and the default type 0 makes
     * both callbacks no-ops.
     */
    inner class TimeCount @JvmOverloads constructor(
        millisInFuture: Long,
        countDownInterval: Long,
        var type: Int = 0
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            if (type != 0) {
                binding?.tvNewCode?.isEnabled = true
                binding?.tvNewCode?.text = "获取验证码"

            }
        }

        override fun onTick(millis: Long) {
            if (type != 0) {
                binding?.tvNewCode?.isEnabled = false
                // Integer division truncates, so 59400 ms left shows "59S".
                binding?.tvNewCode?.text = String.format("%sS", millis / 1000)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(cmd: EventData) {
        // All other commands are ignored.
        if (cmd.cmd == "action_update_verify_code") {
            if (dialogVerifyCode?.isShowing == true){
                dialogVerifyCode?.dismiss()
            }

            // Inner spaces are removed here, while submit only trims the ends of the number.
            val s =  binding?.editNewTel?.text.toString().replace(" ", "")
            // The countdown starts before the timestamp reply, so the button stays disabled for
            // the full minute even if the requests fail.
            timeNewCount?.start()

            // 携带人机验证参数获取时间戳
            getTimestamp(s, cmd.data?.toString() ?: "")
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from writing to views after the activity is gone.
        timeNewCount?.cancel()

        if (dialogVerifyCode?.isShowing == true){
            dialogVerifyCode?.dismiss()
        }
        super.onDestroy()
        // Unregistering stops main-thread events reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun layoutID(): Int = R.layout.activity_change_account
}
