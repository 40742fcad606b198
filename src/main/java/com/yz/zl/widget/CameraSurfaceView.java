/*
 * Ties the front camera's lifetime to this surface. surfaceCreated opens the camera,
 * surfaceChanged passes the holder to start the preview, and surfaceDestroyed releases the camera.
 * If opening or previewing throws, the view unregisters its callback, releases the camera and
 * posts CameraExceptionEvent on the default bus, so a subscriber can react. After that, no further
 * surface callbacks reach this view.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yz.zl.event.CameraExceptionEvent;
import com.yz.zl.utils.CameraUtils;

import org.greenrobot.eventbus.EventBus;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = CameraSurfaceView.class.getSimpleName();
    public SurfaceHolder surfaceHolder;

    public CameraSurfaceView(Context context) {
        super(context);
        initHolder();
    }


    /**
     * Every constructor calls this, so the callback is registered however the view is created,
     * from code or from XML.
     */
    private void initHolder() {
        //得到holder
        surfaceHolder = getHolder();
        //添加一个surface的callback接口
        surfaceHolder.addCallback(this);
    }


    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }


    /**
     * Android calls this again on every format or size change, passing the holder to
     * startPreviewDisplay each time; width and height are not used.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
        try {
            CameraUtils.startPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
            holder.removeCallback(this);
            CameraUtils.releaseCamera();
            EventBus.getDefault().post(new CameraExceptionEvent());
        }

    }

    /**
     * Removing the callback on failure also prevents the surfaceChanged that would follow from
     * trying to preview a camera that did not open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            CameraUtils.openFrontCamera(30);
        } catch (Exception e) {
            e.printStackTrace();
            holder.removeCallback(this);
            CameraUtils.releaseCamera();
            EventBus.getDefault().post(new CameraExceptionEvent());
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Runs only while this view is still registered; a failed open or preview releases the camera itself.
        CameraUtils.releaseCamera();
    }

}
