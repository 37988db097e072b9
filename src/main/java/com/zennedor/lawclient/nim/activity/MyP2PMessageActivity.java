/*
 * One-to-one chat screen built on the NIM UIKit P2P activity. It adds a custom title bar with a
 * back button and a complaint button, and it can send reply (quote) messages. start builds the
 * launch intent with the contact account, customization and an optional anchor message. fragment
 * creates the MessageFragment from those extras and keeps a reference to it. onResume uses that
 * reference to install a reply listener on the input panel, so fragment must have run before the
 * first resume. The listener packs the quoted message's type, content, url and sender into a JSON
 * map and sends it inside a custom QuoteMsgAttachment message.
 */
package com.zennedor.lawclient.nim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zennedor.baselib.custom.TitleView;
import com.zennedor.baselib.utils.GsonUtils;
import com.zennedor.baselib.utils.MyBarUtils;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.personal.FeedbackActivity;
import com.zennedor.lawclient.nim.extension.QuoteMsgAttachment;
import com.zennedor.lawclient.utils.StatuBarUtils;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MyP2PMessageActivity extends P2PMessageActivity {

    /**
     * Assigned in initToolBar and read by setTitle, so a non-empty setTitle call before
     * initToolBar would find it null.
     */
    private TitleView titleBar;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        //设置状态栏透明
        StatuBarUtils.setImmerseLayout(this, true, -1);
        titleBar = findViewById(R.id.titleBar);
        // The right-hand text button becomes the complaint entry; its click opens FeedbackActivity
        // with title "投诉".
        titleBar.tvRightText.setText("投诉");
        titleBar.getBtnRightText().setVisibility(View.VISIBLE);
        titleBar.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyP2PMessageActivity.this, FeedbackActivity.class);
                intent.putExtra("title","投诉");
                startActivity(intent);
            }
        });
    }

    @Override
    public void setTitle(final CharSequence title) {
        // A null or empty title is ignored and the bar keeps its previous text.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleBar.tvTitle.setText(title.toString());
    }

    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        // The anchor extra is added only when given, so the fragment sees no "anchor" key for a
        // plain open.
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, MyP2PMessageActivity.class);
        // SINGLE_TOP with CLEAR_TOP clears the activities above an existing instance of this
        // screen and gives that instance the new intent instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private MessageFragment p2pfragment;

    @Override
    protected MessageFragment fragment() {
        // start always puts extras, so when launched through it this bundle exists; it is reused
        // as the fragment's arguments with "type" added.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        // Kept in a field because onResume needs the fragment's inputPanel to attach the reply
        // listener.
        p2pfragment = new MessageFragment();
        p2pfragment.setArguments(arguments);
        p2pfragment.setContainerId(R.id.message_fragment_container);
        return p2pfragment;
    }

    @Override
    protected int getContentViewId() {
        MyBarUtils.INSTANCE.setTitle(this, false);
        return R.layout.nim_message_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 点击回复
         * * */
        p2pfragment.inputPanel.setOnReplyListener(new InputPanel.ReplyListener() {
            @Override
            public void onReply(IMMessage message, String replyMsg) {
                QuoteMsgAttachment attachment = new QuoteMsgAttachment();
                attachment.setMessage(replyMsg);
                Map<String, String> map = new HashMap<>();
                // A quoted text message stores its numeric type value, text and sender nickname.
                if (message.getMsgType() == MsgTypeEnum.text) { //引用文本类型
                    map.put("type", message.getMsgType().getValue() + "");
                    map.put("content", message.getContent());
                    map.put("sendName", message.getFromNick());
                } else if (message.getMsgType() == MsgTypeEnum.file) { //引用文件类型
                    // The cast is safe only because the type check above guarantees a file
                    // message; its display name and URL stand in for the content.
                    FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
                    map.put("type", message.getMsgType().getValue() + "");
                    map.put("content", fileAttachment.getDisplayName());
                    map.put("url", fileAttachment.getUrl());
                    map.put("sendName", message.getFromNick());
                } else if (message.getMsgType() == MsgTypeEnum.image) { //引用图片类型
                    // Image quotes carry no "content" key, only the image URL and sender.
                    ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
                    map.put("type", message.getMsgType().getValue() + "");
                    map.put("url", imageAttachment.getUrl());
                    map.put("sendName", message.getFromNick());
                }
                else if (message.getMsgType() == MsgTypeEnum.custom &&
                        message.getAttachment()  instanceof QuoteMsgAttachment) { //引用自定义类型
                    QuoteMsgAttachment quoteAttachment = (QuoteMsgAttachment) message.getAttachment();
                    map.put("type", "quote");
                    map.put("content", quoteAttachment.getMessage());
                    map.put("sendName", message.getFromNick());
                }

                // For any other message type the map stays empty and only the reply text carries
                // meaning.
                attachment.setQuoteJson(GsonUtils.toJson(map));
                // "引用消息" is the plain-text content of the custom message; sessionId is the peer
                // account held by the base activity.
                IMMessage customMsg = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, "引用消息", attachment);
                // Sent through the fragment so it follows the same send path as messages typed in
                // the panel.
                p2pfragment.sendMessage(customMsg);
            }
        });

    }
}
