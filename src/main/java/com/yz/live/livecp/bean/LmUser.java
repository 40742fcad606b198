/*
 * Links a stream id to the id, name and avatar of the user behind that stream, plus a
 * level-privilege flag. Instances can be built empty, from a stream id alone, or from a stream id
 * with user id, name and avatar. No constructor sets levelPrivilegeOpen, so it stays false until
 * setLevelPrivilegeOpen is called.
 */
package com.yz.live.livecp.bean;

/**
 * 推流流id对应的用户信息
 */
public class LmUser {
    public String avatar;              //头像地址
    public boolean levelPrivilegeOpen; //是否开启等级特权
    public String streamId;            //拉流标记
    public String userId; //拉流用户ID
    public String userName;            //拉流用户昵称

    public LmUser() {
    }

    /**
     * The parameters come streamId, userId, userName, avatar, which is not the order the fields
     * are declared in; match this order when calling.
     */
    public LmUser(String streamId, String userId, String userName, String avatar) {
        this.streamId = streamId;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    /**
     * Only streamId is set; userId, userName and avatar stay null until their setters run.
     */
    public LmUser(String streamId) {
        this.streamId = streamId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
