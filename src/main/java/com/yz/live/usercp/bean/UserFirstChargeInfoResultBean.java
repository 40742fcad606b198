/*
 * Reports a firstCharge flag and a firstChargeTime number, on top of BaseResponse.ErrorResponse.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UserFirstChargeInfoResultBean extends BaseResponse.ErrorResponse{

    /**
     * firstCharge : true
     * firstChargeTime
     */

    public boolean firstCharge;
    /**
     * A primitive long, so if never set it reads 0, just as firstCharge reads false.
     */
    public long firstChargeTime;

    public long getFirstChargeTime() {
        return firstChargeTime;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    public void setFirstChargeTime(long firstChargeTime) {
        this.firstChargeTime = firstChargeTime;
    }
}
