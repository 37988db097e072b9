/*
 * Adds a create-order button to the chat panel, giving BaseAction its own icon and label string.
 */
package com.zennedor.lawclient.nim.action;

import com.zennedor.lawclient.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 创建工单
 */
public class CreatOrderAction extends BaseAction {

    public CreatOrderAction() {
        super(R.drawable.icon_nim_cjgd, R.string.nim_panel_order);
    }

    @Override
    public void onClick() {
    }
}
