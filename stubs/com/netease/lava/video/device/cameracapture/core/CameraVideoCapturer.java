package com.netease.lava.video.device.cameracapture.core;

import android.media.MediaRecorder;

/**
 * Stand-in for the NERtc camera capturer type.
 */
public interface CameraVideoCapturer {

    void addMediaRecorderToCamera(MediaRecorder mediaRecorder, MediaRecorderHandler handler);

    void removeMediaRecorderFromCamera(MediaRecorderHandler handler);

    interface MediaRecorderHandler {
        void onMediaRecorderSuccess();

        void onMediaRecorderError(String errorDescription);
    }
}
