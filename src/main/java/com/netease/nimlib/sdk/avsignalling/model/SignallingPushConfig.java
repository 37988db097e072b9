/*
 * Settings for the push notification that goes with a signalling message, built either by a
 * constructor or by the nested builder. needPush is fixed at creation. needBadge starts true on
 * both paths, and only the builder can change it. The payload is always held as a string: the
 * four-argument constructor turns a map into one with helper l, while the builder takes a string
 * as is.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.session.l;

import java.io.Serializable;
import java.util.Map;

/**
 * 信令扩展消息中心推送相关配置参数
 */

public class SignallingPushConfig implements Serializable {
    private final boolean needPush;
    private boolean needBadge = true;
    private String pushTitle;
    private String pushContent;
    private String pushPayload;

    public SignallingPushConfig(boolean needPush, String pushTitle, String pushContent) {
        this.needPush = needPush;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    /**
     * Delegates to the three-argument constructor first, then sets the payload from the map.
     */
    public SignallingPushConfig(boolean needPush, String pushTitle, String pushContent, Map<String, Object> pushPayload) {
        this(needPush, pushTitle, pushContent);
        this.pushPayload = l.a(pushPayload);
    }

    public boolean needPush() {
        return needPush;
    }

    public boolean needBadge() {
        return needBadge;
    }

    /*
    推送标题
     */
    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    /*
    推送附加字段
     */
    public String getPushPayload() {
        return pushPayload;
    }

    /**
     * Holds the same fields, with needBadge defaulting to true to match the outer class.
     */
    public final static class SignallingPushConfigBuilder {
        private final boolean needPush;
        private boolean needBadge = true;
        private String pushTitle;
        private String pushContent;
        private String pushPayload;

        public SignallingPushConfigBuilder(boolean needPush) {
            this.needPush = needPush;
        }

        public SignallingPushConfigBuilder withNeedBadge(boolean needBadge) {
            this.needBadge = needBadge;
            return this;
        }

        public SignallingPushConfigBuilder withPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
            return this;
        }

        public SignallingPushConfigBuilder withPushContent(String pushContent) {
            this.pushContent = pushContent;
            return this;
        }

        public SignallingPushConfigBuilder withPushPayload(String pushPayload) {
            this.pushPayload = pushPayload;
            return this;
        }

        /**
         * Uses the three-argument constructor so that no map conversion runs, then sets the string
         * payload and the badge flag directly; each call returns a new object.
         */
        public SignallingPushConfig build() {
            SignallingPushConfig pushConfig = new SignallingPushConfig(
                    this.needPush, this.pushTitle, this.pushContent);
            pushConfig.pushPayload = this.pushPayload;
            pushConfig.needBadge = this.needBadge;

            return pushConfig;
        }
    }
}
