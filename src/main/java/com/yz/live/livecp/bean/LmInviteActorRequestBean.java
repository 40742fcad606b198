/*
 * Holds a single actor id for a request. The constructor takes it as validActorId and stores it in
 * beInvitedActorId, and the setter can replace it later.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 邀请视频连麦
 */
public class LmInviteActorRequestBean {
    public String beInvitedActorId; // 女神ID

    /**
     * The parameter name differs from the field name; the value is stored as given, with no check.
     */
    public LmInviteActorRequestBean(String validActorId)
    {
        this.beInvitedActorId = validActorId;
    }

    public String getBeInvitedActorId() {
        return beInvitedActorId;
    }

    public void setBeInvitedActorId(String beInvitedActorId) {
        this.beInvitedActorId = beInvitedActorId;
    }
}
