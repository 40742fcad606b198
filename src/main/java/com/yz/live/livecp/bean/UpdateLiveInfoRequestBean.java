/*
 * Request body for updating a live room's title and cover URL; the room is identified by the field
 * named id.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 更新直播间信息
 */
public class UpdateLiveInfoRequestBean {
    public String id;        //房间ID
    public String roomName;  //直播标题
    public String picUrl;    //封面

    public UpdateLiveInfoRequestBean(String id, String roomName, String picUrl) {
        this.id = id;
        this.roomName = roomName;
        this.picUrl = picUrl;
    }
}
