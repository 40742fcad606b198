package com.netease.nim.avchatkit;

/**
 * 是否处于音视频通话中：通话界面打开期间，以及已拉起来电界面、界面尚未创建期间。
 */
public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();

    private boolean isAVChatting = false;
    private boolean launching = false;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting || launching;
    }

    /**
     * Also ends a pending launch: a screen that is set up or torn down is no longer launching.
     */
    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
        launching = false;
    }

    /**
     * Called when a call screen is about to be started.
     */
    public void launching() {
        launching = true;
    }

    /**
     * Called by the call screen once it is created.
     */
    public void activityLaunched() {
        launching = false;
    }
}
