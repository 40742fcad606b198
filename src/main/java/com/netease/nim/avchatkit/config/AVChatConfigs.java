/*
 * Holds a context and one AVChatParameters made at construction; the getter hands out that same
 * instance each time.
 */
package com.netease.nim.avchatkit.config;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

/**
 * 音视频引擎参数：未做定制时使用引擎默认值
 */
public class AVChatConfigs {

    public final Context context;
    public final AVChatParameters avChatParameters = new AVChatParameters();

    public AVChatConfigs(Context context) {
        this.context = context;
    }

    public AVChatParameters getAvChatParameters() {
        return avChatParameters;
    }
}
