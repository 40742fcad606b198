/*
 * Holds two int switch values, one for voice and one for video, behind public fields and plain
 * accessors; an instance whose fields were never set reads 0 for both.
 */
package com.yz.baselib.entity;

public class AVChatSwitchStatusBean {

    public int voiceSwitch;
    public int videoSwitch;

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }
}
