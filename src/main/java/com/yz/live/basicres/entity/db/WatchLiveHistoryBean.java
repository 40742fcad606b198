/*
 * Holds one entry of live-watching history: the watched user and room, display data and a millis
 * value, plus an isLiving flag that is set separately. Fields are public and also reached through
 * getters and setters.
 */
package com.yz.live.basicres.entity.db;

public class WatchLiveHistoryBean {
    public Long id;

    public Long    userId;
    public String  roomId;
    public String  nickname;
    public String  avatar;
    /**
     * Boxed Integer, so an entry can carry no grade; unboxing a null value into an int throws
     * NullPointerException.
     */
    public Integer actorGrade;
    public Long    millis;
    public String  cover;
    /**
     * Not a constructor argument, so it starts false and changes only through setLiving.
     */
    public boolean isLiving;

    public WatchLiveHistoryBean() {
    }

    /**
     * Stores the eight arguments as given and leaves isLiving false.
     */
    public WatchLiveHistoryBean(Long id, Long userId, String roomId, String nickname,
                            String avatar, Integer actorGrade, Long millis, String cover) {
        this.id = id;
        this.userId = userId;
        this.roomId = roomId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.actorGrade = actorGrade;
        this.millis = millis;
        this.cover = cover;
    }
    public Integer getActorGrade() {
        return this.actorGrade;
    }
    public String getAvatar() {
        return this.avatar;
    }
    public String getCover() {
        return this.cover;
    }
    public Long getId() {
        return this.id;
    }
    public Long getMillis() {
        return this.millis;
    }
    public String getNickname() {
        return this.nickname;
    }
    public String getRoomId() {
        return this.roomId;
    }
    public Long getUserId() {
        return this.userId;
    }
    public void setActorGrade(Integer actorGrade) {
        this.actorGrade = actorGrade;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setMillis(Long millis) {
        this.millis = millis;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * This accessor pair uses the isLiving/setLiving form rather than the getX/setX form of the
     * other fields.
     */
    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean liveStatus) {
        isLiving = liveStatus;
    }
}
