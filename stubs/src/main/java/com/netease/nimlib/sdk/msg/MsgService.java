// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Stores the message at once, then sends it (a file first goes up to the OSS part of the server). */
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** One entry per session, latest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** The parser that turns the attach JSON of custom messages back into attachments. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
