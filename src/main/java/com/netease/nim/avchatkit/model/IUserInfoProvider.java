/*
 * Lets the call module look up a user's profile and display name by account.
 */
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 用户信息提供者（按云信帐号）。
 */
public abstract class IUserInfoProvider {

    public abstract UserInfo getUserInfo(String account);

    public abstract String getUserDisplayName(String account);
}
