// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves.
package com.umeng.socialize.bean;

/**
 * Share and login platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
