/*
 * Describes one room that is live: the host's ids, nickname, level, images, gender, ordering and
 * pin values, live status, and glamour and coin totals. Every field is public and keeps its Java
 * default (0 or null) when not set, and the class has only getters and setters, no logic.
 */
package com.yz.live.basicres.entity;

public class JsLivingRoomBean {

    /**
     * Declared above the fields it reads; member order has no effect in Java, and the matching
     * setter is setAuthAccess further down.
     */
    public String getAuthAccess() {
        return authAccess;
    }

    /**
     * 正在直播主播的id
     */
    public int id;

    /**
     * 易直播主播的id
     */
    public String authAccess;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 主播头衔
     */
    public String userLevel;

    /**
     * 装扮图片
     */
    public String headerImageOriginal;

    /**
     * 性别   1/2 （男/女）
     */
    public String gender;
    /**
     * 唯一参数
     */
    public long orderParam;

    /**
     * 直播置顶标志 0：非置顶 1 置顶
     */
    public int setTopFlag;

    /**
     * "直播状态 OPEN:开启 CLOSE:关闭"
     */
    public String liveStatus;

    /**
     * 大图
     */
    public String bigImageOriginal;

    /**
     * 主播记录的魅力值   为空人默认为0
     */
    public long receiveGlamour;

    /**
     * 用户被守护的总心愿值
     */
    public long totalReceiveCoins;

    /**
     * 主播评级
     */
    public int actorGrade;

    public int getActorGrade() {
        return actorGrade;
    }

    public long getTotalReceiveCoins() {
        return totalReceiveCoins;
    }

    public void setTotalReceiveCoins(long totalReceiveCoins) {
        this.totalReceiveCoins = totalReceiveCoins;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    /**
     * receiveGlamour and totalReceiveCoins are primitive longs, so a missing value reads as 0,
     * never null.
     */
    public long getReceiveGlamour() {
        return receiveGlamour;
    }

    public void setReceiveGlamour(long receiveGlamour) {
        this.receiveGlamour = receiveGlamour;
    }

    /**
     * liveStatus is free text; compare it with the exact strings named on the field, since any
     * other value, or null, matches neither state.
     */
    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getSetTopFlag() {
        return setTopFlag;
    }

    public void setSetTopFlag(int setTopFlag) {
        this.setTopFlag = setTopFlag;
    }

    public long getOrderParam() {
        return orderParam;
    }

    public void setOrderParam(long orderParam) {
        this.orderParam = orderParam;
    }


    /**
     * gender is a String, so compare it against "1" or "2" as text rather than as numbers.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    /**
     * The id is an int, narrower than the long id in JsEvbeRoBean.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * userLevel is a String, not a number, so comparing levels needs parsing first; an absent
     * value stays null.
     */
    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }
}
