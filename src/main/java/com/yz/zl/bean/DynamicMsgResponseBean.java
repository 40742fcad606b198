/*
 * Holds one message record tied to a post: sender profile fields, two intimacy numbers, a push
 * time string and text content. These are exposed as public fields with plain getters and setters,
 * and nothing is derived or checked.
 */
package com.yz.zl.bean;

public class DynamicMsgResponseBean {

    /**
     * did is an int while uid is a long, so values beyond the int range cannot be stored in did.
     */
    public int did;
    public long uid;
    public int sex;
    public String nickName;
    public String avatar;
    public int age;
    public int height;
    /**
     * intimacy and intimacyType are independent ints; no method here keeps them consistent with
     * each other.
     */
    public int intimacy;
    public int intimacyType;
    /**
     * pushTime is kept as a String and never parsed here, so its format is whatever was assigned.
     */
    public String pushTime;
    public String content;

    public int getDid() {
        return did;
    }

    public long getUid() {
        return uid;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getIntimacyType() {
        return intimacyType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getContent() {
        return content;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setIntimacyType(int intimacyType) {
        this.intimacyType = intimacyType;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
