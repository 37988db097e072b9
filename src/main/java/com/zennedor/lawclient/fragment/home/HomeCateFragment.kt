/*
 * Shows one page of category tiles in a four-column grid, taking its slice of the shared
 * HomeFragment.cateList by the page index passed to newInstance. onCreate reads that index from
 * the arguments, and initView then builds the adapter over the local cateList and fills it from
 * the page. Each tile shows a name and an icon. A click that passes the login check looks up a
 * service id for the stored city and opens NavigationInfoActivity with the name, the id and that
 * service id.
 */
package com.zennedor.lawclient.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.utils.GsonUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ListPageUtil
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.bean.LinkServerBean
import com.zennedor.lawclient.databinding.FragmentHomeCateBinding
import com.zennedor.lawclient.fragment.BaseFragment
import com.zennedor.lawclient.fragment.HomeFragment
import com.zennedor.lawclient.activity.v3.NavigationInfoActivity
import com.zennedor.lawclient.utils.AppUtils
import com.makeramen.roundedimageview.RoundedImageView

import android.content.Intent

// Argument key for the page index of this fragment
private const val ARG_PARAM1 = "param1"

class HomeCateFragment :
    BaseFragment<FragmentHomeCateBinding>(R.layout.fragment_home_cate, {
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
        ->
        FragmentHomeCateBinding.inflate(inflater, parent, attachToRoot)
    }) {

    // Page index. It stays 0 when no arguments were set, which selects the first page.
    private var param1: Int = 0


    // The adapter is built over this same list instance, so it must be changed in place and not
    // reassigned.
    var cateList: ArrayList<CateBean> = ArrayList()
    private var cateAdapter: BaseAdapter<CateBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Int) =
            HomeCateFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
            }
    }

    override fun initView() {
        binding?.rvCate?.isNestedScrollingEnabled = false // 解决嵌套滚动问题
        binding?.rvCate?.layoutManager = GridLayoutManager(requireActivity(), 4)
        // The adapter holds the cateList reference, so entries added later show only after
        // notifyDataSetChanged.
        cateAdapter = BaseAdapter(cateList, R.layout.view_home_cate_list)
        cateAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(holder: BaseViewHolder, position: Int) {
                val imgCate = holder.getCurrentView<RoundedImageView>(R.id.imgCate)
                // position indexes cateList, the same list the adapter was given, so both stay in
                // step.
                holder.getCurrentView<TextView>(R.id.tvCateName).text = cateList[position].nickname
                ImageLoader.showImage(
                    requireActivity(),
                    cateList[position].icon,
                    R.drawable.bg_img_def,
                    imgCate
                )

                holder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View) {

                        // An activity is started only when isLoginToLogin returns true; otherwise
                        // this click starts nothing.
                        if (AppUtils.isLoginToLogin(requireActivity())) {
                            // A null link JSON is passed as an empty string before parsing.
                            val p2pId = getP2PLink(cateList[position].linkServJson.orEmpty())
                            val intent = Intent(requireActivity(), NavigationInfoActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("name", cateList[position].nickname)
                            bundle.putString("id", cateList[position].id)
                            bundle.putString("p2pId", p2pId)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                })
            }
        })
        binding?.rvCate?.adapter = cateAdapter

        // Only the shared list is checked. If it is still empty when this runs, the page stays
        // empty.
        if (HomeFragment.cateList.isNotEmpty()) {
            // The page number is param1 + 1 with 8 items per page, two full rows of the 4-column
            // grid, so the fragment created with 0 shows the first 8 entries of
            // HomeFragment.cateList.
            val listPageUtil = ListPageUtil(HomeFragment.cateList,param1+1,8)
            // A null pagedList leaves cateList unchanged and triggers no refresh.
            listPageUtil.pagedList?.let {
                cateList.addAll(it)
                cateAdapter?.notifyDataSetChanged()
            }
        } else {
            cateList.clear()
            cateAdapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }

    // Returns the serviceId of the first entry whose city equals the stored "city". A null on
    // either side counts as empty, so a null stored city matches an entry with a null city.
    // Returns an empty string when nothing matches or the matched serviceId is null.
    fun getP2PLink(json: String): String {
        try {
            val city = SharePreUtils.getString("city") ?: ""
            GsonUtils.GsonToList(json, LinkServerBean::class.java).forEach {
                if (city == (it.city ?: "")) {
                    return it.serviceId ?: ""
                }
            }
        } catch (e: Exception) {
            // A parse or lookup failure is only printed, and the method falls through to return an
            // empty string.
            e.printStackTrace()
        }
        return ""
    }
}
