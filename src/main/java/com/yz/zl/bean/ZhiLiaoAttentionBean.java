/*
 * Describes another user as seen from the current one, as a plain data holder: the other user's
 * two numeric ids, profile text, album entries, follow time and flags. Fields are public, and each
 * accessor only reads or assigns one field. The id field is reached through getUid and setUid
 * rather than getId and setId, so accessor-based property tools see it as uid while field-based
 * access sees id. Unset values stay at Java defaults: 0, false or null.
 */
package com.yz.zl.bean;

import com.yz.baselib.entity.UserAlbumBean;

import java.util.List;

public class ZhiLiaoAttentionBean {
    /**
     * Both are long. Neither is tied to the String yxId below, and nothing keeps the three
     * consistent.
     */
    public long id, imId;   //  对方的id（用户id）与imId
    public int age, grade, height;  //  对方的年龄、等级、身高
    public int identityAuth;  //  对方是否已认证
    public String avatar;  //  头像
    public String signature, nickname;  //  签名、昵称
    /**
     * followDate is kept as text and never parsed, so its format is whatever the setter was given.
     */
    public String followDate, profession;  //  关注时间、职业
    public String distanceString;  //  距离
    public String medal;  //  勋章
    /**
     * Null by default; code that iterates it must check first.
     */
    public List<UserAlbumBean> albumDTOS;  //  相册
    public int sex;  //  性别
    public int intimacy;  //  亲密度
    public int onlineState;  //  在线状态
    public String yxId;
    /**
     * A boolean, so it defaults to false; its getter follows the boolean convention and is named
     * isIfSayHello.
     */
    public boolean ifSayHello;  //  是否招呼过
    public int videoAuth;  //  视频认证状态

    public int getAge() {
        return age;
    }

    public List<UserAlbumBean> getAlbumDTOS() {
        return albumDTOS;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public String getFollowDate() {
        return followDate;
    }

    public int getGrade() {
        return grade;
    }

    public int getHeight() {
        return height;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public long getImId() {
        return imId;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public String getMedal() {
        return medal;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getProfession() {
        return profession;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The only reader of field id; the class has no getId.
     */
    public long getUid() {
        return id;
    }

    public String getYxId() {
        return yxId;
    }

    public boolean isIfSayHello() {
        return ifSayHello;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen through
     * getAlbumDTOS.
     */
    public void setAlbumDTOS(List<UserAlbumBean> albumDTOS) {
        this.albumDTOS = albumDTOS;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setIfSayHello(boolean ifSayHello) {
        this.ifSayHello = ifSayHello;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Writes field id. The uid name exists only on this accessor pair.
     */
    public void setUid(long id) {
        this.id = id;
    }

    public int getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(int videoAuth) {
        this.videoAuth = videoAuth;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }

}
