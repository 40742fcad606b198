package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK (not served). Sharing and WeChat sign-in need the platforms' apps,
 * which this host has none of: every platform reads as not installed, and an authorisation ends with
 * an error.
 */
public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    /** Held by share SDKs from 7.1.0 on, which Umeng's common SDK (UMConfigure.init) looks for by name. */
    public static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new IllegalStateException("未安装客户端"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
