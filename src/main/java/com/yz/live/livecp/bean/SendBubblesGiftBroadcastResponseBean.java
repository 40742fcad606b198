/*
 * Response to a bubbles gift broadcast, returning a send status as a string and an int version
 * next to the inherited error fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class SendBubblesGiftBroadcastResponseBean extends BaseResponse.ErrorResponse {
    public String sendStatus;
    public int version;

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
