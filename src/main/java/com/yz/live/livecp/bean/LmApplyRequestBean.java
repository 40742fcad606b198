/*
 * Holds a user id and an actor id for a request. The only constructor requires both, the setters
 * can replace them, and neither value is checked for null or format.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 申请连麦
 */
public class LmApplyRequestBean {
    public String userId;   //用户ID
    public String actorId;    //女神ID

    public LmApplyRequestBean(String userId, String actorId) {
        this.userId = userId;
        this.actorId = actorId;
    }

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
