/*
 * Holds the server's result for a gift exchange as one int flag, on top of the shared
 * error-response fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class ExchangeGiftsResponseBean extends BaseResponse.ErrorResponse {
    /**
     * 续费状态，0表示失败，1表示成功
     */
    public int resultFlag;

    /**
     * An unset int stays 0, which reads the same as the failure value.
     */
    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }
}
