/*
 * Holds display data for one live room: avatar, cover, nickname, room id and a boolean flag. The
 * two constructors leave the text fields in different starting states, so which one a caller uses
 * decides whether they are empty or null.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 直播间信息bean
 */
public class LiveRoomInfoBean {
    // 头像
    public String headerImageOriginal;
    // 封面
    public String bigImageOriginal;
    // 主播的昵称
    public String nickName;
    // 房间id
    public String roomId;
    //直播间是否是新春直播间
    public boolean springFestivalActive;

    /**
     * Sets the three text fields to empty strings rather than null, so code can call string
     * methods on them right away; springFestivalActive stays false.
     */
    public LiveRoomInfoBean(String roomId) {
        this.roomId = roomId;
        this.headerImageOriginal = "";
        this.nickName = "";
        this.bigImageOriginal = "";
    }

    /**
     * Leaves every string null and the flag false, unlike the room-id constructor, so readers must
     * allow for null here.
     */
    public LiveRoomInfoBean() {}

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isSpringFestivalActive() {
        return springFestivalActive;
    }

    public void setSpringFestivalActive(boolean springFestivalActive) {
        this.springFestivalActive = springFestivalActive;
    }
}
