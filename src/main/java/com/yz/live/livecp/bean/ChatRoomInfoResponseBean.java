/*
 * Response describing a chat room's status, creator and ids, on top of the error fields inherited
 * from BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class ChatRoomInfoResponseBean extends BaseResponse.ErrorResponse {
    /**
     * Its getter is isChatRoomStatus; it defaults to false when never set.
     */
    public boolean chatRoomStatus;
    /**
     * createTime stays a raw string. Ids here are long, unlike the int room and manager ids in
     * AddRoomManagerResponseBean.
     */
    public String createTime;
    /**
     * The creator id keeps the spelling createrId in both field and accessors.
     */
    public long createrId;
    public long id;
    public long roomId;

    public String getCreateTime() {
        return this.createTime;
    }

    public long getCreaterId() {
        return this.createrId;
    }

    public long getId() {
        return this.id;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public boolean isChatRoomStatus() {
        return this.chatRoomStatus;
    }

    public void setChatRoomStatus(boolean chatRoomStatus) {
        this.chatRoomStatus = chatRoomStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreaterId(long createrId) {
        this.createrId = createrId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
