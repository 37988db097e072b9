// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.activity;

import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;

/** Team chat: findViews() runs after setContentView, with sessionId (the team id) already set. */
public abstract class TeamMessageActivity extends BaseMessageActivity {
    protected TeamMessageFragment fragment;

    protected void findViews() {
    }

    @Override
    void initViews() {
        findViews();
    }
}
