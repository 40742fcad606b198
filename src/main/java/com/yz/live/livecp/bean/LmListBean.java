/*
 * Holds one list entry: ids, nickname, avatar, grade and level values, glamour and two flags. It
 * is the element type of LmActorListResponseBean, LmApplyListResponseBean and
 * LmUserListResponseBean, so changing a field here affects all three lists. The accessors only
 * read and write the fields.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 连麦通道列表bean
 */
public class LmListBean {
    /**
     * actorGrade and wLevel are strings while userLevel is an int, and roomId and userId are int
     * here but long in LiveCommonRankListResponse; keep each type matched to the data it receives.
     */
    public String actorGrade;
    public String authAccess;
    public boolean levelPrivilegeOpen;
    /**
     * glamour is the only long in this class, while the ids and userLevel are ints.
     */
    public long glamour;
    public String headerImageOriginal;
    public String nickName;
    public int roomId;
    public int userId;
    public int userLevel;
    /**
     * Its accessors are isVflag and setVflag, following the boolean convention also used by
     * isLevelPrivilegeOpen.
     */
    public boolean vflag;
    public String wLevel;

    public String getActorGrade() {
        return actorGrade;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public long getGlamour() {
        return glamour;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isVflag() {
        return vflag;
    }

    /**
     * The accessors spell it WLevel with a capital W, while the field is wLevel.
     */
    public String getWLevel() {
        return wLevel;
    }

    public void setActorGrade(String actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setVflag(boolean vflag) {
        this.vflag = vflag;
    }

    public void setWLevel(String wLevel) {
        this.wLevel = wLevel;
    }
}
