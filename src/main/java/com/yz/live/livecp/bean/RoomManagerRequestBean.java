/*
 * One request body shared by the room-manager list, add and remove calls: actor ID plus the target
 * manager's ID, nickname and a privilege flag. The live room fills only the actor ID when listing
 * (other fields null, flag false) and all four when removing a manager.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 管理员列表、添加管理员、取消管理员
 */
public class RoomManagerRequestBean {
    public String actorId;              //女神ID
    public String userId;               //管理员ID
    public String userName;             //管理员昵称
    public boolean levelPrivilegeOpen;  //神秘人等特权是否开启

    public RoomManagerRequestBean(String actorId, String userId, String userName, boolean levelPrivilegeOpen) {
        this.actorId = actorId;
        this.userId = userId;
        this.userName = userName;
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }
}
