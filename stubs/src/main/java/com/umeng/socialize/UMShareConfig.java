// Stand-in for Umeng share (com.umeng.socialize.UMShareConfig), which no registry serves.
package com.umeng.socialize;

/**
 * Share settings.
 */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
