/*
 * Request body pairing a user id with the fan club name to set.
 */
package com.yz.live.basicres.entity;

/**
 * 设置粉丝团名称的请求
 */
public class SetFansClubRequestBean {
    public long userId;
    public String name;

    public SetFansClubRequestBean(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }
}
