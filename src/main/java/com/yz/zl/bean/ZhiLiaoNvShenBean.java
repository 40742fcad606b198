/*
 * Holds one user's card values: ids, age, sex, nickname, avatar, background picture and video
 * links, an invite video link, voice and video amounts and online state. It implements
 * Serializable, and every field is a primitive or a String, so instances serialize with no extra
 * handling. Each accessor only reads or assigns one field.
 */
package com.yz.zl.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and older serialized forms then fail to deserialize.
 */
public class ZhiLiaoNvShenBean implements Serializable {
    public long id, imId;
    public int age, sex;
    /**
     * The field is spelled yxid, while its accessors are getYxId and setYxId. Mapping done by
     * field name uses yxid, and mapping done through accessors uses yxId.
     */
    public String nickname, avatar, pureBackgroundPic, yxid,pureBackgroundVideo;
    public int voiceAmount, videoAmount, onlineState;
    public String pureInviteVideo;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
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

    public String getPureBackgroundPic() {
        return pureBackgroundPic;
    }

    public String getPureBackgroundVideo() {
        return pureBackgroundVideo;
    }

    public String getPureInviteVideo() {
        return pureInviteVideo;
    }

    public int getSex() {
        return sex;
    }

    public int getVideoAmount() {
        return videoAmount;
    }

    public int getVoiceAmount() {
        return voiceAmount;
    }

    public String getYxId() {
        return yxid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setPureBackgroundPic(String pureBackgroundPic) {
        this.pureBackgroundPic = pureBackgroundPic;
    }

    public void setPureBackgroundVideo(String pureBackgroundVideo) {
        this.pureBackgroundVideo = pureBackgroundVideo;
    }

    public void setPureInviteVideo(String pureInviteVideo) {
        this.pureInviteVideo = pureInviteVideo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setVideoAmount(int videoAmount) {
        this.videoAmount = videoAmount;
    }

    public void setVoiceAmount(int voiceAmount) {
        this.voiceAmount = voiceAmount;
    }

    /**
     * Assigns the parameter yxId to field yxid. The two names differ only in case, and no field
     * named yxId exists in this class.
     */
    public void setYxId(String yxId) {
        this.yxid = yxId;
    }
}
