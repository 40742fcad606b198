/*
 * Describes one side of a PK in the detail response: avatar, live flag, privilege flag, id,
 * result, grade, PK value, total score, level and nickname, plus an optional score breakdown in
 * pkScoreDetailVo. All values pass through unchanged; nothing here derives one field from another.
 */
package com.yz.live.livecp.bean;

/**
 * @Description pk杠详情的Response
 */
public class PKDetailActorBean {

    public String headerImageOriginal;

    /**
     * The field itself is named isLiving, so its accessors are isLiving() and setLiving(boolean),
     * while code that reads the field directly must use the full field name.
     */
    public boolean isLiving;

    public boolean levelPrivilegeOpen;

    public long userId;
    public long pkResult;
    public long actorGrade;
    public long pkValue;
    public long totalScore;

    /**
     * Kept as a String, unlike the int level in NobleBean, so comparing or doing arithmetic on it
     * needs a parse first.
     */
    public String userLevel;

    public  String nickName;
    /**
     * Stays null until set, so check it before calling its getCurrentTotalScore. That method sums
     * four score parts of its own and does not read totalScore here.
     */
    public  PKScoreDetailBean pkScoreDetailVo;



    public long getActorGrade() {
        return actorGrade;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public long getPkResult() {
        return pkResult;
    }

    public PKScoreDetailBean getPkScoreDetailVo() {
        return pkScoreDetailVo;
    }

    public long getPkValue() {
        return pkValue;
    }

    public long getTotalScore() {
        return totalScore;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setActorGrade(long actorGrade) {
        this.actorGrade = actorGrade;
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

    public void setPkResult(long pkResult) {
        this.pkResult = pkResult;
    }

    public void setPkScoreDetailVo(PKScoreDetailBean pkScoreDetailVo) {
        this.pkScoreDetailVo = pkScoreDetailVo;
    }

    public void setPkValue(long pkValue) {
        this.pkValue = pkValue;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
