/*
 * Event describing the use of a PK prop: a numeric prop id, an image, a name and a room id, all
 * fixed by the constructor. Only getters are provided, though the public fields can still be
 * assigned directly.
 */
package com.yz.live.livecp.event;

/**
 * 使用PK对抗道具
 */
public class UsePKPropEvent {

    public int getPropId() {
        return propId;
    }

    public String getPropImg() {
        return propImg;
    }

    public String getPropName() {
        return propName;
    }

    public String getRoomId() {
        return roomId;
    }

    public int propId;
    public String propImg;
    public String propName;
    public String roomId;

    public UsePKPropEvent(int propId, String propImg, String propName, String roomId) {
        this.propId = propId;
        this.propImg = propImg;
        this.propName = propName;
        this.roomId = roomId;
    }

}
