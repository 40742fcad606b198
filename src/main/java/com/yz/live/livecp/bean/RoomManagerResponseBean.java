/*
 * Holds one room manager's id, nickname, avatar image, level and privilege flag, with the level
 * stored as text but read back as an int.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basiclib.utils.FormatUtils;

public class  RoomManagerResponseBean {
    public String userId, nickName, headerImageOriginal;
    public String userLevel;
    public boolean levelPrivilegeOpen;

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Converts the stored text through FormatUtils.parseInt on each call, so the result for null
     * or non-numeric text depends on that helper; the raw String can only be read from the public
     * userLevel field, because the setter and getter types differ.
     */
    public int getUserLevel() {
        return FormatUtils.parseInt(userLevel);
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
