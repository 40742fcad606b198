/*
 * Holds one invited user's summary: avatar, join time, nickname, uid, and diamond income for today
 * and for yesterday. It has no logic beyond its accessors.
 */
package com.yz.zl.bean;

public class MyInviteResBean {
    public String avatar;
    public String createTime;
    /**
     * The field is spelled nickname in lower case, unlike nickName in other beans here, so code
     * that reaches it by name must use this spelling.
     */
    public String nickname;
    /**
     * Both income figures are longs that default to 0, and no total or difference between them is
     * kept.
     */
    public long toDayDiamondIncome;
    public long uid;
    public long yesterdayDiamondIncome;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public long getToDayDiamondIncome() {
        return toDayDiamondIncome;
    }

    public long getUid() {
        return uid;
    }

    public long getYesterdayDiamondIncome() {
        return yesterdayDiamondIncome;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToDayDiamondIncome(long toDayDiamondIncome) {
        this.toDayDiamondIncome = toDayDiamondIncome;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setYesterdayDiamondIncome(long yesterdayDiamondIncome) {
        this.yesterdayDiamondIncome = yesterdayDiamondIncome;
    }
}
