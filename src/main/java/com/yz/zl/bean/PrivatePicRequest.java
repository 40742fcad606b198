/*
 * Carries a request made of a picture URL, a video URL, an int amount and an int message type.
 * Nothing in the class ties msgType to which of the two URLs is filled, so the caller decides
 * which ones to set, and any unset URL stays null.
 */
package com.yz.zl.bean;

public class PrivatePicRequest {

    public String picUrl;
    public String videoUrl;
    public int amount;
    public int msgType;

    public int getAmount() {
        return amount;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
