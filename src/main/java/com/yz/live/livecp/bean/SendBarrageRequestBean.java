/*
 * Request body for sending a barrage in a room by user id, with content, a backpack flag and a
 * source app id. The room and user ids are strings.
 */
package com.yz.live.livecp.bean;

public class SendBarrageRequestBean {
    public String content;
    public String roomId;
    public String userId;
    public boolean backPackFlag;
    /**
     * Same preset as in SendAllBarrageRequestBean: it stays unless setSourceAppId changes it.
     */
    public int sourceAppId = 10002;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSourceAppId() {
        return sourceAppId;
    }

    public void setSourceAppId(int sourceAppId) {
        this.sourceAppId = sourceAppId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isBackPackFlag() {
        return backPackFlag;
    }

    public void setBackPackFlag(boolean backPackFlag) {
        this.backPackFlag = backPackFlag;
    }
}
