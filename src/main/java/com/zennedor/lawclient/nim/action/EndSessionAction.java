/*
 * Adds an end-session button to the chat panel, giving BaseAction its own icon and label string.
 */
package com.zennedor.lawclient.nim.action;

import com.zennedor.lawclient.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 结束会话
 */
public class EndSessionAction extends BaseAction {

    public EndSessionAction() {
        super(R.drawable.icon_nim_jshh, R.string.nim_panel_end_session);
    }

    @Override
    public void onClick() {
    }
}
