/*
 * Collects registration data one step at a time across several screens. It is Serializable, so the
 * partly filled object can be passed from one screen to the next in an Intent. Only nickname and
 * avatar can be read back.
 */
package com.yz.zl.bean;

import java.io.Serializable;

/**
 * Registration data, gathered over the registration screens.
 */
public class RegisterRequestBean implements Serializable {
    /**
     * These are the same four credential fields as in LoginRequestBean; the ones not set stay
     * null.
     */
    public String mobile;
    public String code;
    public String token;
    public String openId;
    public String nickname;
    public String avatar;
    /**
     * sex, height and marital are primitives, so they hold 0 until their setters are called.
     */
    public int sex;
    public String birthday;
    public int height;
    public String education;
    public String profession;
    public int marital;
    /**
     * inviteUid stays 0 when setInviteUid is never called.
     */
    public long inviteUid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setMarital(int marital) {
        this.marital = marital;
    }

    public void setInviteUid(long inviteUid) {
        this.inviteUid = inviteUid;
    }
}
