/*
 * Collects a feedback message's sender, text, images string and optional receiver for a request,
 * together with an int flag that starts at 1. The three constructors fill different subsets of the
 * strings, and the rest stay null.
 */
package com.yz.live.basicres.entity;

public class SendFeedbackRequestBean {
    public String userId;
    public String content;
    public String images;
    public String receiveId;
    /**
     * The initializer runs before every constructor body, and no constructor assigns imFlag, so it
     * stays 1 unless setImFlag changes it.
     */
    public int imFlag = 1;

    /**
     * Leaves all four strings null.
     */
    public SendFeedbackRequestBean() {}

    public String getContent() {
        return content;
    }

    public int getImFlag() {
        return imFlag;
    }

    public String getImages() {
        return images;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImFlag(int imFlag) {
        this.imFlag = imFlag;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves images and receiveId null.
     */
    public SendFeedbackRequestBean(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }

    public SendFeedbackRequestBean(String userId, String content, String receiveId) {
        this.userId = userId;
        this.content = content;
        this.receiveId = receiveId;
    }
}
