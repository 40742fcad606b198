package com.netease.nimlib.sdk;

/**
 * Stand-in for the NIM SDK login states.
 */
public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN,
    VER_ERROR, PWD_ERROR, DATA_UPGRADE;

    /** States the SDK does not leave by logging in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR
                || this == VER_ERROR || this == DATA_UPGRADE;
    }

    /** The state in words, as the SDK gives it for messages to the user. */
    public String getDesc() {
        switch (this) {
            case KICKOUT:
            case KICK_BY_OTHER_CLIENT:
                return "账号已在其他设备登录";
            case FORBIDDEN:
                return "账号已被禁用";
            case PWD_ERROR:
                return "用户名或密码错误";
            case NET_BROKEN:
                return "网络连接已断开";
            case LOGINED:
                return "已登录";
            default:
                return "未登录";
        }
    }

    /** States after which no later login with the same credentials can succeed. */
    public boolean wontAutoLoginForever() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN;
    }
}
