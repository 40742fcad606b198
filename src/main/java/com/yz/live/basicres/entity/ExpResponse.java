/*
 * Carries the amount of experience added, as a long, on top of the shared error-response fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class ExpResponse extends BaseResponse.ErrorResponse {
    public long addExp;

    public long getAddExp() {
        return addExp;
    }

    public void setAddExp(long addExp) {
        this.addExp = addExp;
    }
}
