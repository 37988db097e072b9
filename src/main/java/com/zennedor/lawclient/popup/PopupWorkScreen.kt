/*
 * Shows a bottom sheet listing filter choices for a work-order list, with a fixed 全部 entry first,
 * and reports the chosen text when the user confirms. updateData refills the list that the adapter
 * already holds and resets the choice to that first entry. Tapping a row moves selectIndex and
 * redraws every row so that only the chosen one is highlighted, and the confirm text passes
 * list[selectIndex] to the callback and closes the sheet.
 */
package com.zennedor.lawclient.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.lawclient.R
import razerdp.basepopup.BasePopupWindow

//工单列表筛选下拉
class PopupWorkScreen : BasePopupWindow {
    /**
     * The adapter is built over this same instance, so it has to be changed in place, not
     * reassigned, or the adapter would keep showing the old list.
     */
    private var list = ArrayList<String>()
    private var listAdapter: BaseAdapter<String>? = null       //列表
    private var onCallback: OnCallback<String>? = null
    fun setOnCallback(onCallback: OnCallback<String>?) { this.onCallback = onCallback }
    /**
     * Position in list of the highlighted row; after updateData, 0 is always the 全部 entry.
     */
    private var selectIndex = 0

    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        init()
    }

    constructor(context: Context, w: Int, h: Int) : super(context) {
        setMaxHeight(h)
        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        init()
    }

    /**
     * Null input is ignored and keeps the current list and selection. For ["A","B"] the list
     * becomes ["全部","A","B"] with 全部 selected, and an empty list gives just ["全部"].
     */
    fun updateData(datas: List<String>?) {
        if (datas == null) return
        list.clear()
        selectIndex = 0
        list.add("全部")
        if (datas.isNotEmpty()) {
            list.addAll(datas)
        }
        listAdapter?.notifyDataSetChanged()
    }

    private fun init() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        val tvComplete = findViewById<TextView>(R.id.tvComplete)
        rvList.layoutManager = LinearLayoutManager(context)
        // Created once here; later changes only call notifyDataSetChanged on it.
        listAdapter = BaseAdapter(list, R.layout.view_work_screen_list)
        rvList?.adapter = listAdapter
        listAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(holder: BaseViewHolder, position: Int) {
                (holder.getCurrentView(R.id.tvName) as TextView).apply {
                    // Every bind sets the row's colour again, so the refresh after a tap removes
                    // the highlight from the row chosen before.
                    text = list[position]
                    if (selectIndex == position) {
                        setTextColor(Color.parseColor("#2279FE"))
                    } else {
                        setTextColor(Color.parseColor("#333333"))
                    }
                    // position is captured when the row is bound; the refresh after each tap
                    // rebinds every row, so the captured value stays current.
                    setOnClickListener {
                        selectIndex = position
                        listAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        tvComplete.setOnClickListener {
            // Expects updateData to have run first, so that list holds at least the 全部 entry at
            // index 0.
            onCallback?.callback(list[selectIndex])
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_work_screen)
    }
}
