/*
 * Shows the system splash screen for about two seconds, then opens WelcomeActivity or
 * AgreementActivity depending on the "isFirst" flag in the "myapp" preferences, where a missing
 * value counts as true and leads to AgreementActivity. A main-thread coroutine clears
 * mKeepOnAtomicBool, which releases the keep-on-screen condition and lets the exit-animation
 * listener run. Two paths can navigate: the exit animation, which ends in onAnimEnd, and the
 * coroutine itself after a further 500 ms. showInvoke is claimed with compareAndSet, so only the
 * first of the two routes and finishes. The scope is created in onCreate and cancelled in
 * onDestroy.
 */
package com.zennedor.lawclient.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : Activity() {
    /**
     * 日志输出标志
     */
    val TAG = "CoroutineScope"

    /**
     * 定义全局协程对象(UI线程)
     */
    lateinit var mCoroutineScope: CoroutineScope

    //设置显示状态
    private var mKeepOnAtomicBool = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen: SplashScreen? = installSplashScreen()
        //是否显示欢迎界面的设置
        splashScreen?.setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition {
            // The system polls this condition while drawing, so the splash stays up as long as the
            // flag is true, that is until the coroutine clears it at about 2000 ms.
            return@KeepOnScreenCondition mKeepOnAtomicBool.get()
        })
        //退出欢迎界面动画的设置
        splashScreen?.setOnExitAnimationListener { splashScreenViewProvider ->
            if (!showInvoke.compareAndSet(false, true)) {
                // If the coroutine fallback has already claimed showInvoke, navigation has
                // happened, so the exit animation is not run on top of it.
                return@setOnExitAnimationListener
            }
            startSplashScreenExit(splashScreenViewProvider)
        }
        //创建UI线程协程对象
        mCoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        //启动协程
        mCoroutineScope.launch {
            Log.d(TAG, "----launch----")
            // Timeline: at 2000 ms the condition turns false and the splash may exit. At 2500 ms
            // the fallback below runs only if the exit listener has not yet claimed showInvoke.
            delay(2000)
            mKeepOnAtomicBool.compareAndSet(true, false)
            delay(500)
            if (showInvoke.get() == false) {
                if (showInvoke.get() == true) {
                    return@launch
                }
                // The same compareAndSet as in the exit listener, so exactly one of the two paths
                // starts the next activity.
                if (!showInvoke.compareAndSet(false, true)) {
                    return@launch
                }
                val isFirst = getSharedPreferences("myapp", MODE_PRIVATE)
                    .getBoolean("isFirst", true)
                if (!isFirst) {
                    val intent = Intent(this@SplashActivity, WelcomeActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SplashActivity, AgreementActivity::class.java)
                    startActivity(intent)
                }
                finish()
                // Called right after finish with 0, 0 so no transition animation plays between the
                // splash and the next screen.
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "----onDestroy----")
        //取消协程
        mCoroutineScope.cancel()
    }

    //自定义退出动画
    private fun startSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        Log.d(TAG, "----onSplashScreenExit----")

        // Fades the whole splash view from fully opaque to transparent.
        ObjectAnimator.ofFloat(splashScreenViewProvider.view, View.ALPHA, 1f, 0f).apply {
            duration = 0L
            interpolator = FastOutLinearInInterpolator()
        }.also { alphaAnimator ->
            ObjectAnimator.ofFloat(
                splashScreenViewProvider.iconView, View.TRANSLATION_Y,
                splashScreenViewProvider.iconView.translationY, splashScreenViewProvider.view.height.toFloat()
            ).apply {
                // The icon moves from its current translationY down by the splash view's height,
                // e.g. from 0 to 1920 px on a 1920 px tall view.
                duration = 0L
                interpolator = FastOutLinearInInterpolator()
            }.also { translateAnimator ->
                AnimatorSet().apply {
                    // The set's end callback fires only after both the fade and the slide finish.
                    playTogether(translateAnimator, alphaAnimator)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {}
                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {
                            onAnimEnd(splashScreenViewProvider)
                        }
                    })
                    start()
                }
            }
        }
    }

    /**
     * Starts false and is set once by whichever path navigates first.
     */
    private val showInvoke: AtomicBoolean = AtomicBoolean(false)
    /**
     * Removes the splash view before routing, using the same isFirst rule as the coroutine
     * fallback.
     */
    private fun onAnimEnd(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.remove()
        //判断是否首次启动并跳转
        val isFirst = getSharedPreferences("myapp", MODE_PRIVATE)
            .getBoolean("isFirst", true)
        if (!isFirst) {
            startActivity(Intent(this, WelcomeActivity::class.java))
        } else {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
        finish()
        overridePendingTransition(0, 0)
    }

}
