package com.netease.nimlib.sdk.avchat.video;

import android.hardware.Camera;

/**
 * Stand-in for the NIM AVChat camera capturer: keeps which camera is chosen; nothing is captured.
 */
public class AVChatCameraCapturer {

    public boolean frontFacing;

    public AVChatCameraCapturer(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public int switchCamera() {
        frontFacing = !frontFacing;
        return 0;
    }

    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }
}
