/*
 * Response to sending a backpack gift, carrying a PK value string and a result code on top of the
 * inherited error fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class SendBackpackGiftResponseBean extends BaseResponse.ErrorResponse {
    public String pkValue;
    /**
     * A boxed Integer, so it can be null; check for null or compare with equals before unboxing.
     */
    public Integer sendCode;//0成功，2友谊不够，3上一次送的礼物未结束，请稍后再送，4宝箱只能单个赠送,6钻石余额不足,1礼物信息有误

    public String getPkValue() {
        return pkValue;
    }

    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }

    public Integer getSendCode() {
        return sendCode;
    }

    public void setSendCode(Integer sendCode) {
        this.sendCode = sendCode;
    }
}
