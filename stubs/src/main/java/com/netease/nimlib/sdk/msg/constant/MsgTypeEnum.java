// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.msg.constant;

/** The names are the msgType of the IM protocol; the values are this stand-in's own numbering. */
public enum MsgTypeEnum {
    text(0), image(1), file(2), tip(3), custom(4);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
