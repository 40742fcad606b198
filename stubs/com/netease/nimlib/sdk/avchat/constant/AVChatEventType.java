package com.netease.nimlib.sdk.avchat.constant;

/**
 * Stand-in for the NIM AVChat event kinds the app tells apart.
 */
public enum AVChatEventType {
    CALLEE_ACK_AGREE(1), CALLEE_ACK_REJECT(2), CALLEE_ACK_BUSY(3), PEER_HANG_UP(4), CONTROL_NOTIFICATION(5),
    CALLEE_ONLINE_CLIENT_ACK_AGREE(6), CALLEE_ONLINE_CLIENT_ACK_REJECT(7);

    private final int value;

    AVChatEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AVChatEventType typeOfValue(int value) {
        for (AVChatEventType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
