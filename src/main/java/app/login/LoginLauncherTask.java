package app.login;

import android.content.Context;
import android.content.Intent;

import com.example.cfYun.operator_mut.CtLoginActivity;

/**
 * LoginLauncherTask
 * ------------------------------------------------------------
 * 用于启动 CtLoginActivity 的简单任务，
 * 封装了启动登录界面的 Intent 跳转逻辑。
 */
public final class LoginLauncherTask implements Runnable {

    /**
     * Should be an Activity context. run sets no FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when starting from any other context.
     */
    public final Context context;
/**
 * 构造函数：传入启动时需要的上下文
 *
 * @param context 当前上下文
 */
    public LoginLauncherTask(Context context) {
this.context = context;
    }

/**
 * 在 run() 中启动 CtLoginActivity，
 * 即登录授权界面。
 */
    @Override
    public void run() {
// 构建跳转意图
        Intent intent = new Intent(context, CtLoginActivity.class);
// 启动登录界面
        context.startActivity(intent);
    }
}
