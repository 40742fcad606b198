package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Stand-in for the Shanyan one-key-login SDK (not served; a carrier sign-in service, not rebuilt).
 * This host has no carrier network, so init and the number check answer that one-key login is not
 * available (the SDK's success code is 1022); the methods carry the names the app calls.
 */
public class OneKeyLoginManager {

    public static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "一键登录不可用";
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The shared manager. */
    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    /** Initialises with the app id. */
    public void init(Context context, String appId, InitListener listener) {
        handler.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    /** Checks whether this phone number can sign in. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        handler.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    /** Sets the authorisation page's look (portrait, landscape). */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    /** Opens the authorisation page. */
    public void openLoginAuth(boolean finishOnAuth, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE));
    }

    /** Drops the listeners. */
    public void removeAllListener() {
    }

    /** Closes the authorisation page. */
    public void finishAuthActivity() {
    }
}
