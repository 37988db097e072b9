// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** One progress dialog at a time. */
public class DialogMaker {
    private static ProgressDialog dialog;

    public static ProgressDialog showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
