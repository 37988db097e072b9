package com.zennedor.lawclient.utils

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri

/**
 * 播放语音消息: plays an audio url while its animation runs; the animation stops and goes back to
 * its first frame when playback ends or fails.
 */
class MusicUtils(private val activity: Activity) {

    fun addMusic(url: String, anim: AnimationDrawable) {
        val player = MediaPlayer()
        val stop = {
            anim.stop()
            anim.selectDrawable(0)
            player.release()
        }
        player.setOnPreparedListener {
            it.start()
            anim.start()
        }
        player.setOnCompletionListener { stop() }
        player.setOnErrorListener { _, _, _ ->
            stop()
            true
        }
        try {
            player.setDataSource(activity, Uri.parse(url))
            player.prepareAsync()
        } catch (e: Exception) {
            stop()
        }
    }
}
