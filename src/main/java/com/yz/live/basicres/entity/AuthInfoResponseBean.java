/*
 * Extends BaseResponse.ErrorResponse with an int liveType and two strings, reason and result, each
 * exposed through plain accessors.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class AuthInfoResponseBean extends BaseResponse.ErrorResponse {
    /**
     * Reads 0 when never set; result below is text, so callers compare it by string value.
     */
    public int liveType;
    public String reason;
    public String result;


    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
