/*
 * Call screen states, each carrying a fixed int code from 1 to 6 that getValue returns instead of
 * the ordinal.
 */
package com.netease.nim.avchatkit.constant;

/**
 * 通话界面状态；AUDIO、VIDEO 与 AVChatType 的取值一致
 */
public enum CallStateEnum {
    AUDIO(1),
    VIDEO(2),
    OUTGOING_VIDEO_CALLING(3),
    INCOMING_AUDIO_CALLING(4),
    INCOMING_AUDIO_TO_VIDEO(5),
    VIDEO_CONNECTING(6);

    private final int value;

    CallStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
