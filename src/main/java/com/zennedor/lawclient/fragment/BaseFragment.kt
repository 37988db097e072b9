/*
 * Base fragment that inflates its view with the binding lambda given to its constructor. The
 * binding is exposed only between onCreateView and onDestroyView. It also offers shared helpers:
 * ending a SmartRefreshLayout's refresh and load-more, launching activities for a result through a
 * launcher registered beforehand, and one reusable loading dialog. onDestroyView hides that dialog
 * and drops the binding, so any code that runs after the view is gone sees a null binding.
 */
package com.zennedor.lawclient.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.fragment.AbstractBaseFragment

/**
 * Fragment counterpart of BaseActivity: inflates its view through the binding and keeps the
 * binding while the view lives.
 */
abstract class BaseFragment<VB : ViewBinding?>(
    private val layoutId: Int,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : AbstractBaseFragment() {
    var DEF_NUM = 1

    private var viewBinding: VB? = null
    val binding: VB? get() = viewBinding
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var dialog: Dialog? = null

    override fun layoutID(): Int = layoutId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        viewBinding = inflate.invoke(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
        viewBinding = null
    }

    fun finishRefresh(refreshLayout: SmartRefreshLayout?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /** Must be called before the fragment is started, e.g. from initView. */
    fun initRegisterForResult(activityResult: ActivityResultCallback<ActivityResult>) {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResult)
    }

    fun <T> startActivityToResult(clazz: Class<T>, bundle: Bundle) {
        // Does nothing until initRegisterForResult has set the launcher.
        launcher?.launch(Intent(activity, clazz).putExtras(bundle))
    }

    fun showLoading() {
        // The dialog is created on the first call and reused on later calls.
        if (dialog == null) dialog = CustomDialog.showLoading(requireActivity())
        if (dialog?.isShowing == false) dialog?.show()
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }
}
