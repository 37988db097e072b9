package app.login;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupDismissListener
 * ------------------------------------------------------------
 * 该监听器在 PopupWindow 关闭时恢复 Activity 窗口的透明度。
 *
 * 功能说明：
 * - 在 PopupWindow 隐藏（onDismiss）时触发；
 * - 将底层 Activity 窗口的 alpha 恢复为 1.0。
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
/** 上下文参数 */
    public final Context context;
/**
 * 构造方法，传入 Activity Context
 *
 * @param context 当前 Activity 的上下文
 */
    public PopupDismissListener(Context context) {this.context = context;
    }
/**
 * 当 PopupWindow 关闭时触发该回调
 * - 获取 Activity 的窗口参数；
 * - 将 alpha 设为 1.0（完全不透明）；
 * - 重新设置窗口属性以立即生效。
 */
    @Override
    public void onDismiss() {
// 获取当前 Activity 的窗口属性
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
// 恢复透明度到正常值（1.0 为完全不透明）
        params.alpha = 1.0f;
// 应用修改到窗口属性
        ((Activity) context).getWindow().setAttributes(params);
    }
}
