package com.yz.baselib.net.event;

/**
 * 账号被封禁: the app shows the reason, logs out and opens login.
 */
public class DisableAccountEvent {
    public String reason;

    public DisableAccountEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
