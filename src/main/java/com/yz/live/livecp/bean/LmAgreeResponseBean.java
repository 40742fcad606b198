/*
 * Response that adds a single pushStreamAddress string to BaseResponse.ErrorResponse; it stays
 * null until set.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 同意连麦接口返回bean
 */
public class LmAgreeResponseBean extends BaseResponse.ErrorResponse {
    public String pushStreamAddress; // 推流地址

    public String getPushStreamAddress() {
        return pushStreamAddress;
    }

    public void setPushStreamAddress(String pushStreamAddress) {
        this.pushStreamAddress = pushStreamAddress;
    }
}
