/*
 * Carries one user entry: uid, nickname, grade, sex, avatar, IM id and an intimacy string. The IM
 * id is a long here, while AnchorImIdResponse and GameMatchResponse keep theirs as a String, so
 * code that moves an id between these types must convert it.
 */
package com.yz.baselib.entity;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field changes that id and makes previously serialized instances
 * unreadable.
 */
public class DanMuBean implements Serializable {

    public long uid;
    public String nickname;
    public int grade;
    public int sex;
    public String avatar;
    public long imId;
    /**
     * Kept as a String rather than a number, so arithmetic on it needs parsing first.
     */
    public String intimacy;

    public String getAvatar() {
        return avatar;
    }

    public int getGrade() {
        return grade;
    }

    public long getImId() {
        return imId;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
