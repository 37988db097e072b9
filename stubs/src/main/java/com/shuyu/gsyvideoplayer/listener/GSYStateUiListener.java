// Stand-in for GSYVideoPlayer's GSYStateUiListener (not served): the player's state, one of the
// GSYBaseVideoPlayer.CURRENT_STATE_* values.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
