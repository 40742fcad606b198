/*
 * Response adding a count and a gift value to the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class AddFlowerResponseBean  extends BaseResponse.ErrorResponse{

    /**
     * Count arrives as a String, not a number, so callers must parse it before doing arithmetic.
     */
    public String count;
    public int gift;

    public String getCount() {
        return this.count;
    }

    public int getGift() {
        return this.gift;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }
}
