/*
 * Holds one user's display data for noble-related UI: id, nickname, two avatar sources, level, a
 * type code, a privilege flag, and URLs for an avatar pendant and a medal icon. Every field is
 * public and also has a plain getter and setter, so callers can read or write either way with the
 * same effect. No method here checks, copies or derives a value.
 */
package com.yz.live.livecp.bean;

public class NobleBean {
    public long userId;
    public  String nickName;
    public  String headerImageOriginal;
    public  String headerSourceUrl;
    /**
     * Stored as an int here, while PKDetailActorBean keeps its userLevel as a String, so a value
     * cannot move between the two without a conversion.
     */
    public  int userLevel;
    public  int type;
    public boolean levelPrivilegeOpen;
    //贵族头像得挂件原图url
    public  String headPendantUrl;
    //勋章原图url
    public  String medalIconUrl;

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getHeaderSourceUrl() {
        return headerSourceUrl;
    }

    public String getMedalIconUrl() {
        return medalIconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setHeaderSourceUrl(String headerSourceUrl) {
        this.headerSourceUrl = headerSourceUrl;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.medalIconUrl = medalIconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
