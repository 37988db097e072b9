// Stand-in for GSYVideoPlayer's IPlayerManager (not served): the playing state of the current player.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    boolean isPlaying();
}
