/*
 * Reports the first-charge flag, the first-charge time and the oneMoneyGift flag for a user. Unset
 * booleans read false and the time reads 0. The time is a raw long and is not converted here.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class UserFirstChargeInfoResultBean extends BaseResponse.ErrorResponse {

    public boolean firstCharge;
    public long firstChargeTime;
    public boolean oneMoneyGift;

    public long getFirstChargeTime() {
        return firstChargeTime;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public boolean isOneMoneyGift() {
        return oneMoneyGift;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    public void setFirstChargeTime(long firstChargeTime) {
        this.firstChargeTime = firstChargeTime;
    }

    public void setOneMoneyGift(boolean oneMoneyGift) {
        this.oneMoneyGift = oneMoneyGift;
    }
}
