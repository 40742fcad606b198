/*
 * Response that adds two strings to BaseResponse.ErrorResponse, applyStatus and message.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 主播是否可发起连麦请求
 */
public class LmActorToActorResponseBean extends BaseResponse.ErrorResponse {
    /**
     * This is a String, not a boolean, and nothing here checks its values; any meaning of its text
     * is applied outside this class.
     */
    public String applyStatus; // 是否可以发起请求
    public String message;    //提示信息
    public String getApplyStatus() { return applyStatus; }
    public String getMessage() {
        return message;
    }
    public void setApplyStatus(String applyStatus) { this.applyStatus = applyStatus; }
    public void setMessage(String message) {
        this.message = message;
    }
}
