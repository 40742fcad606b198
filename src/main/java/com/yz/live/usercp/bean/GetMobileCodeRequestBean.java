/*
 * Request body for a mobile verification code: the number and a type string, each filled through
 * its setter.
 */
package com.yz.live.usercp.bean;

/**
 * 获取手机验证码request
 */
public class GetMobileCodeRequestBean {

    public String mobile;
    public String type;  //bind 绑定, change_bind 换绑

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
