/*
 * Pairs the channel state returned by a create-and-invite call with its status code; the
 * constructor folds the base info and members into one ChannelFullInfo, which throws
 * NullPointerException when the base info is null.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import java.util.ArrayList;

/**
 * 创建并邀请加入通道的结果
 */

public class CallExResult {
    private final ChannelFullInfo channelFullInfo;
    private final int callStatus;

    public CallExResult(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members, int callStatus) {
        this.channelFullInfo = new ChannelFullInfo(channelBaseInfo, members);
        this.callStatus = callStatus;
    }

    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }

    public int getCallStatus() {
        return callStatus;
    }
}
