/*
 * Extends BaseResponse.ErrorResponse with one string, bindMobile, which is stored as given and is
 * null when never set.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class BindPhoneResponseBean extends BaseResponse.ErrorResponse {
    public String bindMobile;

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }
}
