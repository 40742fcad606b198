/*
 * Holds one recommended user as two long ids, a nickname and an avatar, in public fields with
 * plain accessors.
 */
package com.yz.zl.bean;

public class FriendRecommendBean {

    public long id;
    /**
     * imId is a long here, whereas DynamicDetailBean and DynamicItemBean store imId as a String.
     */
    public long imId;
    public String nickname;
    public String avatar;

    public long getId() {
        return id;
    }

    public long getImId() {
        return imId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
