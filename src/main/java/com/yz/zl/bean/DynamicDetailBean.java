/*
 * Holds one post's full details as plain public fields with matching getters and setters. It
 * carries the author's profile data, text and timestamps, counters, a list of Illustration images
 * and a list of CommentBean comments. No field has an initializer and no method checks or derives
 * anything. Every value is therefore exactly what was last assigned, and object references start
 * as null.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * Fields are public, so they can be written directly as well as through the setters. Both paths
 * give the same result because each setter only assigns.
 */
public class DynamicDetailBean {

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
    public String createTime;
    public int identityAuth;
    /**
     * hasPraised is an int rather than a boolean, and no method here interprets its value, so
     * callers decide what each number means.
     */
    public int hasPraised;
    public String pushTime;
    /**
     * commentNum and praiseNum are stored counts and are not kept in step with the size of
     * comments or pics. Updating a list does not change the counts, and updating a count does not
     * change a list.
     */
    public int commentNum;
    public int praiseNum;
    /**
     * pics and comments have no default list, so they stay null until assigned; check for null
     * before iterating.
     */
    public List<Illustration> pics;
    public List<CommentBean> comments;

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

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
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
}
