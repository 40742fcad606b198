package com.netease.nimlib.sdk;

/**
 * Stand-in for the NIM SDK init options (a plain settings holder).
 */
public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
}
