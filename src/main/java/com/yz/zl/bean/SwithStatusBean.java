/*
 * Holds four int status values: videoAuth, videoSwitch, voiceSwitch and identityAuth. They are
 * ints, not booleans, and no constants for their values are defined here. The class is
 * Serializable without a declared serialVersionUID, so changing its fields changes the id that the
 * JVM computes.
 */
package com.yz.zl.bean;

import java.io.Serializable;

public class SwithStatusBean implements Serializable {

    public int videoAuth;
    public int videoSwitch;
    public int voiceSwitch;
    /**
     * Every one of the four fields defaults to 0 until it is set.
     */
    public int identityAuth;

    public int getIdentityAuth() {
        return identityAuth;
    }

    public int getVideoAuth() {
        return videoAuth;
    }

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setVideoAuth(int videoAuth) {
        this.videoAuth = videoAuth;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }
}
