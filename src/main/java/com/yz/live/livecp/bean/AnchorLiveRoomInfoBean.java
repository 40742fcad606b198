/*
 * Response with a room name and an RTMP URL, on top of the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class AnchorLiveRoomInfoBean  extends BaseResponse.ErrorResponse{

    public String roomName;
    /**
     * RTMP address stored as a plain string; no format check happens here.
     */
    public String rtmpUrl;

    public String getRoomName() {
        return this.roomName;
    }

    public String getRtmpUrl() {
        return this.rtmpUrl;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }
}
