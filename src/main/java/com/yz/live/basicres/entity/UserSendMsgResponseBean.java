/*
 * Adds a private-message status and a reason text to BaseResponse.ErrorResponse, exposed as public
 * fields with plain accessors.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class UserSendMsgResponseBean extends BaseResponse.ErrorResponse {


    /**
     * Kept as a String; the accessors do no conversion or checking.
     */
    public String privateMsgStatus;

    /**
     * 提示信息
     */
    public String reason;

    public String getPrivateMsgStatus() {
        return privateMsgStatus;
    }

    public void setPrivateMsgStatus(String privateMsgStatus) {
        this.privateMsgStatus = privateMsgStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
