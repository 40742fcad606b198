/*
 * Holds the five values of a report about a live broadcast that stopped abnormally. The
 * constructor sets all five at once and the setters change them one by one; the room id and time
 * are strings, and the exit type is an int.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 直播异常关播信息上报接口参数bean
 */
public class LivePublishExceptionRequestBean {
    public String roomId; //房间id
    public int exitType; //退出类型
    public String operator; //操作人
    /**
     * Kept as a String, so its format is whatever the caller supplies; nothing here parses or
     * checks it.
     */
    public String createTime; //时间
    public String reason; //原因

    /**
     * There is no no-argument constructor, so every instance needs all five values up front; none
     * of them is checked for null or format.
     */
    public LivePublishExceptionRequestBean(String roomId, int exitType, String operator, String createTime, String reason) {
        this.roomId = roomId;
        this.exitType = exitType;
        this.operator = operator;
        this.createTime = createTime;
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExitType() {
        return exitType;
    }

    public String getOperator() {
        return operator;
    }

    public String getReason() {
        return reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
