package app.login;

import android.content.Context;
import android.content.Intent;

import com.example.cfYun.operator_mut.CtLoginActivity;

/**
 * LoginActivityStarter
 * ------------------------------------------------------------
 * 启动 CtLoginActivity 的任务，
 * 封装了跳转到登录 Activity 的逻辑。
 */
public final class LoginActivityStarter implements Runnable {

/** 启动 CtLoginActivity 所需的上下文 */
    public final Context context;
/**
 * 构造函数：传入当前可用的上下文
 *
 * @param context 用于启动 Activity 的 Context 对象
 */
    public LoginActivityStarter(Context context) {
        // Should be an Activity context. run sets no FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when starting an activity from any other context.
        this.context = context;
    }

/**
 * 实现 Runnable 接口的 run 方法，
 * 在执行时会启动 CtLoginActivity 登录授权界面。
 */
    @Override
    public void run() {
// 构造启动 CtLoginActivity 的 Intent
        Intent intent = new Intent(context, CtLoginActivity.class);
// 启动登录界面
        context.startActivity(intent);
    }
}
