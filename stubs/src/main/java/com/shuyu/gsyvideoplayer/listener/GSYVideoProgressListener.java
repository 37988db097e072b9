// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (not served): progress and buffer in percent, position and
// duration in ms, reported once a second while playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
