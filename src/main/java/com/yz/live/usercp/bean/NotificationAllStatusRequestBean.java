/*
 * Request body carrying only the id of the user whose switch is queried.
 */
package com.yz.live.usercp.bean;

/**
 * 获取新通知总开关request
 */
public class NotificationAllStatusRequestBean {

    public long userId;

    public NotificationAllStatusRequestBean(long userId) {
        this.userId = userId;
    }
}
