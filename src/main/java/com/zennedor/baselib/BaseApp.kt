/*
 * Base Application that configures global libraries at startup from values supplied by the
 * subclass through the BaseConf getters. The refresh header and footer defaults are set during
 * construction. onCreate first publishes the instance, then calls initApp, then copies URLs and
 * keys into the IHttpUrl and KeyConf statics, then sets up the share platforms and Umeng pre-init,
 * then Utils. An animation asset is opened on an IO coroutine, so inputStream fills in after
 * onCreate returns.
 */
package com.zennedor.baselib

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.zennedor.baselib.conf.BaseConf
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.http.IHttpUrl
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseApp : Application(), BaseConf {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApp
    }


    /**
     * Runs during construction, so every SmartRefreshLayout inflated later picks up these header
     * and footer creators.
     */
    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.white_f5, R.color.black_333) //全局设置主题颜色
            layout.setFooterHeight(80f)
            ClassicsHeader(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> //指定为经典Footer
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        //初始化滑动返回
        QMUISwipeBackActivityManager.init(this) //QMUI 初始化

        // Runs before the getters below are read, so a subclass can prepare their values here.
        initApp() //初始化配置

        IHttpUrl.BASE_URL = basePath()
        IHttpUrl.IMAGE_URL = baseImgUrl()

        KeyConf.appName = appName()
        KeyConf.comName = comName()
        KeyConf.umengKey = umengKey()

        /*腾讯QQ登录分享配置*/
        PlatformConfig.setWeixin(wechatID(), wechatSEC()) //微信
        PlatformConfig.setQQZone(qqID(), qqKey()) //QQ
        //设置appkey
        UMConfigure.preInit(this, umengKey(), "platform")
        UMConfigure.setLogEnabled(false) //关闭多余打印

        Utils.init(this)

        /*加载动画文件*/
        GlobalScope.launch(Dispatchers.IO) {
            //使用协程读取文件流，防止UI阻塞
            inputStream = assets.open("anim/delivery_service.json")
        }
    }
    /**
     * Remains null until the background open completes, so code reading it must handle null.
     */
    var inputStream: InputStream? = null
    abstract fun initApp()  //App进行初始化
}
