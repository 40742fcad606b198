/*
 * Carries a feedback request for one user id, with an imFlag that starts at 1.
 */
package com.yz.live.basicres.entity;

public class FeedBackRequestBean {
    public long userId;
    /**
     * The field initializer runs before the constructor body, so a new instance has imFlag 1 until
     * setImFlag changes it.
     */
    public int imFlag = 1;

    public FeedBackRequestBean(long userId) {
        this.userId = userId;
    }

    public int getImFlag() {
        return imFlag;
    }

    public long getUserId() {
        return userId;
    }

    public void setImFlag(int imFlag) {
        this.imFlag = imFlag;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
