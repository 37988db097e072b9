// Stand-in for NetEase's IM SDK: the message object of the IM stand-in, written from the app's callers.
package com.netease.nimlib;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

/** A message; its JSON form is the message object of the IM protocol (CONVENTIONS: IM HTTP protocol). */
public class MessageImpl implements IMMessage {
    /**
     * Carries no send status or direction, unlike the SDK's message, so a message's state shows
     * only through its attachment status.
     */
    String uuid;
    String fromAccount;
    String fromNick;
    String sessionId;
    SessionTypeEnum sessionType;
    MsgTypeEnum msgType;
    String content;
    MsgAttachment attachment;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    long time;

    /** A new outgoing message from the logged-in account. */
    public MessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.uuid = UUID.randomUUID().toString();
        this.fromAccount = NimCore.INSTANCE.account;
        this.fromNick = NimCore.INSTANCE.cachedName(fromAccount);
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        if (attachment instanceof FileAttachment && ((FileAttachment) attachment).getPath() != null) {
            attachStatus = AttachStatusEnum.transferred;
        }
        this.time = System.currentTimeMillis();
    }

    private MessageImpl() {
    }

    /** A message as the server sends it; a P2P message from the peer gets the peer as its session. */
    static MessageImpl fromJson(JsonObject o, String me, MsgAttachmentParser parser) {
        MessageImpl m = new MessageImpl();
        m.uuid = NimCore.str(o, "uuid");
        m.fromAccount = NimCore.str(o, "fromAccount");
        m.fromNick = NimCore.str(o, "fromNick");
        m.sessionId = NimCore.str(o, "sessionId");
        m.sessionType = SessionTypeEnum.valueOf(NimCore.str(o, "sessionType"));
        if (m.sessionType == SessionTypeEnum.P2P && m.fromAccount != null && !m.fromAccount.equals(me)) {
            m.sessionId = m.fromAccount;
        }
        m.msgType = MsgTypeEnum.valueOf(NimCore.str(o, "msgType"));
        m.content = NimCore.str(o, "content");
        m.time = o.has("time") ? o.get("time").getAsLong() : System.currentTimeMillis();
        String attach = NimCore.str(o, "attach");
        if (attach != null) {
            if (m.msgType == MsgTypeEnum.file || m.msgType == MsgTypeEnum.image) {
                FileAttachment file = m.msgType == MsgTypeEnum.image ? new ImageAttachment() : new FileAttachment();
                file.fromJson(attach);
                m.attachment = file;
            } else if (m.msgType == MsgTypeEnum.custom && parser != null) {
                m.attachment = parser.parse(attach);
            }
        }
        return m;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("fromAccount", fromAccount);
        o.addProperty("fromNick", fromNick);
        o.addProperty("sessionId", sessionId);
        o.addProperty("sessionType", sessionType.name());
        o.addProperty("msgType", msgType.name());
        o.addProperty("content", content);
        o.addProperty("attach", attachment == null ? null : attachment.toJson(true));
        o.addProperty("time", time);
        return o;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick == null || fromNick.isEmpty() ? fromAccount : fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }
}
