/*
 * Handles files coming into and going out of the app. getFileUrl turns a VIEW or SEND intent on
 * the activity into a local path, returning an empty string when that is not possible. shearFile
 * sends an existing file to a fixed WeChat share activity through a chooser. It uses a
 * FileProvider URI on API 24 and later, and a plain file URI below.
 */
package com.zennedor.lawclient.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.utils.ToastUtils

import java.io.File

object FileShareUtils {

    fun getFileUrl(activity: Activity): String{
        val intent = activity.intent
        val action = intent?.action
        // Only VIEW and SEND are handled; any other action, or a missing intent, gives an empty
        // string.
        if (action != null && (action == Intent.ACTION_VIEW || action == Intent.ACTION_SEND)){
            var url: Uri? = null
            url = intent?.getData()
            // SEND intents normally carry the file in EXTRA_STREAM rather than in the data URI, so
            // that extra is the fallback.
            if (url == null) url = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (url == null) return ""
            val filePath = FileUtils.getPath(activity, url!!)
            return filePath
        }
        return ""
    }


    //分享文件 到微信
    fun shearFile( activity: Activity,path: String) {
        val f = File(path)
        if (!f.exists()) {
            ToastUtils.showShort("分享文件不存在,请先下载!")
            return
        }
        val uri: Uri
        if (Build.VERSION.SDK_INT >= 24) {
            //android 7.0 以上共享内部存储的方法
            uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", f)
        } else {
            //低版本，直接调用
            uri = Uri.fromFile(f)
        }
        LogUtils.e("TAG路径--$uri")
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (path.endsWith("jpg", true)) {
            intent.setType("image/*")
        } else if (path.endsWith("png",true)) {
            intent.setType("image/*")
        } else if (path.endsWith("jpeg",true)) {
            intent.setType("image/*")
        } else if (path.endsWith("gif",true)) {
            intent.setType("image/*")
        } else {
            intent.setType("*/*")
        }
        var fileType = FileUtils.getMimeType(f)
        if (fileType == null) {
            fileType = "*/*"
        }
        intent.setType(fileType)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory("android.intent.category.DEFAULT")
        // The read grant on the intent lets the receiving app open the content URI. On API 29 and
        // later, the WeChat package is also granted read access directly.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The explicit component limits the chooser to WeChat's share activity. If WeChat is
        // absent, resolveActivity returns null and a toast is shown instead.
        val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.component = componentName
        if (activity.packageManager?.let { intent.resolveActivity(it) } != null) {
            activity.startActivity(Intent.createChooser(intent, "分享到"))
        } else {
            ToastUtils.showShort("没有可分享的应用")
        }
    }
}
