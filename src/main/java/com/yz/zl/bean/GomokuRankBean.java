/*
 * Holds one ranking row for a game: the player's profile, two counts and two ids, plus one field
 * the app fills in itself. Nothing here computes a rank or ratio; allNum and victoryNum are stored
 * as given.
 */
package com.yz.zl.bean;

public class GomokuRankBean {

    public int age;
    public int allNum;
    public String avatar;
    public int height;
    public long uid;
    /**
     * imId is kept as a long and yxId as a String, and no method relates the two.
     */
    public long imId;
    public String nickname;
    public int sex;
    public int victoryNum;
    public String yxId;
    /**本地需要加的字段*/
    public int localAdapterPosition; // 适配器的位置信息

    public int getAge() {
        return age;
    }

    public int getAllNum() {
        return allNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getHeight() {
        return height;
    }

    public long getUid() {
        return uid;
    }

    public long getImId() {
        return imId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getVictoryNum() {
        return victoryNum;
    }

    public String getYxId() {
        return yxId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setVictoryNum(int victoryNum) {
        this.victoryNum = victoryNum;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }

    /**
     * localAdapterPosition defaults to 0 until set, so an unset row cannot be told apart from one
     * placed at position 0. It is a stored copy, so it stays correct only if it is reassigned
     * whenever the rows move.
     */
    public int getLocalAdapterPosition() {
        return localAdapterPosition;
    }

    public void setLocalAdapterPosition(int localAdapterPosition) {
        this.localAdapterPosition = localAdapterPosition;
    }
}
