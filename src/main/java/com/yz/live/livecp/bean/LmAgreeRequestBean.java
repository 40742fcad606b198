/*
 * Holds three strings for a request, user id, actor id and charge status, all set together by the
 * only constructor.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 同意连麦接口bean
 */
public class LmAgreeRequestBean {
    public String userId; // 用户ID
    public String actorId; // 女神ID
    /**
     * Kept as text rather than a boolean, so the values that are accepted are decided outside this
     * class.
     */
    public String chargeStatus;       // 是否需要扣费

    /**
     * There is no no-argument constructor, so all three values are required at creation; none of
     * them is validated.
     */
    public LmAgreeRequestBean(String userId, String actorId, String chargeStatus) {
        this.userId = userId;
        this.actorId = actorId;
        this.chargeStatus = chargeStatus;
    }

    public String getActorId() {
        return actorId;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
