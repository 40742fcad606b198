/*
 * Request body naming an actor and a user by String ids, with plain getters and setters and only
 * the default constructor.
 */
package com.yz.live.livecp.bean;

public class KickOutActorRequestBean {

    public String actorId;
    public String userId;

    public String getActorId() {
        return actorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
