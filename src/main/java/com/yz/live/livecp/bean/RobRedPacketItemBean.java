/*
 * Plain data holder for one entry in a red packet's claim record, reached through
 * RobRedPacketResponseBean.recordList. Every field is public and also has a getter and setter that
 * only read or write it, with no checks or conversions.
 */
package com.yz.live.livecp.bean;

public class RobRedPacketItemBean {
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 用户头像
     */
    public String headerImageOriginal;
    /**
     * 得到的钱数
     */
    public int money;
    /**
     * Free text carried with the entry; the shown code only stores and returns it.
     */
    public String msg;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 用户ID
     */
    public long userId;

    /**
     * Kept as a string rather than a number, so any numeric comparison needs a parse first.
     */
    public String userLevel;
    /**
     * The getter is isLevelPrivilegeOpen, following the boolean accessor pattern; the shown code
     * attaches no behaviour to the flag.
     */
    public boolean levelPrivilegeOpen;

    public String getCreateTime() {
        return createTime;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public int getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
