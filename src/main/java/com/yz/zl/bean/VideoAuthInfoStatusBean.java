package com.yz.zl.bean;

/**
 * Review state of the video verification and of the video profile.
 */
public class VideoAuthInfoStatusBean {
    public boolean authVideoStatus;
    public boolean prueAuthVideoStatus;

    public boolean isAuthVideoStatus() {
        return authVideoStatus;
    }

    public boolean isPrueAuthVideoStatus() {
        return prueAuthVideoStatus;
    }
}
