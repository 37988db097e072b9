package com.zennedor.lawclient.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏工具类
 */
public class StatuBarUtils {

    /**
     * Lays the screen out under a status bar of the given colour (-1 is white), with dark icons
     * when isBlack is true.
     */
    public static void setImmerseLayout(Activity activity, boolean isBlack, int color) {
        BarUtils.setStatusBarColor(activity, color);
        BarUtils.setStatusBarLightMode(activity, isBlack);
    }
}
