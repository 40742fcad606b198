/*
 * Maps the two call types to their int codes and back.
 */
package com.yz.avchatbiz.msg.constant;

/**
 * 通话类型：1 语音，2 视频
 */
public enum ChannelType {
    AUDIO(1),
    VIDEO(2);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give null.
     */
    public static ChannelType retrieveType(int value) {
        // Linear scan over the two constants, so retrieveType(2) gives VIDEO while 0 or 3 falls
        // through to the null return.
        for (ChannelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
