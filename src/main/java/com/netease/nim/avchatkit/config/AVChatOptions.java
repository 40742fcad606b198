package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/**
 * 音视频配置项
 */
public class AVChatOptions {
    // 通知栏点击进入的界面
    public Class<? extends Activity> entranceActivity;
    // 通知栏 icon
    public int notificationIconRes;

    // 清理缓存，注销
    public void logout(Context context) {
    }
}
