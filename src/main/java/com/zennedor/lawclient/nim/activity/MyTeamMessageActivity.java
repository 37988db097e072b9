/*
 * Runs a team chat screen on top of the NIM UIKit team activity, adding a title bar with a
 * drop-down menu, an evaluation popup triggered by incoming chat-end messages, and quoted replies.
 * start() packs the team id and options into extras, fragment() hands every extra to a
 * TeamMessageFragment, and findViews() builds the title bar and menu. The team's server extension
 * is parsed once into extBean, which the menu entries read only when clicked. The receive-message
 * observer is registered in findViews() and removed in onDestroy(), and onResume() attaches the
 * reply listener that turns a reply into a custom quote message sent through the fragment.
 */
package com.zennedor.lawclient.nim.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.custom.CustomDialog;
import com.zennedor.baselib.custom.TitleView;
import com.zennedor.baselib.utils.GsonUtils;
import com.zennedor.baselib.utils.MyBarUtils;
import com.zennedor.baselib.utils.PermissionUtils;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.personal.FeedbackActivity;
import com.zennedor.lawclient.activity.server.ContractDetailActivity;
import com.zennedor.lawclient.activity.server.GroupMemberActivity;
import com.zennedor.lawclient.bean.ExtBean;
import com.zennedor.lawclient.nim.extension.ChatEndAttachment;
import com.zennedor.lawclient.nim.extension.CustomAttachmentType;
import com.zennedor.lawclient.nim.extension.QuoteMsgAttachment;
import com.zennedor.lawclient.nim.popup.PopupImMore;
import com.zennedor.lawclient.popup.PopupChatEvaluate;
import com.zennedor.lawclient.utils.AppUtils;
import com.zennedor.lawclient.utils.StatuBarUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamMessageActivity extends TeamMessageActivity {

    /**
     * Created in findViews(); the title bar's right image toggles it open and closed.
     */
    private PopupImMore popupImMore = null;
    /**
     * Created in findViews() only after the message observer is registered, so the observer has to
     * cope with it still being null.
     */
    private PopupChatEvaluate popupChatEvaluate = null;
    /**
     * Parsed from the team's server extension; stays null when the team lookup fails, and then the
     * member, contract and phone entries return without doing anything.
     */
    private ExtBean extBean;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already on top instead of stacking a second
     * one, and clears any activities above an older instance. The anchor extra is added only when
     * non-null; every extra set here later becomes the fragment's arguments through fragment().
     */
    public static void start(Context context, String tid, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, MyTeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    protected void findViews() {
        //注册消息收发过程的监听
        super.findViews();
        // Paired with regMessageObserver(false) in onDestroy(); both calls pass the same observer
        // field, so the pair adds and removes one registration.
        regMessageObserver(true);

        StatuBarUtils.setImmerseLayout(this, true, -1);

        popupChatEvaluate = new PopupChatEvaluate(this);

        popupImMore = new PopupImMore(this);
        popupImMore.setOnSelectCallback(new PopupImMore.OnSelectCallback() {
            @Override
            public void onClick(String str) {
                // Each case compares the label string the popup passes to the callback; a label
                // with no matching case falls through and does nothing.
                switch (str) {
                    case "查看成员": {
                        // Stops here whenever the login check returns false, before extBean is
                        // consulted.
                        if (!AppUtils.INSTANCE.isLoginToLogin(MyTeamMessageActivity.this)) {
                            return;
                        }
                        if (extBean == null) {
                            return;
                        }

                        Intent intent = new Intent(MyTeamMessageActivity.this, GroupMemberActivity.class);
                        intent.putExtra("contractId", extBean.getContractId());
                        startActivity(intent);
                        break;
                    }
                    case "合同详情":
                        // When a contract detail screen instance exists, this screen finishes
                        // rather than starting another detail screen; otherwise a new one opens
                        // only if extBean holds a non-empty contract id, passed under the key id.
                        if (ContractDetailActivity.Companion.getInstance() != null) {
                            finish();
                        } else {
                            if (extBean == null) {
                                return;
                            }
                            String id = extBean.getContractId();
                            if (!TextUtils.isEmpty(id)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                Intent intent = new Intent(MyTeamMessageActivity.this, ContractDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }

                        break;
                    case "电话联系":
                        if (extBean == null) {
                            return;
                        }
                        String linkPhone = extBean.getSupportPhone();
                        if (TextUtils.isEmpty(linkPhone)) {
                            ToastUtils.showShort("暂无联系电话");
                            return;
                        }
                        // Without the call permission it only requests it and returns, so the user
                        // has to choose the entry again after granting.
                        if (!PermissionUtils.INSTANCE.isPermission(MyTeamMessageActivity.this, Manifest.permission.CALL_PHONE)) {
                            PermissionUtils.INSTANCE.requestPermission(Manifest.permission.CALL_PHONE);
                            return;
                        }
                        CustomDialog.INSTANCE.showAlert(MyTeamMessageActivity.this, "确定拨打客服电话？", 2, new OnCallback<Integer>() {
                            @Override
                            public void callback(Integer integer) {
                                // The dialog reports the chosen button as an integer, and only the
                                // value 1 places the call.
                                if (integer == 1) {
                                    PhoneUtils.call(linkPhone);
                                }
                            }
                        });
                        break;
                    case "一键投诉":
                        Intent intent1 = new Intent(MyTeamMessageActivity.this, FeedbackActivity.class);
                        // The feedback screen receives the tapped menu label itself as its title.
                        intent1.putExtra("title", str);
                        startActivity(intent1);
                        break;
                }
            }
        });

        TitleView titleBar = findViewById(R.id.titleBar);
        // Looks the team up by sessionId; when it returns null the title text is left as the
        // layout set it and extBean stays null.
        Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (t != null) {
            titleBar.getTvTitle().setText(t.getName());
            // extBean is read only when a menu entry is clicked, so parsing it after the callback
            // was set above is enough.
            extBean = GsonUtils.asEntity(t.getExtServer(), ExtBean.class);
        }
        titleBar.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        titleBar.getBtnRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the menu is open closes it; otherwise the menu opens anchored to the
                // title bar.
                if (popupImMore.isShowing()) {
                    popupImMore.dismiss();
                } else {
                    popupImMore.showPopupWindow(titleBar);
                }
            }
        });
    }

    @Override
    protected MessageFragment fragment() {
        // start() always adds extras, so this bundle exists on that path; the whole bundle becomes
        // the fragment's arguments with the session type added as Team.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        // Stored in the inherited fragment field, which onResume() later uses to reach the input
        // panel and to send quote messages.
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        // Applies the bar setting as a side effect whenever the layout id is requested.
        MyBarUtils.INSTANCE.setTitle(this, false);
        return R.layout.nim_team_message_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same observer instance that was registered, which is why messageObserver is
        // kept in a field rather than created per call.
        regMessageObserver(false);
    }

    /**
     * 注册消息收发监听
     */
    private void regMessageObserver(boolean register) {
        // The boolean selects registering (true) or removing (false) the one shared observer.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    /**
     * 接收消息观察者事件
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Every message in a batch is checked, but only ChatEndAttachment messages affect the
            // popup; all others are ignored.
            for (IMMessage imMessage : imMessages) {
                if (imMessage.getAttachment() instanceof ChatEndAttachment) {
                    // Guards the window between registration in findViews() and creation of the
                    // popup.
                    if (popupChatEvaluate == null) continue;
                    // A chat-end message toggles the popup: it closes an open popup, otherwise it
                    // stores that message's id and opens it. Two chat-end messages in one batch
                    // therefore open the popup and then close it again.
                    if (popupChatEvaluate.isShowing()) {
                        popupChatEvaluate.dismiss();
                    } else {
                        ChatEndAttachment chatEndAttachment = (ChatEndAttachment) imMessage.getAttachment();
                        popupChatEvaluate.setID(chatEndAttachment.getRpID());
                        popupChatEvaluate.showPopupWindow();
                    }
                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the listener on every resume and expects fragment() to have assigned fragment,
        // with its input panel, before the first resume.
        fragment.inputPanel.setOnReplyListener(new InputPanel.ReplyListener() {
            @Override
            public void onReply(IMMessage imMessage, String message) {
                QuoteMsgAttachment quoteMsgAttachment = new QuoteMsgAttachment();
                quoteMsgAttachment.setMessage(message);

                // Describes the quoted message; each branch writes type and sendName, while
                // content and url depend on the kind, so an image gets only type, url and
                // sendName.
                Map jsonMap = new HashMap();
                if (imMessage.getMsgType() == MsgTypeEnum.text) {
                    // Appending an empty string stores the numeric type value as text, the same
                    // string form the quote branch below uses for its type.
                    jsonMap.put("type", imMessage.getMsgType().getValue() + "");
                    jsonMap.put("content", imMessage.getContent());
                    jsonMap.put("sendName", imMessage.getFromNick());
                } else if (imMessage.getMsgType() == MsgTypeEnum.file) {
                    // For files, content holds the display name and url the remote address.
                    FileAttachment imageAttachment = (FileAttachment) imMessage.getAttachment();
                    jsonMap.put("type", imMessage.getMsgType().getValue() + "");
                    jsonMap.put("content", imageAttachment.getDisplayName());
                    jsonMap.put("url", imageAttachment.getUrl());
                    jsonMap.put("sendName", imMessage.getFromNick());
                } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                    ImageAttachment imageAttachment = (ImageAttachment) imMessage.getAttachment();
                    jsonMap.put("type", imMessage.getMsgType().getValue() + "");
                    jsonMap.put("url", imageAttachment.getUrl());
                    jsonMap.put("sendName", imMessage.getFromNick());
                } else if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                    // Only custom messages that are themselves quotes are described, using the
                    // quote type and their own reply text as content; other custom kinds and other
                    // message types leave the map empty.
                    if (imMessage.getAttachment() instanceof QuoteMsgAttachment) {
                        QuoteMsgAttachment quoteMsgAttachment1 = (QuoteMsgAttachment) imMessage.getAttachment();
                        jsonMap.put("type", CustomAttachmentType.MSG_QUOTE);
                        jsonMap.put("content", quoteMsgAttachment1.getMessage());
                        jsonMap.put("sendName", imMessage.getFromNick());
                    }
                }
                // The quoted-message description travels as a JSON string inside the attachment,
                // next to the reply text set above.
                quoteMsgAttachment.setQuoteJson(GsonUtils.toJson(jsonMap));
                // Built as a custom team message in the current session and handed to the
                // fragment's sendMessage for sending.
                IMMessage customMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, "引用消息", quoteMsgAttachment);
                fragment.sendMessage(customMessage);
            }
        });
    }
}
