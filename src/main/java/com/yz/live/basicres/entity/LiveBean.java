/*
 * Serializable carrier for a room id, a background image address, a host name and an expString,
 * passed around as a single object.
 */
package com.yz.live.basicres.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing the
 * fields stops previously serialized instances from being read.
 */
public class LiveBean implements Serializable{

    public String roomId;

    public String bigBg;

    public String anchorName;

    public String expString;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getBigBg() {
        return bigBg;
    }

    public void setBigBg(String bigBg) {
        this.bigBg = bigBg;
    }

    public String getExpString() {
        return expString;
    }

    public void setExpString(String expString) {
        this.expString = expString;
    }

    /**
     * Prints roomId, bigBg and anchorName only; expString is left out of this text.
     */
    @Override
    public String toString() {
        return "LiveBean{" +
                "roomId='" + roomId + '\'' +
                ", bigBg='" + bigBg + '\'' +
                ", anchorName='" + anchorName + '\'' +
                '}';
    }
}
