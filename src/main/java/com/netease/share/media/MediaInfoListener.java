/*
 * Callback receiving an info event code plus two integer arguments.
 */
package com.netease.share.media;

public interface MediaInfoListener {
     void onInfo(int what, int arg1, int arg2);
}
