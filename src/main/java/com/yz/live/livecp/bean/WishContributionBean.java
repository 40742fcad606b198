/*
 * Describes one contributing user: identity and display fields, two level values, a live flag and
 * a long score. It is the element type of WishListItemBean.contributionList and the type of
 * WishingWellRecordItemBean.baseUserVo, so any change to its fields affects both.
 */
package com.yz.live.livecp.bean;

public class WishContributionBean {

    /**
     * An int here, while UserCardInfoBean stores a field of the same name as a String, so the two
     * beans cannot be copied field for field.
     */
    public int actorGrade;
    public String bigImageOriginal;
    public String createTime;
    public String headerImageOriginal;
    /**
     * The field keeps the is prefix while the setter is setLiving, so field-based binding such as
     * Gson's uses the key isLiving, not living.
     */
    public boolean isLiving;
    public boolean levelPrivilegeOpen;
    public String nickName;
    public long score;
    /**
     * A String here, but a long in UserCardInfoBean.
     */
    public String userId;
    public int userLevel;

    public int getActorGrade() {
        return actorGrade;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public long getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
