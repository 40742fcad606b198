/*
 * Request body for a user profile card: who is looking (userId), in which room, and whose card
 * (targetUserId) is shown.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 获取用户名片信息
 */
public class UserCardInfoRequestBean {
    public String userId;       //当前用户ID
    public String roomId;       //房间ID
    public String targetUserId; //查看的用户ID

    public UserCardInfoRequestBean(String userId, String roomId, String targetUserId) {
        this.userId = userId;
        this.roomId = roomId;
        this.targetUserId = targetUserId;
    }
}
