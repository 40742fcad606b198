/*
 * Carries the keys of a fan-club lookup: a String actorId and a long fansId. The no-argument and
 * fansId-only constructors leave actorId null, and the no-argument one also leaves fansId 0, so
 * callers set the rest afterwards.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class UserInFansClubRequestBean extends BaseResponse.ErrorResponse {

    public String actorId;
    public long fansId;

    public UserInFansClubRequestBean() {
    }

    public String getActorId() {
        return actorId;
    }

    public long getFansId() {
        return fansId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setFansId(long fansId) {
        this.fansId = fansId;
    }

    public UserInFansClubRequestBean(long fansId) {
        this.fansId = fansId;
    }

    public UserInFansClubRequestBean(String actorId, long fansId) {
        this.actorId = actorId;
        this.fansId = fansId;
    }
}
