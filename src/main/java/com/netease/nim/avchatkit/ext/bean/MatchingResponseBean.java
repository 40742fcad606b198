/*
 * Holds the result that MatchingPresenterImpl passes to MatchingView.onGetMatchingDataSuccess: a
 * uid, avatar, nickname, two int prices, yxId and imId.
 */
package com.netease.nim.avchatkit.ext.bean;

public class MatchingResponseBean {

    public long uid;
    public String avatar;
    public String nickname;
    /**
     * audioPrice and videoPrice are whole ints, and the class does no unit conversion or range
     * check on them.
     */
    public int audioPrice;
    public int videoPrice;
    /**
     * yxId is a String while uid and imId are longs, so the three ids cannot be swapped without a
     * conversion.
     */
    public String yxId;
    public long imId;

    public int getAudioPrice() {
        return audioPrice;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getImId() {
        return imId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUid() {
        return uid;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public String getYxId() {
        return yxId;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }
}
