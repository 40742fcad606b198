/*
 * Request body naming a user, a room and an int flag. It is built through its only constructor.
 */
package com.yz.live.livecp.bean;

public class AddFlowerRequestBean {

    public int flag;
    public String roomId;
    public String userId;

    /**
     * Takes userId before roomId, the reverse of the field order, so argument order matters at
     * call sites. Declaring it removes the implicit no-arg constructor.
     */
    public AddFlowerRequestBean(String userId, String roomId, int flag) {
        this.userId = userId;
        this.roomId = roomId;
        this.flag = flag;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
