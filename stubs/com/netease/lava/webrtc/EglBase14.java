package com.netease.lava.webrtc;

import android.opengl.EGLContext;
import android.os.Build;

/**
 * Stand-in for the EGL 1.4 wrapper: keeps the shared context and config it was made with; no EGL is set up.
 */
public class EglBase14 implements EglBase {

    public final Context sharedContext;
    public final int[] configAttributes;

    public EglBase14(Context sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
        this.configAttributes = configAttributes;
    }

    public static boolean isEGL14Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static class Context implements EglBase.Context {
        public final EGLContext egl14Context;

        public Context(EGLContext eglContext) {
            this.egl14Context = eglContext;
        }
    }
}
