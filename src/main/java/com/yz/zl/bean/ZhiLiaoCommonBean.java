/*
 * Holds a small set of user values as public fields: two long ids, profile text, a background
 * picture link, grade, video amount, online state and yxId. Its getters and setters only read or
 * assign those fields and check nothing. Unset fields keep Java defaults: 0 for numbers and null
 * for Strings.
 */
package com.yz.zl.bean;

public class ZhiLiaoCommonBean {
    /**
     * id and imId are independent longs; nothing here ties either of them to the String yxId.
     */
    public long id, imId;
    public String signature, nickname, backgroundPic;
    public int grade, videoAmount;
    public int onlineState;
    public String yxId;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public int getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public long getImId() {
        return imId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getSignature() {
        return signature;
    }

    public int getVideoAmount() {
        return videoAmount;
    }

    public String getYxId() {
        return yxId;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setGrade(int grade) {
        this.grade = grade;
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

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVideoAmount(int videoAmount) {
        this.videoAmount = videoAmount;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }
}
