/*
 * Serializable record of a channel's metadata, exposed only through getters. The no-arg
 * constructor and the fields are protected, so values can be filled in only by subclasses or by
 * code in the same package. ChannelFullInfo wraps an instance and forwards its own getters to it.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

/**
 * 通道元信息
 */

public class ChannelBaseInfo implements Serializable {
    protected String channelName;
    protected ChannelType type;
    protected String channelId;
    protected String channelExt;
    /**
     * Primitive timestamps default to 0 when never assigned, unlike nertcTokenTtl, which stays
     * null.
     */
    protected long createTimestamp;
    protected long expireTimestamp;
    protected String creatorAccountId;
    protected ChannelStatus channelStatus;
    protected Long nertcTokenTtl;
    protected String nertcToken;
    protected String nertcJoinRoomResponse;

    /**
     * Left empty, so every field starts as null or 0 until it is assigned.
     */
    protected ChannelBaseInfo() {

    }

    public String getChannelName() {
        return channelName;
    }

    /*
    通道ID
     */
    public String getChannelId() {
        return channelId;
    }

    public ChannelType getType() {
        return type;
    }

    public String getChannelExt() {
        return channelExt;
    }


    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getCreatorAccountId() {
        return creatorAccountId;
    }

    public ChannelStatus getChannelStatus() {
        return channelStatus;
    }

    public Long getNertcTokenTtl() {
        return nertcTokenTtl;
    }

    public String getNertcToken() {
        return nertcToken;
    }

    public String getNertcJoinRoomResponse() {
        return nertcJoinRoomResponse;
    }
}
