/*
 * Request body asking whether one user is muted in one room, keyed by user ID and room ID.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 查询禁言状态
 */
public class ProhibitStatusRequestBean {
    public String userId;   //用户ID
    public String roomId;   //房间ID

    public ProhibitStatusRequestBean(String userId, String roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }
}
