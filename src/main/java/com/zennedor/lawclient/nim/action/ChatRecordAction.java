/*
 * Chat-panel action that opens the chat record screen for the current team session. It reads the
 * contract id from the team's server-side extension JSON and passes it to ChatRecordActivity as
 * the "id" extra.
 */
package com.zennedor.lawclient.nim.action;

import android.os.Bundle;

import com.zennedor.baselib.utils.ActivityManager;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.server.ChatRecordActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONObject;

/**
 * 聊天记录
 */
public class ChatRecordAction extends BaseAction {

    public ChatRecordAction() {
        super(R.drawable.icon_nim_ltjl, R.string.nim_panel_record);
    }

    @Override
    public void onClick() {

        Team team = NimUIKit.getTeamProvider().getTeamById(getAccount());
        // Stays empty if the team lookup, JSON parsing or the "contractId" key fails; the
        // exception is caught and the screen still opens.
        String contractId="";
        try {
            String extServer = team.getExtServer();
            contractId = new JSONObject(extServer).getString("contractId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("id",contractId);
        ActivityManager.INSTANCE.startActivity(getActivity(), ChatRecordActivity.class,bundle);
    }
}
