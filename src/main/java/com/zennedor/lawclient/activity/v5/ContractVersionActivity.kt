/*
 * Lets the user raise four service counts above the minimums carried in a ServerBean and returns
 * what the extra units cost. initView reads the bean from the launching intent's "data" extra and
 * prefills the four inputs with its minimums. The confirm handler checks each input against its
 * minimum, prices only the surplus, adds the four amounts, and returns the total and counts with
 * result code 101. serverBean is the only shared state; without it every minimum and price falls
 * back to zero.
 */
package com.zennedor.lawclient.activity.v5

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.databinding.ActivityV5ContractversionBinding
import java.math.BigDecimal

class ContractVersionActivity: BaseActivity<ActivityV5ContractversionBinding>({ActivityV5ContractversionBinding.inflate(it)}) {
    // Null until initView finds a "data" extra.
    private var serverBean: ServerBean? = null

    override fun initData() {


        binding?.titleBar?.btnBack?.setOnClickListener{
            this.finish()
        }

        binding?.btnConfirm?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                // Text that is not a number or overflows Int becomes 0 through toIntOrNull, so it
                // then fails the minimum check unless that minimum is 0.
                val input_sm: Int = binding?.etInputsmfw?.text?.toString()?.toIntOrNull() ?: 0 //上门服务数.bean.getCallServ()
                val input_ss: Int = binding?.etInputssf?.text?.toString()?.toIntOrNull() ?: 0 //诉讼费.bean.getLawsuitServ()
                val input_fx: Int = binding?.etInputfxjz?.text?.toString()?.toIntOrNull() ?: 0 //风险讲座.bean.getRiskServ()
                val input_jj: Int = binding?.etInputjj?.text?.toString()?.toIntOrNull() ?: 0  // 加急服务.bean.getUrgeServ()

                // The checks run in order and return at the first failure, so only one toast
                // appears; an empty field is rejected even when its minimum is 0.
                if (TextUtils.isEmpty(binding?.etInputsmfw?.text) || input_sm < serverBean?.callServ ?: 0){
                    ToastUtils.showLong("上门服务数不能小于" + (serverBean?.callServ ?: 0))
                    return
                }
                if (TextUtils.isEmpty(binding?.etInputssf?.text) || input_ss < serverBean?.lawsuitServ ?: 0) {
                    ToastUtils.showLong("10万内诉讼费不能小于" + (serverBean?.lawsuitServ ?: 0))
                    return
                }
                if (TextUtils.isEmpty(binding?.etInputfxjz?.text) || input_fx < serverBean?.riskServ ?: 0) {
                    ToastUtils.showLong("企业风险讲座不能小于" + (serverBean?.riskServ ?: 0))
                    return
                }
                if (TextUtils.isEmpty(binding?.etInputjj?.text) || input_jj < serverBean?.urgeServ ?: 0) {
                    ToastUtils.showLong("加急不能小于" + (serverBean?.urgeServ ?: 0))
                    return
                }

                //封装金额
                val decimal1: BigDecimal = BigDecimal(input_sm - (serverBean?.callServ ?: 0)).multiply(serverBean?.priceCall ?: BigDecimal("0")) //上门服务
                    .setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    )
                // Each amount is (entered count − minimum) × unit price, rounded half-up to 2
                // places: entered 5, minimum 3, price 99.9 gives 2 × 99.9 = 199.80. The checks
                // above keep the difference at zero or more.
                val decimal2: BigDecimal = BigDecimal(input_ss - (serverBean?.lawsuitServ ?: 0)).multiply(serverBean?.priceLawsuit ?: BigDecimal("0")) //诉讼费
                    .setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    )
                val decimal3: BigDecimal = BigDecimal(input_fx - (serverBean?.riskServ ?: 0)).multiply(serverBean?.priceRisk ?: BigDecimal("0")) //风险讲座
                    .setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    )
                val decimal4: BigDecimal = BigDecimal(input_jj - (serverBean?.urgeServ ?: 0)).multiply(serverBean?.priceUrge ?: BigDecimal("0")) //加急服务
                    .setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    )
                // Every term already has scale 2, so the sum does too: 199.80 + 0.00 + 0.00 +
                // 50.00 = 249.80.
                val total: BigDecimal =
                    BigDecimal(decimal1.toString()).add(BigDecimal(decimal2.toString()))
                        .add(BigDecimal(decimal3.toString())).add(BigDecimal(decimal4.toString()))

                // All five values go back as strings, so the caller has to parse them.
                val bundle = Bundle()
                bundle.putString("total", total.toString()) //总金额
                bundle.putString("callServ", input_sm.toString()) //上门服务数
                bundle.putString("lawsuitServ", input_ss.toString()) //诉讼费
                bundle.putString("riskServ", input_fx.toString()) //风险讲座
                bundle.putString("urgeServ", input_jj.toString()) //加急服务
                val intent = Intent()
                intent.putExtras(bundle)
                // The caller has to test for 101, not RESULT_OK.
                setResult(101, intent)
                finish()
            }
        })
    }

    override fun initView() {
        // Without extras or a "data" entry this returns early, so serverBean stays null and the
        // fields keep their layout values.
        val bundle = getIntent()?.getExtras() ?: return
        val data = bundle.getSerializable("data") ?: return
        serverBean = data as ServerBean
        binding?.btnSelectBanben?.setText(serverBean?.conName)
        // Since the fields start at the minimums, confirming without edits gives four zero
        // differences and a total of 0.00.
        binding?.etInputsmfw?.setText((serverBean?.callServ ?: 0).toString()) //上门服务
        binding?.etInputssf?.setText((serverBean?.lawsuitServ ?: 0).toString()) //诉讼费
        binding?.etInputfxjz?.setText((serverBean?.riskServ ?: 0).toString()) //风险讲座
        binding?.etInputjj?.setText((serverBean?.urgeServ ?: 0).toString()) //加急



    }

    override fun layoutID(): Int {
        return  R.layout.activity_v5_contractversion

    }
}
