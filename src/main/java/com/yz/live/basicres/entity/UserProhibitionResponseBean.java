/*
 * Adds an int result flag and a result message to BaseResponse.ErrorResponse, each exposed through
 * plain getters and setters over public fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 禁言  返回结果
 */
public class UserProhibitionResponseBean extends BaseResponse.ErrorResponse {
    /**
     * 返回标记
     */
    public int resultFlag;

    /**
     * 返回信息
     */
    public String resultMsg;

    /**
     * Returns the flag as stored, with no mapping to constants here.
     */
    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
