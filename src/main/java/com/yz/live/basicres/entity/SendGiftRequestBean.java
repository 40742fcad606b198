/*
 * Bundles one gift-send request: gift, sender, actor and room ids, a count kept as text,
 * verification text, a source and live type, an optional list of longs, receiver ids and a boxed
 * flag. The three constructors fill different subsets, so any list or flag a constructor skips
 * stays null. Every instance starts with the same sourceAppId value, and toString prints only part
 * of the state.
 */
package com.yz.live.basicres.entity;

import java.util.List;

public class SendGiftRequestBean {
    public String giftId;
    public String userId;
    public String actorId;
    /**
     * The count travels as a String, so nothing here checks that it is numeric or positive.
     */
    public String giftNumber;
    public String roomId;
    public String passVerify;
    /**
     * Every constructor assigns giftSource; the shortest one fixes it at 1 and the others take it
     * from the caller.
     */
    public int giftSource;
    public List<Long> batteryTypeList;
    public int liveType;

    /**
     * Parsed from a string literal each time an instance is built. No constructor assigns it, so
     * it keeps that value unless setSourceAppId or a direct write changes it.
     */
    public int sourceAppId = Integer.parseInt("10103");
    public List<Long> receiverIds;
    /**
     * Boxed and set by no constructor, so it stays null until setSecretFlag is called.
     */
    public Integer secretFlag;

    /**
     * Fixes giftSource at 1 and leaves batteryTypeList, receiverIds and secretFlag null.
     */
    public SendGiftRequestBean(String giftId, String userId, String actorId, String giftNumber, String roomId, String passVerify, int liveType) {
        this.giftId = giftId;
        this.userId = userId;
        this.actorId = actorId;
        this.giftNumber = giftNumber;
        this.roomId = roomId;
        this.passVerify = passVerify;
        this.giftSource = 1;
        this.liveType = liveType;
    }

    public String getActorId() {
        return actorId;
    }


    public List<Long> getBatteryTypeList() {
        return batteryTypeList;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public int getGiftSource() {
        return giftSource;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getPassVerify() {
        return passVerify;
    }

    public List<Long> getReceiverIds() {
        return receiverIds;
    }

    public String getRoomId() {
        return roomId;
    }

    public Integer getSecretFlag() {
        return secretFlag;
    }

    public int getSourceAppId() {
        return sourceAppId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setBatteryTypeList(List<Long> batteryTypeList) {
        this.batteryTypeList = batteryTypeList;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public void setGiftSource(int giftSource) {
        this.giftSource = giftSource;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setPassVerify(String passVerify) {
        this.passVerify = passVerify;
    }

    public void setReceiverIds(List<Long> receiverIds) {
        this.receiverIds = receiverIds;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSecretFlag(Integer secretFlag) {
        this.secretFlag = secretFlag;
    }

    public void setSourceAppId(int sourceAppId) {
        this.sourceAppId = sourceAppId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints giftId through giftSource only. liveType, sourceAppId, batteryTypeList, receiverIds
     * and secretFlag are left out, so logged output does not show them.
     */
    @Override
    public String toString() {
        return "SendGiftRequestBean{" +
                "giftId='" + giftId + '\'' +
                ", userId='" + userId + '\'' +
                ", actorId='" + actorId + '\'' +
                ", giftNumber='" + giftNumber + '\'' +
                ", roomId='" + roomId + '\'' +
                ", passVerify='" + passVerify + '\'' +
                ", giftSource=" + giftSource +
                '}';
    }

    /**
     * Sets every field except secretFlag and sourceAppId, and takes giftSource from the caller
     * instead of fixing it at 1.
     */
    public SendGiftRequestBean(String giftId, String userId, String actorId, String giftNumber, String roomId, String passVerify, int giftSource, List<Long> batteryTypeList, int liveType, List<Long> receiverIds) {
        this.giftId = giftId;
        this.userId = userId;
        this.actorId = actorId;
        this.giftNumber = giftNumber;
        this.roomId = roomId;
        this.passVerify = passVerify;
        this.giftSource = giftSource;
        this.batteryTypeList = batteryTypeList;
        this.liveType = liveType;
        this.receiverIds = receiverIds;
    }

    /**
     * Matches the ten-argument form but has no batteryTypeList parameter, so that list stays null
     * along with secretFlag.
     */
    public SendGiftRequestBean(String giftId, String userId, String actorId, String giftNumber, String roomId, String passVerify, int giftSource, int liveType, List<Long> receiverIds) {
        this.giftId = giftId;
        this.userId = userId;
        this.actorId = actorId;
        this.giftNumber = giftNumber;
        this.roomId = roomId;
        this.passVerify = passVerify;
        this.giftSource = giftSource;
        this.liveType = liveType;
        this.receiverIds = receiverIds;
    }
}
