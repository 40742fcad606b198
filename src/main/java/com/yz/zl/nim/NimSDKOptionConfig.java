package com.yz.zl.nim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.yz.zl.R;

/**
 * Options NIM is started with: the status-bar notification config saved in NimCache (or a new one
 * whose notifications open the launcher screen) and the SDK's storage folder.
 */
public class NimSDKOptionConfig {

    @SuppressWarnings("unchecked")
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = NimCache.getNotificationConfig();
        if (config == null) {
            config = new StatusBarNotificationConfig();
            config.notificationSmallIconId = R.mipmap.ic_launcher;
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            try {
                config.notificationEntrance = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        options.statusBarNotificationConfig = config;
        options.sdkStorageRootPath = context.getFilesDir().getAbsolutePath() + "/nim";
        return options;
    }
}
