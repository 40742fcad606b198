package com.yz.zl.bean;

/**
 * Body of a login: mobile and code, a one-key token, or a WeChat openId.
 */
public class LoginRequestBean {
    public String mobile;
    public String code;
    public String token;
    public String openId;

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
