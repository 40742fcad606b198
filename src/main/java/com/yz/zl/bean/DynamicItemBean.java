/*
 * Holds one entry of a post list as plain public fields with getters and setters. It carries the
 * same author, text, count and image fields as DynamicDetailBean, adds state and a numeric
 * timeStamp, and has no comments list. Nothing is computed or validated, and each getter returns
 * the field as last assigned, with object fields starting as null.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * Public fields and setters write the same storage, so direct assignment and setter calls are
 * interchangeable.
 */
public class DynamicItemBean {
    public int id;
    public int type;
    public String content;
    public long uid;
    public int sex;
    public String nickName;
    public String avatar;
    public int age;
    public int height;
    public String medal;
    public String imId;
    public int onlineStatus;
    /**
     * createTime and pushTime are Strings while timeStamp is a long. No method here converts
     * between them, so changing one leaves the others as they were.
     */
    public String createTime;
    public int identityAuth;
    /**
     * state exists only in this class and not in DynamicDetailBean, so when copying between the
     * two classes the detail side has no slot for it.
     */
    public int state;
    public int hasPraised;
    public String pushTime;
    /**
     * commentNum and praiseNum are plain stored numbers; no code here ties them to any list or
     * keeps them non-negative.
     */
    public int commentNum;
    public int praiseNum;
    public long timeStamp;

    /**
     * pics has no initializer, so it is null until assigned; an empty list and an unset list are
     * different states.
     */
    public List<Illustration> pics;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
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

    public String getMedal() {
        return medal;
    }

    public String getImId() {
        return imId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public int getState() {
        return state;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public List<Illustration> getPics() {
        return pics;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPics(List<Illustration> pics) {
        this.pics = pics;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
