/*
 * Describes a matched opponent: profile data (age, avatar, nickname, sex, uid, IM id) plus two
 * counts, allNum and victoryNum. Age and IM id are Strings here, while MineResponseBean keeps age
 * as an int and DanMuBean keeps the IM id as a long.
 */
package com.yz.baselib.entity;

public class GameMatchResponse {

    /**
     * A String, so numeric comparison requires parsing and must handle null or non-digit text.
     */
    public String age;
    public int allNum;
    public String avatar;
    public String imId;
    public String nickname;
    public int sex;
    public long uid;
    /**
     * Paired with allNum. A win ratio built from the two needs a guard for allNum being 0; for
     * example, 3 wins and 5 games give 0.6, but 0 games would divide by zero.
     */
    public int victoryNum;

    public String getAge() {
        return age;
    }

    public int getAllNum() {
        return allNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImId() {
        return imId;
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

    public int getVictoryNum() {
        return victoryNum;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImId(String imId) {
        this.imId = imId;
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

    public void setVictoryNum(int victoryNum) {
        this.victoryNum = victoryNum;
    }
}
