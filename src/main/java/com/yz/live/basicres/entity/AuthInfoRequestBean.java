/*
 * Request body holding the numeric user id, assigned in the constructor.
 */
package com.yz.live.basicres.entity;

/**
 * 查询实名认证信息的请求
 */
public class AuthInfoRequestBean {
    public long userId;

    public AuthInfoRequestBean(long userId) {
        this.userId = userId;
    }
}
