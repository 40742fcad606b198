/*
 * Guardian club state for an actor: a status code, expiry text, club name and guarder count, all
 * set through the constructor and readable through getters. isJoined turns the status code into a
 * yes or no answer.
 */
package com.yz.live.livecp.bean;

public class GuardianClubInfoBean {

    public int status;
    public String expireTime;
    public String clubName;
    public long actorGuarderCount;

    public GuardianClubInfoBean(int status, String expireTime,
                                String clubName, long actorGuarderCount) {
        this.status = status;
        this.expireTime = expireTime;
        this.clubName = clubName;
        this.actorGuarderCount = actorGuarderCount;
    }

    public long getActorGuarderCount() {
        return actorGuarderCount;
    }

    public String getClubName() {
        return clubName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 主播是否已入会
     */
    public boolean isJoined() {
        // Only a status of exactly 1 counts as joined; 0, 2, a negative value or any other code
        // returns false. Nothing is cached, so setStatus changes the answer at once.
        return status == 1;
    }

    public void setActorGuarderCount(long actorGuarderCount) {
        this.actorGuarderCount = actorGuarderCount;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
