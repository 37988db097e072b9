// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
