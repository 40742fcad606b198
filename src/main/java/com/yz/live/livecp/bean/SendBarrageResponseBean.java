/*
 * Response to a barrage send. Alongside the inherited error fields, it holds the returned content,
 * a message, a result code and the new coin and diamond balances.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class SendBarrageResponseBean extends BaseResponse.ErrorResponse {
    public String content;
    public long diamondBalance;
    public String message;
    public long newBalance;
    /**
     * No code list is given here. The fields match those of SendAllBarrageResponseBean, whose
     * sendCode comment lists 0 as success.
     */
    public int sendCode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(long newBalance) {
        this.newBalance = newBalance;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }
}
