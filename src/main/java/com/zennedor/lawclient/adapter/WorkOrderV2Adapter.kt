/*
 * Binds WorkBean rows the same way as WorkOrderAdapter, but uses the view_work_order_list_v2
 * layout and adds the service name, remark and creation time. A top spacer view is shown only on
 * the first row. For in-progress orders, expedited ones show 已加急 in red on the time line and drop
 * the urgent button, while the others show the countdown and the button. Ended orders always drop
 * the button. onCallback is private and is set through setOnCallback; row taps open
 * WorkOrderDetailActivity with the order id.
 */
package com.zennedor.lawclient.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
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

class WorkOrderV2Adapter(
    val context : Context,
    val list: ArrayList<WorkBean>
) :
    AbstractBaseAdapter<WorkBean>(list) {
    /**
     * Stays null until setOnCallback is called; while null, urgent taps have no effect.
     */
    private var onCallback: OnCallback<WorkBean>? = null
    fun setOnCallback(onCallback: OnCallback<WorkBean>?) { this.onCallback = onCallback }
    override fun onViewBind(viewHolder: BaseViewHolder, position: Int) {
        val currentView = viewHolder.getCurrentView(R.id.btnUrgent) as QMUIButton
        val work_name = viewHolder.getCurrentView(R.id.tvWorkName) as TextView
        val status = viewHolder.getCurrentView(R.id.tvStatus) as TextView
        val time = viewHolder.getCurrentView(R.id.tvTime) as TextView
        val corporateName = viewHolder.getCurrentView(R.id.tvCorporateName) as TextView
        val content = viewHolder.getCurrentView(R.id.tvContent) as TextView
        val createTime = viewHolder.getCurrentView(R.id.tvCreateTime) as TextView
        // Handled as nullable through ?.let below, so a row without vTop is simply skipped.
        val top = viewHolder.getCurrentView<View>(R.id.vTop)

        top?.let {
            // Only the row at layout position 0 shows the spacer; GONE removes it from the layout
            // for every other row.
            it.visibility = if(viewHolder.layoutPosition == 0) View.VISIBLE else View.GONE
        }

        val bean: WorkBean = list[position]
        // These fields are assigned without a fallback, so a null value leaves the TextView blank.
        corporateName.text = bean.serName
        content.text = bean.remark
        createTime.text = bean.createTime
        work_name.text = "${bean.treeName ?: ""}"
        // Only state 1 counts as ended; null or any other value is treated as in progress.
        if(bean.state == null || bean.state != 1) {
            status.setTextColor(Color.parseColor("#2279FE"))
            status.text = "进行中"
            // An expedited in-progress order replaces the countdown with a red 已加急 and removes the
            // urgent button.
            if(!TextUtils.isEmpty(bean.urgentMoneyId)) {
                time.setTextColor(Color.parseColor("#FB5844"))
                time.text = "已加急"
                currentView.visibility = View.GONE
            }else {
                // Each branch sets the time colour itself, since only the expedited branch turns
                // it red.
                time.setTextColor(Color.parseColor("#333333"))
                // Example: an estimateTime 30 minutes ahead gives 1,800,000 ms, which
                // generateTime2 formats after "剩余："; a past estimate shows the waiting message.
                val date = DateUtils.toTime(bean.estimateTime)
                if(System.currentTimeMillis() < date) {
                    val time1 = date - System.currentTimeMillis()
                    time.text = String.format("剩余：%s", DateUtils.generateTime2(time1))
                }
                else {
                    val time1 = System.currentTimeMillis()
                    time.text = "即将完成，请稍等！"
                }
                currentView.visibility = View.VISIBLE
            }
        }else {
            time.setTextColor(Color.parseColor("#333333"))
            status.setTextColor(Color.parseColor("#999999"))
            status.text = "已结束"
            // Ended rows show estimateTime, or finishTime when urgentMoneyId is non-empty; nulls
            // print as empty strings.
            time.text = String.format("完成：%s", "${bean.estimateTime ?: ""}")
            if(!TextUtils.isEmpty(bean.urgentMoneyId)) time.text = String.format("完成：%s", "${bean?.finishTime ?: ""}")
            // Ended orders always hide the button, and GONE, unlike INVISIBLE in WorkOrderAdapter,
            // also frees its space.
            currentView.visibility = View.GONE
        }

        currentView.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                // Expedited orders send no callback, matching the hidden button.
                if(!TextUtils.isEmpty(bean.urgentMoneyId)) return
                // The list element is read at tap time, so the callback gets whatever bean sits at
                // position then.
                if(onCallback != null) onCallback!!.callback(list[position])
            }
        })

        viewHolder.setOnRootClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                // The order id goes under the key "id", or an empty string when it is null.
                bundle.putString("id", list[position].id ?: "")
                ActivityManager.startActivity(context, WorkOrderDetailActivity::class.java, bundle)
            }
        })
    }

    override fun itemLayout(): Int {
        return R.layout.view_work_order_list_v2
    }
}
