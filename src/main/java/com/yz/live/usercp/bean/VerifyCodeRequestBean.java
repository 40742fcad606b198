/*
 * Wraps a single checkStatus result.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class VerifyCodeRequestBean extends BaseResponse.ErrorResponse {

    /**
     * checkStatus : true
     */

    public Boolean checkStatus;

    /**
     * Returns a boxed Boolean that is null when unset, and unboxing null in a condition throws
     * NullPointerException.
     */
    public Boolean getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
