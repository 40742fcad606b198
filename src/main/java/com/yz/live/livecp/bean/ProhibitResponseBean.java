/*
 * Result of muting a user: the muted user's ID and the mute type, both strings with plain getters
 * and setters, on top of the inherited error-response fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 禁言结果
 */
public class ProhibitResponseBean extends BaseResponse.ErrorResponse {
    public String userId;   //被禁言的用户ID
    public String type;     //禁言类型

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
