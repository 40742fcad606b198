package com.netease.lava.webrtc;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Stand-in for the EGL 1.0 wrapper: keeps the shared context and config it was made with; no EGL is set up.
 */
public class EglBase10 implements EglBase {

    public final Context sharedContext;
    public final int[] configAttributes;

    public EglBase10(Context sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
        this.configAttributes = configAttributes;
    }

    public static class Context implements EglBase.Context {
        public final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }
    }
}
