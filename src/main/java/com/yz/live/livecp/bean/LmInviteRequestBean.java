/*
 * Holds a user id, an actor id and an int position for a request. The two constructors differ only
 * in whether they set the position.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 邀请连麦接口bean
 */
public class LmInviteRequestBean {

    public String actorId;  //女神ID
    public int position; //女神流位置
    public String userId;   //用户ID

    /**
     * Leaves position at 0, which cannot be told apart from an explicit position of 0; use the
     * three-argument constructor when the slot matters.
     */
    public LmInviteRequestBean(String userId, String actorId) {
        this.userId = userId;
        this.actorId = actorId;
    }

    /**
     * The parameters come user first, then actor, while the fields are declared actor first; match
     * the parameter order when calling.
     */
    public LmInviteRequestBean(String userId, String actorId, int position) {
        this.userId = userId;
        this.actorId = actorId;
        this.position = position;
    }

    public String getActorId() {
        return actorId;
    }

    public int getPosition() {
        return position;
    }

    public String getUserId() {
        return userId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
