/*
 * Request body for leaving a live room, pairing the room ID with the current broadcast's live ID.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 退出直播间
 */
public class LeaveRoomRequestBean {
    public String roomId;   //房间ID
    public String liveId;   //本场直播ID

    public LeaveRoomRequestBean(String roomId, String liveId) {
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
