// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig), which no registry serves.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * The app keys of the share platforms, by platform name.
 */
public class PlatformConfig {
    static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }
}
