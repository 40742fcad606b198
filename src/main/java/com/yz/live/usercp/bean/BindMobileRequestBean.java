/*
 * Request body for bindMobile carrying the user id, the phone number and the verification code.
 * appId starts from a fixed preset string that every new instance carries.
 */
package com.yz.live.usercp.bean;

public class BindMobileRequestBean {

    /**
     * appId 固定值.
     */
    public String appId = "YOUR_APP_ID";
    /**
     * mobile
     * 手机号.
     */

    public String mobile;

    /**
     * uid
     * 用户ID
     */
    public long uid;

    /**
     * validateCode
     * 手机验证码
     */
    public String validateCode;

    public String getAppId() {
        return appId;
    }

    public String getMobile() {
        return mobile;
    }

    public long getUid() {
        return uid;
    }

    public String getValidateCode() {
        return validateCode;
    }

    /**
     * Replaces the preset appId for this instance only; instances that never call it send the
     * default string.
     */
    public void setAppId(String appId) {
        this.appId = appId;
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
