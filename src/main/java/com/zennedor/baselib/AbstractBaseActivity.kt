/*
 * Base activity that subclasses extend by supplying a layout ID, initView and initData. It keeps
 * one lazily created loading dialog, which is reused across calls and released in onDestroy. It
 * also holds an optional result launcher: initRegisterForResult must run before either
 * startActivityToResult overload, or those calls do nothing. The other startActivity overloads are
 * plain helpers that build an explicit Intent for the given class.
 */
package com.zennedor.baselib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zennedor.baselib.custom.CustomDialog
import com.qmuiteam.qmui.arch.QMUIActivity
import com.umeng.socialize.UMShareAPI

abstract class AbstractBaseActivity : QMUIActivity() {

    /**
     * Stays null until initRegisterForResult runs; while it is null, launcher?.launch skips the
     * launch without any error.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    abstract fun layoutID(): Int
    abstract fun initView()
    abstract fun initData()

    override fun translucentFull(): Boolean {
        return true
    }

    private var dialog: Dialog? = null
    /**
     * Creates the dialog only on the first call and reuses it afterwards; calling again while it
     * is showing has no effect.
     */
    fun showLoading() {
        if (dialog == null)
            dialog = CustomDialog.showLoading(this)
        if (dialog != null && !dialog!!.isShowing)
            dialog!!.show()
    }

    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing)
            dialog!!.dismiss()
    }

    /**
     * AndroidX requires this registration before the activity reaches STARTED, so call it from
     * onCreate; each call replaces the previous launcher.
     */
    fun initRegisterForResult(activityResult: ActivityResultCallback<ActivityResult>) {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResult)
    }

    fun <T> startActivity(clazz: Class<T>) {
        startActivity(Intent(this, clazz))
    }

    fun <T> startActivity(clazz: Class<T>, centerAnim: Int, exitAnim: Int) {
        startActivity(Intent(this, clazz))
        // The two animation resources apply only to this transition, because they are set right
        // after the start.
        overridePendingTransition(centerAnim, exitAnim)
    }

    fun <T> startActivityToResult(clazz: Class<T>) {
        val intent = Intent(this, clazz)
        launcher?.launch(intent)
    }

    fun <T> startActivity(clazz: Class<T>, bundle: Bundle) {
        startActivity(Intent(this, clazz).putExtras(bundle))
    }

    fun <T> startActivityToResult(clazz: Class<T>, bundle: Bundle) {
        val intent = Intent(this, clazz).putExtras(bundle)
        launcher?.launch(intent)
    }

    open override fun onStop() {
        super.onStop()
    }

    /**
     * Dismissing and then dropping the reference keeps the destroyed activity from holding a
     * showing window.
     */
    open override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        dialog = null
    }

    /**
     * Hands results to UMShareAPI for its share and login flows; subclasses must call this from
     * their own result handling.
     */
    fun onCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
