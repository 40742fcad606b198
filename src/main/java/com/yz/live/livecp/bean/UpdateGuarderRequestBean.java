/*
 * Pairs an actor id and a guarder id as Strings, filled through the constructor or the setters.
 * UpdateGuarderResponseBean types the same ids as ints, so moving values between the two classes
 * needs parsing.
 */
package com.yz.live.livecp.bean;

public class UpdateGuarderRequestBean {

    public String actorId;
    public String guarderId;

    public UpdateGuarderRequestBean(String actorId, String guarderId) {
        this.actorId = actorId;
        this.guarderId = guarderId;
    }

    public String getActorId() {
        return actorId;
    }

    public String getGuarderId() {
        return guarderId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setGuarderId(String guarderId) {
        this.guarderId = guarderId;
    }
}
