/*
 * Guardian response for one actor and guarder pair. It holds both ids as longs, the guarder's
 * nickname and avatar, an expiry time kept as a String, and the guarder's user level with a
 * level-privilege flag. Every field has a plain getter and setter, and nothing is derived.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class GuarderResponseBean extends BaseResponse.ErrorResponse {

    public long actorId;
    public long guarderId;
    public String nickName;
    public String headerImageOriginal;
    /**
     * Kept as text, unlike the int expireTime in InvestorApiBean, so no date or number arithmetic
     * happens on it here.
     */
    public String expireTime;
    public boolean levelPrivilegeOpen;
    /**
     * An int here, while GlamourListBean rows hold userLevel as a String.
     */
    public int userLevel;

    public long getActorId() {
        return actorId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getGuarderId() {
        return guarderId;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGuarderId(long guarderId) {
        this.guarderId = guarderId;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
