package com.netease.nim.avchatkit2.config;

import android.app.Activity;
import android.content.Context;

/**
 * 音视频配置项
 */
public class AVChatOptions2 {
    // 来电或去电界面
    public Class<? extends Activity> entranceActivity;
    // 通知栏 icon
    public int notificationIconRes;
    // 清理缓存，注销
    public void logout(Context context) {
    }
}
