// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.common.util.sys;

public class TimeUtil {

    /** A duration in whole seconds, rounded: 1500 ms gives "2". */
    public static String getSecondsByMilliseconds(long milliseconds) {
        return String.valueOf(Math.round(milliseconds / 1000.0));
    }
}
