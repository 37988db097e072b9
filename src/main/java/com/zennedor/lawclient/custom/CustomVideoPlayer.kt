package com.zennedor.lawclient.custom

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 启动页广告视频播放器
 */
class CustomVideoPlayer(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs)
