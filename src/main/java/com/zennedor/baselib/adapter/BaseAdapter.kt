package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnBindViewListener

/**
 * One row layout for every item; the rows are bound by the OnBindViewListener. An empty list
 * shows one "no data" row unless setShowEmptyView(false).
 */
class BaseAdapter<T>(private val list: List<T>, private val layoutId: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private var onBindViewListener: OnBindViewListener? = null
    private var showEmptyView = true

    fun setOnBindViewListener(listener: OnBindViewListener) {
        onBindViewListener = listener
    }

    fun setShowEmptyView(show: Boolean) {
        showEmptyView = show
    }

    private fun isEmptyView() = showEmptyView && list.isEmpty()

    override fun getItemViewType(position: Int): Int = if (isEmptyView()) R.layout.bl_view_empty else layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (!isEmptyView()) {
            onBindViewListener?.onItemViewBinding(holder, position)
        }
    }

    override fun getItemCount(): Int = if (isEmptyView()) 1 else list.size
}
