/*
 * Base activity that inflates a ViewBinding through a constructor lambda, sets it as the content
 * view, registers with ActivityManager and then calls initView followed by initData, so subclasses
 * can use binding in both. The binding is cleared and the activity unregistered in onDestroy.
 * Every resource lookup is forced to a default configuration, and the font scale is pinned to 1.0
 * when the context is attached, so layout ignores the system font size. A touch-down outside the
 * focused EditText hides the soft keyboard.
 */
package com.zennedor.lawclient.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MyBarUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseActivity<VB: ViewBinding?>(val bindingInflater: (LayoutInflater) -> VB): AbstractBaseActivity() {
    var DEF_NUM = 1

    /** viewBinding生命周期和activity相同 */
    private var viewBinding: VB? = null
    /**
     * The property would otherwise compile to a getBinding() that clashes with the explicit
     * function below, so its getter gets a different JVM name.
     */
    @get:JvmName("getViewBinding")
    val binding: VB? get() = viewBinding
    fun getBinding(): VB? = viewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyBarUtils.setTitle(this, true)
        // The binding must be inflated before setContentView and before initView/initData, which
        // read it.
        viewBinding=bindingInflater.invoke(layoutInflater)
        //使用viewbinding
        setContentView(viewBinding?.root)
        ActivityManager.addActivity(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destroy, binding returns null, so late callbacks must use safe calls.
        viewBinding = null
        ActivityManager.delActivity(this)
    }

    fun finishRefresh(refreshLayout: SmartRefreshLayout?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        // Each call overwrites the configuration with defaults, including fontScale 1.0, before
        // returning the resources.
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun attachBaseContext(newBase: Context?) {
        val configuration =
            newBase?.resources?.configuration ?: Configuration()
        configuration.fontScale = 1.0f
        // Only on N_MR1 and later is a context with fontScale 1.0 attached. Older versions keep
        // the base context and rely on getResources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            super.attachBaseContext(newBase?.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }



    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checking only on ACTION_DOWN runs the test once per gesture.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                // v is non-null here because isShouldHideKeyboard returns true only for an
                // EditText.
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v == null || v !is EditText) {
            return false
        }
        val editText = v
        // Compares window coordinates with the EditText's bounds. For an EditText at (100,200)
        // sized 300x50, a touch at (150,220) returns false, while (50,220) returns true. Touches
        // on the exact edges count as outside.
        val l = intArrayOf(0, 0)
        editText.getLocationInWindow(l)
        val left = l[0]
        val top = l[1]
        val bottom = top + editText.height
        val right = left + editText.width
        // 点击EditText的事件，忽略它。
        return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
