/*
 * Result of a fan-club join request: besides the inherited error fields it carries an experience
 * amount, a message string and a sendCode, each left at 0 or null when not set.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class JoinFansClubResponseBean extends BaseResponse.ErrorResponse {
    public long addExp;

    public String message;

    public int sendCode;

    public long getAddExp() {
        return addExp;
    }

    public String getMessage() {
        return message;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setAddExp(long addExp) {
        this.addExp = addExp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }
}
