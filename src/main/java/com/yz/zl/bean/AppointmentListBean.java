/*
 * Holds one appointment as a list entry: the poster's identity and profile fields, the appointment
 * text, meeting type and time, timestamps kept as strings, a hasInvitation flag and a list of
 * pictures. Each field is public and mirrored by a getter and setter with no checks, so reading
 * the field and calling the getter always agree. The nested PicsBean describes one picture, and
 * DateDetailResponse reuses it for its own pics list.
 */
package com.yz.zl.bean;

import java.util.List;

public class AppointmentListBean {

    /**
     * id and uid are separate longs; this class never relates them, so neither can be derived from
     * the other here.
     */
    public long id;
    public long uid;
    public String nickName;
    public String avatar;
    public String medal;
    public int sex;
    public int age;
    public String content;
    /**
     * pushTime and createTime are plain strings; no time format is parsed or checked in this
     * class.
     */
    public String pushTime;
    public int onlineStatus;
    public int identityAuth;
    /**
     * imId is a long here while DateDetailResponse keeps imId as a String, so copying it between
     * the two classes needs a conversion.
     */
    public long imId;
    public int height;
    public String createTime;
    public String meetType;
    public String meetTime;
    public String anticipant;
    /**
     * Following the isX naming for booleans, the getter is isHasInvitation rather than
     * getHasInvitation.
     */
    public boolean hasInvitation;
    /**
     * Stays null until set; setPics keeps the caller's list reference, so later changes to that
     * list show through getPics.
     */
    public List<PicsBean> pics;

    public int getAge() {
        return age;
    }

    public String getAnticipant() {
        return anticipant;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHeight() {
        return height;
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

    public List<PicsBean> getPics() {
        return pics;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    public boolean isHasInvitation() {
        return hasInvitation;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnticipant(String anticipant) {
        this.anticipant = anticipant;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasInvitation(boolean hasInvitation) {
        this.hasInvitation = hasInvitation;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * One picture with pic and thumb strings plus height and weight, all held as String rather
     * than numbers, so callers must parse them before any arithmetic. Being a static nested class,
     * it can be created without an AppointmentListBean instance.
     */
    public static class PicsBean {

        public String pic;
        public String thumb;
        public String height;
        public String weight;

        public String getHeight() {
            return height;
        }

        public String getPic() {
            return pic;
        }

        public String getThumb() {
            return thumb;
        }

        public String getWeight() {
            return weight;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
