package com.yz.zl.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

/**
 * Set-up after NIMClient.init in the main process: keeps the notification config NIM was started
 * with in NimCache, so later starts use the same one.
 */
public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        SDKOptions options = NIMClient.getOptions();
        if (register && options != null && options.statusBarNotificationConfig != null) {
            NimCache.saveNotificationConfig(options.statusBarNotificationConfig);
        }
    }
}
