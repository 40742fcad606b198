/*
 * Echoes one fan-actor reminder setting with its own id and the recvRemind flag, on top of
 * BaseResponse.ErrorResponse. All fields are public and also have getters and setters.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UpdateSingleNotificationResponseBean extends BaseResponse.ErrorResponse {

    /**
     * actorId : 1
     * fansId : 5
     * id : 1
     * recvRemind : true
     */

    public long actorId;
    public long fansId;
    /**
     * id is separate from actorId and fansId. In the sample, id 1 sits beside actorId 1 and fansId
     * 5.
     */
    public long id;
    public boolean recvRemind;

    public long getActorId() {
        return actorId;
    }

    public long getFansId() {
        return fansId;
    }

    public long getId() {
        return id;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setRecvRemind(boolean recvRemind) {
        this.recvRemind = recvRemind;
    }
}
