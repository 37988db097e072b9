/*
 * Shows a screen for renewing a contract and places the renewal order with Alipay or WeChat Pay.
 * initView reads the contract passed in the intent, fills the labels and calls contractInfo, which
 * loads the renewal quote into serverBean and the four service fields. The version picker returns
 * a total and new service values, which initData's result callback adds to the base amount. The
 * pay button sends the id, pay method, years, version and service values. When the payment SDK
 * reports success, the screen posts an update event, sets RESULT_OK and closes itself and the
 * detail screen.
 */
package com.zennedor.lawclient.activity.v2

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zennedor.baselib.bean.PayBean
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.SelectUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.server.ServerDetailActivity
import com.zennedor.lawclient.activity.v5.ContractVersionActivity
import com.zennedor.lawclient.bean.ContractBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.databinding.ActivityV2ContractRenewalBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.PayUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class ContractRenewalActivity : BaseActivity<ActivityV2ContractRenewalBinding?>({ ActivityV2ContractRenewalBinding.inflate(it) }), IClickListener {
    
    // Only contractList() refills this list, replacing its contents each time.
    var contractList: ArrayList<ContractBean?> = ArrayList<ContractBean?>()
    // Set by the radio group and sent as payWay; the later pay dispatch reads the radio buttons
    // themselves.
    private var payWay = "alipay"
    // Null until contractInfo succeeds with data; it is then the base for the added-on total and
    // is handed to the version screen.
    var serverBean: ServerBean? = null
    private var id = ""
    // Years to renew, kept as the picker's string; starts at "1" to match the button text set in
    // initView.
    private var year = "1"
    // Starts from the "conId" extra and is sent unchanged as newContractId.
    private var newContractId = "" //新版本ID
    // These four stay empty until contractInfo or a version result fills them, and are sent to the
    // server as they stand.
    var callServ: String=""
    var lawsuitServ: String=""
    var riskServ: String=""
    var urgeServ: String=""

    override fun initView() {
        // With no "data" extra, nothing is filled and contractInfo is never called, so id stays
        // empty.
        val bean = intent.extras?.getSerializable("data") as ContractBean?
        bean?.let {
            id = it.id ?: ""
            // Falls back to an empty string when the extra has no "conId".
            newContractId = intent?.extras?.getString("conId", "").toString()
            // The first two characters, the label, are coloured black_333 by setPartColor (span 0
            // to 2), leaving the value after the spaces in the default colour.
            val tel: String = if (it.type == "individual") "类型  个人" else "类型  企业"
            binding?.tvType?.let { it1 ->
                AppUtils.setPartColor(this, it1, R.color.black_333, tel, 0, 2)
            }
            // The label here is four characters long, so the coloured span is 0 to 4.
            val tel1: String = String.format("联系方式  %s", it.linkPhone ?: "")
            binding?.tvTel?.let { it1 ->
                AppUtils.setPartColor(this, it1, R.color.black_333, tel1, 0, 4)
            }
            val name: String = String.format("名称  %s", it.serName ?: "")
            binding?.tvName?.let { it1 ->
                AppUtils.setPartColor(this, it1, R.color.black_333, name, 0, 2)
            }
            binding?.btnSelectBanben?.text = it.nickname
            binding?.tvPrice?.text = "￥" + it.price
            binding?.btnSelectYear?.text = "1"
            // Runs last, after id has been set, because the request sends id.
            contractInfo()
        }
    }

    override fun initData() {
        binding?.btnSelectBanben?.setOnClickListener(this)
        binding?.btnSelectYear?.setOnClickListener(this)
        binding?.btnPay?.setOnClickListener(this)

        binding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbZfb -> payWay = "alipay"
                R.id.rbWx -> payWay = "wechat"
            }
        }
        binding?.titleBar?.btnBack?.setOnClickListener {
            finish()
        }

        // The result must be registered here, before the version button can launch
        // ContractVersionActivity with startActivityToResult.
        initRegisterForResult(object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult?) {
                // Only result code 101 is handled, so backing out of the picker leaves the amount
                // and service values unchanged.
                if (result?.resultCode == 101) {
                    result.data?.extras?.let { bundle ->
                        binding?.tvPayMoney?.text = serverBean?.payMoney?.add(BigDecimal(bundle.getString("total","0")))?.setScale(2,BigDecimal.ROUND_HALF_UP)?.toString()
                        // These replace whatever contractInfo stored and go into the next order
                        // request; a missing key becomes "0".
                        callServ = bundle.getString("callServ", "0")
                        lawsuitServ = bundle.getString("lawsuitServ", "0")
                        riskServ = bundle.getString("riskServ", "0")
                        urgeServ = bundle.getString("urgeServ", "0")
                    }
                }
            }

        })
    }
    
    
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnSelectBanben -> {
                val bundle = Bundle()
                // serverBean carries the service counts that contractInfo normalised, so the
                // picker starts from the current quote.
                bundle.putSerializable("data", serverBean)
                startActivityToResult(ContractVersionActivity::class.java, bundle)
            }
            R.id.btnSelectYear -> showSelectYear()
            R.id.btnPay ->
                contractOrderRenew()
        }
    }
    
    private fun contractList() {
        val params: MutableMap<String, String?> = HashMap<String, String?>()
        params["city"] =  SharePreUtils.getString("city") ?: ""
        HttpRequest.send(HttpManager.request(params).contractList(params), object : BaseObservableSubscriber<ResultBean<ObjBean?>>(this) {
            override fun onSuccess(t: ResultBean<ObjBean?>) {
                if (t.isSuccess) {
                    val contractBeans: List<ContractBean>? = t.data?.contractVersionsList
                    if (contractBeans != null) {
                        contractList.clear()
                        contractList.addAll(contractBeans)
                        showSelectContract()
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
    
    fun showSelectContract() {
        binding?.layout?.let { layout ->
            SelectUtils.showSingle(this, layout, contractList, object : OnCallback<ContractBean?> {
                override fun callback(t: ContractBean?) {
                    binding?.btnSelectBanben?.text = t?.nickname
                    binding?.tvPrice?.text = "￥" + t?.price
                    newContractId = t?.id ?: ""
                }
            })
        }
    }
    
    private fun showSelectYear() {
        binding?.layout?.let { layout ->
            SelectUtils.showSingle<String?>(this, layout, arrayListOf<String?>("1",  "2",  "3",  "4",  "5") , object : OnCallback<String?> {
                override fun callback(t: String?) {
                    // The button gets a "年" suffix, but year keeps only the bare number, e.g. "3"
                    // shows "3年" and sends "3".
                    binding?.btnSelectYear?.text = t + "年"
                    year = t ?: "1"
                }
            })
        }
    }
    
    // Builds the order from the current state. If pay is tapped before contractInfo returns, the
    // service fields are still empty strings.
    private fun contractOrderRenew() {
        val params = hashMapOf("id" to id)
        params["payWay"] = payWay
        params["newYear"] = year
        params["newContractId"] = newContractId

        params["callServ"] = callServ
        params["lawsuitServ"] = lawsuitServ
        params["riskServ"] = riskServ
        params["urgeServ"] = urgeServ

        HttpRequest.send(HttpManager.request(params).contractRenewUserV5(params), object : BaseObservableSubscriber<ResultBean<Any?>>(this) {
            override fun onSuccess(t: ResultBean<Any?>) {
                if (t.isSuccess) {
                    // Chooses the SDK from which radio button is checked; if neither is checked,
                    // the successful response is not used.
                    if (binding?.rbZfb?.isChecked == true) {
                        // For Alipay, the response data is passed to the SDK as its string form.
                        PayUtils.toAliPay(this@ContractRenewalActivity, t.data.toString(), object : OnCallback<String?> {
                            override fun callback(t: String?) {
                                // The pay callback reports "0" cancelled, "-1" failed and "1"
                                // paid; any other string is shown to the user as it stands.
                                when (t) {
                                    "0" -> ToastUtils.showLong("取消支付")
                                    "-1" -> ToastUtils.showLong("支付失败")
                                    "1" -> {
                                        ToastUtils.showLong("支付成功")
                                        // Posts the plain string event "action_update_server"
                                        // before the screens close, so any subscriber is told
                                        // first.
                                        EventBus.getDefault().post("action_update_server")
                                        setResult(RESULT_OK)
                                        // Also closes the detail screen, if one is open, so the
                                        // user does not return to data from before the renewal.
                                        ServerDetailActivity.instance?.finish()
                                        finish()
                                    }
                                    else -> ToastUtils.showLong(t)
                                }
                            }
                        })
                    } else if (binding?.rbWx?.isChecked == true) {
                        // WeChat Pay needs a PayBean, so the response data's string form is parsed
                        // with Gson before the call.
                        val payBean = GsonUtils.asEntity(t.data.toString(), PayBean::class.java)
                        PayUtils.toWechatPay(payBean, object : OnCallback<String?> {
                            override fun callback(t: String?) {
                                when (t) {
                                    "0" -> ToastUtils.showLong("取消支付")
                                    "-1" -> ToastUtils.showLong("支付失败")
                                    "1" -> {
                                        ToastUtils.showLong("支付成功")
                                        EventBus.getDefault().post("action_update_server")
                                        setResult(RESULT_OK)
                                        ServerDetailActivity.instance?.finish()
                                        finish()
                                    }
                                    else -> ToastUtils.showLong(t)
                                }
                            }
                        })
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
    
    override fun layoutID(): Int {
        return R.layout.activity_v2_contract_renewal
    }

    // Loads the renewal quote for id. When the request succeeds but data is null, the old state is
    // kept and nothing on screen changes.
    private fun contractInfo() {
        val params: MutableMap<String, String> = HashMap<String, String>()
        params["id"] = id
        HttpRequest.send(HttpManager.request(params).getRenewInfo(params), object : BaseObservableSubscriber<ResultBean<ServerBean?>>(
            this
        ) {
            override fun onSuccess(t: ResultBean<ServerBean?>) {
                if (t.isSuccess) {
                    if (t.data == null) return
                    serverBean = t.data
                    binding?.tvPayMoney?.let {
                        // Shows the base amount as returned, with "0" when there is none; no
                        // rounding is applied here.
                        it.text = serverBean?.payMoney?.toString() ?: "0"
                    }
                    // Missing counts become "0". The strings are then parsed back and written into
                    // serverBean, so both hold the same values, e.g. a null riskServ ends as "0"
                    // and 0.
                    callServ = serverBean?.callServ?.toString() ?: "0"
                    lawsuitServ = serverBean?.lawsuitServ?.toString() ?: "0"
                    riskServ = serverBean?.riskServ?.toString() ?: "0"
                    urgeServ = serverBean?.urgeServ?.toString() ?: "0"
                    serverBean?.callServ = callServ.toInt()
                    serverBean?.lawsuitServ = lawsuitServ.toInt()
                    serverBean?.riskServ = riskServ.toInt()
                    serverBean?.urgeServ = urgeServ.toInt()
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
