/*
 * Request body for fetching a room's push stream address by room ID.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 获取推流地址
 */
public class PushAddressRequestBean {
    public String roomId;   //房间ID

    public PushAddressRequestBean(String roomId) {
        this.roomId = roomId;
    }
}
