/*
 * Data for jumping to a host's room, with error fields inherited: host id and room number as
 * strings, whether the host is live, and the live type.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class JumpInfoResponseBean extends BaseResponse.ErrorResponse {
    /**
     * 主播主id
     */
    public String actorId;

    /**
     * 房间号
     */
    public String roomId;

    /**
     * 是否正在直播
     */
    public boolean living;

    /**
     * 直播类型 1 视频  0  语音直播
     */
    public int liveType;

    /**
     * 获取房间号
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * 设置房间号
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getActorId() {
        return actorId;
    }

    /**
     * Per the field comment 1 means video and 0 voice; an absent value stays 0 and so reads as
     * voice.
     */
    public int getLiveType() {
        return liveType;
    }

    public boolean isLiving() {
        return living;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }
}
