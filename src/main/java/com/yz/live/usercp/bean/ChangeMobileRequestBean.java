/*
 * Request body for changeMobile with the user id, phone number and verification code. Unlike
 * BindMobileRequestBean it declares no appId, so only these three fields are present.
 */
package com.yz.live.usercp.bean;

public class ChangeMobileRequestBean {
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

    /**
     * validateCode
     * <p>
     * 手机验证码
     */
    public String validateCode;

    public String getMobile() {
        return mobile;
    }

    public long getUid() {
        return uid;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
