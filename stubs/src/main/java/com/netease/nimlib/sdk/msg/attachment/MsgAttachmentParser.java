// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    /** The attachment of a custom message, from its attach JSON; null if it is not understood. */
    MsgAttachment parse(String attach);
}
