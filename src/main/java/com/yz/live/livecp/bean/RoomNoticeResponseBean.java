/*
 * Carries the roomNotice string returned by the server, alongside the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 点击房间公告网络请求实体
 */
public class RoomNoticeResponseBean extends BaseResponse.ErrorResponse{

    public String roomNotice;

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }
}
