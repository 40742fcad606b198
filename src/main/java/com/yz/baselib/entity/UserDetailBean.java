/*
 * Carries a user profile for the home screen as a flat mutable record with public fields plus
 * accessor methods. Boolean fields use is-prefixed getters (isFollow, isVip, isIfSayHello), which
 * matters to any mapper that finds properties by accessor name. Several identifiers exist side by
 * side, imId as a long and yxId and wechatId as strings, and nothing here links them.
 */
package com.yz.baselib.entity;

/**
 * 首页用户详情
 */
public class UserDetailBean {
    public long id;
    public int age;//: 年龄  int
    /**
     * audioPrice and videoPrice are ints with no range check, and both read 0 when unset.
     */
    public int audioPrice;//: 音频钻石价格  int
    public int videoPrice;//: 视频钻石价格  int
    /**
     * An unset onlineState reads 0, which the note lists as the unchanged value rather than online
     * or offline.
     */
    public int onlineState;//: 在线状态：0未变值，1在线，2离线  int
    public boolean follow;//: 是否关注该用户  boolean
    public String medal;//: 勋章  String
    public int identityAuth;//: 实名认证  int
    public int videoAuth;//: 视频认证  int
    /**
     * An unset sex reads 0, which the note maps to female, so a missing value cannot be told apart
     * from female.
     */
    public int sex;//: 用户性别 0：女    1：男  int
    /**
     * height stays 0 whenever it is not sent.
     */
    public int height;//: 身高，只有女生有  int
    public String nickname;//: 用户昵称  String
    public String signature;//: 个性签名  String
    public int state;//: 上下麦状态  int
    public String avatar;//: 用户头像，256*256px  String
    public String yxId;//: 云信id  String
    public int marital;//: 婚姻状态：  int
    public String education;//: 学历：  String
    public String profession;//: 职业  String
    /**
     * The hobbies are kept as one string and splitting is left to callers, so "a,b" becomes two
     * entries only when a caller splits on the comma.
     */
    public String hobbies;//: 爱好,多个爱好以逗号“,”分割  String
    public String birthday;//: 生日：    String
    public String distanceString;//: 距离展示字符串：    String
    public int grade;//:（学历定级id）  int
    /**
     * imId is a long here but a String in SaveLogRequestBean, so passing it there needs a
     * conversion such as String.valueOf.
     */
    public long imId;//:  long
    public String wechatId;//String
    /**
     * pureInviteVideo is text with no note, and this class does not interpret it.
     */
    public String pureInviteVideo;
    public boolean vip;//是否会员
    /**
     * ifSayHello, follow and vip read false when absent.
     */
    public boolean ifSayHello;//是否招过
    /**
     * Getters come first in alphabetical order, then isFollow and isVip, then the setters; the
     * ifSayHello pair sits at the end.
     */
    public int getAge() {
        return age;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public String getEducation() {
        return education;
    }

    public int getGrade() {
        return grade;
    }

    public int getHeight() {
        return height;
    }

    public String getHobbies() {
        return hobbies;
    }

    public long getId() {
        return id;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public long getImId() {
        return imId;
    }

    public int getMarital() {
        return marital;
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

    public String getPureInviteVideo() {
        return pureInviteVideo;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getState() {
        return state;
    }

    public int getVideoAuth() {
        return videoAuth;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getYxId() {
        return yxId;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setMarital(int marital) {
        this.marital = marital;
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

    public void setPureInviteVideo(String pureInviteVideo) {
        this.pureInviteVideo = pureInviteVideo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVideoAuth(int videoAuth) {
        this.videoAuth = videoAuth;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }

    /**
     * The getter puts is in front of the field's own if prefix, giving isIfSayHello, so renaming
     * the field changes the property name that a bean-based mapper sees.
     */
    public boolean isIfSayHello() {
        return ifSayHello;
    }

    public void setIfSayHello(boolean ifSayHello) {
        this.ifSayHello = ifSayHello;
    }
}
