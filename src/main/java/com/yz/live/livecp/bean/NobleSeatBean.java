/*
 * Carries three strings for a noble seat entry: a horse image, a horse name and a nickname, each
 * with a plain getter and setter and no checks.
 */
package com.yz.live.livecp.bean;

public class NobleSeatBean {
    public  String horseImage;
    public String horseName;
    public String nickName;

    public String getHorseImage() {
        return horseImage;
    }

    public String getHorseName() {
        return horseName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHorseImage(String horseImage) {
        this.horseImage = horseImage;
    }

    public void setHorseName(String horseName) {
        this.horseName = horseName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
