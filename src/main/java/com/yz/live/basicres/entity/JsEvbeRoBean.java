/*
 * Plain data holder with an id, a room id, a nickname and an image address, exposed both as public
 * fields and through getters and setters, with no logic of its own.
 */
package com.yz.live.basicres.entity;

/**
 * description : 直播约伴返回js
 */
public class JsEvbeRoBean {

    /**
     * The ids here are long, unlike the int id in JsLivingRoomBean.
     */
    public long id;
    public long roomId;
    public String nickName;
    public String bigImageOriginal;

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
