/*
 * Holds one date message entry: profile fields for a user (uid, nickName, avatar, sex, age,
 * height), the message content and pushTime, a did id and an intimacy value with its intimacyType.
 * Every field is public with a matching getter and setter and no checks.
 */
package com.yz.zl.bean;

/*
 * 约会消息响应
 */

public class DateMsgResponseBean {


    public int age;
    public String avatar;
    public String content;
    /**
     * did is an int while uid is a long; nothing in this class links did to any id in the other
     * beans.
     */
    public int did;
    public int height;
    /**
     * intimacy and intimacyType are separate ints; this class neither derives one from the other
     * nor limits their range.
     */
    public int intimacy;
    public int intimacyType;
    public String nickName;
    /**
     * pushTime is a plain string; no time format is parsed here.
     */
    public String pushTime;
    public int sex;
    public long uid;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getDid() {
        return did;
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

    public String getNickName() {
        return nickName;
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

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDid(int did) {
        this.did = did;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
