// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** An attachment travels as the JSON string that toJson gives; send leaves out what stays on this device. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
