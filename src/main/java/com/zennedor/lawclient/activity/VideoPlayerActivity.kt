/*
 * Plays one video from the "url" intent extra in a GSY player and lets OrientationUtils switch
 * between portrait and landscape full screen. initData wires the player's full-screen and back
 * buttons to orientation toggling and then builds the player options. onConfigurationChanged shows
 * or hides the title bar and the player's back button to match the new orientation. The back key
 * leaves full screen before it finishes the activity. Playback is paused in onPause and released
 * in onDestroy.
 */
package com.zennedor.lawclient.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.lawclient.R
import com.zennedor.lawclient.databinding.ActivityVideoPlayerBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>(ActivityVideoPlayerBinding::inflate), IClickListener {

    /**
     * initData overwrites this before initVideo reads it.
     */
    private var videoUrl = "https://nie.v.netease.com/r/video/20190810/39d108cb-3a65-4036-a574-48dff2a8764e.mp4"
    private var optionBuilder: GSYVideoOptionBuilder? = null
    private var orientationUtils: OrientationUtils? = null

    override fun initView() {

    }

    override fun initData() {
        // A missing "url" extra yields an empty string through orEmpty.
        videoUrl = intent.extras?.getString("url").orEmpty()
        orientationUtils = OrientationUtils(this, binding?.gsyPlayer).apply {
            binding?.gsyPlayer?.fullscreenButton?.setOnClickListener {
                resolveByClick()
                // After resolveByClick toggles the orientation, the player also enters window full
                // screen when isLand is 0.
                if (isLand==0){
                    binding?.gsyPlayer?.startWindowFullscreen(this@VideoPlayerActivity, false, true)
                }
            }
        }
        // The in-player back button toggles the orientation rather than closing the screen.
        binding?.gsyPlayer?.backButton?.setOnClickListener {
            orientationUtils?.resolveByClick()
        }
        initVideo()
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }
    override fun layoutID(): Int {
        return R.layout.activity_video_player
    }

    private fun initVideo() {
        // The thumbnail is loaded from the video URL itself, so videoUrl must be set first.
        val imageView = ImageView(this).also { imageView->
            ImageLoader.loadVideoImg(this,videoUrl,imageView)
        }
        optionBuilder = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setUrl(videoUrl)
            .setCacheWithPlay(true) //边缓存播放
            .setIsTouchWiget(true) //是否可以滑动界面
            .setRotateViewAuto(false)
            .setLockLand(true) //横屏锁定
            .setAutoFullWithSize(true) //全屏自动缩放
            .setShowFullAnimation(false) //关闭过渡动画
            .setNeedLockFull(true) //生成全屏锁屏配置
            .setSeekRatio(1f) //快进灵敏度
            .setGSYVideoProgressListener { progress: Int, secProgress: Int, currentPosition: Int, duration: Int -> }
            .also {
                // build applies every option above to the player view in the layout.
                it.build(binding?.gsyPlayer)
            }
        // Hidden in portrait. onConfigurationChanged shows it again in landscape.
        binding?.gsyPlayer?.backButton?.visibility = View.GONE
    }

    /**
     * 屏幕旋转
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both branches give the player the full screen size. They differ in the full-screen flag,
        // the player's back button and whether the title bar is visible.
        if (orientationUtils?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding?.gsyPlayer?.backButton?.visibility = View.VISIBLE
            //切换为横屏全屏
            binding?.gsyPlayer?.setIfCurrentIsFullscreen(true)
            binding?.gsyPlayer?.layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            binding?.titleView?.visibility = View.GONE
        } else {
            binding?.gsyPlayer?.setIfCurrentIsFullscreen(false)
            binding?.gsyPlayer?.backButton?.visibility = View.GONE
            binding?.gsyPlayer?.layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            binding?.titleView?.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        val player = binding?.gsyPlayer?.currentPlayer
        // Pauses only when a player manager exists and is currently playing.
        if (player != null && GSYVideoManager.instance().curPlayerManager != null && GSYVideoManager.instance().getCurPlayerManager().isPlaying) {
            binding?.gsyPlayer?.onVideoPause()
        }
    }

    /**
     * 全屏点击退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, back rotates out of landscape instead of finishing. Either way the
            // key is consumed by returning true.
            if (binding?.gsyPlayer?.isIfCurrentIsFullscreen() == true) {
                orientationUtils?.resolveByClick()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player first, then detaches the orientation listener.
        binding?.gsyPlayer?.release()
        orientationUtils?.releaseListener()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun onClickView(view: View?) {
        // Only the title bar's back button is handled. Any other id does nothing.
        when(view?.id){
            R.id.btnBack->finish()
        }
    }

}
