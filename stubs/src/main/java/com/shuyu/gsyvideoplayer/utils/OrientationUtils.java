// Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the screen between portrait and landscape on a
// tap (no rotation sensor).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int isLand;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    public void resolveByClick() {
        isLand = isLand == 0 ? 1 : 0;
        screenType = isLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
    }

    /** No rotation sensor is listened to, so there is nothing to release. */
    public void releaseListener() {
    }

    public int getIsLand() {
        return isLand;
    }

    public int getScreenType() {
        return screenType;
    }
}
