/*
 * Response with a member id and a result string, on top of the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class AuthenticationResponseBean extends BaseResponse.ErrorResponse {
    public int memberId;
    /**
     * Result is text, not a code, so callers compare strings.
     */
    public String result;

    public int getMemberId() {
        return this.memberId;
    }

    public String getResult() {
        return this.result;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
