/*
 * Holds the inputs for a call that creates a channel and invites an account into it. Instances
 * come only from CallExParamBuilder, because the constructor is private. The three values passed
 * to the builder's constructor become final fields. Each with* method records one optional value
 * and returns the same builder for chaining, and build copies everything into a new object.
 * Optional fields use boxed or reference types, so any value never set on the builder stays null
 * in the built object, which lets readers tell a value that was not given apart from zero or
 * false.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

/**
 * 创建并邀请加入通道的参数
 */

public class CallExParam {
    private final ChannelType channelType;
    private final String accountId;
    private final String requestId;
    private String channelName;
    private String channelExt;
    private Long selfUid;
    private Boolean offlineEnable;
    private String customInfo;
    private SignallingPushConfig pushConfig;
    private String nertcChannelName;
    private String nertcJoinRoomQueryParamMap;
    /**
     * Boxed so that an unset TTL stays null instead of defaulting to 0.
     */
    private Long nertcTokenTtl;

    /**
     * Only build reaches this, and the optional fields are assigned afterwards, directly, because
     * the class has no setters.
     */
    private CallExParam(ChannelType channelType, String accountId, String requestId) {
        this.channelType = channelType;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelExt() {
        return channelExt;
    }

    public Long getSelfUid() {
        return selfUid;
    }

    public Boolean getOfflineEnable() {
        return offlineEnable;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public SignallingPushConfig getPushConfig() {
        return pushConfig;
    }

    public String getNertcChannelName() {
        return nertcChannelName;
    }

    public Long getNertcTokenTtl() {
        return nertcTokenTtl;
    }

    public String getNertcJoinRoomQueryParamMap() {
        return nertcJoinRoomQueryParamMap;
    }

    /**
     * Mirrors every field of the outer class. Calling a with* method again overwrites the earlier
     * value, so the last call wins, and calls may come in any order.
     */
    public final static class CallExParamBuilder {
        private final ChannelType channelType;
        private final String accountId;
        private final String requestId;
        private String channelName;
        private String channelExt;
        private Long selfUid;
        private Boolean offlineEnable;
        private String customInfo;
        private SignallingPushConfig pushConfig;
        private String nertcChannelName;
        private String nertcJoinRoomQueryParamMap;
        private Long nertcTokenTtl;

        /**
         * The three required values are stored as given, null included, and pass straight through
         * to the built object.
         */
        public CallExParamBuilder(ChannelType channelType, String accountId, String requestId) {
            this.channelType = channelType;
            this.accountId = accountId;
            this.requestId = requestId;
        }

        public CallExParam.CallExParamBuilder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public CallExParam.CallExParamBuilder withChannelExt(String channelExt) {
            this.channelExt = channelExt;
            return this;
        }

        public CallExParam.CallExParamBuilder withSelfUid(Long selfUid) {
            this.selfUid = selfUid;
            return this;
        }

        public CallExParam.CallExParamBuilder withOfflineEnable(Boolean offlineEnable) {
            this.offlineEnable = offlineEnable;
            return this;
        }

        public CallExParam.CallExParamBuilder withCustomInfo(String customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public CallExParam.CallExParamBuilder withPushConfig(SignallingPushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public CallExParam.CallExParamBuilder withNertcChannelName(String nertcChannelName) {
            this.nertcChannelName = nertcChannelName;
            return this;
        }

        public CallExParam.CallExParamBuilder withNertcTokenTtl(Long nertcTokenTtl) {
            this.nertcTokenTtl = nertcTokenTtl;
            return this;
        }

        public CallExParam.CallExParamBuilder withNertcJoinRoomQueryParamMap(String nertcJoinRoomQueryParamMap) {
            this.nertcJoinRoomQueryParamMap = nertcJoinRoomQueryParamMap;
            return this;
        }

        /**
         * Each call makes a fresh CallExParam, so one builder can produce several objects, and
         * later with* calls do not change objects built earlier. The push config is passed by
         * reference, so the built object and any other holder share the same SignallingPushConfig
         * instance.
         */
        public CallExParam build() {
            CallExParam callExParam = new CallExParam(
                    this.channelType, this.accountId, this.requestId);
            callExParam.nertcChannelName = this.nertcChannelName;
            callExParam.channelExt = this.channelExt;
            callExParam.pushConfig = this.pushConfig;
            callExParam.channelName = this.channelName;
            callExParam.customInfo = this.customInfo;
            callExParam.nertcJoinRoomQueryParamMap = this.nertcJoinRoomQueryParamMap;
            callExParam.selfUid = this.selfUid;
            callExParam.offlineEnable = this.offlineEnable;
            callExParam.nertcTokenTtl = this.nertcTokenTtl;

            return callExParam;
        }
    }
}
