/*
 * Response with an originAmount, a firstCharge flag and a firstChargeAdd amount, exposed through
 * getters and setters. Both amounts are long, so values above the int range fit without overflow.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class QueryCoinsResponseBean extends BaseResponse.ErrorResponse {


    public long originAmount;
    public boolean firstCharge;
    public long firstChargeAdd;

    public long getFirstChargeAdd() {
        return firstChargeAdd;
    }

    public long getOriginAmount() {
        return originAmount;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    public void setFirstChargeAdd(long firstChargeAdd) {
        this.firstChargeAdd = firstChargeAdd;
    }

    public void setOriginAmount(long originAmount) {
        this.originAmount = originAmount;
    }
}
