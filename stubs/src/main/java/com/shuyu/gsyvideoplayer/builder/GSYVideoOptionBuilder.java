// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (not served): collects a player's options and applies them
// with build(). The stand-in plays without a cache, gestures, rotation lock or animations, so those options are
// accepted and have no effect; isTouchWiget gives the player the platform's touch media controls.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumb;
    private String url;
    private boolean touch;
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumb = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) {
        this.touch = touch;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYStateUiListener(GSYStateUiListener listener) {
        stateListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean need) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float ratio) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (player == null) return;
        player.setUp(url);
        player.setThumbImageView(thumb);
        player.setIsTouchWiget(touch);
        player.setGSYVideoProgressListener(progressListener);
        player.setGSYStateUiListener(stateListener);
    }
}
