package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * Stand-in for the NIM SDK login service (see {@link com.netease.nimlib.sdk.NIMClient}).
 */
public interface AuthService {
    void login(LoginInfo info, RequestCallback<LoginInfo> callback);

    void logout();
}
