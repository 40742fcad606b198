/*
 * Response that adds one applyStatus string to BaseResponse.ErrorResponse; it stays null until
 * set.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 邀请连麦接口返回bean
 */
public class LmInviteResponseBean extends BaseResponse.ErrorResponse {
    public String applyStatus;

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
