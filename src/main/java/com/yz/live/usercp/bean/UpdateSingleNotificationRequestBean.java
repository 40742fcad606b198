/*
 * Names one fan and one actor together with a recvRemind flag, all set at once through the only
 * constructor.
 */
package com.yz.live.usercp.bean;

public class UpdateSingleNotificationRequestBean {

    /**
     * actorId : 1
     * fansId : 5
     * recvRemind : true
     */

    public long fansId;
    public long actorId;
    public boolean recvRemind;

    /**
     * The argument order is fansId then actorId, the reverse of the sample's key order. Swapping
     * them at a call site still compiles but names the wrong pair.
     */
    public UpdateSingleNotificationRequestBean(long fansId, long actorId, boolean recvRemind) {
        this.fansId = fansId;
        this.actorId = actorId;
        this.recvRemind = recvRemind;
    }

    public long getActorId() {
        return actorId;
    }

    public long getFansId() {
        return fansId;
    }

    public boolean isRecvRemind() {
        return recvRemind;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public void setFansId(long fansId) {
        this.fansId = fansId;
    }

    public void setRecvRemind(boolean recvRemind) {
        this.recvRemind = recvRemind;
    }
}
