/*
 * Carries the room and user ids, both as strings, for an enter-room request.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 进入直播间
 */
public class EnterRoomRequestBean {
    public String roomId;   //房间ID
    public String userId;   //用户ID

    public EnterRoomRequestBean(String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
    }
}
