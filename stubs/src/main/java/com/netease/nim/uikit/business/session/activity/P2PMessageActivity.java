// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.activity;

import com.netease.nim.uikit.api.NimUIKit;

/** One-to-one chat: the title is the peer's name, set after initToolBar. */
public abstract class P2PMessageActivity extends BaseMessageActivity {

    @Override
    void initViews() {
        setTitle(NimUIKit.getUserInfoProvider().getUserInfo(sessionId).getName());
    }
}
