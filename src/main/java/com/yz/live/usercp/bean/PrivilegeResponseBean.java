/*
 * Holds the reply to a privilege request, with a message text and an integer setCode, on top of
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PrivilegeResponseBean  extends BaseResponse.ErrorResponse {

    /**
     * message : success
     * setCode : 0
     */

    public String message;
    /**
     * setCode is a primitive int, so when it is never set it reads 0, the same as the sample's
     * value.
     */
    public int setCode;

    public String getMessage() {
        return message;
    }

    public int getSetCode() {
        return setCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSetCode(int setCode) {
        this.setCode = setCode;
    }
}
