/*
 * Request body for editing the profile, with one setter for each field.
 */
package com.yz.zl.bean;

/**
 * Body of a profile change; fields left null are not changed.
 */
public class UpdateUserInfoRequestBean {
    public String avatar;
    public String nickname;
    public String birthday;
    /**
     * height and marital are Integer rather than int, so they can stay null like the String
     * fields; as ints they would hold 0 when unset.
     */
    public Integer height;
    public Integer marital;
    public String profession;
    public String education;
    public String hobbies;
    public String signature;
    public String wechatId;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setMarital(Integer marital) {
        this.marital = marital;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
