/*
 * Shows a set of service plans fetched from the server as a swipeable banner, with a grid of year
 * options priced from the current plan and a grid of service categories whose last four entries
 * show the plan's counts. Two indexes drive both grids: serverIndex picks the plan and selectIndex
 * picks the year. initData builds both adapters, then requests the plan list. Each successful
 * response refills serverList, rebinds the grids and sets up the banner, whose page changes move
 * serverIndex. The buy button passes the chosen plan and year count to CashierActivity.
 */
package com.zennedor.lawclient.activity.server

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.order.CashierActivity
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.bean.ContractBean
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.databinding.ActivityServerDetailBinding
import com.zennedor.lawclient.http.HttpManager
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener

import java.math.BigDecimal

class ServerDetailActivity : BaseActivity<ActivityServerDetailBinding>({ ActivityServerDetailBinding.inflate(it) }),
    IClickListener {

    companion object {
        /**
         * Set in initView and cleared to null in onDestroy, so it holds the most recently
         * initialized screen only while that screen is alive.
         */
        var instance: ServerDetailActivity? = null
    }

    private var serverList = ArrayList<ContractBean>()
    // Only the size of this list matters: it gives four year cells, and a cell's position alone
    // sets its year and price.
    private var yearList = arrayListOf<String>("", "", "", "")
    var yearsAdapter: BaseAdapter<String>? = null
    // Zero-based year choice, so 0 means one year; it starts on the first cell, and the buy button
    // sends selectIndex + 1.
    var selectIndex = 0

    private var cateList = ArrayList<CateBean>()
    // Paired by index with cateNames when the category list is built, so this list must hold at
    // least as many entries as cateNames.
    private var cateImgs = arrayListOf(
        R.mipmap.icon_zxzx,
        R.mipmap.icon_wtzx,
        R.mipmap.icon_fxpg,
        R.mipmap.icon_fljz,
        R.mipmap.icon_htsh,
        R.mipmap.icon_htdz,
        R.mipmap.icon_lsh,
        R.mipmap.icon_ssws,
        R.mipmap.icon_htxz,
        R.mipmap.icon_smfw,
        R.mipmap.icon_fxjz,
        R.mipmap.icon_ss,
    )
    private var cateNames = arrayListOf(
        "法律在线咨询",
        "案件委托咨询",
        "企业风险评估",
        "企业法律讲座",
        "企业合同审核",
        "企业合同定制",
        "律师函",
        "代写诉讼文书",
        "24H交付",
        "律师上门服务",
        "企业风险讲座",
        "10万内诉讼",
    )
    private var cateAdapter: BaseAdapter<CateBean>? = null
    // Index into serverList of the plan on show; -1 from the launching intent means the plan is
    // looked up by id once the list arrives.
    private var serverIndex = 0
    private var requestParam = HashMap<String, String>()
    private var id = ""


    override fun initView() {
        MyBarUtils.setTitle(this, false)
        instance = this
    }

    override fun initData() {
        // Without extras the first plan is used; with extras but no "index" key, getInt also
        // yields 0.
        serverIndex = if (intent.extras == null) {
            0
        } else {
            intent.extras?.getInt("index")!!
        }
        id = intent.extras?.getString("id") ?: ""
        // A missing stored city is sent as an empty string so the request map holds no null.
        requestParam["city"] = SharePreUtils.getString("city") ?: ""

        binding?.rvYears?.isNestedScrollingEnabled = false
        binding?.rvYears?.layoutManager = GridLayoutManager(this, 2)
        binding?.rvCate?.isNestedScrollingEnabled = false
        binding?.rvCate?.layoutManager = GridLayoutManager(this, 4)

        yearsAdapter = BaseAdapter(yearList, R.layout.view_server_meal_year_list)
        binding?.rvYears?.adapter = yearsAdapter
        binding?.rvYears?.isFocusable = false
        yearsAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val linContent = viewHolder.getCurrentView(R.id.linContent) as LinearLayout
                val tvPrice = viewHolder.getCurrentView(R.id.tvPrice) as TextView
                val tvYear = viewHolder.getCurrentView(R.id.tvYear) as TextView
                // Until the plan list arrives, or if the index is out of range, the year and price
                // texts stay as inflated, but the highlight and click handler are still set.
                if (serverIndex in serverList.indices) {
                    val item = serverList[serverIndex]
                    tvYear.text = String.format("%d年", position + 1)
                    // The unit price is cut down to two decimals, multiplied by the year count,
                    // then cut again; e.g. price 199.999 in the third cell gives 199.99 × 3 =
                    // ¥599.97, and a null price shows ¥0.
                    AppUtils.setTextFont(
                        tvPrice,
                        12f, String.format(
                            "¥%s",
                            item.price?.setScale(2, BigDecimal.ROUND_DOWN)?.multiply(
                                BigDecimal((position + 1))
                            )?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                        )
                    )
                }
                if (selectIndex == position) {
                    linContent.setBackgroundResource(R.drawable.bg_arc_trans_8_blue)
                } else {
                    linContent.setBackgroundResource(R.drawable.bg_arc_trans_8_ee)
                }
                linContent.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // Rebinding the whole grid moves the highlight from the old cell to the
                        // new one.
                        selectIndex = position
                        yearsAdapter?.notifyDataSetChanged()
                    }
                })
            }

        })

        // Builds one category per name; the range runs to size - 1 inclusive, so an empty name
        // list adds nothing.
        for (i in 0..cateNames.size - 1) {
            val cateBean = CateBean()
            cateBean.imgLocal = cateImgs[i]
            cateBean.name = cateNames[i]
            cateList.add(cateBean)
        }
        cateAdapter = BaseAdapter(cateList, R.layout.view_server_cate_intro_list)
        binding?.rvCate?.adapter = cateAdapter
        binding?.rvCate?.isFocusable = false
        cateAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val imgCate = viewHolder.getCurrentView(R.id.imgCate) as ImageView
                val tvCateType = viewHolder.getCurrentView(R.id.tvCateType) as TextView
                val tvType = viewHolder.getCurrentView(R.id.tvType) as TextView
                val cate = cateList[position]
                imgCate.load(cate.imgLocal ?: R.drawable.bg_img_def)
                tvCateType.text = cateList[position].name
                if (serverIndex in serverList.indices) {
                    val server = serverList[serverIndex]
                    // Positions 8 to 11 show the current plan's usage counts (null shown as 0),
                    // and every other category shows the same fixed label.
                    when (position) {
                        8 -> tvType.text = String.format("%s次", server.urgeServ ?: 0)
                        9 -> tvType.text = String.format("%s次", server.callServ ?: 0)
                        10 -> tvType.text = String.format("%s次", server.riskServ ?: 0)
                        11 -> tvType.text = String.format("%s次", server.lawsuitServ ?: 0)
                        else -> tvType.text = String.format("%s", "免费")
                    }
                }
            }

        })

        // Runs last, after both adapters exist, because the response handler rebinds them.
        contractList()

        binding?.btnBuy?.setOnClickListener(this)
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    private fun initBan() {
        // Runs after each successful response, once serverList is filled, so the banner adapter
        // reads the loaded plans.
        binding?.banServer?.addBannerLifecycleObserver(this)
            ?.setAdapter(ServerBanAdapter(1, 8, serverList))
            ?.isAutoLoop(false)
            ?.setBannerGalleryEffect(30, 10)
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    LogUtils.e("===滑动的位置==$position")
                    // The selected page becomes the current plan; both grids are rebound because
                    // prices and counts come from it, while the chosen year is kept.
                    serverIndex = position
                    yearsAdapter?.notifyDataSetChanged()
                    cateAdapter?.notifyDataSetChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            ?.start()

        // An index of -1 means the plan is looked up by its id
        if (-1 == serverIndex) {
            for ((index, item) in serverList.withIndex()) {
                if (id == item.id) {
                    serverIndex = index
                    break
                }
            }
            // An id that matches no plan falls back to the first one.
            if (-1 == serverIndex) {
                serverIndex = 0
            }
        }
        // The looping banner keeps a copy of the last plan at page 0, so plan i is page i + 1.
        binding?.banServer?.setCurrentItem(serverIndex + 1)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            // Does nothing before a non-empty list has loaded; otherwise sends the year count (1
            // to 4) and the plan at serverIndex.
            R.id.btnBuy -> {
                if (serverList.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt("year", selectIndex + 1)
                    bundle.putSerializable("data", serverList[serverIndex])
                    startActivity(CashierActivity::class.java, bundle)
                }
            }
        }
    }


    private fun contractList() {
        // The same parameter map builds the request and is sent as its body, carrying only the
        // stored city.
        HttpRequest.send(
            HttpManager.request(requestParam).contractList(requestParam),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>() {
                override fun onSuccess(t: ResultBean<ObjBean>) {
                    if (t.isSuccess) {
                        val objBean = t.data
                        // A missing data object or plan list leaves the current list and banner as
                        // they are.
                        objBean?.contractVersionsList?.run {
                            serverList.clear()
                            serverList.addAll(this)
                            yearsAdapter?.notifyDataSetChanged()
                            cateAdapter?.notifyDataSetChanged()
                            initBan()
                        }
                    }
                }

                override fun onFailed(msg: String?) {
                }

            }
        )
    }

    // Binds each banner page to a plan image; the page position indexes the activity's serverList
    // rather than the data argument.
    inner class ServerBanAdapter<T>(var type: Int, var radius: Int, var dataList: ArrayList<T>) :
        BannerAdapter<T, ServerBanAdapter<T>.BannerViewHolder>(dataList) {

        /**
         * Builds the adapter with type and radius both 0.
         */
        constructor(dataList: ArrayList<T>) : this(0, 0, dataList)

        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imgBan: RoundedImageView = itemView.findViewById(R.id.imgBan)
            var tvServerName: TextView = itemView.findViewById(R.id.tvServerName)

        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
            val view =
                LayoutInflater.from(parent?.context).inflate(
                    R.layout.view_server_banner_list, parent, false
                )
            return BannerViewHolder(view)
        }

        override fun onBindView(
            holder: BannerViewHolder?,
            data: T,
            position: Int,
            size: Int
        ) {
            // The position passed here is the real plan index, not the page number that
            // setCurrentItem uses.
            val server = this@ServerDetailActivity.serverList[position]
            holder?.tvServerName?.setVisibility(View.GONE)
            if (holder != null) {
                // A plan without a cover passes an empty string to the image loader.
                ImageLoader.showImage(
                    this@ServerDetailActivity,
                    server.cover ?: "",
                    holder.imgBan
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServerDetailActivity.instance = null
    }

    override fun layoutID(): Int {
        return R.layout.activity_server_detail
    }
}
