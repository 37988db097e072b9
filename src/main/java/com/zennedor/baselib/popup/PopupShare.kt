package com.zennedor.baselib.popup

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.zennedor.baselib.R
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.ToastUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom sheet that shares a web page (title, summary, link): to WeChat when WeChat is
 * installed, handed to the system share sheet, or as a link copied to the clipboard.
 */
class PopupShare(activity: Activity) : BasePopupWindow(activity) {
    private var title = ""
    private var content = ""
    private var url = ""

    init {
        setContentView(R.layout.bl_popup_share)
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.tvWx).setOnClickListener { shareWx() }
        findViewById<View>(R.id.tvCopy).setOnClickListener { copyLink() }
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /** The picture is not shared: only text goes through the share sheet. */
    fun updateData(title: String, content: String, url: String, img: String) = update(title, content, url)

    fun updateData(title: String, content: String, url: String, imgRes: Int) = update(title, content, url)

    private fun update(title: String, content: String, url: String) {
        this.title = title
        this.content = content
        this.url = url
    }

    private fun shareWx() {
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showLong("当前未检查到微信应用，请安装或重启微信后重试！")
            return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$content\n$url")
        context.startActivity(Intent.createChooser(send, title))
        dismiss()
    }

    private fun copyLink() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(title, url))
        ToastUtils.showShort("链接已复制")
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation = AnimUtils.getTranslateVerticalAnimation(1f, 0f, 300)

    override fun onCreateDismissAnimation(): Animation = AnimUtils.getTranslateVerticalAnimation(0f, 1f, 300)
}
