/*
 * Request body for getNotificationNum; the constructor stores the given uid as fansId, its only
 * field.
 */
package com.yz.live.usercp.bean;

/**
 * 获取所有开播通知数量request
 */
public class NotificationNumRequestBean {

    public long fansId;

    public NotificationNumRequestBean(long uid) {
        this.fansId = uid;
    }

    public long getFansId() {
        return fansId;
    }

    public void setFansId(long fansId) {
        this.fansId = fansId;
    }


}
