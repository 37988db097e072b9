/*
 * Adds a member-management button to the chat panel, giving BaseAction its own icon and label
 * string.
 */
package com.zennedor.lawclient.nim.action;

import com.zennedor.lawclient.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 成员管理
 */
public class MemberManageAction extends BaseAction {

    public MemberManageAction() {
        super(R.drawable.icon_nim_chengyuan, R.string.nim_panel_member);
    }

    @Override
    public void onClick() {
    }
}
