package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import java.util.ArrayList;
import java.util.List;

import server.rtc.RtcCloud;

/**
 * Stand-in for the NIM SDK client (not served, needs native libraries and NetEase's cloud). There is no NIM server
 * here: a login with a non-empty account and token is taken, the login state is kept and reported to the
 * observers of {@link AuthServiceObserver}, and while logged in the account's line in the RTC cloud stand-in takes
 * calls for {@link AVChatManager}. A sign-in of the same account on another device (RtcCloud.signIn) logs this one
 * out with KICKOUT.
 */
public final class NIMClient {

    private static Context context;
    private static SDKOptions options;
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Auth auth = new Auth();
    /** This device in the cloud stand-in: a sign-in to the same account elsewhere kicks it out. */
    private static final RtcCloud.Endpoint device = (from, kind, chatId, value, extra) -> handler.post(() -> {
        if (from.equals(account)) {
            auth.logout();
            setStatus(StatusCode.KICKOUT);
        }
    });

    private NIMClient() {
    }

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context.getApplicationContext();
        NIMClient.options = options;
        if (loginInfo != null) {
            auth.login(loginInfo, null);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static StatusCode getStatus() {
        return status;
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        return account;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) auth;
        }
        throw new IllegalArgumentException("no such NIM service: " + clazz.getName());
    }

    private static void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : new ArrayList<>(statusObservers)) {
            handler.post(() -> observer.onEvent(code));
        }
    }

    private static final class Auth implements AuthService, AuthServiceObserver {

        @Override
        public void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                setStatus(StatusCode.PWD_ERROR);
                if (callback != null) {
                    handler.post(() -> callback.onFailed(302));
                }
                return;
            }
            if (account != null && !account.equals(info.getAccount())) {
                AVChatManager.getInstance().goOffline(account);
            }
            account = info.getAccount();
            RtcCloud.signIn(account, device);
            AVChatManager.getInstance().goOnline(account);
            setStatus(StatusCode.LOGINED);
            if (callback != null) {
                handler.post(() -> callback.onSuccess(info));
            }
        }

        @Override
        public void logout() {
            if (account != null) {
                RtcCloud.signOut(account, device);
                AVChatManager.getInstance().goOffline(account);
            }
            account = null;
            setStatus(StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) {
                if (!statusObservers.contains(observer)) {
                    statusObservers.add(observer);
                }
            } else {
                statusObservers.remove(observer);
            }
        }
    }
}
