/*
 * Server addresses for a private deployment; the getter always returns null, meaning none are set.
 */
package com.netease.nim.avchatkit.config;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.model.AVChatServerAddresses;

/**
 * 私有化部署的音视频服务器地址；本应用使用公共服务，没有私有化地址（null）。
 */
public class AVPrivatizationConfig {

    public static AVChatServerAddresses getServerAddresses(Context context) {
        return null;
    }
}
