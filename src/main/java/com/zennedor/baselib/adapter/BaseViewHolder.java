package com.zennedor.baselib.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedor.baselib.callback.IClickListener;

/**
 * Row holder that finds each child view once and keeps it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getCurrentView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(@IdRes int id, CharSequence text) {
        TextView textView = getCurrentView(id);
        textView.setText(text);
    }

    public void setOnClickListener(@IdRes int id, IClickListener listener) {
        getCurrentView(id).setOnClickListener(listener);
    }

    public void setOnRootClickListener(IClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
