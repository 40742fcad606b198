/*
 * Extends BaseResponse.ErrorResponse with a status code and a reason string, so a notice reply
 * carries these alongside whatever the base type holds.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 直播间公告接口返回数据bean
 */
public class LiveRoomNoticeResponseBean extends BaseResponse.ErrorResponse {
    /**
     * Defaults to 0 until set; its codes are not defined in this class.
     */
    public int resultStatus; // 服务器返回的公告状态
    public String reason; //服务器返回的失败原因

    public String getReason() {
        return reason;
    }
    public int getResultStatus() {
        return resultStatus;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }
}
