/*
 * Runs a checkout screen for buying or renewing a contract. initView reads the contract and a
 * "from" mode from the intent extras, fills the labels, and fills the shared requestParam map with
 * the keys that mode's request needs. initData registers the callback that receives a chosen
 * service object from ServerObjActivity and wires the clicks. Pressing pay requires serverObjBean,
 * then sends either a renewal (from == 1) or an order-creation request, and hands the returned
 * data to Alipay or WeChat Pay according to the checked radio button. Each payment callback maps
 * the codes "1", "-1" and "0" to success, failure and cancel.
 */
package com.zennedor.lawclient.activity.order

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.bean.PayBean
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.server.ServerDetailActivity
import com.zennedor.lawclient.activity.server.ServerObjActivity
import com.zennedor.lawclient.activity.server.ServerRecordActivity
import com.zennedor.lawclient.bean.ContractBean
import com.zennedor.lawclient.bean.ServerObjBean
import com.zennedor.lawclient.databinding.ActivityCashierBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.PayUtils
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.math.BigDecimal

/**
 * 收银台
 */
class CashierActivity : BaseActivity<ActivityCashierBinding>({
    ActivityCashierBinding.inflate(it)
}), IClickListener {

    // Stays null until a service object is picked, or until initView builds one in mode 1; the pay
    // button refuses to continue while it is null.
    private var serverObjBean: ServerObjBean? = null//服务对象
    private var contractBean: ContractBean? = null
    // Request body shared by both network calls; which keys it holds depends on from, and payWay
    // changes whenever the radio selection changes.
    private val requestParam = HashMap<String, String>()
    // Mode 1 renews with the contract's own service object, mode 2 is a consultation order priced
    // per day, and any other value (default 0) buys the contract per year.
    var from = 0

    override fun layoutID(): Int {
        return R.layout.activity_cashier
    }

    override fun initView() {
        // With no extras the contract stays null, so the whole block below is skipped and only
        // payWay ends up in requestParam.
        contractBean = if (null == intent.extras) null else intent.extras!!.getSerializable("data") as ContractBean?
        if (contractBean != null) {
            // Extras are known to be non-null here, and Bundle.getInt yields 0 for a missing key,
            // so a missing "year" shows a price of 0.00.
            val year: Int = if (null == intent.extras) 1 else intent.extras!!.getInt("year")
            from = if (null == intent.extras) 0 else intent.extras!!.getInt("from")
            // In renewal the service object comes from the contract itself; the content view is
            // shown but disabled, so tapping it does not open the picker.
            if (from == 1) {
                binding?.tvAddObj?.visibility = View.GONE
                binding?.clContent?.visibility = View.VISIBLE
                binding?.clContent?.isEnabled = false

                // Only the id is filled, which is enough to pass the null check on pay.
                serverObjBean = ServerObjBean()
                serverObjBean!!.id = contractBean!!.serviceId
                val type = if (contractBean!!.type == "individual") "类型  个人" else "类型  企业"
                // The coloured range ends at the label's character count: 2 for "类型", 4 for "联系方式"
                // and 2 for "名称".
                binding?.tvCompanyType?.let { AppUtils.setPartColor(this,it,R.color.black_333, type,0,2) }
                val tel = String.format("联系方式  %s", contractBean!!.linkPhone ?: "")
                binding?.tvContact?.let { AppUtils.setPartColor(this,it,R.color.black_333, tel,0,4) }
                val name = String.format("名称  %s", contractBean!!.serName?: "")
                binding?.tvCompanyName?.let { AppUtils.setPartColor(this,it,R.color.black_333, name,0,2) }
                // Renewal sends the contract id under "id", whereas the other modes send it as
                // "contractId".
                requestParam["id"] = contractBean!!.id ?: ""
            } else if (2 == from) {
                // A consultation order also carries the saved city, a fixed platform and the
                // consult id taken from the extras.
                val city = SharePreUtils.getString("city")
                val id: String? = intent.extras?.getString("id","")
                requestParam["city"] = city
                requestParam["platform"] = "app"
                requestParam["consultId"] = id ?: ""
                requestParam["contractId"] = contractBean!!.id ?: ""
            } else {
                requestParam["contractId"] = contractBean!!.id ?: ""
                requestParam["year"] = String.format("%d", year)
            }
            binding?.tvName?.text = contractBean!!.nickname ?: ""
            if (2 == from) {
                // In mode 2 the unit price is shown without multiplying and truncated to two
                // places, e.g. 19.999 shows as ¥19.99, and "year" is shown as days; a null price
                // shows ¥0.
                val price = String.format("¥%s", contractBean!!.price?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                binding?.tvPrice?.let { AppUtils.setTextFont(it, 12f, price) }
                binding?.tvTime?.text = String.format("%s天", year)
            } else {
                // Total = unit price × years, truncated: 99.999 × 3 = 299.997 shows as ¥299.99.
                val bigDecimal: BigDecimal? = contractBean!!.price?.multiply(BigDecimal(year))
                val price = String.format("¥%s", bigDecimal?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                binding?.tvPrice?.let { AppUtils.setTextFont(it, 12f, price) }
                binding?.tvTime?.text = String.format("%s年", year)
            }
            ImageLoader.showImage(this, contractBean!!.cover, binding?.imgCover)
        }
        // Set before the listener so the map holds a payWay even if the user never changes the
        // selection; payment dispatch itself reads the radio buttons, not this key.
        requestParam["payWay"] = "alipay"
        binding?.rbGroup?.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rbZfb -> requestParam["payWay"] = "alipay"
                R.id.rbWx -> requestParam["payWay"] = "wechat"
            }
        }
    }

    override fun initData() {
        // The result arrives from ServerObjActivity started in onClickView; on RESULT_OK the
        // content panel replaces the add prompt.
        initRegisterForResult(object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult?) {
                if (result?.resultCode == RESULT_OK) {
                    binding?.tvAddObj?.visibility = View.GONE
                    binding?.clContent?.visibility = View.VISIBLE
                    // If the "server" extra is missing, the panel is still shown but serverObjBean
                    // keeps its previous value.
                    var bean:Serializable? = null
                    result?.let {
                        bean = it.data?.extras?.getSerializable("server")
                    }
                    if (null != bean) {
                        serverObjBean = bean as ServerObjBean?
                        val type = if (serverObjBean!!.type == "individual") "类型  个人" else "类型  企业"
                        binding?.tvCompanyType?.let { AppUtils.setPartColor(this@CashierActivity,it,R.color.black_333, type,0,2) }
                        val tel = String.format("联系方式  %s", serverObjBean!!.linkPhone ?: "")
                        binding?.tvContact?.let { AppUtils.setPartColor(this@CashierActivity,it,R.color.black_333, tel,0,4) }
                        // Here the name comes from the object's nickname, while initView uses the
                        // contract's serName.
                        val name = String.format("名称  %s", serverObjBean!!.nickname ?: "")
                        binding?.tvCompanyName?.let { AppUtils.setPartColor(this@CashierActivity,it,R.color.black_333, name,0,2) }
                    }
                }
            }
        })
        // All four views route to onClickView.
        binding?.tvAddObj?.setOnClickListener(this)
        binding?.clContent?.setOnClickListener(this)
        binding?.btnPay?.setOnClickListener(this)
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    private fun createOrder() {
        // Mode 2 calls creatSingOrder and every other mode calls createContractOrder, both with
        // the same map; mode 1 never reaches this method.
        val observable = if (2 == from) HttpManager.request(requestParam).creatSingOrder(requestParam)
        else HttpManager.request(requestParam).createContractOrder(requestParam)
        HttpRequest.send(
            observable,
            object : BaseObservableSubscriber<ResultBean<Any?>?>(this) {
                override fun onSuccess(bean: ResultBean<Any?>?) {
                    // On success the string form of data is the payment payload that the chosen
                    // pay SDK consumes.
                    if (bean!!.isSuccess) {
                        if (binding?.rbZfb?.isChecked == true) {
                            // The callback's "1" means paid, "-1" failed, "0" cancelled, and any
                            // other text is shown as-is.
                            PayUtils.toAliPay(this@CashierActivity, bean.data.toString(), OnCallback<String?> { message ->
                                when (message) {
                                    "1" -> {
                                        if (2 == from) {
                                            // Consultation orders open the service record screen
                                            // before this screen closes.
                                            startActivity(ServerRecordActivity::class.java)
                                        }
                                        ToastUtils.showLong("支付成功")
                                        // Subscribers get the "action_update_server" event; the
                                        // held ServerDetailActivity instance, if any, is closed
                                        // along with this screen.
                                        EventBus.getDefault().post("action_update_server")
                                        ServerDetailActivity.instance?.finish()
                                        finish()
                                    }
                                    "-1" -> ToastUtils.showLong("支付失败")
                                    "0" -> ToastUtils.showLong("取消支付")
                                    else -> ToastUtils.showLong(message)
                                }
                            })
                        } else if (binding?.rbWx?.isChecked == true) {
                            // For WeChat the data string is parsed as PayBean JSON before it is
                            // passed to the SDK.
                            val payBean = GsonUtils.asEntity(bean.data.toString(), PayBean::class.java)
                            LogUtils.vTag("TAG--", payBean.appid + "========")
                            PayUtils.toWechatPay(payBean, OnCallback<String?> { mss ->
                                when (mss) {
                                    "1" -> {
                                        if (2 == from) {
                                            startActivity(ServerRecordActivity::class.java)
                                        }
                                        ToastUtils.showLong("支付成功")
                                        EventBus.getDefault().post("action_update_server")
                                        ServerDetailActivity.instance?.finish()
                                        finish()
                                    }
                                    "-1" -> ToastUtils.showLong("支付失败")
                                    "0" -> ToastUtils.showLong("取消支付")
                                    else -> ToastUtils.showLong(mss)
                                }
                            })
                        }
                    } else {
                        // The server replied but flagged failure; its message is shown and nothing
                        // is paid.
                        ToastUtils.showShort(bean.message)
                    }
                }

                override fun onFailed(message: String?) {
                    // Called for request failures, as opposed to a reply flagged unsuccessful.
                    ToastUtils.showShort(message)
                }
            }
        )
    }

    // Sends requestParam holding the contract "id", year-less, plus payWay. Alipay success here
    // only toasts and finishes, while WeChat success also posts the update event and closes
    // ServerDetailActivity.
    private fun contractOrderRenew() {
        val observable: Observable<ResultBean<Any>> = HttpManager.request(requestParam).contractOrderRenew(requestParam)
        HttpRequest.send(observable, object : BaseObservableSubscriber<ResultBean<Any?>?>(this) {
            override fun onSuccess(bean: ResultBean<Any?>?) {
                if (bean!!.isSuccess) {
                    if (binding?.rbZfb?.isChecked == true) {
                        PayUtils.toAliPay(this@CashierActivity, bean.data.toString(), OnCallback<String?> { message ->
                            when (message) {
                                "1" -> {
                                    ToastUtils.showLong("支付成功")
                                    finish()
                                }
                                "-1" -> ToastUtils.showLong("支付失败")
                                "0" -> ToastUtils.showLong("取消支付")
                                else -> ToastUtils.showLong(message)
                            }
                        })
                    } else if (binding?.rbWx?.isChecked == true) {
                        val payBean = GsonUtils.asEntity(bean.data.toString(), PayBean::class.java)
                        PayUtils.toWechatPay(payBean, OnCallback<String?> { msss ->
                            when (msss) {
                                "1" -> {
                                    ToastUtils.showLong("支付成功")
                                    EventBus.getDefault().post("action_update_server")
                                    ServerDetailActivity.instance?.finish()
                                    finish()
                                }
                                "-1" -> ToastUtils.showLong("支付失败")
                                "0" -> ToastUtils.showLong("取消支付")
                                else -> ToastUtils.showLong(msss)
                            }
                        })
                    }
                } else {
                    ToastUtils.showShort(bean.message)
                }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }
        })
    }

    override fun onClickView(theViewId: View?) {
        when (theViewId?.id) {
            R.id.btnBack -> finish()
            R.id.tvAddObj, R.id.clContent -> {
                // The picker is opened only when isLoginToLogin returns true; otherwise the click
                // does nothing more here.
                if (!com.zennedor.lawclient.utils.AppUtils.isLoginToLogin(this)) return
                val bundle = Bundle()
                // type 1 is passed to ServerObjActivity; its result is handled by the callback
                // registered in initData.
                bundle.putInt("type", 1)
                startActivityToResult(ServerObjActivity::class.java, bundle)
            }
            R.id.btnPay -> {
                // Every mode needs a service object, so paying is blocked until one is picked or
                // built in initView.
                if (serverObjBean == null) {
                    ToastUtils.showShort("请先添加服务对象")
                    return
                }
                if (from == 1) {
                    contractOrderRenew()
                    return
                } else {
                    // serviceId is written just before each order, so picking a different object
                    // later changes the next request.
                    requestParam["serviceId"] = serverObjBean!!.id ?: ""
                    createOrder()
                }
            }
        }
    }
}
