/*
 * Response for a kick-out that adds the kicked user's ID to the inherited error-response fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 踢出结果
 */
public class KickOutResponseBean extends BaseResponse.ErrorResponse {
    public String userId;   //被踢出的用户ID

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
