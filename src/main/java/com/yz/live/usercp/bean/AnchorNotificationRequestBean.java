/*
 * Request body for getAnchorNotificationList; the constructor's uid becomes fansId, its only
 * field.
 */
package com.yz.live.usercp.bean;

public class AnchorNotificationRequestBean {

    public long fansId;

    public AnchorNotificationRequestBean(long uid) {
        this.fansId = uid;
    }

    public long getFansId() {
        return fansId;
    }

    public void setFansId(long fansId) {
        this.fansId = fansId;
    }
}
