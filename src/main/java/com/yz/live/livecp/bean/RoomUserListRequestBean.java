/*
 * Paged request for the users currently in a room; page and size go through exactly as the caller
 * passes them.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 获取房间内用户列表
 */
public class RoomUserListRequestBean {
    public String roomId;   //房间ID
    public int page;        //当前页码
    public int size;        //每页数量

    public RoomUserListRequestBean(String roomId, int page, int size) {
        this.roomId = roomId;
        this.page = page;
        this.size = size;
    }
}
