/*
 * Holds a picked bottle together with the profile of its sender: ids, name, avatar, sex, age,
 * grade, height, profession, medal and the bottle content. It is Serializable, so it can go into
 * an Intent extra, and every field has a getter but none has a setter.
 */
package com.yz.zl.bean;

import java.io.Serializable;

/**
 * A picked drift bottle with its sender. contentType 1 is text, 2 a voice url.
 */
public class TakeBottleResBean implements Serializable {
    public long uid;
    /**
     * A second long id for the sender, kept apart from uid.
     */
    public long imId;
    public String nickname;
    public String avatar;
    public int sex;
    public int age;
    public int grade;
    public int height;
    public String profession;
    public String medal;
    public int contentType;
    public String content;
    public boolean ifSayHello;

    public long getUid() {
        return uid;
    }

    public long getImId() {
        return imId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getGrade() {
        return grade;
    }

    public int getHeight() {
        return height;
    }

    public String getProfession() {
        return profession;
    }

    public String getMedal() {
        return medal;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public boolean isIfSayHello() {
        return ifSayHello;
    }
}
