/*
 * Binds each WorkBean in the list to one work-order row, showing its name, a status label, a time
 * line and an urgent button. A state of 1 means ended; any other value, null included, means in
 * progress, and the time line then counts down to estimateTime using the current clock. The urgent
 * button is hidden for ended orders. For other orders it passes its bean to onCallback only when
 * urgentMoneyId is empty. Tapping the row opens WorkOrderDetailActivity with the order id.
 */
package com.zennedor.lawclient.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zennedor.baselib.adapter.AbstractBaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.server.WorkOrderDetailActivity
import com.zennedor.lawclient.bean.WorkBean
import com.qmuiteam.qmui.layout.QMUIButton

class WorkOrderAdapter(
    val context : Context,
    val list: ArrayList<WorkBean>
) :
    AbstractBaseAdapter<WorkBean>(list) {
    /**
     * Public so callers can assign it directly; while null, urgent taps do nothing.
     */
    var onCallback : OnCallback<WorkBean>? = null
    override fun onViewBind(viewHolder: BaseViewHolder, position: Int) {
        val currentView = viewHolder.getCurrentView(R.id.btnUrgent) as QMUIButton
        val work_name = viewHolder.getCurrentView(R.id.tvWorkName) as TextView
        val status = viewHolder.getCurrentView(R.id.tvStatus) as TextView
        val time = viewHolder.getCurrentView(R.id.tvTime) as TextView

        val bean: WorkBean = list[position]
        work_name.text = "${bean.treeName ?: ""}"
        // Only state 1 counts as ended, so null or any other number takes the in-progress branch.
        if(bean.state == null || bean.state != 1) {
            status.setTextColor(Color.parseColor("#2279FE"))
            status.text = "进行中"
            // Example: if estimateTime converts to two hours from now, 7,200,000 ms is passed to
            // generateTime2 and shown after "剩余："; once that moment has passed, the waiting
            // message is shown instead.
            val date = DateUtils.toTime(bean.estimateTime)
            if(System.currentTimeMillis() < date) {
                val time1 = date - System.currentTimeMillis()
                time.text = String.format("剩余：%s", DateUtils.generateTime2(time1))
            }
            else {
                val time1 = System.currentTimeMillis()
                time.text = "即将完成，请稍等！"
            }
        }else {
            status.setTextColor(Color.parseColor("#999999"))
            status.text = "已结束"
            // Ended rows show estimateTime as the completion time, or finishTime when
            // urgentMoneyId is non-empty; a null field prints as an empty string.
            time.text = String.format("完成：%s", "${bean.estimateTime ?: ""}")
            if(!TextUtils.isEmpty(bean.urgentMoneyId)) time.text = String.format("完成：%s", "${bean.finishTime ?: ""}")
        }

        // A non-empty urgentMoneyId marks the order as already expedited: red text with no
        // background, labelled 已加急, instead of white text on R.color.red.
        if(!TextUtils.isEmpty(bean.urgentMoneyId)) {
            currentView.setTextColor(Color.parseColor("#FB5844"))
            currentView.background = null
            currentView.text = "已加急"
        }else {
            currentView.setTextColor(Color.parseColor("#FFFFFF"))
            currentView.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            currentView.text = "加急"
        }
        // INVISIBLE keeps the button's space in the row for ended orders, so the layout does not
        // shift.
        currentView.visibility = if(bean.state == 1) View.INVISIBLE else View.VISIBLE
        currentView.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                // An expedited order stays visible but ignores taps, so it cannot be expedited
                // twice.
                if(!TextUtils.isEmpty(bean.urgentMoneyId)) return
                // The callback receives the element at position when the tap happens, not the bean
                // captured at bind time.
                if(onCallback != null) onCallback!!.callback(list[position])
            }
        })

        viewHolder.setOnRootClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                // A missing id is sent as an empty string under the key "id".
                bundle.putString("id", list[position].id ?: "")
                ActivityManager.startActivity(context, WorkOrderDetailActivity::class.java, bundle)
            }
        })
    }

    override fun itemLayout(): Int {
        return R.layout.view_work_order_list
    }
}
