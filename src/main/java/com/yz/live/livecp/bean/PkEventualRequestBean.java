/*
 * Request body carrying the requester's ID and the opponent's ID as Strings, both set by the
 * constructor and changeable through setters; neither is checked for null or empty.
 */
package com.yz.live.livecp.bean;

public class PkEventualRequestBean {
    /**
     * 请求者ID
     */
    public String selfId;

    /**
     * 请求者对面ID
     */
    public String opponentId;

    public PkEventualRequestBean(String selfId, String opponentId) {
        this.selfId = selfId;
        this.opponentId = opponentId;
    }

    public String getOpponentId() {
        return opponentId;
    }

    public String getSelfId() {
        return selfId;
    }

    public void setOpponentId(String opponentId) {
        this.opponentId = opponentId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }
}
