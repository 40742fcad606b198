/*
 * Supplies static fallback bodies for the two deprecated media-recorder methods of the camera
 * capturer, with the capturer passed as an explicit first argument. Both throw
 * UnsupportedOperationException on every call.
 */
package camera;

import android.media.MediaRecorder;

import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;

/**
 * Default method implementations for {@link CameraVideoCapturer}.
 */
public final class CameraCaptureDefaults {
    @Deprecated
    public static void $default$addMediaRecorderToCamera(CameraVideoCapturer _this, MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    /**
     * Removal behaves like addition and also throws, so there is no default way to detach a
     * recorder.
     */
    @Deprecated
    public static void $default$removeMediaRecorderFromCamera(CameraVideoCapturer _this, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }
}
