/*
 * Request body for removing a set of user accounts from a room. It holds the room id, operator id,
 * a minutes value and the list of account ids, all set by the constructor; everything except the
 * list is kept as a String.
 */
package com.yz.live.livecp.bean;

import java.util.List;

public class KickOutRequestBean {

    /**
     * roomId : 1100_10001_1603177045547
     * operatorId : 20
     * kickOutUserAccounts : ["10","11","12","14"]
     * minutes : 20
     */

    public String roomId;
    public String operatorId;
    public String minutes;
    public List<String> kickOutUserAccounts;

    /**
     * The parameter order differs from the field order: accounts first, then roomId, minutes and
     * operatorId. The three String parameters can be swapped at a call site without any compiler
     * error.
     */
    public KickOutRequestBean(List<String> kickOutUserAccounts, String roomId, String minutes, String operatorId) {
        this.kickOutUserAccounts = kickOutUserAccounts;
        this.roomId = roomId;
        this.minutes = minutes;
        this.operatorId = operatorId;
    }

    public List<String> getKickOutUserAccounts() {
        return kickOutUserAccounts;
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

    public void setKickOutUserAccounts(List<String> kickOutUserAccounts) {
        this.kickOutUserAccounts = kickOutUserAccounts;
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

}
