package com.zennedor.baselib.custom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.WebUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the app's dialogs. Each one inflates a layout, puts it in a Dialog and sizes the window
 * from the screen size, so callers run these on the main thread, where views and dialogs are
 * created.
 */
object CustomDialog {

    /**
     * Returns the dialog without showing it; the caller shows and dismisses it. The back key can't
     * close it.
     */
    fun showLoading(activity: Activity): Dialog? {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
        val layout =
            view.findViewById<View>(R.id.dialog_view) as LinearLayout // 布局
        val img =
            view.findViewById<View>(R.id.img) as ImageView // 图片
        // 加载动画
        val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.loading_anim
        )
        // 使用ImageView显示动画
        img.startAnimation(hyperspaceJumpAnimation)

        // 创建自定义样式dialog
        val loadingDialog = Dialog(activity, R.style.loading_dialog)
        loadingDialog.setCancelable(false) // 是否可以按“返回键”消失
        // -1 is MATCH_PARENT, so the layout fills the dialog window on both axes.
        loadingDialog.setContentView(layout, LinearLayout.LayoutParams(-1, -1))

        return loadingDialog
    }

    /**
     * Lottie loader in a square box 30% of the screen width, returned unshown.
     */
    fun showLoading2(activity: Activity): Dialog? {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_lottie, null)
        val layout =
            view.findViewById<View>(R.id.linContent) as LinearLayout // 布局
        val img =
            view.findViewById<View>(R.id.lottieView) as LottieAnimationView // 图片
        // 加载动画
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                img.playAnimation()
            }
        }

        // 创建自定义样式dialog
        val loadingDialog = Dialog(activity, R.style.loading_dialog_trans)
        loadingDialog.setCancelable(false) // 是否可以按“返回键”消失
        loadingDialog.setContentView(layout)
        // The second call sets the size. For a 1080 px wide screen the box is 324 × 324.
        loadingDialog.setContentView(
            layout,
            LinearLayout.LayoutParams(
                (ScreenUtils.getScreenWidth() * 0.3).toInt(),
                (ScreenUtils.getScreenWidth() * 0.30).toInt()
            )
        )
        // Pause the Lottie animation when the dialog goes away.
        loadingDialog.setOnDismissListener {
            img.pauseAnimation()
        }
        return loadingDialog
    }

    /**
     * WaveView loader, returned unshown. For a 1080 px wide screen the box is 324 × 162.
     */
    fun showLoading3(activity: Activity): Dialog? {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_appname, null)
        val layout =
            view.findViewById<View>(R.id.linContent) as LinearLayout // 布局
        val img =
            view.findViewById<View>(R.id.waveView) as WaveView // 图片
        img.startAnimation()
        val loadingDialog = Dialog(activity, R.style.loading_dialog_trans)
        loadingDialog.setCancelable(false) // 是否可以按“返回键”消失
        loadingDialog.setContentView(
            layout, LinearLayout.LayoutParams(
                (ScreenUtils.getScreenWidth() * 0.3).toInt(),
                (ScreenUtils.getScreenWidth() * 0.15).toInt()
            )
        )
        // Stops the wave animation along with the dialog.
        loadingDialog.setOnDismissListener {
            img.clearAnimation()
        }
        return loadingDialog
    }



    /**
     * Shown at once. Cancel reports null and sure reports 1. The back key also closes it, and then
     * no callback runs.
     */
    fun showBaseView(context: Context, content: String, callback: OnCallback<Int>): Dialog? {
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_base_view, null)
        val viewDialog = v.findViewById<View>(R.id.dialog_view)
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = v.findViewById<TextView>(R.id.tv_sure)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        // An empty content keeps the text set in the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.text = content
        }
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(viewDialog)
        // The attributes are read, edited and written back; the write-back is what applies the
        // size. For a 1080 px wide screen the window is 756 × 540.
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.7).toInt()
        lp?.height = (width * 0.5).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tv_cancel.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            loadingDialog.dismiss()
            callback.callback(null)
        }
        tv_sure.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(1)
        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * layoutId R.layout
     */
    fun showBaseView(context: Context, layoutId: Int): Dialog? {
        // Shows any layout in a full-width window whose height follows the content. The back key
        // closes it.
        ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(layoutId, null)
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        // The transparent window background leaves only the layout's own drawing visible.
        loadingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(v)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (ViewGroup.LayoutParams.MATCH_PARENT)
        lp?.height = (ViewGroup.LayoutParams.WRAP_CONTENT)
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Shown at once. Cancel reports null and sure reports 1. The back key closes it without a
     * callback. For a 1080 px wide screen the window is 864 × 432.
     */
    fun showAlert(context: Context, msg: String, callback: OnCallback<Int>): Dialog? {
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_alert_content, null)
        val viewDialog = v.findViewById<View>(R.id.dialog_view)
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = v.findViewById<TextView>(R.id.tv_sure)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(viewDialog)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.8).toInt()
        lp?.height = (width * 0.4).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tv_cancel.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(null)
        }
        tv_sure.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(1)
        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * No callback; both buttons only dismiss. A true flag hides the matching button.
     */
    fun showAlert(
        context: Context,
        msg: String,
        isShowClose: Boolean?,
        isShowSure: Boolean?
    ): Dialog? {
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_alert_content, null)
        val viewDialog = v.findViewById<View>(R.id.dialog_view)
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = v.findViewById<TextView>(R.id.tv_sure)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        if (isShowSure == true) {
            tv_sure.visibility = View.GONE
        }
        if (isShowClose == true) {
            tv_cancel.visibility = View.GONE
        }
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(viewDialog)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.8).toInt()
        lp?.height = (width * 0.4).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tv_cancel.setOnClickListener { loadingDialog.dismiss() }
        tv_sure.setOnClickListener { loadingDialog.dismiss() }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Not cancelable, so the buttons are the only way out for the user. If both flags are true, no
     * button remains and only dismiss() on the returned dialog closes it.
     */
    fun showAlert(
        context: Context,
        msg: String,
        isGoneClose: Boolean?,
        isGoneSure: Boolean?,
        callback: OnCallback<Int?>
    ): Dialog? {
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_alert_content, null)
        val viewDialog = v.findViewById<View>(R.id.dialog_view)
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = v.findViewById<TextView>(R.id.tv_sure)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        if (isGoneSure == true) {
            tv_sure.visibility = View.GONE
        }
        if (isGoneClose == true) {
            tv_cancel.visibility = View.GONE
        }
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(viewDialog)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.8).toInt()
        lp?.height = (width * 0.4).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tv_cancel.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(null)
        }
        tv_sure.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(1)
        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * Returned without show(); the caller must show it. The back key closes it and no callback
     * runs.
     */
    fun showLoginAlert(
        context: Context,
        msg: String,
        isGoneClose: Boolean?,
        isGoneSure: Boolean?,
        callback: OnCallback<Int>
    ): Dialog? {
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_alert_content, null)
        val viewDialog = v.findViewById<View>(R.id.dialog_view)
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = v.findViewById<TextView>(R.id.tv_sure)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        if (isGoneSure == true) {
            tv_sure.visibility = View.GONE
        }
        if (isGoneClose == true) {
            tv_cancel.visibility = View.GONE
        }
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(viewDialog)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.8).toInt()
        lp?.height = (width * 0.4).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tv_cancel.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(null)
        }
        tv_sure.setOnClickListener {
            loadingDialog.dismiss()
            callback.callback(1)
        }
        return loadingDialog
    }

    /**
     * An agreement dialog of 80% screen width by 70% screen height; for 1080 × 2340 that is 864 ×
     * 1638. It is not cancelable, so the sure button is the only exit.
     */
    fun showAgreementContent(
        context: Context,
        msg: String,
        onCallback: OnCallback<Int?>?
    ): Dialog? {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_agreement_content, null)
        val viewDialog = v.findViewById<View>(R.id.dialog_view)
        val tv_alert = v.findViewById<TextView>(R.id.tvAlert)
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = v.findViewById<TextView>(R.id.tv_sure)
        val tvContent = v.findViewById<TextView>(R.id.tvContent)
        val webView = v.findViewById<CustomWebview>(R.id.webView)
        tv_alert.text = "服务协议和隐私政策"
        // INVISIBLE keeps the cancel button's space in the row while hiding it.
        tv_cancel.visibility = View.INVISIBLE
        // msg is passed straight to WebUtils for the web view.
        WebUtils.webViewLoad(msg, webView)
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog
        )
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(viewDialog)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.8).toInt()
        lp?.height = (height * 0.7).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tv_cancel.setOnClickListener {
            // Both buttons report 1. Here the callback runs before the dismiss.
            onCallback?.callback(1)
            loadingDialog.dismiss()
        }
        tv_sure.setOnClickListener {
            onCallback?.callback(1)
            loadingDialog.dismiss()
        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * 提示弹框
     *
     * type=0 时按钮文字为“充值”
     */
    fun showAlert(context: Context, content: String, type: Int): Dialog? {
        // Always uses the two-button bottom row, and every button only dismisses. Not cancelable.
        // For a 1080 px wide screen the window is 756 × 432.
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_base_alert, null)
        val dialogView: View = v.findViewById(R.id.dialogView)
        val tvContent: TextView = v.findViewById(R.id.tvContent)
        val tvSure: TextView = v.findViewById(R.id.tvSure) //默认
        val tvComplete: TextView = v.findViewById(R.id.tvComplete)
        val tvCancel: TextView = v.findViewById(R.id.tvCancel)
        val linBottom: LinearLayout = v.findViewById(R.id.linBottom)
        // The single sure button is hidden and the bottom row is shown, whatever type is.
        tvSure.visibility = View.GONE
        linBottom.visibility = View.VISIBLE
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog_trans
        )
        if (type == 0) {
            tvComplete.text = "充值"
        }
        tvContent.text = content
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(dialogView)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.7).toInt()
        lp?.height = (width * 0.4).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        tvSure.setOnClickListener { loadingDialog.dismiss() }
        tvComplete.setOnClickListener { loadingDialog.dismiss() }
        tvCancel.setOnClickListener { loadingDialog.dismiss() }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * type=0,默认确定取消
     *
     */
    fun showAlert(
        context: Context,
        content: String,
        type: Int,
        onCallback: OnCallback<in Int>?
    ): Dialog? {
        // Not cancelable, so one of the buttons always reports unless the caller dismisses it in
        // code. For a 1080 px wide screen the window is 756 × 324.
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_base_alert, null)
        val dialogView: View = v.findViewById(R.id.dialogView)
        val tvContent: TextView = v.findViewById(R.id.tvContent)
        val tvSure: TextView = v.findViewById(R.id.tvSure) //默认
        val tvComplete: TextView = v.findViewById(R.id.tvComplete)
        val tvCancel: TextView = v.findViewById(R.id.tvCancel)
        val bottomView: LinearLayout = v.findViewById(R.id.linBottom)
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog_trans
        )
        // Only 1 gives the single sure button. Any other value gives the complete/cancel row.
        if (type == 1) {
            tvSure.visibility = View.VISIBLE
            bottomView.visibility = View.GONE
        } else {
            tvSure.visibility = View.GONE
            bottomView.visibility = View.VISIBLE
        }
        tvContent.text = content
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(dialogView)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.7).toInt()
        lp?.height = (width * 0.3).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        // Sure and complete both report 1 and cancel reports 2, each before the dismiss.
        tvSure.setOnClickListener {
            onCallback?.callback(1)
            loadingDialog.dismiss()
        }
        tvComplete.setOnClickListener {
            onCallback?.callback(1)
            loadingDialog.dismiss()
        }
        tvCancel.setOnClickListener {
            onCallback?.callback(2)
            loadingDialog.dismiss()
        }
        loadingDialog.show()
        return loadingDialog
    }

    /**
     * type=0,默认确定取消
     */
    fun showAlert(
        context: Context,
        content: String,
        type: Int,
        btnStr: String,
        onCallback: OnCallback<in Int>?
    ): Dialog? {
        // Same as the type/callback variant, with a custom label for the complete button. For a
        // 1080 px wide screen the window is 918 × 432.
        val width = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.dialog_base_alert, null)
        val dialogView: View = v.findViewById(R.id.dialogView)
        val tvContent: TextView = v.findViewById(R.id.tvContent)
        val tvSure: TextView = v.findViewById(R.id.tvSure) //默认
        val tvComplete: TextView = v.findViewById(R.id.tvComplete)
        val tvCancel: TextView = v.findViewById(R.id.tvCancel)
        val bottomView: LinearLayout = v.findViewById(R.id.linBottom)
        val loadingDialog = Dialog(
            context,
            R.style.loading_dialog_trans
        )
        // An empty btnStr keeps the label from the layout.
        if (!TextUtils.isEmpty(btnStr)) {
            tvComplete.text = btnStr
        }
        // Only 1 gives the single sure button, so btnStr is seen only for other values.
        if (type == 1) {
            tvSure.visibility = View.VISIBLE
            bottomView.visibility = View.GONE
        } else {
            tvSure.visibility = View.GONE
            bottomView.visibility = View.VISIBLE
        }
        tvContent.text = content
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(dialogView)
        var lp: WindowManager.LayoutParams? = null
        if (loadingDialog.window != null) {
            lp = loadingDialog.window!!.attributes
        }
        lp?.width = (width * 0.85).toInt()
        lp?.height = (width * 0.4).toInt()
        if (loadingDialog.window != null) {
            loadingDialog.window!!.attributes = lp
        }
        // Sure and complete report 1 and cancel reports 2, each before the dismiss.
        tvSure.setOnClickListener {
            onCallback?.callback(1)
            loadingDialog.dismiss()
        }
        tvComplete.setOnClickListener {
            onCallback?.callback(1)
            loadingDialog.dismiss()
        }
        tvCancel.setOnClickListener {
            onCallback?.callback(2)
            loadingDialog.dismiss()
        }
        loadingDialog.show()
        return loadingDialog
    }
}
