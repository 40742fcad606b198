package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Stand-in for the NIM UI kit entry (not served): login through the NIM client stand-in and the current account.
 * The stand-in holds no NIM user profiles (the app keeps its users in its own database), so the provider finds none.
 */
public final class NimUIKit {

    private static String account;
    private static final UserInfoProvider provider = account -> null;

    private NimUIKit() {
    }

    public static Context getContext() {
        return NIMClient.getContext();
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo, callback);
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return provider;
    }
}
