// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout, not served): the data behind a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * There is no selection state: the library's onSelected and setSelectedList are absent.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onChanged != null) onChanged.run();
    }
}
