/*
 * Shows a four-column grid of twelve service categories, each cell holding an icon, a name and a
 * usage label. A ServerBean passed in the intent extras under "data" supplies the counts shown in
 * the last four cells. BaseActivity.onCreate calls initView, which reads the bean and builds the
 * grid, and then initData, which wires the back button.
 */
package com.zennedor.lawclient.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.ServerBean
import com.zennedor.lawclient.databinding.ActivityContractAuthoritBinding

//授权页面
class AuthorityActivity : BaseActivity<ActivityContractAuthoritBinding>(ActivityContractAuthoritBinding::inflate),IClickListener {
    private var bean:ServerBean?=null
    /**
     * Parallel to cateNames by adapter position, so both lists must keep the same length and
     * order, or cells get the wrong icon or cateImgs[position] throws.
     */
    private val cateImgs = arrayListOf(R.mipmap.icon_zxzx,R.mipmap.icon_wtzx,R.mipmap.icon_fxpg,
        R.mipmap.icon_fljz,R.mipmap.icon_htsh,R.mipmap.icon_htdz,
        R.mipmap.icon_lsh,R.mipmap.icon_ssws,R.mipmap.icon_htxz,
        R.mipmap.icon_smfw,R.mipmap.icon_fxjz,R.mipmap.icon_ss)

    private val cateNames = arrayListOf("法律在线咨询","案件委托咨询","企业风险评估",
        "企业法律讲座","企业合同审核","企业合同定制","律师函","代写诉讼文书","24H交付",
        "律师上门服务","企业风险讲座","10万内诉讼")

    override fun initView() {
        var bundle=intent?.extras
        if(bundle!=null){
            // The nullable cast leaves bean null when "data" is absent, and the count cells then
            // fall back to 0.
            bean=bundle.getSerializable("data") as ServerBean?

        }

        binding?.rcList?.isNestedScrollingEnabled=false
        binding?.rcList?.layoutManager=GridLayoutManager(this, 4)

        // The adapter's item count comes from cateNames, so the grid has twelve cells.
        val adapter=BaseAdapter(cateNames, R.layout.view_server_cate_intro_list)
        binding?.rcList?.adapter = adapter
        binding?.rcList?.isFocusable=false
        adapter.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgCate= viewHolder.getCurrentView<ImageView>(R.id.imgCate)
                val tvCateType= viewHolder.getCurrentView<TextView>(R.id.tvCateType)
                val tvType= viewHolder.getCurrentView<TextView>(R.id.tvType)


                val imgResId = cateImgs[position]
                imgCate.load(imgResId)
                tvCateType.text = cateNames[position]
                // Positions 8 to 11 show counts from urgeServ, callServ, riskServ and lawsuitServ.
                // For example, if bean is null, position 9 renders "0次". Every other position
                // shows the same fixed label.
                when (position) {
                    8 -> {
                        tvType.text = String.format("%s次", bean?.urgeServ ?:0)
                    }
                    9 -> {
                        tvType.text = String.format("%s次", bean?.callServ?:0)
                    }
                    10 -> {
                        tvType.text = String.format("%s次", bean?.riskServ?:0)
                    }
                    11 -> {
                        tvType.text = String.format("%s次", bean?.lawsuitServ ?:0)
                    }
                    else -> {
                        tvType.text = String.format("%s", "免费")
                    }
                }
            }
        })

    }


    override fun initData() {
        // The back button is the only view routed to onClickView.
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }


    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnBack->{
                finish()
            }
        }
    }


    /**
     * BaseActivity.onCreate sets the content from the view binding, not from this id.
     */
    override fun layoutID(): Int {
        return R.layout.activity_contract_authorit
    }
}
