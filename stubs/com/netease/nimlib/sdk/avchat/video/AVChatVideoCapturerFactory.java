package com.netease.nimlib.sdk.avchat.video;

/**
 * Stand-in for the NIM AVChat capturer factory.
 */
public final class AVChatVideoCapturerFactory {

    private AVChatVideoCapturerFactory() {
    }

    public static AVChatCameraCapturer createCameraCapturer(boolean frontFacing) {
        return new AVChatCameraCapturer(frontFacing);
    }
}
