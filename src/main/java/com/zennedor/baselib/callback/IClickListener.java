package com.zennedor.baselib.callback;

import android.view.View;

/**
 * Click listener whose implementors handle clicks in onClickView.
 */
public interface IClickListener extends View.OnClickListener {
    void onClickView(View view);

    @Override
    default void onClick(View v) {
        onClickView(v);
    }
}
