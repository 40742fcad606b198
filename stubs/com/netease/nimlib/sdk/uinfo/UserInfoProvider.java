package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Stand-in for the NIM SDK source of user profiles.
 */
public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
