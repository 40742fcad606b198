/*
 * Response carrying a long amount on top of the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class DoLotteryResponseBean extends BaseResponse.ErrorResponse{

    /**
     * Long, so values beyond int range are kept intact.
     */
    public long amount;

    public long getAmount() {
        return this.amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
