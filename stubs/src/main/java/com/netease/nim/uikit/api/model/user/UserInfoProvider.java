// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    /** The user; one named by the account if the server does not know it. */
    UserInfo getUserInfo(String account);
}
