/*
 * Shows a bottom popup with share, download and close actions for one file, whose name and URL the
 * caller supplies through updateData. Share builds a local file from the name and passes it to the
 * share helper. Download closes the popup, asks for confirmation and shows a loading dialog while
 * DownloadUtils.download runs; on a non-empty result it offers to open FileManagerActivity. The
 * init block runs before either constructor body, so the content view is in place when init looks
 * up the buttons.
 */
package com.zennedor.lawclient.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.DownloadUtils
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.FileManagerActivity
import com.zennedor.lawclient.utils.FileShareUtils
import razerdp.basepopup.BasePopupWindow

class PopupFileMore : BasePopupWindow {

    /**
     * Both fields start empty and hold whatever updateData last stored; the click handlers read
     * them when clicked, not when the popup is built.
     */
    private var fileName: String = ""
    private var fileUrl: String = ""

    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * h is passed on as the maximum height; apart from that, setup matches the Activity
     * constructor.
     */
    constructor(context: Context, w: Int, h: Int) : super(context) {
        setMaxHeight(h)
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * Null arguments are stored as empty strings, so the fields are never null; call this before
     * showing so the buttons act on the intended file.
     */
    fun updateData(fileName: String?,fileUrl: String?) {
        this.fileName = fileName ?: ""
        this.fileUrl = fileUrl ?: ""
    }

    private fun init() {
        val btnShare = findViewById<TextView>(R.id.btnShare)
        val btnDownload = findViewById<TextView>(R.id.btnDownload)
        val btnClose = findViewById<TextView>(R.id.btnClose)
        btnShare.setOnClickListener {
            val file = FileUtils.getEnclosureFile(fileName)
            FileShareUtils.shearFile(context, file)
            dismiss()
        }
        btnDownload.setOnClickListener {
            // The popup closes before the confirm dialog appears, and that dialog is attached to
            // whichever activity is on top at that moment.
            dismiss()
            val activity = ActivityUtils.getTopActivity()
            CustomDialog.showAlert(activity, "确认开始下载？", 2, object : OnCallback<Int> {
                override fun callback(t: Int?) {
                    // Only a result of 1 starts the download; any other value, null included, ends
                    // the flow at the confirm step.
                    if (t == 1) {
                        // the top activity may have changed while the confirm dialog was open
                        val loading = CustomDialog.showLoading(ActivityUtils.getTopActivity())
                        loading?.show()
                        DownloadUtils.download(fileUrl, fileName, object : OnCallback<String> {
                            override fun callback(t: String?) {
                                // A non-empty result string is treated as a finished download.
                                // Only then is the open-folder prompt shown.
                                loading?.dismiss()
                                if (!TextUtils.isEmpty(t)) {
                                    // This prompt uses the popup's own context rather than the top
                                    // activity, and a result of 1 starts FileManagerActivity from
                                    // that context.
                                    CustomDialog.showAlert(
                                        context,
                                        "下载成功是否打开对应文件夹？",
                                        2,
                                        object : OnCallback<Int> {
                                            override fun callback(t: Int?) {
                                                if (t == 1) {
                                                    val intent = Intent(
                                                        context,
                                                        FileManagerActivity::class.java
                                                    )
                                                    context.startActivity(intent)
                                                }
                                            }
                                        })
                                }
                            }
                        })
                    }
                }
            })
        }
        btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The show and dismiss animations mirror each other, with a vertical translation from 1 to 0
     * and back and a duration argument of 500 for each.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        val createPopupById = createPopupById(R.layout.popup_filemore)
        return createPopupById
    }

}
