/*
 * Request body for the live-room heartbeat, holding only the room ID.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 直播间心跳
 */
public class HearBeatRequestBean {
    public String roomId;   //房间ID

    public HearBeatRequestBean(String roomId) {
        this.roomId = roomId;
    }
}
