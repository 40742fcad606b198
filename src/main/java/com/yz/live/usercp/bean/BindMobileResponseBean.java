/*
 * Response of bindMobile echoing the phone number and user id, plus the members inherited from
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class BindMobileResponseBean extends BaseResponse.ErrorResponse {

    /**
     * mobile
     * <p>
     * 手机号.
     */
    public String mobile;

    /**
     * uid
     * <p>
     * 用户ID
     */
    public long uid;

    public String getMobile() {
        return mobile;
    }

    public long getUid() {
        return uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
