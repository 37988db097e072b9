/*
 * Combines a channel's base info with its member list. The channel getters forward to the wrapped
 * ChannelBaseInfo, so they reflect whatever that object holds at call time, including after
 * setChannelBaseInfo replaces it.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 通道全量信息
 */

public class ChannelFullInfo implements Serializable {
    private ChannelBaseInfo channelBaseInfo;
    private ArrayList<MemberInfo> members;

    public ChannelFullInfo(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members) {
        // Fails fast with NullPointerException, because the forwarding getters depend on this
        // field being non-null; members, by contrast, may be null.
        Objects.requireNonNull(channelBaseInfo, "channelBaseInfo is null");
        this.channelBaseInfo = channelBaseInfo;
        this.members = members;
    }

    public String getChannelName() {
        return channelBaseInfo.getChannelName();
    }

    /*
    通道ID
     */
    public String getChannelId() {
        return channelBaseInfo.getChannelId();
    }

    public ChannelType getType() {
        return channelBaseInfo.getType();
    }

    public String getChannelExt() {
        return channelBaseInfo.getChannelExt();
    }


    public long getCreateTimestamp() {
        return channelBaseInfo.getCreateTimestamp();
    }

    public long getExpireTimestamp() {
        return channelBaseInfo.getExpireTimestamp();
    }

    public String getCreatorAccountId() {
        return channelBaseInfo.getCreatorAccountId();
    }

    public ChannelStatus getChannelStatus() {
        return channelBaseInfo.getChannelStatus();
    }

    /*
    通道内成员，为空时返回空列表
     */
    public ArrayList<MemberInfo> getMembers() {
        // A null list yields a new empty list on every call, so items added to it are not kept. A
        // non-null list is returned itself, so changes a caller makes to it show up here.
        if (members == null) {
            return new ArrayList<>();
        }
        return members;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public void setChannelBaseInfo(ChannelBaseInfo channelBaseInfo) {
        this.channelBaseInfo = channelBaseInfo;
    }

    public void setMembers(ArrayList<MemberInfo> members) {
        this.members = members;
    }
}
