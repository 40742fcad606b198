/*
 * Holds one entry of a match list: avatar, display name, user id, online state and video-auth
 * flag. It contains only plain fields and their accessors.
 */
package com.yz.zl.bean;

public class MatchListBean {
    public String avatar;
    public String name;
    /**
     * The uid is an int here, so it cannot hold ids outside the 32-bit range.
     */
    public int uid;
    /**
     * onlineState and videoAuth are raw ints whose codes are not defined in this class.
     */
    public int onlineState;
    public int videoAuth;

    public String getAvatar() {
        return this.avatar;
    }

    public String getName() {
        return this.name;
    }

    public int getOnlineState() {
        return this.onlineState;
    }

    public int getUid() {
        return this.uid;
    }

    public int getVideoAuth() {
        return this.videoAuth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoAuth(int videoAuth) {
        this.videoAuth = videoAuth;
    }
}
