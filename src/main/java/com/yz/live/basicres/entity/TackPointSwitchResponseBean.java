/*
 * Reply carrying one switch value, isUploadBuy, as a String rather than a boolean, plus
 * ErrorResponse's fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class TackPointSwitchResponseBean extends BaseResponse.ErrorResponse{

    public String isUploadBuy;

    public String getIsUploadBuy() {
        return isUploadBuy;
    }

    public void setIsUploadBuy(String isUploadBuy) {
        this.isUploadBuy = isUploadBuy;
    }
}
