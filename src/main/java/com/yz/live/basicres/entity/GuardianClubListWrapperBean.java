/*
 * Plain holder, not a response type, that bundles the ranking list with the heart-icon data, the
 * joined and show-heart flags and a glamour total. Its fields are public and are also reached
 * through plain getters and setters.
 */
package com.yz.live.basicres.entity;

import java.util.List;

public class GuardianClubListWrapperBean {
    /**
     * 心愿值
     */
    public long glamour;
    /**
     * 是否加入主播守护团
     */
    public boolean isJoined;
    /**
     * 主播头像心形的守护信息提示数据
     */
    public GuardianClubBean heartData;
    /**
     * 是否显示主播头像心形
     */
    public boolean isGuardHeart;
    /**
     * 守护团榜单列表
     */
    public List<GuardianClubBean> list;

    public long getGlamour() {
        return glamour;
    }

    public GuardianClubBean getHeartData() {
        return heartData;
    }

    public List<GuardianClubBean> getList() {
        return list;
    }

    public boolean isGuardHeart() {
        return isGuardHeart;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    /**
     * The setter drops the field's is prefix, so setGuardHeart and setJoined pair with the
     * isGuardHeart and isJoined getters.
     */
    public void setGuardHeart(boolean guardHeart) {
        isGuardHeart = guardHeart;
    }

    public void setHeartData(GuardianClubBean heartData) {
        this.heartData = heartData;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setList(List<GuardianClubBean> list) {
        this.list = list;
    }
}
