/*
 * Response carrying one int flag on top of the error fields inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class AddCardResponseBean extends BaseResponse.ErrorResponse{
    public int flag;

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
