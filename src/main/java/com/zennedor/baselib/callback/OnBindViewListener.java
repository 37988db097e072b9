package com.zennedor.baselib.callback;

import com.zennedor.baselib.adapter.BaseViewHolder;

/**
 * Binds the row at position into its view holder.
 */
public interface OnBindViewListener {
    void onItemViewBinding(BaseViewHolder viewHolder, int position);
}
