/*
 * Answer to a PK permission check: auth says whether the PK may go ahead and reason holds the
 * refusal text, on top of the inherited error response fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * PK申请鉴权
 */
public class PKAuthResponseBean extends BaseResponse.ErrorResponse {
    // 是否允许PK
    public boolean auth;
    // 不允许原因
    public String reason;

    public String getReason() {
        return reason;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
