/*
 * Holds the inputs for joining a channel and accepting an invitation to it. Instances come only
 * from the nested builder. The channelId, accountId and requestId are fixed when the builder is
 * made, the with* methods set optional values and return the builder, and build copies them into a
 * new object. This class carries no channel name, extension or push config. Optional values left
 * unset stay null.
 */
package com.netease.nimlib.sdk.avsignalling.model;

/**
 * 接受音视频及实时消息通道的参数
 */

public class JoinAndAcceptParam {
    private final String channelId;
    private final String accountId;
    private Long selfUid;
    private Boolean offlineEnable;
    private String customInfo;
    private final String requestId;
    private String nertcChannelName;
    private Long nertcTokenTtl;
    private String nertcJoinRoomQueryParamMap;

    /**
     * Private so that only the builder creates instances; build assigns the optional fields after
     * construction.
     */
    private JoinAndAcceptParam(String channelId, String accountId, String requestId) {
        this.channelId = channelId;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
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
     * A repeated with* call overwrites the earlier value, and the order of the calls does not
     * matter.
     */
    public final static class JoinAndAcceptParamBuilder {
        private final String channelId;
        private final String accountId;
        private Long selfUid;
        private Boolean offlineEnable;
        private String customInfo;
        private final String requestId;
        private String nertcChannelName;
        private Long nertcTokenTtl;
        private String nertcJoinRoomQueryParamMap;

        /**
         * Required values are stored as given, null included.
         */
        public JoinAndAcceptParamBuilder(String channelId, String accountId, String requestId) {
            this.channelId = channelId;
            this.accountId = accountId;
            this.requestId = requestId;
        }

        public JoinAndAcceptParamBuilder withSelfUid(Long selfUid) {
            this.selfUid = selfUid;
            return this;
        }

        public JoinAndAcceptParamBuilder withOfflineEnable(Boolean offlineEnable) {
            this.offlineEnable = offlineEnable;
            return this;
        }

        public JoinAndAcceptParamBuilder withCustomInfo(String customInfo) {
            this.customInfo = customInfo;
            return this;
        }

        public JoinAndAcceptParamBuilder withNertcChannelName(String nertcChannelName) {
            this.nertcChannelName = nertcChannelName;
            return this;
        }

        public JoinAndAcceptParamBuilder withNertcTokenTtl(Long nertcTokenTtl) {
            this.nertcTokenTtl = nertcTokenTtl;
            return this;
        }

        public JoinAndAcceptParamBuilder withNertcJoinRoomQueryParamMap(String nertcJoinRoomQueryParamMap) {
            this.nertcJoinRoomQueryParamMap = nertcJoinRoomQueryParamMap;
            return this;
        }

        /**
         * Builds a new object on each call, so later changes to the builder do not affect earlier
         * results. The six optional fields are copied in a different order from their declaration,
         * which has no effect because they are independent.
         */
        public JoinAndAcceptParam build() {
            JoinAndAcceptParam joinAndAcceptParam = new JoinAndAcceptParam(
                    this.channelId, this.accountId, this.requestId);
            joinAndAcceptParam.nertcTokenTtl = this.nertcTokenTtl;
            joinAndAcceptParam.nertcJoinRoomQueryParamMap = this.nertcJoinRoomQueryParamMap;
            joinAndAcceptParam.selfUid = this.selfUid;
            joinAndAcceptParam.nertcChannelName = this.nertcChannelName;
            joinAndAcceptParam.customInfo = this.customInfo;
            joinAndAcceptParam.offlineEnable = this.offlineEnable;

            return joinAndAcceptParam;
        }
    }
}
