package com.netease.nimlib.sdk;

/**
 * Stand-in for the NIM SDK ways of folding status-bar notifications.
 */
public enum NotificationFoldStyle {
    ALL(0), EXPAND(1), CONTACT(2);

    private final int value;

    NotificationFoldStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NotificationFoldStyle value(int value) {
        for (NotificationFoldStyle style : values()) {
            if (style.value == value) {
                return style;
            }
        }
        return ALL;
    }
}
