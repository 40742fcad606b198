/*
 * Carries the state of a 1v1 exchange in a room (sender and receiver props, leave flags, fan card,
 * experience and timing values) as a serializable value object built through its nested Builder.
 * The only constructor is private and takes a Builder, so instances come from Builder.build().
 * newBuilder() copies every field of an existing instance into a fresh Builder, so a few values
 * can be changed and a new instance built. Fields are copied by reference, so an object and any
 * builder made from it share the same UserProp and ExpCardBean instances.
 */
package com.yz.live.livecp.bean;

import java.io.Serializable;

import pb_msg_live_room.LiveRoom;

public class ObneVoParameter implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 7945616902550056099L;
    public LiveRoom.UserProp userProp;
    public String fansCardName;
    public ExpCardBean expCardBean;//计费板状态
    public long currentExperience;//当前经验值
    public long evbeRoId;//房间id

    public boolean senderLeave;//发送者1v1是否离开
    public boolean receiverLeave;//接受者1v1是否离开

    public LiveRoom.UserProp senderProp;//发送者信息
    public LiveRoom.UserProp receiverProp;//接受者信息
    public String channelId;
    public long restTime;
    public long interval;
    public long price;
    public boolean autoRenewal;
    public boolean oneMore;

    public String getChannelId() {
        return channelId;
    }

    public long getCurrentExperience() {
        return currentExperience;
    }

    public ExpCardBean getExpCardBean() {
        return expCardBean;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    public long getInterval() {
        return interval;
    }

    public long getEvbeRoId() {
        return evbeRoId;
    }

    public long getPrice() {
        return price;
    }

    public LiveRoom.UserProp getReceiverProp() {
        return receiverProp;
    }

    public long getRestTime() {
        return restTime;
    }


    public LiveRoom.UserProp getSenderProp() {
        return senderProp;
    }

    public LiveRoom.UserProp getUserProp() {
        return userProp;
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    public boolean isOneMore() {
        return oneMore;
    }

    public boolean isReceiverLeave() {
        return receiverLeave;
    }

    public boolean isSenderLeave() {
        return senderLeave;
    }

    /**
     * Instance method, not static: it returns a Builder seeded with this object's values, while
     * starting from nothing uses new Builder(). Changing that builder leaves this object
     * untouched, because build() always makes a new instance.
     */
    public ObneVoParameter.Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Copies all fifteen builder fields. A field added to the class must also be added here and in
     * Builder(ObneVoParameter), or build() and newBuilder() will drop it to its default.
     */
    private ObneVoParameter(Builder builder) {
        userProp = builder.userProp;
        fansCardName = builder.fansCardName;
        expCardBean = builder.expCardBean;
        currentExperience = builder.currentExperience;
        evbeRoId = builder.evbeRoId;
        senderLeave = builder.senderLeave;
        receiverLeave = builder.receiverLeave;
        senderProp = builder.senderProp;
        receiverProp = builder.receiverProp;
        channelId = builder.channelId;
        restTime = builder.restTime;
        price = builder.price;
        interval = builder.interval;
        autoRenewal = builder.autoRenewal;
        oneMore = builder.oneMore;
    }

    /**
     * Mutable holder whose public fields start at null, 0 and false. Each setter returns this so
     * calls chain, e.g. new Builder().evbeRoId(id).price(p).build(); any field never set keeps
     * that default in the built object.
     */
    public static class Builder {
        public LiveRoom.UserProp userProp;
        public String fansCardName;
        public ExpCardBean expCardBean;//计费板状态
        public long currentExperience;//当前经验值
        public long evbeRoId;//房间id

        public boolean senderLeave;//发送者1v1是否离开
        public boolean receiverLeave;//接受者1v1是否离开

        public LiveRoom.UserProp senderProp;//发送者信息
        public LiveRoom.UserProp receiverProp;//接受者信息
        public String channelId;
        public long restTime;
        public long price;
        public long interval;
        public boolean autoRenewal;
        public boolean oneMore;

        public Builder() {
        }

        /**
         * Private, so it is reached only through newBuilder(); it mirrors the ObneVoParameter
         * constructor field for field.
         */
        private Builder(ObneVoParameter parameter) {
            userProp = parameter.userProp;
            fansCardName = parameter.fansCardName;
            expCardBean = parameter.expCardBean;
            currentExperience = parameter.currentExperience;
            evbeRoId = parameter.evbeRoId;
            senderLeave = parameter.senderLeave;
            receiverLeave = parameter.receiverLeave;
            senderProp = parameter.senderProp;
            receiverProp = parameter.receiverProp;
            channelId = parameter.channelId;
            restTime = parameter.restTime;
            price = parameter.price;
            interval = parameter.interval;
            autoRenewal = parameter.autoRenewal;
            oneMore = parameter.oneMore;
        }

        public Builder autoRenewal(boolean autoRenewal) {
            this.autoRenewal = autoRenewal;
            return this;
        }

        /**
         * Each call makes a new ObneVoParameter from the builder's current values, so one builder
         * can produce several independent instances.
         */
        public ObneVoParameter build() {
            return new ObneVoParameter(this);
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder currentExperience(long currentExperience) {
            this.currentExperience = currentExperience;
            return this;
        }

        public Builder expCardBean(ExpCardBean expCardBean) {
            this.expCardBean = expCardBean;
            return this;
        }

        public Builder fansCardName(String fansCardName) {
            this.fansCardName = fansCardName;
            return this;
        }

        public Builder interval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder oneMore(boolean oneMore) {
            this.oneMore = oneMore;
            return this;
        }

        public Builder evbeRoId(long evbeRoId) {
            this.evbeRoId = evbeRoId;
            return this;
        }

        public Builder price(long price) {
            this.price = price;
            return this;
        }

        /**
         * The setter name differs from the field: it sets receiverLeave.
         */
        public Builder receiverLeaveState(boolean receiverLeave) {
            this.receiverLeave = receiverLeave;
            return this;
        }

        public Builder receiverProp(LiveRoom.UserProp receiverProp) {
            this.receiverProp = receiverProp;
            return this;
        }

        public Builder restTime(long restTime) {
            this.restTime = restTime;
            return this;
        }

        /**
         * The setter name differs from the field: it sets senderLeave.
         */
        public Builder senderLeaveState(boolean senderLeave) {
            this.senderLeave = senderLeave;
            return this;
        }

        public Builder senderProp(LiveRoom.UserProp senderProp) {
            this.senderProp = senderProp;
            return this;
        }

        public Builder userProp(LiveRoom.UserProp userProp) {
            this.userProp = userProp;
            return this;
        }
    }
}
