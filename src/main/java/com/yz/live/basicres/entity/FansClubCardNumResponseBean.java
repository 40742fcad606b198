/*
 * Carries a fans card count as an int, on top of the shared error-response fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 粉丝俱乐部功能响应bean
 */
public class FansClubCardNumResponseBean extends BaseResponse.ErrorResponse {
    public int fansCardNum;

    public int getFansCardNum() {
        return fansCardNum;
    }

    public void setFansCardNum(int fansCardNum) {
        this.fansCardNum = fansCardNum;
    }
}
