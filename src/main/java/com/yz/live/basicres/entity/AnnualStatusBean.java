/*
 * Extends BaseResponse.ErrorResponse with one boolean, canReceiveAward, which reads false whenever
 * it was never set.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class AnnualStatusBean extends BaseResponse.ErrorResponse {

    public boolean canReceiveAward;

    public boolean isCanReceiveAward() {
        return canReceiveAward;
    }

    public void setCanReceiveAward(boolean canReceiveAward) {
        this.canReceiveAward = canReceiveAward;
    }
}
