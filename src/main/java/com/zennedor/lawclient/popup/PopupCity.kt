/*
 * Shows a bottom sheet listing AreaBean entries by nickname, with a cancel button. Tapping an
 * entry passes it to the registered OnCallback and closes the sheet. annexList is the list the
 * adapter reads directly, so updateData refreshes the rows by changing that list in place.
 */
package com.zennedor.lawclient.popup

import android.app.Activity
import android.content.Context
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
import com.zennedor.baselib.bean.AreaBean
import razerdp.basepopup.BasePopupWindow

/**
 * 底部弹框-城市 适配popup
 */
class PopupCity:
    BasePopupWindow {

    /**
     * Built in init() during construction; updateData uses it after that.
     */
    private var annexAdapter: BaseAdapter<AreaBean>? = null
    private var onCallback: OnCallback<AreaBean>? = null
    fun setOnCallback(onCallback: OnCallback<AreaBean>?) { this.onCallback = onCallback }
    /**
     * Shared with the adapter, so it must be changed in place, never reassigned.
     */
    val annexList: ArrayList<AreaBean> = ArrayList()

    /**
     * Runs before either constructor body, so the views exist when init() looks them up.
     */
    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * Matches the Activity constructor except that it caps the popup at the given height.
     */
    constructor(context: Context, width: Int, height: Int) : super(context) {
        setMaxHeight(height)
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_city)
    }

    /**
     * 更新数据
     */
    fun updateData(list: List<AreaBean>?) {
        // A null list leaves the current rows unchanged, while an empty list clears them.
        if (list == null) return
        annexList.clear()
        annexList.addAll(list)
        annexAdapter?.notifyDataSetChanged()
    }

    private fun init() {
        val rvCity: RecyclerView = findViewById(R.id.rvCity)
        val tvCancel: TextView = findViewById(R.id.tvCancel)
        rvCity.layoutManager = LinearLayoutManager(context)
        annexAdapter =
            BaseAdapter(annexList, R.layout.view_city_list)
        annexAdapter?.setOnBindViewListener(object : OnBindViewListener {

            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val mName = viewHolder.getCurrentView<TextView>(R.id.tvCityName)
                mName.text = annexList[position].nickname
                // 选中城市后回调并关闭
                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        onCallback?.callback(annexList[position])
                        dismiss()
                    }
                })
            }
        })
        rvCity.adapter = annexAdapter

        tvCancel.setOnClickListener {
            dismiss()
        }

    }

}
