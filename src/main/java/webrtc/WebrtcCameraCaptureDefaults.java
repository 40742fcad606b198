/*
 * Supplies the same throwing fallbacks as the lava capture package, here for the webrtc
 * CameraVideoCapturer. Both deprecated media-recorder methods throw UnsupportedOperationException
 * on every call.
 */
package webrtc;

import android.media.MediaRecorder;

import com.netease.lava.webrtc.CameraVideoCapturer;

/**
 * Default method implementations for {@link CameraVideoCapturer}.
 */
public final class WebrtcCameraCaptureDefaults {
    @Deprecated
    public static void $default$addMediaRecorderToCamera(CameraVideoCapturer _this, MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    /**
     * Detaching throws as well, so neither attaching nor removing a recorder works by default.
     */
    @Deprecated
    public static void $default$removeMediaRecorderFromCamera(CameraVideoCapturer _this, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }
}
