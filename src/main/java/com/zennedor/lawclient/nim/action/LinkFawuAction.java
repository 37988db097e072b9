/*
 * Chat-panel action that finds the lawyer tied to the team's contract and offers to phone them.
 * onClick needs CALL_PHONE permission. It then reads contractId from the team's extension JSON and
 * hands it to getLegalInfo, which sends it as the "id" request parameter. A successful response
 * shows a confirm dialog with the returned account as the phone number, and confirming dials that
 * number.
 */
package com.zennedor.lawclient.nim.action;

import android.Manifest;

import com.blankj.utilcode.util.PhoneUtils;
import com.zennedor.baselib.bean.ResultBean;
import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.custom.CustomDialog;
import com.zennedor.baselib.http.BaseObservableSubscriber;
import com.zennedor.baselib.http.HttpRequest;
import com.zennedor.baselib.utils.PermissionUtils;
import com.zennedor.baselib.utils.ToastUtils;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.bean.FawuInfoBean;
import com.zennedor.lawclient.http.HttpManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 联系法务
 */
public class LinkFawuAction extends BaseAction {

    public LinkFawuAction() {
        super(R.drawable.icon_nim_lxfw, R.string.nim_panel_lxfw);
    }

    @Override
    public void onClick() {
        // With no call permission the click only requests it and returns, so the user has to tap
        // again once it is granted.
        if (!PermissionUtils.INSTANCE.isPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            PermissionUtils.INSTANCE.requestPermission(Manifest.permission.CALL_PHONE);
            return;
        }


        Team team = NimUIKit.getTeamProvider().getTeamById(getAccount());
        // Falls back to an empty id when the team, its extension JSON or the "contractId" key is
        // missing; the request is still sent.
        String contractId="";
        try {
            String extServer = team.getExtServer();
            contractId = new JSONObject(extServer).getString("contractId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        getLegalInfo(contractId);
    }


    /**
     * 获取合同律师
     */
    private void getLegalInfo(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The subscriber is built with the activity, and the request result is delivered to
        // onFailed or onSuccess below.
        HttpRequest.INSTANCE.send(HttpManager.INSTANCE.request(params).getLegalInfo(params), new BaseObservableSubscriber<ResultBean<FawuInfoBean>>(getActivity()) {
            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.INSTANCE.showShort(errorMsg);
            }

            @Override
            public void onSuccess(ResultBean<FawuInfoBean> bean) {
                // A response can arrive with its success flag false; then the server's message is
                // shown and no dialog opens.
                if (!bean.isSuccess()) {
                    ToastUtils.INSTANCE.showShort(bean.getMessage());
                    return;
                }
                CustomDialog.INSTANCE.showAlert(LinkFawuAction.this.getActivity(), "确定拨打："+bean.getData().getAccount(), 2, new OnCallback<Integer>() {
                    @Override
                    public void callback(Integer result) {
                        // Only result 1 (confirm) acts; any other value closes the dialog without
                        // dialing.
                        switch (result) {
                            case 1: //确认
                                // A number PhoneUtils cannot dial raises an exception, which is
                                // caught and shown as an invalid-number toast.
                                try {
                                    PhoneUtils.call(bean.getData().getAccount());
                                } catch (Exception e) {
                                    ToastUtils.INSTANCE.showShort("电话号码无效");
                                }
                                break;
                        }
                    }
                });

            }
        });

    }
}
