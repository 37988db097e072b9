/*
 * Builds and shows a cancelable permission explanation dialog: it inflates and binds the layout,
 * fills the title and body, then widens the window to 90% of screen width and pins it to the top.
 */
package com.zennedor.baselib.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.R
import com.zennedor.baselib.databinding.DialogPermissionDescBinding

object MyDialog {
    fun showPermissionDesc(context:Context,title:String,content:String){
        val dialog = Dialog(context, R.style.my_dialog)
        val binding = DialogPermissionDescBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_permission_desc, null))
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        // An empty title keeps whatever text the layout already declares.
        if (title.isNotEmpty()){
            binding.tvTitle.text=title
        }
        if (content.isNotEmpty()){
            binding.tvContent.text=content
        }else{
            // An empty content falls back to this fixed default text.
            binding.tvContent.text="在浏览、搜索或参与特定活动时，向您推荐本地资讯内容、附近的相关信息及用户，以提升体验，或帮助您在发布动态中展示位置。您可以前往我的-设置-隐私设置-位置权限中进行设置"
        }

        val width =  ScreenUtils.getScreenWidth()
        // The window attributes are edited and then assigned back so the new width takes effect;
        // for example, a 1080 px wide screen gives a 972 px dialog.
        var layoutParams= dialog.window?.attributes
        layoutParams?.width=(width*0.9).toInt()
        dialog.window?.attributes=layoutParams
        //设置显示的位置
        dialog.window?.setGravity(Gravity.TOP)

        dialog.show()
    }
}
