/*
 * Groups five values set once through the constructor: a number, message text, an image, a room id
 * and a jump flag. There are no setters, but the fields are public, so code can still reassign
 * them directly.
 */
package com.yz.live.livecp.bean;

public class TreasureMapData {

    public String number;
    public String messageData;
    public String image;
    public String roomId;
    public boolean jumpFlag;

    public TreasureMapData(String number, String messageData, String image, String roomId, boolean jumpFlag) {
        this.number = number;
        this.messageData = messageData;
        this.image = image;
        this.roomId = roomId;
        this.jumpFlag = jumpFlag;
    }

    public String getImage() {
        return image;
    }

    public String getMessageData() {
        return messageData;
    }

    public String getNumber() {
        return number;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isJumpFlag() {
        return jumpFlag;
    }
}
