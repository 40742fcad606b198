/*
 * Holds one live user: an int user id, host grade, nickname, level text, two image addresses and
 * the level-privilege flag. There is no logic beyond getters and setters, and unset fields keep
 * Java defaults.
 */
package com.yz.live.basicres.entity;

/**
 * @Description js 获取正在直播用户
 */
public class LiveUserBean {
    public int userId;
    public int actorGrade;
    public String nickName;
    /**
     * userLevel is text, as in JsLivingRoomBean, so level comparisons need parsing first.
     */
    public String userLevel;
    public String bigImageOriginal;
    public String headerImageOriginal;
    /**
     * Defaults to false, so the privilege reads as off when the value is absent.
     */
    public boolean levelPrivilegeOpen;//用户等级特权开关

    public int getActorGrade() {
        return actorGrade;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
