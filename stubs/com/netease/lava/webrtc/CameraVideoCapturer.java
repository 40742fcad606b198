package com.netease.lava.webrtc;

import android.media.MediaRecorder;

/**
 * Stand-in for the NERtc WebRTC camera capturer type.
 */
public interface CameraVideoCapturer {

    void addMediaRecorderToCamera(MediaRecorder mediaRecorder, MediaRecorderHandler handler);

    void removeMediaRecorderFromCamera(MediaRecorderHandler handler);

    interface MediaRecorderHandler {
        void onMediaRecorderSuccess();

        void onMediaRecorderError(String errorDescription);
    }
}
