package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose subclass names the row layout and binds each row.
 */
abstract class AbstractBaseAdapter<T>(private val dataList: ArrayList<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    abstract fun itemLayout(): Int

    abstract fun onViewBind(viewHolder: BaseViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout(), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onViewBind(holder, position)
    }

    override fun getItemCount(): Int = dataList.size
}
