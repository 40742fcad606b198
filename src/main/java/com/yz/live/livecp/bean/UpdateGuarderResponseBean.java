/*
 * Holds the reply to a guarder update: the actor and guarder ids as ints, plus an expiry time.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UpdateGuarderResponseBean extends BaseResponse.ErrorResponse {

    public int actorId;
    /**
     * This is a String, so comparing it with another date requires parsing its format first.
     */
    public String expireTime;
    public int guarderId;

    public int getActorId() {
        return actorId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getGuarderId() {
        return guarderId;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGuarderId(int guarderId) {
        this.guarderId = guarderId;
    }
}
