/*
 * Presents a bottom popup with two linked lists: the user picks a category, then one of its
 * subcategories, and the pair is reported as one CateBean whose name joins both names with a
 * hyphen. updateData fills the first list. op1 and op2 hold the selected positions, and the second
 * list is always rebuilt from the treeInfoVoList of the item at op1. Clicking a first-level row
 * moves op1, clears op2 and refills the second list, while clicking a second-level row sends the
 * result through onCallback and closes the popup. Outside touches do not dismiss it; back and
 * Cancel do.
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
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.CateBean
import razerdp.basepopup.BasePopupWindow

class PopupJobType : BasePopupWindow {

    /**
     * The adapters were built on these same list objects, so the lists are cleared and refilled in
     * place and never reassigned.
     */
    private var typeList: ArrayList<CateBean> = arrayListOf()
    private var typeList2: ArrayList<CateBean> = arrayListOf()
    private var typeAdapter: BaseAdapter<CateBean>? = null
    private var typeAdapter2: BaseAdapter<CateBean>? = null
    /**
     * op1 starts on the first parent, and an op2 of -1 means no child is highlighted.
     */
    private var op1 = 0
    private var op2 = -1

    /**
     * Receives the picked CateBean; when it is unset, a child click only closes the popup.
     */
    private var onCallback: OnCallback<CateBean>? = null

    fun setOnCallback(onCallback: OnCallback<CateBean>?) { this.onCallback = onCallback }

    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    constructor(context: Context, w: Int, h: Int) : super(context) {
        setMaxHeight(h)
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * A null list leaves everything untouched. For example, with op1 at 3 and a new list of two
     * items, op1 drops to 0 and the children of item 0 are shown, while an empty list leaves both
     * views empty.
     */
    fun updateData(list: List<CateBean>?) {
        list?.let {
            typeList.clear()
            typeList.addAll(it)
            // A kept index past the end of a shorter list starts again on the first item.
            if (op1 >= it.size) op1 = 0
            typeAdapter?.notifyDataSetChanged()
            typeList2.clear()
            // This check guards it[op1], because an empty list leaves op1 at 0 with no item to
            // read.
            if (it.isNotEmpty()) {
                val list2 = it[op1].treeInfoVoList
                if (list2 != null) {
                    typeList2.addAll(list2)
                }
            }
            typeAdapter2?.notifyDataSetChanged()
        }

    }

    private fun init() {
        val rvList1 = findViewById<RecyclerView>(R.id.rvList1)
        val rvList2 = findViewById<RecyclerView>(R.id.rvList2)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        rvList1.layoutManager = LinearLayoutManager(context)
        rvList2.layoutManager = LinearLayoutManager(context)
        // Both lists inflate the view_city_list row and write only into its tvCityName text.
        typeAdapter = BaseAdapter(typeList, R.layout.view_city_list)
        rvList1.adapter = typeAdapter
        typeAdapter?.setShowEmptyView(false)
        typeAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val textView: TextView = viewHolder.getCurrentView(R.id.tvCityName) as TextView
                textView.text = typeList[position].name
                textView.textSize = 13f
                // The selected parent is drawn in blue and all others in dark gray; each bind
                // recomputes this, so notifyDataSetChanged is enough to move the highlight.
                if (op1 == position) {
                    textView.setTextColor(Color.parseColor("#2279FE"))
                } else {
                    textView.setTextColor(Color.parseColor("#333333"))
                }
                // A new listener is set on every bind and captures that bind's position.
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View) {
                        op1 = position
                        // A new parent makes any earlier child choice meaningless, so op2 returns
                        // to -1 before the child list is rebuilt.
                        op2 = -1
                        typeAdapter?.notifyDataSetChanged()
                        // A parent with no child list shows no children.
                        val list2 = typeList[position].treeInfoVoList
                        typeList2.clear()
                        if (list2 != null) {
                            typeList2.addAll(list2)
                        }
                        typeAdapter2?.notifyDataSetChanged()
                    }
                })
            }
        })
        typeAdapter2 = BaseAdapter(typeList2, R.layout.view_city_list)
        rvList2.adapter = typeAdapter2
        typeAdapter2?.setShowEmptyView(false)
        typeAdapter2?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val textView: TextView = viewHolder.getCurrentView(R.id.tvCityName) as TextView
                textView.text = typeList2[position].name
                textView.textSize = 13f
                if (op2 == position) {
                    textView.setTextColor(Color.parseColor("#2279FE"))
                } else {
                    textView.setTextColor(Color.parseColor("#333333"))
                }
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View) {
                        op2 = position
                        // The callback gets a fresh CateBean with only its name set, not one of
                        // the list items; for example, a parent named A with child B gives the
                        // name A-B.
                        val cate = CateBean()
                        cate.name = typeList[op1].name + "-" + typeList2[op2].name
                        onCallback?.callback(cate)
                        dismiss()
                    }
                })
            }
        })
        // Cancel closes the popup without calling onCallback.
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The show and dismiss animations mirror each other, translating vertically from 1 to 0 and
     * from 0 to 1, each with a duration argument of 500.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        val createPopupById = createPopupById(R.layout.popup_job_type)
        return createPopupById
    }

}
