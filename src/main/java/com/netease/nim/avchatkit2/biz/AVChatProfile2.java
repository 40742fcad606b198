package com.netease.nim.avchatkit2.biz;

/**
 * 是否处于音视频通话中（NERtc 通话）：通话界面打开期间，以及已拉起来电界面、界面尚未创建期间。
 */
public class AVChatProfile2 {

    private static final AVChatProfile2 instance = new AVChatProfile2();

    private boolean isAVChatting = false;
    private boolean launching = false;

    public static AVChatProfile2 getInstance() {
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
