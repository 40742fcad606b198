/*
 * Holds one prop-use record: the prop's id, image and name, four long timing values, a room id,
 * the user's id, avatar and name, an actor name and a levelPrivilegeOpen flag. Unlike most
 * neighbouring classes, it neither extends BaseResponse.ErrorResponse nor implements Parcelable or
 * Serializable, so it cannot go into a Bundle as it is. showSvg is the one field marked transient,
 * and it starts at true.
 */
package com.yz.live.basicres.entity;

public class PKPropUseBean  {
    public int propId;
    public String propImg;
    public String propName;
    public long duration;
    public long startTime;
    public long endTime;
    public long curTime;
    public String roomId;
    public long userId;
    public String userAvatar;
    public String userName;
    public String actorName;
    public boolean levelPrivilegeOpen;

    /**
     * transient keeps this field out of serializers that honour the modifier. The initializer
     * means every newly built instance starts with showSvg true until setShowSvg(false) is called.
     */
    public transient boolean showSvg = true;

    public int getPropId() {
        return propId;
    }

    public String getPropImg() {
        return propImg;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getPropName() {
        return propName;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    public long getCurTime() {
        return curTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getActorName() {
        return actorName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public void setPropImg(String propImg) {
        this.propImg = propImg;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public boolean isShowSvg() {
        return showSvg;
    }

    public void setShowSvg(boolean showSvg) {
        this.showSvg = showSvg;
    }

    /**
     * Builds a one-line description for logging. String fields are wrapped in single quotes, so a
     * null propName prints as propName='null'. startTime, endTime and curTime do not appear in the
     * output.
     */
    @Override
    public String toString() {
        return "PKPropUseBean{" +
                "propId=" + propId +
                ", propImg='" + propImg + '\'' +
                ", propName='" + propName + '\'' +
                ", duration=" + duration +
                ", roomId='" + roomId + '\'' +
                ", userId=" + userId +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", actorName='" + actorName + '\'' +
                ", levelPrivilegeOpen=" + levelPrivilegeOpen +
                ", showSvg=" + showSvg +
                '}';
    }
}
