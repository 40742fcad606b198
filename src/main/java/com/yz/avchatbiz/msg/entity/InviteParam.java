/*
 * Immutable invite parameters, made through the nested Builder. The Builder's constructor takes
 * the channel name and both account ids. channelType and appId are optional chained setters. build
 * copies all five values into the private constructor, so an InviteParam never changes after
 * creation. It implements Serializable, and every field is a String or an enum, which Java can
 * serialize.
 */
package com.yz.avchatbiz.msg.entity;

import com.yz.avchatbiz.msg.constant.ChannelType;

import java.io.Serializable;

/**
 * 通话邀请参数：频道名、主叫 IM id（accountId）、被叫 IM id（selfAccountId）、通话类型
 */
public class InviteParam implements Serializable {

    private final String channelName;
    private final String accountId;
    private final String selfAccountId;
    private final ChannelType channelType;
    /**
     * There is no default, so appId is null unless setAppId was called.
     */
    private final String appId;

    private InviteParam(Builder builder) {
        channelName = builder.channelName;
        accountId = builder.accountId;
        selfAccountId = builder.selfAccountId;
        channelType = builder.channelType;
        appId = builder.appId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSelfAccountId() {
        return selfAccountId;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        // Strings are quoted and channelType prints its enum name, so a null string shows as
        // 'null' and a null type as null.
        return "InviteParam{channelName='" + channelName + "', accountId='" + accountId + "', selfAccountId='"
                + selfAccountId + "', channelType=" + channelType + ", appId='" + appId + "'}";
    }

    public static class Builder {
        private final String channelName;
        private final String accountId;
        private final String selfAccountId;
        /**
         * Defaults to AUDIO when channelType is never called; calling channelType(null) replaces
         * that default with null.
         */
        private ChannelType channelType = ChannelType.AUDIO;
        private String appId;

        public Builder(String channelName, String accountId, String selfAccountId) {
            this.channelName = channelName;
            this.accountId = accountId;
            this.selfAccountId = selfAccountId;
        }

        public Builder channelType(ChannelType channelType) {
            this.channelType = channelType;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Each call makes a new InviteParam from the builder's current values, so one builder can
         * produce several, and a later setter call does not change objects already built.
         */
        public InviteParam build() {
            return new InviteParam(this);
        }
    }
}
