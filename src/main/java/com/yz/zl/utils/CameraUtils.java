/*
 * Keeps one android.hardware.Camera in static fields, with helpers to open it, choose preview
 * size, picture size and frame rate, orient the display, and run preview and capture. Opening
 * applies parameters in three rounds: frame rate with recording hint, then preview size, then
 * picture size. Both open methods apply the displayOrientation last stored by
 * computeDisplayOrientation, so that call must come first to take effect. Both throw while a
 * camera is still held.
 */
package com.yz.zl.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    /**
     * This is the target for both preview and picture selection; the closest supported size is
     * used, and it may differ from this value.
     */
    public static final int PREVIEW_WIDTH = 1280;
    public static final int PREVIEW_HEIGHT = 720;

    public static final int PREVIEW_FPS_HINT = 30;

    // camera
    public static int cameraId = 1;
    /**
     * Null whenever no camera is open; releaseCamera resets it so the open methods may run again.
     */
    public static Camera camera;
    /**
     * Held in the Camera API's scaled units, which are frames per second times 1000.
     */
    public static int previewFps;
    public static int displayOrientation;


    /**
     * Combines the sensor mounting angle with the screen rotation and stores the result for the
     * next open. For a front camera with the sensor at 270 and the screen at ROTATION_90,
     * (270+90)%360=0, then (360-0)%360=0. For a back camera with the sensor at 90 and the screen
     * at ROTATION_0, (90-0+360)%360=90.
     */
    public static int computeDisplayOrientation(Activity act) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int degree;
        int rotation = act.getWindowManager().getDefaultDisplay().getRotation();


        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                degree = 0;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degree) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degree + 360) % 360;
        }

        displayOrientation = result;
        return displayOrientation;
    }


    /**
     * Sorts the given list in place by width and starts from the narrowest size, stopping at an
     * exact match. Otherwise a size with equal width wins if its height is closer, and one with
     * equal height wins if its width is closer. Before any such match, a size wins only when it is
     * closer in both dimensions. For a 1280x720 target over 640x480, 1280x960 and 1280x800, the
     * result is 1280x800. An empty list fails at get(0).
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        sortSizesByWidth(sizes);
        Camera.Size rs = sizes.get(0);
        // once a size matching one dimension was seen, sizes matching neither are ignored
        boolean matchedOne = false;
        for (Camera.Size s : sizes) {
            if (s.width == w && s.height == h) {
                rs = s;
                break;
            } else {
                if (s.width == w) {
                    rs = Math.abs(rs.height - h) > Math.abs(s.height - h) ? s : rs;
                    matchedOne = true;
                } else if (s.height == h) {
                    rs = Math.abs(rs.width - w) > Math.abs(s.width - w) ? s : rs;
                    matchedOne = true;
                } else if (!matchedOne)
                    rs = Math.abs(rs.width - w) > Math.abs(s.width - w)
                            && Math.abs(rs.height - h) > Math.abs(s.height - h) ? s : rs;
            }
        }
        return rs;
    }

    /**
     * fpsHint uses the same scaled units as the ranges. A fixed range equal to it is set on params
     * and returned. Otherwise params stay unchanged and the current range decides: its minimum if
     * it is fixed, else half its maximum, so a range of 15000 to 30000 yields 15000.
     */
    public static int selectPreviewFps(Camera.Parameters params, int fpsHint) {
        for (int[] range : params.getSupportedPreviewFpsRange())
            if (range[0] == range[1] && range[0] == fpsHint) {
                params.setPreviewFpsRange(range[0], range[1]);
                return range[0];
            }

        int[] tmpRange = new int[2];
        params.getPreviewFpsRange(tmpRange);
        return tmpRange[0] == tmpRange[1] ? tmpRange[0] : tmpRange[1] / 2;
    }

    public static int getCameraId() {
        return cameraId;
    }

    public static int getPreviewFps() {
        return previewFps;
    }

    /**
     * Both size getters return null while no camera is open; otherwise they return the values
     * currently in its parameters.
     */
    public static Camera.Size getPictureSize2() {
        return camera != null ? camera.getParameters().getPictureSize() : null;
    }

    public static int getDisplayOrientation() {
        return displayOrientation;
    }

    public static Camera.Size getPreviewSize2() {
        return camera != null ? camera.getParameters().getPreviewSize() : null;
    }

    /**
     * fpsHint is in plain frames per second and is scaled by 1000 here. cameraId changes only
     * after Camera.open succeeds.
     */
    public static void openCamera(int id, int fpsHint) {
        if (camera != null)
            throw new RuntimeException("camera already initialized!");
        camera = Camera.open(id);
        if (camera == null)
            throw new RuntimeException("Unable to open camera");
        cameraId = id;
        Camera.Parameters params = camera.getParameters();
        previewFps = selectPreviewFps(params, fpsHint * 1000);
        params.setRecordingHint(true);
        camera.setParameters(params);
        setOptimalPreviewSize(camera, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        setOptimalPictureSize(camera, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setDisplayOrientation(displayOrientation);
    }

    /**
     * Tries the first front-facing camera. If there is none or opening it throws, falls back to
     * Camera.open() and records cameraId as CAMERA_FACING_BACK. Open exceptions are only printed,
     * so the sole failure signal is the RuntimeException when camera is still null.
     */
    public static void openFrontCamera(int fpsHint) {
        if (camera != null)
            throw new RuntimeException("camera already initialized!");
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                continue;
            } else {
                try {
                    camera = Camera.open(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cameraId = i;
                break;
            }
        }
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        if (camera == null)
            throw new RuntimeException("Unable to open camera");
        Camera.Parameters params = camera.getParameters();
        previewFps = selectPreviewFps(params, fpsHint * 1000);
        params.setRecordingHint(true);
        camera.setParameters(params);
        setOptimalPreviewSize(camera, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        setOptimalPictureSize(camera, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setDisplayOrientation(displayOrientation);
    }

    public static void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static void setOptimalPictureSize(Camera camera, int w, int h) {
        Camera.Parameters params = camera.getParameters();
        final List<Camera.Size> sizes = params.getSupportedPictureSizes();
        Camera.Size size = getOptimalSize(sizes, w, h);
        params.setPictureSize(size.width, size.height);
        camera.setParameters(params);
    }

    public static void setOptimalPreviewSize(Camera camera, int w, int h) {
        Camera.Parameters params = camera.getParameters();
        final List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size size = getOptimalSize(sizes, w, h);
        params.setPreviewSize(size.width, size.height);
        camera.setParameters(params);
    }

    /**
     * Orders by width only; Collections.sort is stable, so sizes of equal width keep their
     * relative order.
     */
    public static void sortSizesByWidth(List<Camera.Size> list) {
        Collections.sort(list, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width > rhs.width) return 1;
                if (lhs.width < rhs.width) return -1;
                return 0;
            }
        });
    }

    public static void startPreview() {
        if (camera != null) camera.startPreview();
    }

    /**
     * If setPreviewDisplay throws an IOException, the error is printed and the preview is not
     * started.
     */
    public static void startPreviewDisplay(SurfaceHolder holder) {
        if (camera == null)
            throw new IllegalStateException("Camera must be set when start preview");
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    /**
     * Returns early when id is already current, leaving the running camera alone. Otherwise it
     * reopens at a fixed 30 fps hint and starts the preview on holder.
     */
    public static void switchCamera(int id, SurfaceHolder holder) {
        if (cameraId == id) return;
        cameraId = id;
        releaseCamera();
        openCamera(id, 30);
        startPreviewDisplay(holder);
    }

    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
        if (camera != null) camera.takePicture(shutter, raw, jpeg);
    }
}
