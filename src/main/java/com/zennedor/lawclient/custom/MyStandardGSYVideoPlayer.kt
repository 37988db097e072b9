package com.zennedor.lawclient.custom

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频详情播放器
 */
class MyStandardGSYVideoPlayer(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs)
