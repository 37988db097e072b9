/*
 * Shows a chat record screen with two tabs, one for all records and one for files, above a search
 * box that opens ChatRecordSearchActivity. initView reads the launch extras, hides the search bar
 * when opened from search, and builds the pager with its tab strip. initData then wires the back
 * button, the clear icon and the keyboard search action. Both tab fragments receive the same
 * intent extras as their arguments, and the tab labels come from types, whose order must match the
 * order in which the fragments are added.
 */
package com.zennedor.lawclient.activity.server

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityChatRecordV3Binding
import com.zennedor.lawclient.fragment.v3.ChatRecordAllFragment
import com.zennedor.lawclient.fragment.v3.ChatRecordFileFragment
import com.zennedor.lawclient.utils.SoftInputUtils
import com.zennedor.lawclient.view.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 聊天记录
 */
class ChatRecordActivity : BaseActivity<ActivityChatRecordV3Binding>({ ActivityChatRecordV3Binding.inflate(it) }), IClickListener {

    // Taken from the "id" extra and passed on as "id" with every search, so it is empty if the
    // extra was missing.
    private var contractId:String=""
    private var msgId:String=""
    private var pageName:String="listPage"
    // Entry i labels page i of the pager, so "全部" goes with ChatRecordAllFragment and "文件" with
    // ChatRecordFileFragment.
    private var types: ArrayList<String> = arrayListOf("全部", "文件")

    override fun layoutID(): Int {
        return R.layout.activity_chat_record_v3
    }

    override fun initView() {
        intent?.extras?.let {
            contractId=it.getString("id","")
            msgId=it.getString("msgId","")
            val form=it.getString("form","")
            pageName=it.getString("pageName","listPage")
            // When form is "search" the search bar is hidden. Any other value, or a missing one
            // (read as ""), keeps it shown.
            getBinding()?.clSearch?.isGone = "search" == form
        }
        getBinding()?.titleView?.let { MyBarUtils.setTitleCL(this, true, it) }
        initCommonNavigator()
    }

    override fun initData() {
        getBinding()?.linBack?.setOnClickListener(this)
        getBinding()?.imgClear?.setOnClickListener(this)
        // The keyboard's search action opens ChatRecordSearchActivity with the contract id and the
        // typed text as key, even when the text is empty, then hides the keyboard. Returning true
        // consumes the action, while every other action returns false so it is handled normally.
        getBinding()?.editContent?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val bundle = Bundle()
                bundle.putString("id", contractId)
                bundle.putString("key", getBinding()?.editContent?.text.toString())
                startActivity(ChatRecordSearchActivity::class.java, bundle)
                SoftInputUtils.hideSoftInput(this, getBinding()?.editContent)
                return@setOnEditorActionListener true
            }
            false
        }
        getBinding()?.editContent?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as the text goes between empty and non-empty.
                getBinding()?.imgClear?.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.linBack -> finish()
            R.id.imgClear -> {
                // Clearing the text fires onTextChanged with empty text, which hides the clear
                // icon again.
                getBinding()?.editContent?.setText("")
            }
        }
    }

    private fun initCommonNavigator() {
        // Both fragments get this activity's intent extras as their arguments; if the intent has
        // no extras, both start without arguments.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(ChatRecordAllFragment().apply {
            arguments=this@ChatRecordActivity.intent?.extras
        })
        fragments.add(ChatRecordFileFragment().apply {
            arguments=this@ChatRecordActivity.intent?.extras
        })
        val adapter = MyFragmentPagerAdapter(this.supportFragmentManager, fragments)

        getBinding()?.viewPager?.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The empty check yields the same 0 that size would, so the count is always
                // types.size, which is 2 here.
                return if (types.isEmpty()) 0 else types.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor = Color.BLACK
                // index is always below getCount(), which keeps this lookup within the list.
                simplePagerTitleView.text = types.get(index)
                simplePagerTitleView.textSize = 16f
                // Tapping a title moves the pager to that index, and the check makes the tap do
                // nothing when the binding or pager is absent.
                simplePagerTitleView.setOnClickListener { view: View? ->
                    if (getBinding()?.viewPager != null) {
                        getBinding()?.viewPager?.currentItem = index
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Wrap-content mode makes the underline only as wide as the title text, drawn in
                // the theme colour.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(this@ChatRecordActivity, R.color.theme))
                return indicator
            }
        }
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.isAdjustMode = true

        getBinding()?.magicIndicator?.navigator = commonNavigator
        // Bound after both adapters are set, so swiping pages moves the tab highlight in step.
        ViewPagerHelper.bind(getBinding()?.magicIndicator, getBinding()?.viewPager)
    }

}
