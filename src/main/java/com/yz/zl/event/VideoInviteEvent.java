/*
 * Groups a user's profile and media details (identity, strings for display, links and numbers)
 * into one mutable, serializable object. Every field is public and also has a plain getter and
 * setter, and nothing validates or links the values. Unset ints and the long uid stay 0 and unset
 * Strings stay null, so readers should expect either.
 */
package com.yz.zl.event;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole state. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding or
 * removing a field changes it.
 */
public class VideoInviteEvent implements Serializable {

    public int age;
    public String avatar;
    public String city;
    /**
     * A String identifier kept separate from the long uid below; the two are set independently,
     * and nothing keeps them consistent.
     */
    public String conversationalId;
    public String conversationalName;
    public String coverUrl;
    /**
     * Kept as ready-made display text rather than a number, so no distance arithmetic is possible
     * from this object.
     */
    public String distanceString;
    public int height;
    public String nickName;
    /**
     * An int, so it can only hold whole values.
     */
    public int price;
    public String profession;
    /**
     * A bare int with no constants or checks here; any value is accepted.
     */
    public int sex;
    public String signature;
    public String videoUrl;
    public long uid;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getConversationalId() {
        return conversationalId;
    }

    public String getConversationalName() {
        return conversationalName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public int getHeight() {
        return height;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPrice() {
        return price;
    }

    public String getProfession() {
        return profession;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public long getUid() {
        return uid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConversationalId(String conversationalId) {
        this.conversationalId = conversationalId;
    }

    public void setConversationalName(String conversationalName) {
        this.conversationalName = conversationalName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
