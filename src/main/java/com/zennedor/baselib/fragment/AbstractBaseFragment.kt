package com.zennedor.baselib.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Fragment基类
 */
abstract class AbstractBaseFragment : Fragment() {
    private var resultCallback: ActivityResultCallback<ActivityResult>? = null

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> resultCallback?.onActivityResult(result) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment manager attaches the view itself, so it must not be added to the container
        // here.
        return inflater.inflate(layoutID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData so the data code can use the set-up views. Both run again
        // each time the view is recreated, for example after returning from the back stack.
        initView()
        initData()
    }

    /** 初始化一些视图和监听  */
    abstract fun initView()

    /** 初始化数据  */
    abstract fun initData()

    /** 视图布局id返回  */
    abstract fun layoutID(): Int

    /***
     * startActivity启动activity
     *
     * @param clazz
     */
    fun <T> startActivity(clazz: Class<T>) {
        startActivity(android.content.Intent(activity, clazz))
    }

    /***
     * startActivityForResult 启动 activity
     *
     * @param clazz
     */
    @Deprecated("使用requireActivity()对应的activity")
    fun <T> startActivity(clazz: Class<T>, activityResult: ActivityResultCallback<ActivityResult>) {
        // registerForActivityResult is only allowed before the fragment is started, so one launcher
        // registered at creation is reused and the callback is kept for the result.
        resultCallback = activityResult
        resultLauncher.launch(Intent(activity, clazz))
    }

    /***
     * startActivity 启动 activity，携带参数
     *
     * @param clazz
     */
    fun <T> startActivity(clazz: Class<T>, bundle: Bundle) {
        startActivity(android.content.Intent(activity, clazz).putExtras(bundle))
    }

    /***
     * startActivityForResult 启动 activity
     *
     * @param clazz
     */
    @Deprecated("使用requireActivity()对应的activity")
    fun <T> startActivity(clazz: Class<T>, bundle: Bundle, activityResult: ActivityResultCallback<ActivityResult>) {
        resultCallback = activityResult
        var intent = Intent(activity, clazz).putExtras(bundle)
        resultLauncher.launch(intent)
    }
}
