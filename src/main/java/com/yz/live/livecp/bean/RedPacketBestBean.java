/*
 * Holds a coin amount, an event id and a nickname. Each getter is declared before its field, which
 * has no effect on behaviour.
 */
package com.yz.live.livecp.bean;

public class RedPacketBestBean {
    public long getCoinAmount() {
        return coinAmount;
    }

    public long coinAmount;

    public long getEventId() {
        return eventId;
    }

    public long eventId;

    public String getNickName() {
        return nickName;
    }

    public String nickName;

    public void setCoinAmount(long coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
