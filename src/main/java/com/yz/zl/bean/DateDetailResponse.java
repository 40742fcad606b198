/*
 * Holds the full view of one date posting together with its poster's profile: the posting fields
 * shared with AppointmentListBean, plus profile details such as city, education, hobbies,
 * signature, a marital code, a distance string, a wechatId and an album list. Every field is
 * public and mirrored by a getter and setter with no checks or conversion. Pictures reuse
 * AppointmentListBean.PicsBean, while albums use UserAlbumBean from the base library.
 */
package com.yz.zl.bean;

import com.yz.baselib.entity.UserAlbumBean;

import java.util.List;

public class DateDetailResponse {

    public int age;
    /**
     * albums and pics are separate lists with different element types; their setters keep the
     * caller's reference, and both stay null until set.
     */
    public List<UserAlbumBean> albums;
    public String anticipant;
    public String avatar;
    public String city;
    public String content;
    public String createTime;
    /**
     * distanceString is already text; this class holds no coordinates and computes no distance.
     */
    public String distanceString;
    public String education;
    public boolean hasInvitation;
    /**
     * hasLocation is an int while hasInvitation is a boolean, so their accessors differ:
     * getHasLocation returns a number, isHasInvitation a flag.
     */
    public int hasLocation;
    public int height;
    public String hobbies;
    /**
     * id and uid are long here as in AppointmentListBean, so those two can be copied across
     * without conversion.
     */
    public long id;
    public int identityAuth;
    /**
     * imId is a String here but a long in AppointmentListBean; moving a value from here to there
     * needs parsing, and Long.parseLong throws on a non-numeric string.
     */
    public String imId;
    /**
     * marital, sex, identityAuth and onlineStatus are int codes whose values are not defined in
     * this class.
     */
    public int marital;
    public String medal;
    public String meetTime;
    public String meetType;
    public String nickName;
    public int onlineStatus;
    /**
     * Using AppointmentListBean.PicsBean gives each picture the same pic, thumb, height and weight
     * strings as list entries have.
     */
    public List<AppointmentListBean.PicsBean> pics;
    public String pushTime;
    public int sex;
    public String signature;
    public long uid;
    public String wechatId;

    public int getAge() {
        return age;
    }

    public List<UserAlbumBean> getAlbums() {
        return albums;
    }

    public String getAnticipant() {
        return anticipant;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public String getEducation() {
        return education;
    }

    public int getHasLocation() {
        return hasLocation;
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

    public String getImId() {
        return imId;
    }

    public int getMarital() {
        return marital;
    }

    public String getMedal() {
        return medal;
    }

    public String getMeetTime() {
        return meetTime;
    }

    public String getMeetType() {
        return meetType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public List<AppointmentListBean.PicsBean> getPics() {
        return pics;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public long getUid() {
        return uid;
    }

    public String getWechatId() {
        return wechatId;
    }

    public boolean isHasInvitation() {
        return hasInvitation;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbums(List<UserAlbumBean> albums) {
        this.albums = albums;
    }

    public void setAnticipant(String anticipant) {
        this.anticipant = anticipant;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHasInvitation(boolean hasInvitation) {
        this.hasInvitation = hasInvitation;
    }

    public void setHasLocation(int hasLocation) {
        this.hasLocation = hasLocation;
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

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setMarital(int marital) {
        this.marital = marital;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setMeetTime(String meetTime) {
        this.meetTime = meetTime;
    }

    public void setMeetType(String meetType) {
        this.meetType = meetType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPics(List<AppointmentListBean.PicsBean> pics) {
        this.pics = pics;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

}
