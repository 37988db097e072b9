/*
 * Shows past search keywords as tags and opens SearchActivity with a "key" extra, either from a
 * tapped tag or from the keyboard search action. The datas list is shared with HistoryAdapter. It
 * is refilled from the SaveDataUtils store in each onResume, so a keyword saved by search() shows
 * up after returning from the search screen. Confirmed deletion clears both the store and the
 * list.
 */
package com.zennedor.lawclient.activity.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.databinding.ActivityV2SearchHistoryBinding
import com.zennedor.lawclient.utils.SaveDataUtils
import com.zennedor.lawclient.utils.SoftInputUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchHistoryActivity : BaseActivity<ActivityV2SearchHistoryBinding>(ActivityV2SearchHistoryBinding::inflate){

    /**
     * The same SaveDataUtils instance name is used to save, load and clear, so all three calls
     * must keep this value.
     */
    val ALLSEARCH = "history" //搜索关键词
    /**
     * The adapter keeps this same list, so it is changed in place and then notifyDataChanged is
     * called.
     */
    val datas = arrayListOf<String>()
    var adapter:HistoryAdapter?=null

    override fun layoutID(): Int {
        return R.layout.activity_v2_search_history
    }

    override fun initView() {
        binding?.layoutTile?.let { MyBarUtils.setTitle(this, true, it) }
    }

    override fun initData() {
        adapter = HistoryAdapter(datas)
        binding?.tagLayout?.adapter = adapter
        binding?.tagLayout?.setOnTagClickListener { view, position, parent ->
            val bundle =Bundle()
            // A tapped tag passes its text under "key", just like a typed search.
            bundle.putString("key",datas[position])
            ActivityManager.startActivity(this@SearchHistoryActivity,SearchActivity::class.java,bundle)
            false
        }

        binding?.etInput?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            false
        }
        binding?.btnDel?.setOnClickListener(object :IClickListener{
            override fun onClickView(view: View) {
                CustomDialog.showAlert(this@SearchHistoryActivity,"确定删除历史记录？",2,object :OnCallback<Int>{
                    override fun callback(t: Int?) {
                        // History is cleared only when the dialog reports 1.
                        if (1==t){
                            SaveDataUtils.getInstance(ALLSEARCH).clearData()
                            datas.clear()
                            adapter?.notifyDataChanged()
                        }
                    }
                })
            }
        })

        binding?.btnBack?.setOnClickListener(View.OnClickListener {
            finish()
        })
    }




    private fun search() {
        SoftInputUtils.hideSoftInput(this,binding?.etInput)
       val key=binding?.etInput?.text.toString().trim()
        // Input made only of spaces is empty after trim, so it gets a toast and no search.
        if (TextUtils.isEmpty(key)){
            ToastUtils.showShort("请输入关键词")
            return
        }
        val bundle =Bundle()
        bundle.putString("key",key)
        ActivityManager.startActivity(this,SearchActivity::class.java,bundle)
        // The keyword is stored after the launch; the tag list picks it up in the next onResume.
        SaveDataUtils.getInstance(ALLSEARCH).saveSearchHistory(key)
    }

    protected override fun onResume() {
        super.onResume()
        // Clear then addAll replaces the list rather than appending, so tags are not repeated on
        // every resume; adapter must already exist from initData or this throws.
        datas.clear()
        datas.addAll(SaveDataUtils.getInstance(ALLSEARCH).searchHistory)
        adapter!!.notifyDataChanged()
        val mInflater = layoutInflater
    }



    inner class HistoryAdapter(datas: List<String?>?) : TagAdapter<String?>(datas) {
        override fun getView(parent: FlowLayout, position: Int, t: String?): View {
            // Each tag is a new TextView inflated with no parent.
            val tv = layoutInflater.inflate(R.layout.layout_item_history_tag, null) as TextView
            tv.text = t
            return tv
        }
    }
}
