/*
 * Holds a user id and an actor id for a request. The only constructor requires both, the setters
 * can change them later, and neither is checked for null.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 取消申请连麦接口bean
 */
public class LmApplyCancelRequestBean {
    public String userId;    // 用户ID
    public String actorId;    // 女神ID


    public LmApplyCancelRequestBean(String userId, String actorId) {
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
