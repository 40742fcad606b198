/*
 * Holds one comment: the author's profile fields, the content, timestamps kept as strings, the
 * dynamicId it belongs to, and reply fields that name another comment and its author. Every field
 * is public and mirrored by a getter and setter with no checks, so the field and its accessors
 * always agree.
 */
package com.yz.zl.bean;

public class CommentBean {
    public int age;
    public String avatar;
    /**
     * commentId, dynamicId and replyCommentId are int, while uid and replyUid are long, so user
     * ids need the wider type when copied out.
     */
    public int commentId;
    /**
     * commentType is an int code whose values are not defined in this class.
     */
    public int commentType;
    public String content;
    public String createTime;
    public int dynamicId;
    public int height;
    public int identityAuth;
    public String medal;
    public String nickName;
    public String pushTime;
    /**
     * The field and both accessors use the spelling replayName; renaming one alone would split the
     * field from its accessors.
     */
    public String replayName;
    /**
     * replyCommentId is an int here but a String in CommentDynamicRequestBean, so a value taken
     * from this class must be turned into text before it goes into that request.
     */
    public int replyCommentId;
    public long replyUid;
    public int sex;
    public long uid;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getHeight() {
        return height;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public String getMedal() {
        return medal;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getReplayName() {
        return replayName;
    }

    public int getReplyCommentId() {
        return replyCommentId;
    }

    public long getReplyUid() {
        return replyUid;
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

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setReplayName(String replayName) {
        this.replayName = replayName;
    }

    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
