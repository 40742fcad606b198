/*
 * Holds a user id and an actor id for a request. Both are required by the sole constructor and can
 * be replaced by the setters, and no value is checked.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 结束连麦接口bean
 */
public class LmEndRequestBean {
    public String userId;  //用户ID
    public String actorId; //女神ID

    public LmEndRequestBean(String userId, String actorId) {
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
