/*
 * Request body naming a user, a room, a type, a number of minutes and an operator for a prohibit
 * action. Every value, including type and minutes, is held as a String, so numbers are passed as
 * text, for example minutes "2" as in the sample above.
 */
package com.yz.live.livecp.bean;

public class ProhibitRequestBean {


    /**
     * userId : 1
     * roomId : 1
     * type : 3
     * minutes : 2
     * operatorId : 2
     */

    public String userId;
    public String roomId;
    public String type;
    public String minutes;
    public String operatorId;

    /**
     * Sets all five fields in the order given; no argument is checked for null or format, so the
     * caller must pass them in this exact order.
     */
    public ProhibitRequestBean(String userId, String roomId, String type, String minutes, String operatorId) {
        this.userId = userId;
        this.roomId = roomId;
        this.type = type;
        this.minutes = minutes;
        this.operatorId = operatorId;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
