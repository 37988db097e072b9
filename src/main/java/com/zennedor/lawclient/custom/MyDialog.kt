/*
 * Shows two dialogs built from bound layouts: a permission explanation anchored to the top, and a
 * centered verification page loaded into a WebView. Both size themselves from the screen width.
 * The verification dialog returns its Dialog so the caller can dismiss it later, and its close
 * button also dismisses it.
 */
package com.zennedor.lawclient.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.databinding.DialogPermissionDescBinding
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.databinding.DialogVerifyCodeBinding

object MyDialog {
    /**
     * Same flow as the base library version, except that the style and layout come from this
     * module's resources while the binding class comes from the base library.
     */
    fun showPermissionDesc(context:Context,title:String,content:String){
        val dialog = Dialog(context, R.style.my_dialog)
        val binding = DialogPermissionDescBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_permission_desc, null))
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        if (title.isNotEmpty()){
            binding.tvTitle.text=title
        }
        if (content.isNotEmpty()){
            binding.tvContent.text=content
        }else{
            binding.tvContent.text="在浏览、搜索或参与特定活动时，向您推荐本地资讯内容、附近的相关信息及用户，以提升体验，或帮助您在发布动态中展示位置。您可以前往我的-设置-隐私设置-位置权限中进行设置"
        }

        val width =  ScreenUtils.getScreenWidth()
        var layoutParams= dialog.window?.attributes
        layoutParams?.width=(width*0.9).toInt()
        dialog.window?.attributes=layoutParams
        //设置显示的位置
        dialog.window?.setGravity(Gravity.TOP)

        dialog.show()
    }

    fun showVerifyCode(context: Context):Dialog{
        val dialog = Dialog(context, R.style.my_dialog)
        val binding = DialogVerifyCodeBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_verify_code, null))
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        val width =  ScreenUtils.getScreenWidth()
        // The web view is sized to 90% by 60% of screen width; a 1080 px screen gives 972 by 648.
        // The ?. calls skip this when the binding's view is null.
        val webParams = binding.webView?.layoutParams
        webParams?.width=(width*0.9).toInt()
        webParams?.height=(width*0.6).toInt()
        binding.webView?.layoutParams=webParams

        WebUtils.webViewLoad("https://ip.lawapp.example/verify/",
            binding.webView
        )

        binding.btnClose?.setOnClickListener {
            dialog.dismiss()
        }

        // The window gets the same size as the web view so the dialog fits it exactly.
        var layoutParams= dialog.window?.attributes
        layoutParams?.width=(width*0.9).toInt()
        layoutParams?.height=(width*0.6).toInt()
        dialog.window?.attributes=layoutParams
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
        return dialog
    }
}
