/*
 * Describes one date or meeting post, holding the poster's id, profile details, content, meeting
 * type, time and state, along with flags and a list of pictures. Pictures are modelled by the
 * inner class DatePicsBean and stored in pics. Apart from the accessors there is no behaviour.
 * Because DatePicsBean is a non-static inner class, each picture object is bound to an instance of
 * this outer class.
 */
package com.yz.zl.bean;

import java.util.List;

public class MyDateBean {
    /**
     * There are three separate long ids, id, uid and imId, and this class never relates them to
     * one another.
     */
    public long id;
    public long uid;
    public String avatar;
    public String nickName;
    public int age;
    public String anticipant;
    public int height;
    public String content;
    /**
     * pushTime, createTime and meetTime are all kept as strings, and none of them is parsed or
     * validated here.
     */
    public String pushTime;
    public int identityAuth;
    public long imId;
    public String createTime;
    public String meetType;
    public String meetTime;
    /**
     * meetState, identityAuth and onlineStatus are int codes whose values are not defined in this
     * class.
     */
    public int meetState;
    public int onlineStatus;
    /**
     * This defaults to false. Its getter is named isHasInvitation, following the is-prefix rule
     * applied to the full field name.
     */
    public boolean hasInvitation;

    public int getAge() {
        return age;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public int getMeetState() {
        return meetState;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }
    /**
     * This setter is the only one placed beside its getter rather than grouped with the other
     * setters.
     */
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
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

    public long getImId() {
        return imId;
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

    public String getPushTime() {
        return pushTime;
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

    public void setMeetState(int meetState) {
        this.meetState = meetState;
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

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Because this class is not static, an instance can only be created through an existing outer
     * object, for example outerDate.new DatePicsBean(). Code that builds objects without an
     * enclosing instance cannot construct it.
     */
    public class DatePicsBean{
        public int height;
        /**
         * pic and thumb are two separate strings, and nothing here derives one from the other.
         */
        public String pic;
        public String thumb;
        /**
         * This field is named weight and sits beside height. It is kept under that name as given.
         */
        public int weight;

        public int getHeight() {
            return height;
        }

        public String getPic() {
            return pic;
        }

        public String getThumb() {
            return thumb;
        }

        public int getWeight() {
            return weight;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * This field is declared after the inner class but belongs to the outer object. It stays null
     * until it is set.
     */
    public List<DatePicsBean> pics;

    public List<DatePicsBean> getPics() {
        return pics;
    }

    public void setPics(List<DatePicsBean> pics) {
        this.pics = pics;
    }
}
