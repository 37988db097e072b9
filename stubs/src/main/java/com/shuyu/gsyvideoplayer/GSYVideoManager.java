// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served): tracks the player that
// plays now, so that screens can pause, resume and release it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player when it starts. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        current = player;
    }

    /** Called by a player when it is released. */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current == player) current = null;
    }

    public IPlayerManager getCurPlayerManager() {
        GSYBaseVideoPlayer player = current;
        return player == null ? null : player::isPlaying;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
    }
}
